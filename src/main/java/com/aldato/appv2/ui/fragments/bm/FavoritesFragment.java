/*
 * Favorites list: supplies the injected favoriteTypes list, its own layout, no footer and a toWhom
 * value of 12. It builds a GenericAdapterFavImp in place of the base adapter. After the base
 * onResume, it posts an event whenever the list is empty.
 */
package com.aldato.appv2.ui.fragments.bm;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterFavImp;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectItemsClick;
import com.aldato.model.typereport.TypeReportItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FavoritesFragment extends AbsTypesFragment {

  @Inject @Named("favoriteTypes") List<TypeReportItem> types;

  @Override protected int getResourceView() {
    return R.layout.fragment_browser_content_fav;
  }

  @Override protected List<TypeReportItem> provideTypesList() {
    return types;
  }

  @Override protected int toWhom() {
    return 12;
  }

  @Override protected void initAddNewDeviceButton() {
    footer = null;
  }

  /**
   * Unlike the base version, the old adapter is not reset and the RecyclerView is cleared first.
   * tHCallbackImp must already exist, because it is used without a null check.
   */
  @Override protected void setAdapterToRecyclerView() {
    if (adapter != null) adapter.setAdapterEvent(null);
    recyclerView.setAdapter(null);
    adapter = new GenericAdapterFavImp(getContext(), types, recyclerView);
    if (footer != null) adapter.addFooter(footer);
    adapter.setAdapterEvent(this);
    tHCallbackImp.setAdapter(adapter);
    recyclerView.setAdapter(adapter);
  }

  @Override public void onResume() {
    super.onResume();
    if (types.isEmpty()) {
      // Posts ObjectItemsClick(7) with type 1 on every resume that finds the list empty.
      eventBus.post(new Event(new ObjectItemsClick(7), 1));
    }
  }

  /**
   * Both rearrange callbacks do nothing in this subclass.
   */
  @Override public void startingRearrange() {

  }

  @Override public void doneRearrange() {

  }
}

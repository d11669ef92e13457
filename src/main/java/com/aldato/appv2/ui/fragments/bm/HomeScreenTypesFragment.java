/*
 * Fills the tile grid inherited from AbsTypesFragment with the items matching a pointer id. The id
 * comes from the HomeV2 passed to newInstance. After the fragment is recreated, that field is
 * empty and the id is read back from the arguments instead. Each onViewCreated rebuilds the item
 * list through the hosting activity's interactor. It then creates a fresh adapter, shared by the
 * RecyclerView and the drag callback tHCallbackImp. While tiles are being rearranged, adapter
 * updates are switched off and are switched back on when rearranging is done.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterTypeImp;
import com.aldato.model.event.Event;
import com.aldato.model.home.HomeV2;
import com.aldato.model.typereport.TypeReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of one type, the tile's pointer (a UI type's endpoint type, e.g. "alarm"). Event 24
 * returns to the home screen, 11 refreshes the tiles.
 */
public class HomeScreenTypesFragment extends AbsTypesFragment {

    private static final String ARG_POINTER_ID = "pointer_id";

    private final List<TypeReportItem> typeReportItems = new ArrayList<>();
    private HomeV2 homeV2;

    public static HomeScreenTypesFragment newInstance(HomeV2 homeV2) {
        HomeScreenTypesFragment fragment = new HomeScreenTypesFragment();
        // Kept only in memory; the argument below is what survives the fragment being recreated.
        fragment.homeV2 = homeV2;
        Bundle args = new Bundle();
        // A null HomeV2 leaves the arguments empty, so the screen opens with no tiles.
        if (homeV2 != null) {
            args.putString(ARG_POINTER_ID, homeV2.getPointerId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first, so a view created again does not add the same items twice.
        typeReportItems.clear();
        String pointerId = homeV2 != null ? homeV2.getPointerId()
                : (getArguments() != null ? getArguments().getString(ARG_POINTER_ID) : null);
        if (pointerId != null) {
            // The cast requires the host to be BrowserManagerActivity; any other activity throws
            // ClassCastException here.
            typeReportItems.addAll(((BrowserManagerActivity) getActivity()).getInteractor()
                    .performUiTypeFiltering(pointerId));
        }
        // The adapter is handed the fragment's own list object, which provideTypesList also
        // returns.
        adapter = new GenericAdapterTypeImp(getContext(), typeReportItems, recyclerView);
        adapter.setAdapterEvent(this);
        recyclerView.setAdapter(adapter);
        // The drag callback must get the same new adapter, or moves would act on the adapter from
        // an earlier view.
        tHCallbackImp.setAdapter(adapter);
    }

    @Override
    public void onEventMainThread(Event event) {
        if (event.eventType == 24) {
            // Pops every entry down to, and including, the one named after HomeScreenFragment. If
            // no entry has that name, nothing is popped.
            getActivity().getSupportFragmentManager().popBackStack(HomeScreenFragment.class.getName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (event.eventType == 11) {
            adapter.dataHasChangedNotify();
        }
    }

    @Override
    protected List<TypeReportItem> provideTypesList() {
        return typeReportItems;
    }

    @Override
    protected int toWhom() {
        return -1;
    }

    @Override
    protected void initAddNewDeviceButton() {
    }

    @Override
    protected int getResourceView() {
        return R.layout.fragment_home_screen_types;
    }

    @Override
    public void startingRearrange() {
        adapter.enableUpdate(false);
    }

    @Override
    public void doneRearrange() {
        adapter.enableUpdate(true);
    }
}

/*
 * Shows the type report items of one room of a HomeV2 home in the list inherited from
 * AbsTypesFragment. newInstance stores the home, onViewCreated fills the list by asking the
 * activity's interactor to filter by the home's pointer id, and initAdapter connects the adapter
 * to the touch callback and the recycler view. Bus events received while registered, from onResume
 * until onStop, either pop back to the home screen or refresh the adapter.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.interactor.BrowserManagerInteractor;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.event.Event;
import com.aldato.model.home.HomeV2;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeScreenRoomFragment extends AbsTypesFragment {
    @Inject
    EventBus eventBus;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    SceneRepository sceneRepository;
    private List<TypeReportItem> typeReportItems = new ArrayList<>();

    private HomeV2 homeV2;

    public static HomeScreenRoomFragment newInstance(HomeV2 homeV2) {
        HomeScreenRoomFragment homeScreenRoomFragment = new HomeScreenRoomFragment();
        homeScreenRoomFragment.setHome(homeV2);
        return homeScreenRoomFragment;
    }

    private void setHome(HomeV2 homeV2) {
        this.homeV2 = homeV2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run again after onPause without an onStop in between, and the check avoids
        // registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BrowserManagerInteractor browserManagerInteractor =
                ((BrowserManagerActivity) getActivity()).getInteractor();
        // Clearing first keeps the list from doubling when the view is recreated; with no home or
        // no pointer id the list stays empty.
        typeReportItems.clear();
        if (null != homeV2 && null != homeV2.getPointerId()) {
            typeReportItems
                    .addAll(browserManagerInteractor.performRoomFiltering(Integer.valueOf(homeV2.getPointerId())));
        }
        // Relies on adapter, tHCallbackImp and recyclerView from AbsTypesFragment being non-null
        // by this point.
        initAdapter();

    }

    private void initAdapter() {
        tHCallbackImp.setAdapter(adapter);
        adapter.setAdapterEvent(this);
        recyclerView.setAdapter(adapter);
    }

    // Event type 24 returns to the home screen, 11 refreshes the list
    @Override
    public void onEventMainThread(Event event) {
        if (event.eventType == 24) {
            openHomeScreenFragment();
        } else if (event.eventType == 11 && adapter != null) {
            adapter.dataHasChangedNotify();
        }
    }

    private void openHomeScreenFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Pops every entry above the one named with HomeScreenFragment's class name, and that
        // entry too because of the inclusive flag.
        fm.popBackStack(HomeScreenFragment.class.getName(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    protected List<TypeReportItem> provideTypesList() {
        // Returns the same list instance that onViewCreated refills, so the base class sees its
        // current contents.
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
        // Update handling in the adapter is switched off while a rearrange runs and switched back
        // on in doneRearrange.
        adapter.enableUpdate(false);
    }

    @Override
    public void doneRearrange() {
        adapter.enableUpdate(true);
    }
}

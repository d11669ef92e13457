/*
 * Fragment that lists the types filtered to one custom home. The home UUID comes from a field set
 * in newInstance or, after the fragment is recreated, from its arguments Bundle. onViewCreated
 * fills typeReportItems through the activity's BrowserManagerInteractor and attaches a
 * GenericAdapterHomeImp. It then handles two bus events: one pops the back stack to the home
 * screen, the other tells the adapter to refresh. The rearrange hooks turn adapter updates off
 * while a drag is in progress.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.interactor.BrowserManagerInteractor;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterHomeImp;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.event.Event;
import com.aldato.model.home.HomeV2;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class HomeScreenCustomWidgetFragment extends AbsTypesFragment
{

    @Inject EventBus eventBus;

    private List<TypeReportItem> typeReportItems = new ArrayList<>();

    private HomeV2 homeV2;

    private static final String ARG_HOME_UUID = "home_uuid";

    @Inject PreferenceHelper preferenceHelper;
    @Inject SceneRepository sceneRepository;

    /**
     * The home is set through a field and its UUID through the arguments Bundle. If Android recreates
     * the fragment through the no-arg constructor, homeV2 is null and the UUID is read from the arguments.
     */
    public static HomeScreenCustomWidgetFragment newInstance(HomeV2 homeV2){

        HomeScreenCustomWidgetFragment homeScreenCustomWidgetFragment = new HomeScreenCustomWidgetFragment();
        homeScreenCustomWidgetFragment.setHome(homeV2);
        Bundle args = new Bundle();
        // A null home stores a null UUID, so after recreation no adapter is built.
        args.putSerializable(ARG_HOME_UUID, homeV2 != null ? homeV2.getUuid() : null);
        homeScreenCustomWidgetFragment.setArguments(args);
        return homeScreenCustomWidgetFragment;
    }

    private void setHome(HomeV2 homeV2) {
        this.homeV2 = homeV2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // super runs first so the inherited views are ready before the adapter is attached.
        super.onViewCreated(view, savedInstanceState);
        BrowserManagerInteractor interactor = ((BrowserManagerActivity) getActivity()).getInteractor();
        typeReportItems.clear();
        // The field is tried first and the argument is the fallback, used when the fragment was
        // rebuilt with the no-arg constructor.
        UUID homeUUID = this.homeV2 != null ? this.homeV2.getUuid() : null;
        if (homeUUID == null && getArguments() != null){
            homeUUID = (UUID) getArguments().getSerializable(ARG_HOME_UUID);
        }
        // With no UUID the adapter stays null, which is why the event handler checks it.
        if (homeUUID != null){
            typeReportItems.addAll(interactor.performHomeFiltering(homeUUID));
            initAdapter(homeUUID);
        }
    }

    private void initAdapter(UUID homeUUID)
    {
        adapter = new GenericAdapterHomeImp(getContext(), homeUUID, provideTypesList(), recyclerView);
        adapter.setAdapterEvent(this);
        // The touch-helper callback is set only when the superclass has created one.
        recyclerView.setAdapter(adapter);

		if (tHCallbackImp != null) {
			tHCallbackImp.setAdapter(adapter);
		}
    }


    /**
     * Only types 24 and 11 are handled; any other event is dropped without reaching super.
     */
    @Override
    public void onEventMainThread(Event event)
    {
        switch (event.eventType){
            case 24:
                openHomeScreenFragment();
                break;
            case 11:
                if (adapter != null){
                    adapter.dataHasChangedNotify();
                }
                break;
        }
    }


    private void openHomeScreenFragment()
    {
        // Pops the back stack up to and including the home screen entry
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack(HomeScreenFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    protected List<TypeReportItem> provideTypesList()
    {
        return typeReportItems;
    }

    @Override
    protected int toWhom()
    {
        return -1;
    }

    @Override
    protected void initAddNewDeviceButton()
    {

    }

    @Override
    protected int getResourceView()
    {
        return R.layout.fragment_home_screen_types;
    }

	@Override
	public void startingRearrange() {
		// Assumes initAdapter has run; with no home UUID the adapter is null here.
		adapter.enableUpdate(false);
	}

	@Override
	public void doneRearrange() {
		// Re-enables updates that were paused when the rearrange started.
		adapter.enableUpdate(true);
	}
}

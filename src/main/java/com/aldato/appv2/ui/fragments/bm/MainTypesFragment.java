/*
 * Lists every device type through TypesAdapter in a vertical RecyclerView, and acts as the
 * adapter's touch listener. A tap builds a type home tile and opens HomeScreenTypesFragment for it
 * in the hosting BrowserManagerActivity. A long press sends the type to that activity's right-hand
 * pane instead. Setup is in onViewCreated, so onPostViewCreate is empty.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.bm.TypesAdapter;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.event.ObjectHome;
import com.aldato.model.home.HomeType;
import com.aldato.model.home.HomeV2;
import com.aldato.model.typereport.UiType;

/**
 * All device types; a tap opens the devices of that type, a long press shows them in the
 * right-hand pane.
 */
public class MainTypesFragment extends BaseFragment implements BaseRecyclerViewAdapter.RecyclerTouchEventListener {

    private TypesAdapter adapter;

    @Override
    protected int getResourceView() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onPostViewCreate() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TypesAdapter(this, getContext());
        ((RecyclerView) view).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) view).setAdapter(adapter);
    }

    @Override
    public void onClick(int position) {
        // A position with no type does nothing.
        UiType uiType = adapter.getUiType(position);
        if (uiType != null) {
            HomeV2 type = HomeV2.newTypeHome();
            // The endpoint type becomes the pointer id that HomeScreenTypesFragment later filters
            // by.
            type.setPointerId(uiType.getEndpointType());
            ((BrowserManagerActivity) getActivity()).open(HomeScreenTypesFragment.newInstance(type));
        }
    }

    /** Shows its devices in the right-hand pane, as a long press on a scene does. */
    @Override
    public void onLongClick(int position) {
        UiType uiType = adapter.getUiType(position);
        if (uiType != null) {
            ObjectHome devices = new ObjectHome();
            devices.homeType = HomeType.TYPE;
            // The pane gets the same endpoint type that the tap path uses as its pointer id.
            devices.object = uiType.getEndpointType();
            ((BrowserManagerActivity) getActivity()).showInRightPane(devices);
        }
    }
}

/*
 * Lists every room through RoomAdapter in a vertical RecyclerView, and acts as the adapter's touch
 * listener. A tap builds a room home tile and opens HomeScreenRoomFragment in the hosting
 * BrowserManagerActivity. A long press sends the room to that activity's right-hand pane instead.
 * Setup is in onViewCreated, so onPostViewCreate is empty.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.bm.RoomAdapter;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.event.ObjectHome;
import com.aldato.model.home.HomeType;
import com.aldato.model.home.HomeV2;
import com.aldato.model.room.Room;

/**
 * All rooms; a tap opens the devices of that room, a long press shows them in the right-hand
 * pane.
 */
public class MainRoomFragment extends BaseFragment implements BaseRecyclerViewAdapter.RecyclerTouchEventListener {

    private RoomAdapter adapter;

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
        adapter = new RoomAdapter(getContext(), this);
        ((RecyclerView) view).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) view).setAdapter(adapter);
    }

    @Override
    public void onClick(int position) {
        // A position with no room does nothing.
        Room room = adapter.getRoom(position);
        if (room != null) {
            // A room tile whose pointer id is the room id as text, e.g. room id 7 gives pointer
            // "7".
            HomeV2 tile = HomeV2.newRoomHome();
            tile.setPointerId(String.valueOf(room.getId()));
            ((BrowserManagerActivity) getActivity()).open(HomeScreenRoomFragment.newInstance(tile));
        }
    }

    /** Shows its devices in the right-hand pane, as a long press on a scene does. */
    @Override
    public void onLongClick(int position) {
        Room room = adapter.getRoom(position);
        if (room != null) {
            ObjectHome devices = new ObjectHome();
            devices.homeType = HomeType.ROOM;
            // Unlike the tap path, the pane gets the numeric id itself, not its text.
            devices.object = room.getId();
            ((BrowserManagerActivity) getActivity()).showInRightPane(devices);
        }
    }
}

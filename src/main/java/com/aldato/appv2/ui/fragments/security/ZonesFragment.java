/*
 * Rebuilds a column of text rows, one for each zone state whose "partition" data matches the shown
 * item's uuid. It listens on the EventBus only while resumed.
 */
package com.aldato.appv2.ui.fragments.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.model.alarm.ZoneState;
import com.aldato.model.event.Event;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * The zones of the shown item's partition with their states, as the zone states last read hold
 * them; shown again when those are read anew (event 0).
 */
public class ZonesFragment extends BaseSecurityFragment {

    @Inject
    EventBus eventBus;

    private LinearLayout zones;

    @Override
    protected int getResourceView() {
        return R.layout.fragment_zones;
    }

    @Override
    protected void onPostViewCreate() {
    }

    @Override
    protected boolean registerTimeout() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view must be a LinearLayout, since rows are added straight into it.
        zones = (LinearLayout) view;
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    public void onEventMainThread(Event event) {
        // EventBus calls this on the main thread, so views can be changed here; other event types
        // are ignored.
        if (event.eventType == 0) {
            update();
        }
    }

    @Override
    protected void update() {
        // All rows are cleared first, so a rebuild keeps no stale rows; with no item, partition is
        // null and the list stays empty.
        zones.removeAllViews();
        String partition = getItem() == null ? null : String.valueOf(getItem().getUuid());
        for (ZoneState zone : zonesRepository.values()) {
            // the zone states are marked with their partition's uuid when read
            if (partition != null && partition.equals(zone.getData().get("partition"))) {
                TextView row = new TextView(getContext());
                // The first true flag wins: a zone both tripped and bypassed shows "tripped", and
                // a zone with no flag true shows "not_ready".
                row.setText(zone.getName() + ": " + languageManager.translate(zone.isTripped() ? "tripped"
                        : zone.isBypassed() ? "bypassed" : zone.isReady() ? "ready" : "not_ready"));
                zones.addView(row);
            }
        }
    }
}

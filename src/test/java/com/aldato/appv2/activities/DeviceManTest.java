/*
 * Opens the device screen from the main menu and checks its total, its name-and-time rows, two
 * menu orderings, a spinner filter and a click into one device's endpoints screen. idle() follows
 * each change so the reloaded rows have arrived before they are read.
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.aldato.appv2.R;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

public class DeviceManTest extends ScreenTest {

    @Test
    public void devicesAreListedSortedFilteredAndOpened() throws Exception {
        ((ObjectNode) server.get("v2/devices/statuses").get(1).get("state")).put("receiveTimestamp", 1706781600000L);
        DeviceManActivity devices = open(R.id.menu_devices, DeviceManActivity.class);
        RecyclerView grid = (RecyclerView) devices.findViewById(R.id.recycler_view);
        assertEquals("7", text(devices, R.id.devices_total));
        // The first 45 characters are exactly the first two rows: 21 for the Plug row, one
        // newline, 23 for the Dimmer row.
        assertEquals("Plug|31.01.2024 10:00\nDimmer|01.02.2024 10:00", rows(grid).substring(0, 45));

        shadowOf(devices).clickMenuItem(R.id.asd);
        idle();
        assertEquals("Dimmer|01.02.2024 10:00", rows(grid).split("\n")[0]);
        shadowOf(devices).clickMenuItem(R.id.add_device);
        idle();
        // Index 6 is the last of the 7 devices counted above, so the Dimmer row has gone from
        // first to last.
        assertEquals("Dimmer|01.02.2024 10:00", rows(grid).split("\n")[6]);

        ((Spinner) devices.findViewById(R.id.spinn)).setSelection(2);
        idle();
        assertEquals("Thermostat|31.01.2024 10:00\nWeather|31.01.2024 10:00\nAlarm|31.01.2024 10:00", rows(grid));
        click(grid.getChildAt(1));
        DeviceEndpointsActivity device = next(DeviceEndpointsActivity.class);
        assertEquals("Weather", ((android.support.v7.widget.Toolbar) device.findViewById(R.id.my_toolbar)).getTitle());
        assertEquals("d0000005-0000-4000-8000-000000000000|31.01.2024 10:00",
                text(device, R.id.device_uuid) + "|" + text(device, R.id.device_update));
    }
}

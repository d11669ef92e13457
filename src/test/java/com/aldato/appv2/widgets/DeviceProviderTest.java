/*
 * Queries the app's content provider for devices and scenes, after storing credentials and
 * removing templateId from one device type on the server. It then compares the rows in the order
 * the cursor returns them, together with the MIME type reported for scenes.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import com.aldato.appv2.WidgetTest;
import com.aldato.helper.PreferenceHelper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

/**
 * The devices and scenes other apps read through the content resolver.
 */
public class DeviceProviderTest extends WidgetTest {

    /**
     * Writes each row's chosen columns in the order given, joined by | and ended by a newline.
     * Values are read through getString, so the numeric type column comes out as text such as 17.
     */
    private String rows(String path, String... columns) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.aldato.android.client.v2.provider/" + path), null, null, null, null)) {
            while (cursor.moveToNext()) {
                for (String column : columns) {
                    rows.append(cursor.getString(cursor.getColumnIndex(column))).append(column.equals(columns[columns.length - 1]) ? "\n" : "|");
                }
            }
        }
        return rows.toString();
    }

    @Test
    public void devicesAreTheSupportedKindsByNameWithTheirMainAttributeAndScenesFollow() {
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        ((ObjectNode) server.find("v2/types", "e0000001-0000-4000-8000-000000000000")).remove("templateId");
        // Five devices come back, in name order, each with its type code and main attribute UUID.
        // Thermostat, Tile light, Zigbee bulb and Door do not appear.
        assertEquals("Dimmer|1|a0000002-0000-4000-8000-000000000008\n"
                + "Hue bulb|1|a0000009-0000-4000-8000-000000000198\n"
                + "Intruder|14|a0000007-0000-4000-8000-000000000197\n"
                + "Plug|4|a0000001-0000-4000-8000-000000000011\n"
                + "RGBW Light|17|a0000003-0000-4000-8000-000000000008\n", rows("devices", "name", "type", "attr0"));
        assertEquals("Night|13|5c000001-0000-4000-8000-000000000000\n", rows("scenes", "name", "type", "uuid"));
        assertEquals("android.cursor.dir/vdn.aldato.scenes",
                app.getContentResolver().getType(Uri.parse("content://com.aldato.android.client.v2.provider/scenes")));
    }
}

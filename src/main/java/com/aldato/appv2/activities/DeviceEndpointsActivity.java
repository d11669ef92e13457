/*
 * Shows one device passed in the "DEVICE" intent extra: its name becomes the toolbar title, and
 * the text views get its uuid and last update time, which is left empty when missing and otherwise
 * formatted as day.month.year hours:minutes in the default locale.
 */
package com.aldato.appv2.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.model.DeviceManagerDevice;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One device of the device manager, from the extra "DEVICE" (a DeviceManagerDevice): its name as
 * the title, its uuid and when it last reported.
 */
public class DeviceEndpointsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_endpoints);
        // The caller must put a DeviceManagerDevice under "DEVICE"; every line below reads it
        // without checking for null.
        DeviceManagerDevice device = (DeviceManagerDevice) getIntent().getSerializableExtra("DEVICE");
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.setTitle(device.getName());
        // The toolbar must be set as the action bar first, or getSupportActionBar would have no
        // bar to enable the up arrow on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.device_uuid)).setText(String.valueOf(device.getUuid()));
        ((TextView) findViewById(R.id.device_update)).setText(device.getUpdateTimestamp() == null ? ""
                : new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(device.getUpdateTimestamp()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar arrives as android.R.id.home and is treated like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

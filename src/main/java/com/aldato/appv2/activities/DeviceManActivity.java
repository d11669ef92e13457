/*
 * Shows the devices of the loaded networks in a two-column grid, and tags each row with the
 * receive timestamp from that device's status. onCreate injects the REST client and views, then
 * getData loads the network trees off the main thread. On success, showAllDevices flattens their
 * devices, getStatuses loads statuses, and setAdapter builds rows and matches statuses to rows by
 * uuid. fillSpinner offers "All" plus each network, and picking one reloads either every network
 * or just that one before the same status step. Menu items sort rows by timestamp, and tapping a
 * row opens DeviceEndpointsActivity.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.DeviceClickListener;
import com.aldato.appv2.ui.adapters.DeviceManagerAdapter;
import com.aldato.model.DeviceManagerDevice;
import com.aldato.model.device.Device;
import com.aldato.model.device.DeviceStateEvent;
import com.aldato.model.network.Network;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class DeviceManActivity extends AppCompatActivity implements DeviceClickListener, AdapterView.OnItemSelectedListener {
    @Inject
    ApiV2RestTemplate restTemplate;

    @InjectView(R.id.my_toolbar)
    Toolbar myToolbar;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.devices_total)
    TextView devicesTotal;
    @InjectView(R.id.spinn)
    Spinner spinner;

    /**
     * Devices currently shown. This list is refilled from deviceList whenever the selection
     * changes, and setAdapter builds its rows from it.
     */
    private List<Device> data = new ArrayList<>();
    private List<String> networkNames = new ArrayList<>();
    /**
     * Devices gathered from the last loaded networks: either all of them or the one picked in the
     * spinner.
     */
    private List<Device> deviceList = new ArrayList<>();
    /**
     * Spinner entries in display order. Index 0 is the placeholder "All" network and index i
     * matches spinner position i, so onItemSelected can look a network up by position.
     */
    private List<Network> networkList = new ArrayList<>();
    /**
     * Statuses from the last successful status request, copied from the statuses array on the main
     * thread.
     */
    private List<DeviceStateEvent> states = new ArrayList<>();

    private ProgressDialog mProgressDialog;
    private DeviceManagerAdapter adapter;
    /**
     * Rows handed to the adapter; the sort menu items reorder this same list in place.
     */
    private List<DeviceManagerDevice> deviceManagerDevices = new ArrayList<>();
    /**
     * Written inside background tasks and read afterwards in onPostExecute on the main thread.
     */
    private Network[] networks;
    private DeviceStateEvent[] statuses;
    /**
     * The single network chosen in the spinner, loaded with its devices, and read by
     * showDevicesForNetwork.
     */
    private Network network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_device_man);
        // Runs after setContentView so the views it binds exist. The earlier inject call has
        // already set restTemplate, which getData needs.
        ButterKnife.inject(this);
        myToolbar.setTitle("Device Manager");
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        // Starts the load chain: networks, then statuses, then the grid and the spinner.
        getData();
    }

    private void getData() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // Any exception ends as false and a toast instead of a crash.
                    networks = restTemplate.getRemoteOnlyCopy().getForObject("v2/networks/trees", Network[].class);
                    success = true;
                } catch (Exception e) {
                    Log.d("DEVICES", e.toString());
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                // fillSpinner reads the networks just stored, so it runs only after a successful
                // load.
                if (success) {
                    showAllDevices();
                    fillSpinner();
                } else {
                    Toast.makeText(DeviceManActivity.this, "Failed to load deviceList", Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();
    }

    private void showAllDevices() {
        data.clear();
        deviceList.clear();
        // This local list shadows the field. Devices are collected here, then copied into the
        // field and into data.
        List<Device> deviceList = new ArrayList<>();
        for (Network network : networks) {
            // Networks whose devices array is null are skipped.
            if (network.getDevices() != null) {
                deviceList.addAll(Arrays.asList(network.getDevices()));
            }
        }
        this.deviceList.addAll(deviceList);
        data.addAll(this.deviceList);

        // Counts devices across all networks; for example, networks with 3 and 2 devices show 5.
        devicesTotal.setText(String.valueOf(data.size()));
        getStatuses();
    }

    private void getStatuses() {
        // Reuses the same dialog as getData: each request shows it and its onPostExecute dismisses
        // it.
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    statuses = restTemplate.getRemoteOnlyCopy().getForObject("v2/devices/statuses", DeviceStateEvent[].class);
                    success = true;
                } catch (Exception e) {
                    Log.d("DEVICES", e.toString());
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (success) {
                    // Old statuses are replaced only on success; a failed request leaves the grid
                    // as it was.
                    states.clear();
                    Collections.addAll(states, statuses);
                    setAdapter();
                } else {
                    Toast.makeText(DeviceManActivity.this, "Failed to load deviceList", Toast.LENGTH_SHORT).show();
                }
            }
        };
        asyncTask.execute();
    }

    private void setAdapter() {
        // A new adapter and layout manager are set on every call, so each status load rebuilds the
        // grid from scratch.
        adapter = new DeviceManagerAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setDeviceListener(this);
        deviceManagerDevices.clear();
        // One row per shown device, copying only the name and uuid.
        for (Device device : data) {
            DeviceManagerDevice deviceManagerDevice = new DeviceManagerDevice();
            deviceManagerDevice.setName(device.getName());
            deviceManagerDevice.setUuid(device.getUuid());
            deviceManagerDevices.add(deviceManagerDevice);
        }
        // Each status is compared with every row by uuid. A later status for the same uuid
        // overwrites an earlier one: statuses for device A at t1 and then t2 leave A's row at t2.
        // Rows with no matching status get no timestamp here.
        for (DeviceStateEvent event : states) {
            for (int i = 0; i < deviceManagerDevices.size(); i++) {
                if (deviceManagerDevices.get(i).getUuid().equals(event.getUuid())) {
                    deviceManagerDevices.get(i).setUpdateTimestamp(event.getState().getReceiveTimestamp());
                }
            }
        }
        adapter.setData(deviceManagerDevices);
    }

    /**
     * Position 0 is the "All" entry added by fillSpinner; any other position is a real network in
     * networkList. The background result is a tag that onPostExecute switches on.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
        showProgressDialog();
        AsyncTask<Object, Void, String> asyncTask = new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String message;
                try {
                    if (position == 0) {
                        // For "All", the network trees and the statuses are both reloaded in one
                        // background run.
                        networks = restTemplate.getRemoteOnlyCopy().getForObject("v2/networks/trees", Network[].class);
                        statuses = restTemplate.getRemoteOnlyCopy().getForObject("v2/devices/statuses", DeviceStateEvent[].class);

                        message = "All";
                    } else {
                        String uuid = networkList.get(position).getUuid().toString();
                        // The uuid argument fills the {uuid} placeholder, and devices=true asks
                        // for the network together with its devices.
                        network = restTemplate.getRemoteOnlyCopy().getForObject("v2/networks/{uuid}?devices=true", Network.class, uuid);
                        statuses = restTemplate.getRemoteOnlyCopy().getForObject("v2/devices/statuses", DeviceStateEvent[].class);
                        message = "Network";
                    }
                } catch (Exception e) {
                    Log.d("DEVICES", e.toString());
                    message = "Error";
                }
                return message;
            }

            @Override
            protected void onPostExecute(String message) {
                super.onPostExecute(message);
                dismissProgressDialog();
                // Both success branches end in getStatuses, which loads statuses once more before
                // rebuilding the grid.
                switch (message) {
                    case "All":
                        showAllDevices();
                        break;
                    case "Network":
                        showDevicesForNetwork();
                        break;
                    case "Error":
                        Toast.makeText(DeviceManActivity.this, "Failed to load deviceList", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        asyncTask.execute();
    }


    /**
     * Works like showAllDevices, but for the one network loaded in onItemSelected. A network whose
     * devices array is null yields an empty grid once statuses load.
     */
    private void showDevicesForNetwork() {
        data.clear();
        deviceList.clear();
        if (network.getDevices() != null) {
            deviceList.addAll(Arrays.asList(network.getDevices()));
        }
        data.addAll(deviceList);
        getStatuses();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            // Newest timestamp first.
            case R.id.asd:
                // Sorts deviceManagerDevices in place and then hands the same list back to the
                // adapter. Items with a null timestamp are placed after all others.
                Collections.sort(deviceManagerDevices, new Comparator<DeviceManagerDevice>() {
                    @Override
                    public int compare(DeviceManagerDevice o1, DeviceManagerDevice o2) {
                        if (o1.getUpdateTimestamp() != null && o2.getUpdateTimestamp() != null) {
                            // Swapping the operands gives descending order.
                            return o2.getUpdateTimestamp().compareTo(o1.getUpdateTimestamp());
                        } else {
                            // When o1 is null and o2 is set, 1 - 0 = 1, so o1 goes after o2. When
                            // o1 is set and o2 is null, the result is -1. When both are null, the
                            // result is 0, and Collections.sort keeps their order because the sort
                            // is stable.
                            return (o1.getUpdateTimestamp() == null ? 1 : 0) - (o2.getUpdateTimestamp() == null ? 1 : 0);
                        }
                    }
                });
                adapter.setData(deviceManagerDevices);
                success = true;
                break;
            // Oldest timestamp first. Rows with no timestamp still go last under the same null
            // rule.
            case R.id.add_device:
                Collections.sort(deviceManagerDevices, new Comparator<DeviceManagerDevice>() {
                    @Override
                    public int compare(DeviceManagerDevice o1, DeviceManagerDevice o2) {
                        if (o1.getUpdateTimestamp() != null && o2.getUpdateTimestamp() != null) {
                            return o1.getUpdateTimestamp().compareTo(o2.getUpdateTimestamp());
                        } else {
                            return (o1.getUpdateTimestamp() == null ? 1 : 0) - (o2.getUpdateTimestamp() == null ? 1 : 0);
                        }
                    }
                });
                adapter.setData(deviceManagerDevices);
                success = true;
                break;
            // The toolbar's up button behaves like back, with the same exit animation.
            case android.R.id.home:
                onBackPressed();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }

    private void fillSpinner() {
        networkNames.clear();
        networkList.clear();
        // Placeholder entry with only a name. Its uuid is never read, because onItemSelected
        // handles position 0 separately.
        Network fakeNetwork = new Network();
        fakeNetwork.setName("All");
        networkList.add(fakeNetwork);
        networkList.addAll(Arrays.asList(networks));
        for (Network network : networkList) {
            networkNames.add(network.getName());
        }
        if (networkNames != null) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, networkNames);
            spinner.setAdapter(arrayAdapter);
            // Starts on "All", which matches the full list just loaded.
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Creates the dialog once and reuses it. The user cannot cancel it, so it stays until
     * dismissProgressDialog runs. Any exception while showing it is only logged.
     */
    protected void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            Log.d("Progress", "Error showing progress dialog");
        }
    }

    /**
     * Does nothing before the dialog is first created; exceptions are only logged.
     */
    protected void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is destroyed, so it isn't left showing over a
        // finished window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-side animation pair, mirroring the left-side pair set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    public void onDeviceItemClick(DeviceManagerDevice device) {
        // The tapped row travels to the next screen under the extra key "DEVICE".
        startActivity(new Intent(this, DeviceEndpointsActivity.class).putExtra("DEVICE", device));
    }
}

/*
 * Shows and edits the alarm configuration of one partition. When the view is created, it reads the
 * "Type" argument, looks up the partition, and on a background task fetches that partition's
 * AlarmPartitionConfig and the endpoint list, then fills the check boxes from the config. A check
 * box change only modifies the in-memory config and reveals the save button. Values picked in
 * dialogs (delays, siren time, battery threshold, partition number, siren and squawk lists) are
 * written into the same config and saved at once. Every save sends the whole config, so it also
 * carries any unsaved check box edits, and a successful save reloads the config from the server.
 */
package com.aldato.appv2.ui.fragments.security;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.listeners.AddNewSirenSquawkListener;
import com.aldato.appv2.listeners.EntryExitItemSelectedListener;
import com.aldato.appv2.listeners.EntryExitSecondsListener;
import com.aldato.appv2.listeners.SirenAndSquawkItemSelectedListener;
import com.aldato.appv2.ui.fragments.dialog.SecurityGeneralSettingsDialogFragment;
import com.aldato.appv2.ui.fragments.dialog.SecurityGeneralSettingsTimeDialogFragment;
import com.aldato.appv2.ui.fragments.dialog.SirenAndSquawkDialogFragment;
import com.aldato.appv2.ui.fragments.dialog.SirensDialogFragment;
import com.aldato.model.alarm.AlarmPartitionConfig;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.Endpoint;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.user.UserAction;
import com.aldato.model.user.UserAllCluster;
import com.aldato.model.user.UserAllDevices;
import com.aldato.model.user.UserCluster;
import com.aldato.model.user.UserClusterEndpoint;
import com.aldato.model.user.UserDevice;
import com.aldato.model.user.UserEndpoint;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The four listener interfaces are how the chooser, time and siren dialogs report back: each
 * dialog is created with this fragment as its callback.
 */
public class SecurityGeneralSettingsFragment extends BaseSecurityFragment implements EntryExitItemSelectedListener, EntryExitSecondsListener, SirenAndSquawkItemSelectedListener, AddNewSirenSquawkListener {

    /**
     * Returns an instance with no arguments set, yet onViewCreated reads a "Type" parcelable from
     * getArguments, so a caller must supply that bundle before the view is created.
     */
    public static SecurityGeneralSettingsFragment newInstance() {
        return new SecurityGeneralSettingsFragment();
    }

    /**
     * Filled by the view injector in onViewCreated; each check box here writes one flag of
     * partitionConfig.
     */
    @InjectView(R.id.silentAlarmCheckBox)
    CheckBox silentAlarm;
    @InjectView(R.id.quickArmCheckBox)
    CheckBox quickArm;
    @InjectView(R.id.alwaysArmedCheckBox)
    CheckBox alwaysArmed;
    @InjectView(R.id.crossZoningCheckBox)
    CheckBox crossZoning;
    @InjectView(R.id.healthCareModeCheckBox)
    CheckBox healthCare;
    @InjectView(R.id.entryExit)
    TextView entryExitTextView;
    @InjectView(R.id.siren)
    TextView sirenTextView;
    @InjectView(R.id.alarmTrigger)
    TextView alarmTriggerTextView;
    @InjectView(R.id.partitions)
    TextView partitionsTextView;
    @InjectView(R.id.maintenance)
    TextView maintenanceTextView;
    @InjectView(R.id.save)
    FloatingActionButton fabSave;
    @InjectView(R.id.batteryContainer)
    LinearLayout batteryContainer;
    @InjectView(R.id.defaultBatteryCheckBox)
    CheckBox defaultBattery;
    @InjectView(R.id.alarmOfflineCheckBox)
    CheckBox alarmOffline;
    @InjectView(R.id.alertLowBatteryCheckBox)
    CheckBox alertLowBattery;
    @InjectView(R.id.defaultBatteryText)
    TextView defaultBatteryText;
    @InjectView(R.id.alarmOfflineText)
    TextView alarmOfflineText;
    @InjectView(R.id.alertLowBatteryText)
    TextView alertLowBatteryText;
    @InjectView(R.id.batteryLow)
    TextView batteryLow;

    /**
     * Set by the inject adapter before the fragment is used; every server call below goes through
     * restTemplate or these repositories.
     */
    @Inject
    PartitionRepository partitionRepository;
    @Inject
    EndpointRepository endpointRepository;
    @Inject
    ClusterEndpointRepository clusterEndpointRepository;
    @Inject
    ApiV2RestTemplate restTemplate;

    /**
     * The report item taken from the arguments. Its uuid selects the partition, and it is reused
     * to reload the config after each save.
     */
    private TypeReportItem item;
    /**
     * The single config object that every handler edits and every save sends. A reload replaces it
     * with the server's copy, discarding unsaved edits.
     */
    private AlarmPartitionConfig partitionConfig;
    /**
     * Raw result of fetchEndpoints. It is copied into endpointList only after a successful load,
     * and that list is then used to turn stored siren and squawk ids into names.
     */
    private Endpoint[] endpoints;
    private List<Endpoint> endpointList = new ArrayList<>();
    /**
     * Loaded anew by onAddNewSirenSquawk each time the user adds sirens or squawks, whereas
     * userAllDevice is loaded once when the view is created.
     */
    private UserAllCluster userAllClusters;
    private UserAllDevices userAllDevice;
    /**
     * Working lists for getAvailableSirenAndSquawkEndpoints. They are cleared at the start of each
     * call, so entries never build up across calls.
     */
    private List<UserCluster> clusters = new ArrayList<>();
    private List<UserDevice> devices = new ArrayList<>();
    private List<UserEndpoint> userEndpoints = new ArrayList<>();
    /**
     * Per-cluster scratch lists; they are cleared before each cluster is examined, so the on/off
     * test sees only that cluster's actions.
     */
    private List<UserAction> userActions = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected int getResourceView() {
        return R.layout.fragment_security_general_settings;
    }

    /**
     * The views must be injected before getGeneralSettings, because its completion writes to the
     * check boxes. The two loads started here run independently, so either may finish first.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        item = getArguments().getParcelable("Type");
        getGeneralSettings(item);

        getAllDevices();
    }

    /**
     * Fetches all of the user's devices without a progress dialog. On failure only a toast appears
     * and userAllDevice keeps its previous value, which is null on the first load, so the later
     * siren and squawk picker finds no devices.
     */
    private void getAllDevices() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    userAllDevice = restTemplate.findAllDevice();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                if (!success) {
                    toast("Failed to load config");
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Loads the partition, its config and the endpoints in that order on a worker thread, behind a
     * progress dialog that cannot be cancelled. Any exception marks the whole load as failed, but
     * fields already assigned before the failing call keep their new values.
     */
    private void getGeneralSettings(TypeReportItem item) {
        showProgressDialog("Loading", false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    partition = partitionRepository.get(item.getUuid());
                    // The config is keyed by the uuid of the partition that was just looked up, so
                    // it cannot be fetched until the first call returns.
                    partitionConfig = restTemplate.getAlarmConfig(partition.getUuid());
                    endpoints = endpointRepository.fetchEndpoints();

                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // Runs on the main thread, so touching the views here is allowed.
                super.onPostExecute(success);
                dismissProgressDialog();
                if (success) {
                    // updateViews calls setChecked, which fires the check listeners. Because the
                    // boxes are not pressed, those listeners only write the same values back into
                    // partitionConfig and leave the save button hidden.
                    updateViews();

                    // When fetchEndpoints returns null, endpointList keeps its previous contents
                    // instead of being emptied.
                    if (endpoints != null) {
                        endpointList.clear();
                        endpointList.addAll(Arrays.asList(endpoints));
                    }
                } else {
                    toast("Failed to load config");
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Copies the config's flags into the check boxes and does nothing when no config is loaded.
     * The defaultBattery box and the text labels are left unchanged.
     */
    private void updateViews() {
        if (partitionConfig != null) {
            silentAlarm.setChecked(partitionConfig.isSilent());
            quickArm.setChecked(partitionConfig.isQuickArm());
            alwaysArmed.setChecked(partitionConfig.isAlwaysArmed());
            crossZoning.setChecked(partitionConfig.isCrossZoning());
            // The health care box maps to the config's mobility flag.
            healthCare.setChecked(partitionConfig.isMobility());

            alarmOffline.setChecked(partitionConfig.isDefaultAlertOffline());
            alertLowBattery.setChecked(partitionConfig.isDefaultAlertBattery());
        }
    }

    /**
     * Does nothing until both the partition and its config have loaded.
     */
    @OnClick(R.id.save)
    public void onSaveButtonClick() {
        if (partition != null && partitionConfig != null) {
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * Sends the whole config, not just the changed field, so any pending check box edits go along
     * with a dialog-driven save. On success it hides the save button and reloads, so the screen
     * shows what the server stored. On failure the in-memory edits remain and travel with the next
     * save.
     */
    private void savePartitionConfig(String partitionUUID, final AlarmPartitionConfig partitionConfig) {
        showProgressDialog("Loading", false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.savePartitionConfig(partitionUUID, partitionConfig);
                    success = true;
                } catch (Exception e) {
                    // Only the message is logged, under the LOCAL_BOX tag; String.valueOf keeps a
                    // null message from breaking the log call.
                    Log.d("LOCAL_BOX", String.valueOf(e.getMessage()));
                    success = false;
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (success) {
                    if (fabSave.getVisibility() == View.VISIBLE) {
                        fabSave.setVisibility(View.GONE);
                    }
                    // Reloading replaces partitionConfig with a new object fetched from the
                    // server, so edits made between the save and the end of the reload are
                    // dropped.
                    getGeneralSettings(item);
                    toast("Success!");
                } else {
                    toast("kuraac");
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * isPressed is true only while the user is touching the box, so a change caused by setChecked
     * in updateViews updates the config without showing the save button. Either way, the new state
     * goes into partitionConfig once it is loaded.
     */
    @OnCheckedChanged(R.id.silentAlarmCheckBox)
    public void onSilentAlarmCheckChanged() {
        if (silentAlarm.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setSilent(silentAlarm.isChecked());
        }
    }

    @OnCheckedChanged(R.id.quickArmCheckBox)
    public void onQuickArmCheckChanged() {
        if (quickArm.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setQuickArm(quickArm.isChecked());
        }
    }

    @OnCheckedChanged(R.id.alwaysArmedCheckBox)
    public void onAlwaysArmedCheckChanged() {
        if (alwaysArmed.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setAlwaysArmed(alwaysArmed.isChecked());
        }
    }

    @OnCheckedChanged(R.id.crossZoningCheckBox)
    public void onCrossZoningCheckChanged() {
        if (crossZoning.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setCrossZoning(crossZoning.isChecked());
        }
    }

    /**
     * The health care box writes the config's mobility flag, which onAlarmTriggerClick later
     * passes to the trigger time dialog.
     */
    @OnCheckedChanged(R.id.healthCareModeCheckBox)
    public void onHealthCareCheckChanged() {
        if (healthCare.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setMobility(healthCare.isChecked());
        }
    }

    /**
     * The alarm offline and low battery boxes write the config's default alert flags.
     */
    @OnCheckedChanged(R.id.alarmOfflineCheckBox)
    public void onAlarmOfflineCheckChanged() {
        if (alarmOffline.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setDefaultAlertOffline(alarmOffline.isChecked());
        }
    }

    @OnCheckedChanged(R.id.alertLowBatteryCheckBox)
    public void onAlertLowBatteryCheckChanged() {
        if (alertLowBattery.isPressed()) {
            fabSave.setVisibility(View.VISIBLE);
        }

        if (partitionConfig != null) {
            partitionConfig.setDefaultAlertBattery(alertLowBattery.isChecked());
        }
    }

    /**
     * The help dialogs only explain a setting and change no state; a positive button with a null
     * listener simply closes the dialog.
     */
    @OnClick(R.id.silentAlarm)
    public void onSilentAlarmClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Silent alarm");
        builder.setMessage("If you want, you can set this alarm partition to be silent. In case of an alarm event, Aldato will send the messages.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.quickArm)
    public void onQuickArmClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Quick arm");
        builder.setMessage("This option allows you to arm and disarm the system by using the key fob, as using the key fob doesn't require username and  password.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.alwaysArmed)
    public void onAlwaysArmedClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Always armed");
        builder.setMessage("In some cases you need alarm system which will be always armed. I this case you won't be able to arm and disarm this partition.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.crossZoning)
    public void onCrossZoningClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Cross zoning");
        builder.setMessage("To avoid false alarms, Aldato allows you to group as many sensors as you want to confirm each others's detection. When some zone included in the cross zoning group detects an alarm event, it won't trigger an alarm. Instead, it will just stay active and wait for some other zone within a same cross zoning group to confirm this event, by detecting the next alarm event within a pre-defined period of time (average 5 to 15 minutes).");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.healthCareMode)
    public void onHealthCareModeClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Health care");
        builder.setMessage("Health care mode works in opposite way than the intruder mode. In the Health care mode, the system will trigger an alarm if neither one zone detect some event during the pre-defined time period (activity time).");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.alarmOffline)
    public void onAlarmOfflineClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Alarm offline");
        builder.setMessage("Set alert for all offline devices. You can disable each devices separately on device configuration. Applied only if default battery partition is checked.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    @OnClick(R.id.alertLowBattery)
    public void onAlertLowBatteryClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Alert low battery");
        builder.setMessage("Set low battery alert for all devices. You can disable each devices separately on device configuration. Applied only if default battery partition is checked.");
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    /**
     * Opens the value dialog tagged "BATTERY", seeded with the current threshold. The chosen value
     * returns through onBatteryLowTimeChanged and is saved immediately, without using the save
     * button.
     */
    @OnClick(R.id.batteryLow)
    public void onBatteryLowClick() {
        if (partitionConfig != null) {
            SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, "BATTERY", partitionConfig.getBatteryThreshold());
            dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * Opens the chooser without checking for a loaded config; the check happens in
     * onEntryExitItemSelected, which opens nothing while partitionConfig is null.
     */
    @OnClick(R.id.entryExit)
    public void onEntryExitClick() {
        SecurityGeneralSettingsDialogFragment dialogFragment = SecurityGeneralSettingsDialogFragment.newInstance(this);
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Maps the chooser's tag to the matching delay and opens the value dialog seeded with it. For
     * example, "HOME_EXIT" opens it with getHomeExitDelay. An unknown tag falls through the switch
     * and does nothing.
     */
    @Override
    public void onEntryExitItemSelected(String itemTag) {
        switch (itemTag) {
            case "ENTRY":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemTag, partitionConfig.getAwayEntryDelay());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "EXIT":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemTag, partitionConfig.getAwayExitDelay());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "HOME_ENTRY":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemTag, partitionConfig.getHomeEntryDelay());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "HOME_EXIT":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemTag, partitionConfig.getHomeExitDelay());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
        }
    }

    /**
     * Each of these delay callbacks stores the value and saves at once; nothing happens if the
     * partition or config has not loaded.
     */
    @Override
    public void onEntryDelayTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setAwayEntryDelay(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    @Override
    public void onExitDelayTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setAwayExitDelay(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    @Override
    public void onHomeEntryDelayTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setHomeEntryDelay(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    @Override
    public void onHomeExitDelayTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setHomeExitDelay(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * The battery dialog's result is a percentage and becomes the config's battery threshold.
     */
    @Override
    public void onBatteryLowTimeChanged(int percentage) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setBatteryThreshold(percentage);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * Reuses the value dialog with the "PARTITIONS" tag to edit the config's number, which returns
     * through onPartitionsNumberChanged.
     */
    @OnClick(R.id.partitions)
    public void onPartitionsClick() {
        if (partitionConfig != null) {
            SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, "PARTITIONS", partitionConfig.getNumber());
            dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    @Override
    public void onPartitionsNumberChanged(int number) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setNumber(number);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * Opens the siren and squawk chooser only after the config has loaded; the choice arrives in
     * onSirenAndSquawkItemSelected.
     */
    @OnClick(R.id.siren)
    public void onSirenClick() {
        if (partitionConfig != null) {
            SirenAndSquawkDialogFragment dialogFragment = SirenAndSquawkDialogFragment.newInstance(this);
            dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * For "SIREN" and "SQUAWK", shows the names of the endpoints currently stored in the config.
     * For "SIREN_TIME" and "SIREN_DELAY", opens the value dialog with the stored seconds. Any
     * other name does nothing.
     */
    @Override
    public void onSirenAndSquawkItemSelected(String itemName) {
        switch (itemName) {
            case "SIREN":
                if (partitionConfig != null) {
                    List<String> sirens = new ArrayList<>();
                    List<String> sirenNames = new ArrayList<>();

                    sirens.clear();
                    sirenNames.clear();
                    // With no stored siren list, the dialog opens with an empty list of names.
                    if (partitionConfig.getSirens() != null) {
                        sirens.addAll(Arrays.asList(partitionConfig.getSirens()));

                        // An id matches when it equals String.valueOf of an endpoint's uuid. Names
                        // come out in endpointList order, and stored ids with no loaded endpoint
                        // are skipped. For example, two stored ids of which only one matches a
                        // loaded endpoint yield one name. A repeated id yields a repeated name.
                        for (Endpoint endpoint : endpointList) {
                            for (String ids : sirens) {
                                if (ids.equals(String.valueOf(endpoint.getUuid()))) {
                                    sirenNames.add(endpoint.getName());
                                }
                            }
                        }
                    }

                    // This call passes a list of names, false and null, whereas the selection
                    // dialog in showAvailableSirenAndSquawkEndpoints passes endpoints, true and
                    // the stored ids.
                    SirensDialogFragment dialogFragment = SirensDialogFragment.newInstance(itemName, sirenNames, this, false, null);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "SIREN_TIME":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemName, partitionConfig.getSirenTime());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "SIREN_DELAY":
                if (partitionConfig != null) {
                    SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, itemName, partitionConfig.getSirenDelay());
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
            case "SQUAWK":
                if (partitionConfig != null) {
                    List<String> squawks = new ArrayList<>();
                    List<String> squawkNames = new ArrayList<>();

                    if (partitionConfig.getSquawks() != null) {
                        squawks.addAll(Arrays.asList(partitionConfig.getSquawks()));
                        for (Endpoint endpoint : endpointList) {
                            for (String ids : squawks) {
                                if (ids.equals(String.valueOf(endpoint.getUuid()))) {
                                    squawkNames.add(endpoint.getName());
                                }
                            }
                        }
                    }

                    SirensDialogFragment dialogFragment = SirensDialogFragment.newInstance(itemName, squawkNames, this, false, null);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
                }
                break;
        }
    }

    /**
     * Siren time and siren delay are stored in seconds and saved immediately.
     */
    @Override
    public void onSirenTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setSirenTime(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    @Override
    public void onSirenDelayTimeChanged(int seconds) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setSirenDelay(seconds);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * Fetches all clusters behind a progress dialog, then builds the candidate list from them and
     * the devices loaded earlier by getAllDevices. The tag is passed through unchanged so the
     * picker knows whether it is editing sirens or squawks.
     */
    @Override
    public void onAddNewSirenSquawk(String tag) {
        showProgressDialog("Loading", false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    userAllClusters = restTemplate.findAllCluster();
                    success = true;
                } catch (Exception e) {
                    Log.d("LOCAL_BOX", String.valueOf(e.getMessage()));
                    success = false;
                }

                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                // On failure no picker opens; userAllClusters keeps its previous value.
                if (success) {
                    getAvailableSirenAndSquawkEndpoints(tag);
                } else {
                    toast("kuraac");
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * The selected uuids replace the stored list rather than being added to it, and the config is
     * saved at once. "SIREN" sets the sirens, and any other tag sets the squawks.
     */
    @Override
    public void onSireSquawkAdded(String tag, List<String> uuidList) {
        switch (tag) {
            case "SIREN":
                List<String> sirensList = new ArrayList<>();
                sirensList.addAll(uuidList);
                // The list is copied into a fresh array sized to its length, so the config holds
                // its own array rather than a view of uuidList.
                String[] sirens = sirensList.toArray(new String[sirensList.size()]);
                partitionConfig.setSirens(sirens);
                savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
                break;
            default:
                List<String> squawksList = new ArrayList<>();
                squawksList.addAll(uuidList);
                String[] squawks = squawksList.toArray(new String[squawksList.size()]);
                partitionConfig.setSquawks(squawks);
                savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
                break;
        }
    }

    /**
     * Collects every device endpoint that has a cluster endpoint whose cluster id matches a
     * cluster offering both actions. If either clusters or devices is empty, or nothing qualifies,
     * no dialog opens and no message is shown.
     */
    private void getAvailableSirenAndSquawkEndpoints(String tag) {
        clusters.clear();
        devices.clear();
        userEndpoints.clear();
        if (userAllClusters != null && userAllClusters.getClusters() != null) {
            clusters.addAll(Arrays.asList(userAllClusters.getClusters()));
        }
        if (userAllDevice != null && userAllDevice.getDevices() != null) {
            devices.addAll(Arrays.asList(userAllDevice.getDevices()));
        }

        // Endpoints whose cluster supports both "on" and "off" actions can act as sirens or squawks
        if (!clusters.isEmpty() && !devices.isEmpty()) {
            // An endpoint is added once for every qualifying cluster it carries, so an endpoint
            // with two matching on/off clusters appears twice in userEndpoints. For example, a
            // cluster whose actions are "on", "off" and "toggle" qualifies, while one with only
            // "on" does not.
            for (UserCluster cluster : clusters) {
                for (UserDevice device : devices) {
                    for (UserEndpoint endpoint : device.getEndpoints()) {
                        for (UserClusterEndpoint clusterEndpoint : endpoint.getClusterEndpoints()) {
                            if (clusterEndpoint.getCluster().getId() == cluster.getId()) {
                                if (cluster.getActions() != null) {
                                    userActions.clear();
                                    names.clear();
                                    userActions.addAll(Arrays.asList(cluster.getActions()));
                                    for (UserAction action : userActions) {
                                        names.add(action.getName());
                                    }
                                    if (names.contains("on") && names.contains("off")) {
                                        userEndpoints.add(endpoint);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!userEndpoints.isEmpty()) {
            showAvailableSirenAndSquawkEndpoints(userEndpoints, tag);
        }
    }

    /**
     * Opens the selection dialog with the stored ids of the chosen kind so they can be shown as
     * already picked. partitionConfig is read without a null check, so the config is expected to
     * have loaded.
     */
    private void showAvailableSirenAndSquawkEndpoints(List<UserEndpoint> userEndpoints, String tag) {
        List<String> uuids = new ArrayList<>();

        switch (tag) {
            case "SIREN":
                uuids.clear();
                if (partitionConfig.getSirens() != null) {
                    uuids.addAll(Arrays.asList(partitionConfig.getSirens()));
                }
                break;
            default:
                uuids.clear();
                if (partitionConfig.getSquawks() != null) {
                    uuids.addAll(Arrays.asList(partitionConfig.getSquawks()));
                }
                break;
        }

        SirensDialogFragment dialogFragment = SirensDialogFragment.newInstance(userEndpoints, tag, this, true, uuids);
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * The trigger time dialog receives the activity time and the mobility (health care) flag, and
     * reports minutes through onTriggerAlarmTimeChanged.
     */
    @OnClick(R.id.alarmTrigger)
    public void onAlarmTriggerClick() {
        if (partitionConfig != null) {
            SecurityGeneralSettingsTimeDialogFragment dialogFragment = SecurityGeneralSettingsTimeDialogFragment.newInstance(this, "TRIGGER", partitionConfig.getMobilityTime(), partitionConfig.isMobility());
            dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    @Override
    public void onTriggerAlarmTimeChanged(int minutes) {
        if (partition != null && partitionConfig != null) {
            partitionConfig.setMobilityTime(minutes);
            savePartitionConfig(String.valueOf(partition.getUuid()), partitionConfig);
        }
    }

    /**
     * Maintenance mode needs two confirmations: "Set mode" here closes this dialog and opens the
     * second one, and only "Yes" there calls setMaintenanceMode. Cancel on either dialog changes
     * nothing.
     */
    @OnClick(R.id.maintenance)
    public void onMaintenanceClick() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Maintenance");
        dialog.setMessage("It will set this partition in maintenance mode. Triggering any zone won't trigger alarm while maintenance mode is active. This is useful when you want to disable tampers while changing batteries. You can exit maintenance mode simply by disarming your partition.");
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Set mode", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showMaintenanceAssuranceDialog();
            }
        });
        dialog.show();
    }

    private void showMaintenanceAssuranceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Maintenance");
        dialog.setMessage("Are you sure you want to set this partition in maintenance mode?");
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setMaintenanceMode();
            }
        });
        dialog.show();
    }

    private void setMaintenanceMode() {
        // Passes the partition's uuid. Nothing happens if the partition has not loaded by the
        // time the second dialog is confirmed.
        if (partition != null) {
            AlarmTriggerActivity.trigger(ArmMode.MAINTENANCE, partition.getUuid(), getContext());
        }
    }

    /**
     * Left empty: this fragment does its setup in onViewCreated.
     */
    @Override
    protected void onPostViewCreate() {
    }

    /**
     * Returns false unconditionally.
     */
    @Override
    protected boolean registerTimeout() {
        return false;
    }

    /**
     * Left empty: this fragment refreshes its data only through getGeneralSettings.
     */
    @Override
    protected void update() {
    }
}

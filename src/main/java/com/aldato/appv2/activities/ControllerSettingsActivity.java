/*
 * Shows and edits one controller's settings. On every resume it fetches the current box and the
 * current user on background AsyncTasks. The box result then decides the next fetch: a dealer
 * lookup for ordinary serials, or a cluster lookup followed by its members for serials starting
 * with "CL". That last fetch fills the views from the Box. Edits arrive through click and check
 * handlers that open alert dialogs or dialog fragments; the fragments answer through the listener
 * methods near the end, which write into localBox's config and resend the whole box with
 * saveBoxConfig. All tasks share the activity's fields (localBox, currentUser, dealer,
 * thisCluster, members, memberId) and one ProgressDialog, so the order in which tasks finish
 * decides what the screen shows.
 */
package com.aldato.appv2.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.aldato.annotation.Translated;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.ControllerSettings3GBackupUpdateListener;
import com.aldato.appv2.listeners.ControllerSettingsClusterMemberListener;
import com.aldato.appv2.listeners.ControllerSettingsStaticIpUpdateListener;
import com.aldato.appv2.listeners.ControllerSettingsTimeZoneUpdateListener;
import com.aldato.appv2.listeners.ControllerSettingsUpdateListener;
import com.aldato.appv2.ui.adapters.ClusterControllersAdapter;
import com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment;
import com.aldato.appv2.ui.fragments.dialog.ControllerSettingsTimeZonesDialogFragment;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.box.Box;
import com.aldato.model.box.BoxConfig;
import com.aldato.model.client.RestObject;
import com.aldato.model.cluster.Cluster;
import com.aldato.model.cluster.ClusterMember;
import com.aldato.model.misc.TimeZones;
import com.aldato.model.user.User;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.APIV2;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements five listener interfaces so that the dialog fragments and the cluster adapter, which
 * are all handed this activity, can report choices back here. Each callback either changes
 * localBox's config and saves it, or starts its own network call.
 */
public class ControllerSettingsActivity extends AppCompatActivity
        implements
        ControllerSettingsUpdateListener,
        ControllerSettingsTimeZoneUpdateListener,
        ControllerSettingsStaticIpUpdateListener,
        ControllerSettings3GBackupUpdateListener,
        ControllerSettingsClusterMemberListener {

    @InjectView(R.id.boxName)
    TextView boxName;
    @InjectView(R.id.boxDealer)
    TextView boxDealer;
    @InjectView(R.id.boxSerialNumber)
    TextView boxSerialNumber;
    @InjectView(R.id.timeZone)
    TextView timeZone;
    @InjectView(R.id.temperatureScale)
    TextView temperatureScale;
    @InjectView(R.id.currency)
    TextView currency;
    @InjectView(R.id.timeFormat)
    TextView timeFormat;
    @InjectView(R.id.dateFormat)
    TextView dateFormat;
    @InjectView(R.id.brightness)
    TextView brightness;
    @InjectView(R.id.firmware)
    TextView firmware;
    @InjectView(R.id.staticIp)
    TextView staticIp;
    @InjectView(R.id.reset)
    @Translated("reset")
    TextView reset;
    @InjectView(R.id.reboot)
    @Translated("reboot")
    TextView reboot;
    @InjectView(R.id.masterReset)
    @Translated("master_reset")
    TextView masterReset;
    @InjectView(R.id.cluster)
    @Translated("cluster")
    TextView cluster;
    /**
     * Holds the owner's username only when the current user's type is "OWNER". onOwnerClick treats
     * empty text here as no owner.
     */
    @InjectView(R.id.boxOwner)
    TextView boxOwner;
    /**
     * Check state mirrors the config's keepOnline flag. checkControllerSerial sets it from the
     * config, and onCloudlessCheckChanged writes it back.
     */
    @InjectView(R.id.cloudless)
    CheckBox cloudless;
    @InjectView(R.id.wifiDefault)
    CheckBox wifiDefault;
    @InjectView(R.id.wifiRequired)
    CheckBox wifiRequired;
    @InjectView(R.id.ethernetRequired)
    CheckBox ethernetRequired;
    /**
     * Checked when the config holds a non-empty static IP. When it is unchecked at save time,
     * checkIfStaticIpIsChecked blanks every static network field before the box is sent.
     */
    @InjectView(R.id.staticIpCheckBox)
    CheckBox staticIpCheckBox;
    @InjectView(R.id.dealerContainer)
    LinearLayout dealerContainer;
    @InjectView(R.id.firmwareContainer)
    LinearLayout firmwareContainer;
    @InjectView(R.id.timeZoneTitle)
    @Translated("time_zone")
    TextView timeZoneTitle;
    @InjectView(R.id.temperatureScaleTitle)
    @Translated("temperature_scale")
    TextView temperatureScaleTitle;
    @InjectView(R.id.currencyTitle)
    @Translated("currency")
    TextView currencyTitle;
    @InjectView(R.id.timeFormatTitle)
    @Translated("time_format")
    TextView timeFormatTitle;
    @InjectView(R.id.dateFormatTitle)
    @Translated("date_format")
    TextView dateFormatTitle;
    @InjectView(R.id.backup3GTitle)
    @Translated("backup_3g")
    TextView backup3GTitle;
    @InjectView(R.id.generalTitle)
    @Translated("general")
    TextView generalTitle;
    @InjectView(R.id.localization)
    @Translated("localization")
    TextView localization;
    @InjectView(R.id.serial)
    @Translated("serial")
    TextView serialTitle;
    @InjectView(R.id.boxNameTitle)
    @Translated("box_name")
    TextView boxNameTitle;
    @InjectView(R.id.dealer)
    @Translated("dealer")
    TextView dealerTitle;
    @InjectView(R.id.firmwareTitle)
    @Translated("firmware_version")
    TextView firmwareTitle;
    @InjectView(R.id.networkTitle)
    @Translated("network")
    TextView networkTitle;
    @InjectView(R.id.brightnessTitle)
    @Translated("brightness")
    TextView brightnessTitle;
    @InjectView(R.id.staticText)
    @Translated("static_ip")
    TextView staticIpTitle;
    @InjectView(R.id.cloudlessTitle)
    @Translated("cloudless")
    TextView cloudlessTitle;
    @InjectView(R.id.wifiDefaultTitle)
    @Translated("wifi_default")
    TextView wifiDefaultTitle;
    @InjectView(R.id.wifiRequiredTitle)
    @Translated("wifi_required")
    TextView wifiRequiredTitle;
    @InjectView(R.id.ethernetRequiredTitle)
    @Translated("ethernet_required")
    TextView ethernetRequiredTitle;
    @InjectView(R.id.owner)
    @Translated("owner")
    TextView ownerTitle;
    /**
     * Made visible only by setupVisibilityForZipaBox. Clicking it opens the SIM dialog prefilled
     * from the config.
     */
    @InjectView(R.id.backup3G)
    LinearLayout backup3G;
    @InjectView(R.id.networkContainer)
    LinearLayout networkLayout;
    @InjectView(R.id.staticIpContainer)
    RelativeLayout staticIpContainer;
    @InjectView(R.id.brightnessLayout)
    LinearLayout brightnessLayout;
    @InjectView(R.id.wifiDefaultLayout)
    RelativeLayout wifiDefaultLayout;
    @InjectView(R.id.wifiRequiredLayout)
    RelativeLayout wifiRequiredLayout;
    @InjectView(R.id.ethernetRequiredLayout)
    RelativeLayout ethernetRequiredLayout;
    @InjectView(R.id.resetView)
    View resetView;
    @InjectView(R.id.rebootView)
    View rebootView;
    @InjectView(R.id.wifiDefaultView)
    View wifiDefaultView;
    @InjectView(R.id.wifiRequiredView)
    View wifiRequiredView;
    @InjectView(R.id.ethernetRequiredView)
    View ethernetRequiredView;
    @InjectView(R.id.ownerContainer)
    LinearLayout ownerContainer;
    @InjectView(R.id.ownerView)
    View ownerView;
    @InjectView(R.id.firmwareView)
    View firmwareView;
    @InjectView(R.id.dealerView)
    View dealerView;
    /**
     * Shown only for serials starting with "CL". It holds the member list rendered by
     * recyclerView.
     */
    @InjectView(R.id.clusterLayout)
    LinearLayout clusterLayout;
    @InjectView(R.id.clusterView)
    View clusterView;
    @InjectView(R.id.clusterControllers)
    @Translated("cluster_controllers")
    TextView clusterControllers;
    /**
     * Has no layout manager or adapter until cluster members load and initClusterAdapter runs.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Injected through the application graph at the start of onCreate, before any translate call
     * uses it.
     */
    @Inject
    LanguageManager languageManager;
    /**
     * Holds the stored login. The master reset and clear-owner flows clear it first and restore
     * the copies taken in onCreate if their call fails. Factory reset clears it after a successful
     * sync.
     */
    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Dealer name from getDealer. It is null until that call succeeds and stays null for "CL"
     * serials, where getDealer never runs. populateUi shows the translated no_dealer text for both
     * null and "".
     */
    private String dealer;
    /**
     * Save action in the toolbar. It appears only after the user presses a checkbox and hides
     * again after a successful save.
     */
    private MenuItem saveItem;
    /**
     * Box fetched by getLocalBoxData. Handlers edit its config in place, and saveBoxConfig sends
     * the whole object. It is null until the first fetch succeeds, which is why most handlers
     * check it and its config before acting.
     */
    private Box localBox;
    /**
     * User fetched by getCurrentUser. It fills the owner row and dialog, and makeBoxUser reads its
     * id.
     */
    private User currentUser;
    /**
     * Every call through this template in the code shown is made inside an AsyncTask's
     * doInBackground, off the main thread.
     */
    @Inject
    ApiV2RestTemplate restTemplate;
    /**
     * Appended to by getTimeZoneId each time populateUi runs. onTimeZoneChanged reads it to label
     * a newly chosen zone.
     */
    private List<TimeZones> timeZonesList = new ArrayList<>();
    /**
     * Read from a boolean resource. It picks which tile name is appended to the network-connection
     * and reboot messages.
     */
    private boolean isTinmar;
    /**
     * One dialog shared by every task. It is created lazily and reused, so a dismiss from any task
     * hides it, even one started by another task.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Copied from preferences in onCreate, together with the password below. If clearOwner or
     * doMasterReset fails after clearing credentials, these copies are stored back.
     */
    private String username;
    private String password;
    /**
     * All clusters returned by getListOfClusters; they are offered in the cluster picker.
     */
    private Cluster[] clusters;
    /**
     * Backing list handed to the adapter. It is cleared and refilled on each successful member
     * fetch, so reloads replace rows rather than add them.
     */
    private List<ClusterMember> clusterMembers = new ArrayList<>();
    /**
     * First cluster returned for a "CL" serial. Its id drives both the member fetch and member
     * updates.
     */
    private Cluster thisCluster;
    /**
     * Raw array from the most recent member fetch, copied into clusterMembers.
     */
    private ClusterMember[] members;
    /**
     * Rebuilt by initClusterAdapter on every successful member load.
     */
    private ClusterControllersAdapter adapter;
    /**
     * Member id chosen in onClusterMemberSelected, kept between the dialogs.
     * onClusterMemberActivityChanged does not receive the id, so updateClusterMember reads it from
     * here.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        setContentView(R.layout.activity_controller_settings);
        // Binds the annotated views and the @OnClick and @OnCheckedChanged handlers.
        // setContentView must run before this so the views exist.
        ButterKnife.inject(this);
        // Sets the text of every @Translated view from its key.
        languageManager.translateFields(this);
        // Slide-in animation for entering. onBackPressed uses the matching left-hand pair when
        // leaving.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle(languageManager.translate("controller_settings"));
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up button is enabled only when a bar exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // The default "" means a missing preference comes back as an empty string. The failure
        // paths then store that empty value back.
        username = preferenceHelper.getStringPref(PreferenceHelper.Preference.USERNAME, "");
        password = preferenceHelper.getStringPref(PreferenceHelper.Preference.PASSWORD, "");
        isTinmar = getResources().getBoolean(R.bool.tinmar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_contact_menu_add, menu);
        // The inflated menu is shared with other screens; only its save item is used here.
        saveItem = menu.findItem(R.id.save);
        // Hidden from the start. Only a user press on a checkbox shows it, and a successful
        // saveBoxConfig hides it again.
        saveItem.setVisible(false);
        // Translates the title when the menu resource holds a save item.
        if (saveItem != null) {
            saveItem.setTitle(languageManager.translate("save"));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads rerun on every resume, so changes made elsewhere show when the screen
        // returns. The box load opens the progress dialog, and the user load dismisses it when it
        // finishes.
        getLocalBoxData();
        getCurrentUser();
    }

    /**
     * First step of the load chain. It fetches the box, passes its config to checkControllerSerial
     * to choose the layout, and then lets the serial pick the next fetch: getDealer for ordinary
     * serials, getCluster for "CL" serials. Those follow-ups call populateUi, so text fields fill
     * only after the second fetch ends.
     */
    private void getLocalBoxData() {
        // Opened here and left open on success; the follow-up task is the one that dismisses it.
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // Written on the background thread and read in onPostExecute on the main
                    // thread; AsyncTask orders these two steps.
                    localBox = restTemplate.getCurrentBox();
                    success = true;
                } catch (Exception e) {
                    // Any exception becomes false. Only its message is logged, and the toast below
                    // is the only thing the user sees.
                    Log.d("LOCAL_BOX", String.valueOf(e.getMessage()));
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                if (success) {
                    if (localBox != null) {
                        // The layout choice only needs the config, so it runs before the follow-up
                        // fetch finishes.
                        if (localBox.getConfig() != null) {
                            checkControllerSerial(localBox.getConfig());
                        }
                        // With no serial, neither follow-up runs, so populateUi is not reached in
                        // this load.
                        if (localBox.getSerial() != null) {
                            if (!localBox.getSerial().startsWith("CL")) {
                                getDealer();
                            } else {
                                getCluster();
                            }
                        }
                    }
                } else {
                    // Only the failure branch dismisses the dialog here; on success the follow-up
                    // fetch owns it.
                    dismissProgressDialog();
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_data_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Fetches the logged-in user for the owner row. When it finishes, it dismisses the shared
     * progress dialog whether or not the box chain is done.
     */
    private void getCurrentUser() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    currentUser = restTemplate.getCurrentUser();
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
                // Dismisses the dialog opened by getLocalBoxData, on both outcomes.
                dismissProgressDialog();
                if (success) {
                    if (currentUser != null) {
                        checkIfOwner(currentUser);
                    }
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("user_data_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Fills the owner row only when the user's type equals "OWNER" exactly. For any other type the
     * row keeps its earlier text, and onOwnerClick then does nothing.
     */
    private void checkIfOwner(User currentUser) {
        if (currentUser != null) {
            if (currentUser.getType() != null && currentUser.getType().equals("OWNER")) {
                // A null username is shown as "", which onOwnerClick reads as no owner.
                boxOwner.setText(currentUser.getUsername() != null ? currentUser.getUsername() : "");
            }
        }
    }

    /**
     * Builds a new adapter on each member load. The activity is passed for both constructor
     * arguments, and it implements the cluster-member listener answered by
     * onClusterMemberSelected.
     */
    private void initClusterAdapter() {
        adapter = new ClusterControllersAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used for "CL" serials. It takes the first element of the returned cluster array as
     * thisCluster and then loads that cluster's members. On failure the screen is still filled
     * from localBox, so the basic rows appear without the member list.
     */
    private void getCluster() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // An empty array throws an index exception here, which the catch reports as a
                    // failure like any other.
                    thisCluster = restTemplate.getCluster()[0];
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
                if (!success) {
                    // The chain ends on this branch, so it closes the dialog itself.
                    dismissProgressDialog();
                    if (localBox != null) {
                        populateUi(localBox);
                    }
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("cluster_data_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (thisCluster != null) {
                        // On success the dialog stays open; getClusterMembers dismisses it and
                        // fills the screen.
                        getClusterMembers(thisCluster.getId());
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Loads the members of the cluster with the given id and rebuilds the list. It is called after
     * getCluster and again after each member update, and it ends by filling the screen from
     * localBox.
     */
    private void getClusterMembers(final int id) {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    members = restTemplate.getClusterMembers(id);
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
                // Ends the load chain, so it dismisses on both outcomes.
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("cluster_members_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (members != null) {
                        // Clearing first means a reload after updateClusterMember replaces the
                        // rows instead of repeating them.
                        clusterMembers.clear();
                        clusterMembers.addAll(Arrays.asList(members));
                        // A new adapter is attached before the data is set, so the RecyclerView
                        // always shows the latest list.
                        initClusterAdapter();
                        adapter.setData(clusterMembers);
                    }
                }
                // Runs on both outcomes, so the rest of the screen fills even when the member
                // fetch fails.
                if (localBox != null) {
                    populateUi(localBox);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Used for serials not starting with "CL". It looks up the dealer by serial and then fills the
     * screen whether or not the lookup worked. On failure, dealer keeps its earlier value, which
     * is null on a first load.
     */
    private void getDealer() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // localBox is non-null here because getLocalBoxData calls this only after
                    // checking both the box and its serial.
                    dealer = restTemplate.getDealer(localBox.getSerial());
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
                // Last step of the ordinary load chain, so it closes the dialog opened by
                // getLocalBoxData.
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_dealer_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                if (localBox != null) {
                    populateUi(localBox);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Called from getLocalBoxData before populateUi. It only sets check states and visibility; the
     * text values are filled later by populateUi.
     */
    private void checkControllerSerial(BoxConfig localConfig) {
        // Three layouts, chosen by serial prefix. "CL" gets the cluster layout. "ZT" keeps the
        // default layout and fills the wifi and ethernet boxes. Any other serial gets the ZipaBox
        // layout. The cloudless box is set for every serial not starting with "CL", the static IP
        // box for every serial.
        if (localBox.getSerial() != null) {
            // TextUtils.isEmpty treats null and "" the same, so either one leaves static IP
            // unchecked. Any other value checks it.
            staticIpCheckBox.setChecked(!TextUtils.isEmpty(localConfig.getStaticIp()));
            if (localBox.getSerial().startsWith("CL")) {
                // Cluster controller
                setupVisibilityForCluster();
            } else {
                // This programmatic setChecked also fires onCloudlessCheckChanged, which writes
                // the same value back to the config. isPressed is false there, so save stays
                // hidden.
                cloudless.setChecked(localConfig.isKeepOnline());
                if (localBox.getSerial().startsWith("ZT")) {
                    // The same rule as for cloudless applies to these three boxes: their listeners
                    // rewrite the config with the value just read, without showing save.
                    wifiDefault.setChecked(localConfig.getWifiDefault());
                    wifiRequired.setChecked(localConfig.getWifiRequired());
                    ethernetRequired.setChecked(localConfig.getEthernetRequired());
                } else {
                    // Standard ZipaBox
                    setupVisibilityForZipaBox(localConfig);
                }
            }
        }
    }

    /**
     * Hides the single-controller rows (firmware, dealer, owner, reset, reboot, master reset, the
     * cluster action and the network block) and shows the member list. Nothing in the code shown
     * makes those rows visible again.
     */
    public void setupVisibilityForCluster() {
        firmwareView.setVisibility(View.GONE);
        dealerView.setVisibility(View.GONE);
        clusterView.setVisibility(View.GONE);
        resetView.setVisibility(View.GONE);
        rebootView.setVisibility(View.GONE);
        ownerView.setVisibility(View.GONE);
        ownerContainer.setVisibility(View.GONE);
        dealerContainer.setVisibility(View.GONE);
        cluster.setVisibility(View.GONE);
        reset.setVisibility(View.GONE);
        reboot.setVisibility(View.GONE);
        masterReset.setVisibility(View.GONE);
        networkLayout.setVisibility(View.GONE);
        clusterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for serials starting with neither "CL" nor "ZT". It shows the 3G backup and
     * brightness rows and hides reset, master reset, the wifi and ethernet rows, and the static IP
     * row.
     */
    public void setupVisibilityForZipaBox(BoxConfig localConfig) {
        backup3G.setVisibility(View.VISIBLE);
        reset.setVisibility(View.GONE);
        resetView.setVisibility(View.GONE);
        resetView.setVisibility(View.GONE);
        rebootView.setVisibility(View.GONE);
        masterReset.setVisibility(View.GONE);
        wifiDefaultLayout.setVisibility(View.GONE);
        wifiDefaultView.setVisibility(View.GONE);
        wifiRequiredLayout.setVisibility(View.GONE);
        wifiRequiredView.setVisibility(View.GONE);
        ethernetRequiredLayout.setVisibility(View.GONE);
        ethernetRequiredView.setVisibility(View.GONE);
        staticIpContainer.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.VISIBLE);
        // The number is concatenated before valueOf, so a brightness of 75 becomes the text "75
        // %".
        brightness.setText(String.valueOf(localConfig.getLedBrightness() + " %"));
    }

    /**
     * Fills the text views from the box. Whichever fetch ends the load chain calls it. Stored
     * format codes are shown as a sample rendering rather than the code itself, and null strings
     * become "" where a guard exists.
     */
    private void populateUi(Box localBox) {
        boxSerialNumber.setText(localBox.getSerial() != null ? localBox.getSerial() : "");
        // Example: a null or "" dealer shows the no_dealer translation, and any other dealer
        // string is shown as it is.
        String dealerNew = dealer != null && !dealer.isEmpty() ? dealer : languageManager.translate("no_dealer");
        boxDealer.setText(dealerNew);
        firmware.setText(localBox.getFirmwareVersion() != null ? localBox.getFirmwareVersion() : "");
        if (localBox.getConfig() != null) {
            BoxConfig localConfig = localBox.getConfig();
            // Also fills timeZonesList, which onTimeZoneChanged needs to label a new choice.
            getTimeZoneId(localConfig);
            temperatureScale.setText(localConfig.getTemperatureScale() != null ? localConfig.getTemperatureScale() : "");
            currency.setText(localConfig.getCurrency() != null ? localConfig.getCurrency() : "");
            boxName.setText(localConfig.getName());
            staticIp.setText(localConfig.getStaticIp());
            // Each known time code maps to a fixed sample of 23:00 in that style. Example:
            // "h:i:sA" shows "11:00 PM". An unknown code matches no case and leaves the earlier
            // text.
            if (localConfig.getTimeFormat() != null) {
                switch (localConfig.getTimeFormat()) {
                    case "H:i:s":
                        timeFormat.setText(String.valueOf("23:00"));
                        break;
                    case "h:i:sa":
                        timeFormat.setText(String.valueOf("11:00 pm"));
                        break;
                    case "h:i:sA":
                        timeFormat.setText(String.valueOf("11:00 PM"));
                        break;
                }
            }
            if (localConfig.getDateFormat() != null) {
                // Each known date code shows the sample date 23 December 2010 in that code's field
                // order and separator. Example: "d.m.Y" shows "23.12.2010". An unknown code leaves
                // the text unchanged.
                switch (localConfig.getDateFormat()) {
                    case "Y-m-d":
                        dateFormat.setText(String.valueOf("2010-12-23"));
                        break;
                    case "m-d-Y":
                        dateFormat.setText(String.valueOf("12-23-2010"));
                        break;
                    case "d-m-Y":
                        dateFormat.setText(String.valueOf("23-12-2010"));
                        break;
                    case "Y/m/d":
                        dateFormat.setText(String.valueOf("2010/12/23"));
                        break;
                    case "m/d/Y":
                        dateFormat.setText(String.valueOf("12/23/2010"));
                        break;
                    case "d/m/Y":
                        dateFormat.setText(String.valueOf("23/12/2010"));
                        break;
                    case "d.m.Y":
                        dateFormat.setText(String.valueOf("23.12.2010"));
                        break;
                    case "m.d.Y":
                        dateFormat.setText(String.valueOf("12.23.2010"));
                        break;
                }
            }
        }
    }

    /**
     * Parses the embedded zone table with Jackson into TimeZones objects and appends them to
     * timeZonesList. It then labels the time zone row with "gmtAdjustment name" from the entry
     * whose id equals the config's timeZoneId. If no id matches, the label keeps its earlier text.
     */
    private void getTimeZoneId(BoxConfig localConfig) {
        ObjectMapper om = new ObjectMapper();
        TimeZones[] timeZones1 = null;
        try {
            // Each entry carries id, gmtAdjustment, useDaylightTime, value and name. Matching uses
            // only id, and the label uses only gmtAdjustment and name; for example, id 3 gives
            // "GMT-10:00 Hawaii".
            String TIME_ZONES = "[{\"id\":1,\"gmtAdjustment\":\"GMT-12:00\",\"useDaylightTime\":0,\"value\":-12,\"name\":\"International Date Line West\"},{\"id\":2,\"gmtAdjustment\":\"GMT-11:00\",\"useDaylightTime\":0,\"value\":-11,\"name\":\"Midway Island, Samoa\"},{\"id\":3,\"gmtAdjustment\":\"GMT-10:00\",\"useDaylightTime\":0,\"value\":-10,\"name\":\"Hawaii\"},{\"id\":4,\"gmtAdjustment\":\"GMT-09:00\",\"useDaylightTime\":1,\"value\":-9,\"name\":\"Alaska\"},{\"id\":5,\"gmtAdjustment\":\"GMT-08:00\",\"useDaylightTime\":1,\"value\":-8,\"name\":\"Pacific Time (US & Canada)\"},{\"id\":6,\"gmtAdjustment\":\"GMT-08:00\",\"useDaylightTime\":1,\"value\":-8,\"name\":\"Tijuana, Baja California\"},{\"id\":7,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":0,\"value\":-7,\"name\":\"Arizona\"},{\"id\":8,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":1,\"value\":-7,\"name\":\"Chihuahua, La Paz, Mazatlan\"},{\"id\":9,\"gmtAdjustment\":\"GMT-07:00\",\"useDaylightTime\":1,\"value\":-7,\"name\":\"Mountain Time (US & Canada)\"},{\"id\":10,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":0,\"value\":-6,\"name\":\"Central America\"},{\"id\":11,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":1,\"value\":-6,\"name\":\"Central Time (US & Canada)\"},{\"id\":12,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":1,\"value\":-6,\"name\":\"Guadalajara, Mexico City, Monterrey\"},{\"id\":13,\"gmtAdjustment\":\"GMT-06:00\",\"useDaylightTime\":0,\"value\":-6,\"name\":\"Saskatchewan\"},{\"id\":14,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":0,\"value\":-5,\"name\":\"Bogota, Lima, Quito, Rio Branco\"},{\"id\":15,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":1,\"value\":-5,\"name\":\"Eastern Time (US & Canada)\"},{\"id\":16,\"gmtAdjustment\":\"GMT-05:00\",\"useDaylightTime\":1,\"value\":-5,\"name\":\"Indiana (East)\"},{\"id\":17,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":1,\"value\":-4,\"name\":\"Atlantic Time (Canada)\"},{\"id\":18,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":0,\"value\":-4,\"name\":\"Caracas, La Paz\"},{\"id\":19,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":0,\"value\":-4,\"name\":\"Manaus\"},{\"id\":20,\"gmtAdjustment\":\"GMT-04:00\",\"useDaylightTime\":1,\"value\":-4,\"name\":\"Santiago\"},{\"id\":21,\"gmtAdjustment\":\"GMT-03:30\",\"useDaylightTime\":1,\"value\":-3.5,\"name\":\"Newfoundland\"},{\"id\":22,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Brasilia\"},{\"id\":23,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":0,\"value\":-3,\"name\":\"Buenos Aires, Georgetown\"},{\"id\":24,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Greenland\"},{\"id\":25,\"gmtAdjustment\":\"GMT-03:00\",\"useDaylightTime\":1,\"value\":-3,\"name\":\"Montevideo\"},{\"id\":26,\"gmtAdjustment\":\"GMT-02:00\",\"useDaylightTime\":1,\"value\":-2,\"name\":\"Mid-Atlantic\"},{\"id\":27,\"gmtAdjustment\":\"GMT-01:00\",\"useDaylightTime\":0,\"value\":-1,\"name\":\"Cape Verde Is.\"},{\"id\":28,\"gmtAdjustment\":\"GMT-01:00\",\"useDaylightTime\":1,\"value\":-1,\"name\":\"Azores\"},{\"id\":29,\"gmtAdjustment\":\"GMT+00:00\",\"useDaylightTime\":0,\"value\":0,\"name\":\"Casablanca, Monrovia, Reykjavik\"},{\"id\":30,\"gmtAdjustment\":\"GMT+00:00\",\"useDaylightTime\":1,\"value\":0,\"name\":\"Greenwich Mean Time: Dublin, Edinburgh, Lisbon, London\"},{\"id\":31,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna\"},{\"id\":32,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Belgrade, Bratislava, Budapest, Ljubljana, Prague\"},{\"id\":33,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Brussels, Copenhagen, Madrid, Paris\"},{\"id\":34,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"Sarajevo, Skopje, Warsaw, Zagreb\"},{\"id\":35,\"gmtAdjustment\":\"GMT+01:00\",\"useDaylightTime\":1,\"value\":1,\"name\":\"West Central Africa\"},{\"id\":36,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Amman\"},{\"id\":37,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Athens, Bucharest, Istanbul\"},{\"id\":38,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Beirut\"},{\"id\":39,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Cairo\"},{\"id\":40,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":0,\"value\":2,\"name\":\"Harare, Pretoria\"},{\"id\":41,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius\"},{\"id\":42,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Jerusalem\"},{\"id\":43,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Minsk\"},{\"id\":44,\"gmtAdjustment\":\"GMT+02:00\",\"useDaylightTime\":1,\"value\":2,\"name\":\"Windhoek\"},{\"id\":45,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Kuwait, Riyadh, Baghdad\"},{\"id\":46,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":1,\"value\":3,\"name\":\"Moscow, St. Petersburg, Volgograd\"},{\"id\":47,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Nairobi\"},{\"id\":48,\"gmtAdjustment\":\"GMT+03:00\",\"useDaylightTime\":0,\"value\":3,\"name\":\"Tbilisi\"},{\"id\":49,\"gmtAdjustment\":\"GMT+03:30\",\"useDaylightTime\":1,\"value\":3.5,\"name\":\"Tehran\"},{\"id\":50,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":0,\"value\":4,\"name\":\"Abu Dhabi, Muscat\"},{\"id\":51,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":1,\"value\":4,\"name\":\"Baku\"},{\"id\":52,\"gmtAdjustment\":\"GMT+04:00\",\"useDaylightTime\":1,\"value\":4,\"name\":\"Yerevan\"},{\"id\":53,\"gmtAdjustment\":\"GMT+04:30\",\"useDaylightTime\":0,\"value\":4.5,\"name\":\"Kabul\"},{\"id\":54,\"gmtAdjustment\":\"GMT+05:00\",\"useDaylightTime\":1,\"value\":5,\"name\":\"Yekaterinburg\"},{\"id\":55,\"gmtAdjustment\":\"GMT+05:00\",\"useDaylightTime\":0,\"value\":5,\"name\":\"Islamabad, Karachi, Tashkent\"},{\"id\":56,\"gmtAdjustment\":\"GMT+05:30\",\"useDaylightTime\":0,\"value\":5.5,\"name\":\"Sri Jayawardenapura\"},{\"id\":57,\"gmtAdjustment\":\"GMT+05:30\",\"useDaylightTime\":0,\"value\":5.5,\"name\":\"Chennai, Kolkata, Mumbai, New Delhi\"},{\"id\":58,\"gmtAdjustment\":\"GMT+05:45\",\"useDaylightTime\":0,\"value\":5.75,\"name\":\"Kathmandu\"},{\"id\":59,\"gmtAdjustment\":\"GMT+06:00\",\"useDaylightTime\":1,\"value\":6,\"name\":\"Almaty, Novosibirsk\"},{\"id\":60,\"gmtAdjustment\":\"GMT+06:00\",\"useDaylightTime\":0,\"value\":6,\"name\":\"Astana, Dhaka\"},{\"id\":61,\"gmtAdjustment\":\"GMT+06:30\",\"useDaylightTime\":0,\"value\":6.5,\"name\":\"Yangon (Rangoon)\"},{\"id\":62,\"gmtAdjustment\":\"GMT+07:00\",\"useDaylightTime\":0,\"value\":7,\"name\":\"Bangkok, Hanoi, Jakarta\"},{\"id\":63,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":1,\"value\":8,\"name\":\"Krasnoyarsk\"},{\"id\":64,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Beijing, Chongqing, Hong Kong, Urumqi\"},{\"id\":65,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Kuala Lumpur, Singapore\"},{\"id\":66,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Irkutsk, Ulaan Bataar\"},{\"id\":67,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Perth\"},{\"id\":68,\"gmtAdjustment\":\"GMT+08:00\",\"useDaylightTime\":0,\"value\":8,\"name\":\"Taipei\"},{\"id\":69,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":0,\"value\":9,\"name\":\"Osaka, Sapporo, Tokyo\"},{\"id\":70,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":0,\"value\":9,\"name\":\"Seoul\"},{\"id\":71,\"gmtAdjustment\":\"GMT+09:00\",\"useDaylightTime\":1,\"value\":9,\"name\":\"Yakutsk\"},{\"id\":72,\"gmtAdjustment\":\"GMT+09:30\",\"useDaylightTime\":0,\"value\":9.5,\"name\":\"Adelaide\"},{\"id\":73,\"gmtAdjustment\":\"GMT+09:30\",\"useDaylightTime\":0,\"value\":9.5,\"name\":\"Darwin\"},{\"id\":74,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":0,\"value\":10,\"name\":\"Brisbane\"},{\"id\":75,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Canberra, Melbourne, Sydney\"},{\"id\":76,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Hobart\"},{\"id\":77,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":0,\"value\":10,\"name\":\"Guam, Port Moresby\"},{\"id\":78,\"gmtAdjustment\":\"GMT+10:00\",\"useDaylightTime\":1,\"value\":10,\"name\":\"Vladivostok\"},{\"id\":79,\"gmtAdjustment\":\"GMT+11:00\",\"useDaylightTime\":1,\"value\":11,\"name\":\"Magadan, Solomon Is., New Caledonia\"},{\"id\":80,\"gmtAdjustment\":\"GMT+12:00\",\"useDaylightTime\":1,\"value\":12,\"name\":\"Auckland, Wellington\"},{\"id\":81,\"gmtAdjustment\":\"GMT+12:00\",\"useDaylightTime\":0,\"value\":12,\"name\":\"Fiji, Kamchatka, Marshall Is.\"},{\"id\":82,\"gmtAdjustment\":\"GMT+13:00\",\"useDaylightTime\":0,\"value\":13,\"name\":\"Nuku 'alofa\"}]";
            timeZones1 = om.readValue(TIME_ZONES, TimeZones[].class);
            // Appended, not replaced, on every call. Lookups stop at no particular entry, so the
            // label comes from the last match in the list.
            timeZonesList.addAll(Arrays.asList(timeZones1));
            for (TimeZones timeZones : timeZonesList) {
                if (timeZones.getId() == localConfig.getTimeZoneId()) {
                    timeZone.setText(timeZones.getGmtAdjustment() + " " + timeZones.getName());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Home goes back through onBackPressed with its slide animation, and save sends localBox when
     * its config is loaded. Both handled items return true; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.save:
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        saveBoxConfig();
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Runs at the start of every save. When the static IP box is unchecked, it sets all seven
     * static network fields (IP, netmask, gateway, both DNS servers, MTU and proxy) to "", so the
     * box is sent with no static settings. A checked box leaves them as edited.
     */
    private void checkIfStaticIpIsChecked() {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                if (!staticIpCheckBox.isChecked()) {
                    localBox.getConfig().setStaticDns1("");
                    localBox.getConfig().setStaticDns2("");
                    localBox.getConfig().setStaticGateway("");
                    localBox.getConfig().setStaticNetmask("");
                    localBox.getConfig().setStaticIp("");
                    localBox.getConfig().setMtu("");
                    localBox.getConfig().setProxy("");
                }
            }
        }
    }

    /**
     * Sends the whole localBox with its edited config. Every settings callback ends here, so one
     * save also sends any other in-memory change, such as a checkbox toggled without pressing
     * save.
     */
    private void saveBoxConfig() {
        // Must run before the task starts, so the blanked fields are part of what doInBackground
        // sends.
        checkIfStaticIpIsChecked();
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.saveBoxConfig(localBox);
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
                if (success) {
                    // Hides save only after a confirmed write. On failure its visibility is left
                    // as it was.
                    saveItem.setVisible(false);
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("success"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_data_save_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * isPressed separates a user tap from setChecked calls made by code, such as
     * checkControllerSerial and onStaticIpUpdate, so only a tap reveals save. Unlike the other
     * boxes, nothing is written to the config here; checkIfStaticIpIsChecked reads the state at
     * save time.
     */
    @OnCheckedChanged(2131886539)
    public void onStaticIpCheckChanged() {
        if (staticIpCheckBox.isPressed()) {
            saveItem.setVisible(true);
        }
    }

    /**
     * Writes keepOnline on every change, whether from a tap or from code. Only a tap shows the
     * save action.
     */
    @OnCheckedChanged(2131886524)
    public void onCloudlessCheckChanged() {
        if (cloudless.isPressed()) {
            saveItem.setVisible(true);
        }
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                localBox.getConfig().setKeepOnline(cloudless.isChecked());
            }
        }
    }

    /**
     * Same pattern as cloudless: the config field follows every change, and save appears only for
     * a press.
     */
    @OnCheckedChanged(2131886527)
    public void onWifiDefaultCheckChanged() {
        if (wifiDefault.isPressed()) {
            saveItem.setVisible(true);
        }
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                localBox.getConfig().setWifiDefault(wifiDefault.isChecked());
            }
        }
    }

    /**
     * Keeps wifiRequired in the config in step with the box. The change is sent only when a save
     * runs.
     */
    @OnCheckedChanged(2131886531)
    public void onWifiRequiredCheckChanged() {
        if (wifiRequired.isPressed()) {
            saveItem.setVisible(true);
        }
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                localBox.getConfig().setWifiRequired(wifiRequired.isChecked());
            }
        }
    }

    /**
     * Keeps ethernetRequired in the config in step with the box. The change is sent only when a
     * save runs.
     */
    @OnCheckedChanged(2131886535)
    public void onEthernetRequiredCheckChanged() {
        if (ethernetRequired.isPressed()) {
            saveItem.setVisible(true);
        }
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                localBox.getConfig().setEthernetRequired(ethernetRequired.isChecked());
            }
        }
    }

    /**
     * Asks for confirmation before loading clusters. The cancel button has no listener, so it only
     * closes the dialog.
     */
    @OnClick(2131886514)
    public void onClusterClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("cluster"));
        builder.setMessage(languageManager.translate("cluster_controller_add"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getListOfClusters();
            }
        });
        builder.show();
    }

    /**
     * Fetches every cluster and opens the picker only when at least one exists. Zero clusters
     * shows the empty-list toast, and a failed call shows the failure toast.
     */
    private void getListOfClusters() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    clusters = restTemplate.getCluster();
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("cluster_controllers_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    List<Cluster> clustersList = new ArrayList<>();
                    // Example: an array of length 0 leaves clustersList empty, so the picker check
                    // below is skipped.
                    if (clusters.length != 0) {
                        clustersList.addAll(Arrays.asList(clusters));
                    } else {
                        Toast.makeText(ControllerSettingsActivity.this,
                                languageManager.translate("cluster_controllers_empty"),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    if (!clustersList.isEmpty()) {
                        showClustersPicker(clustersList);
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Opens the shared dialog fragment in "CLUSTERS" mode with the fetched list.
     * onClusterSelected, further down, takes a serial and adds that controller to a cluster.
     */
    private void showClustersPicker(List<Cluster> clustersList) {
        ControllerSettingsDialogFragment dialogFragment =
                ControllerSettingsDialogFragment.newInstance(this, clustersList, "CLUSTERS");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Prefills the static IP dialog from the config, turning each null field into "" before
     * handing it over. onStaticIpUpdate receives the same seven values back.
     */
    @OnClick(2131886538)
    public void onStaticIpClick() {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                BoxConfig config = localBox.getConfig();
                String ipAddress, netmask, gateway, proxy, dns1, dns2, mtu;
                ipAddress = config.getStaticIp() != null ? config.getStaticIp() : "";
                netmask = config.getStaticNetmask() != null ? config.getStaticNetmask() : "";
                gateway = config.getStaticGateway() != null ? config.getStaticGateway() : "";
                proxy = config.getProxy() != null ? config.getProxy() : "";
                dns1 = config.getStaticDns1() != null ? config.getStaticDns1() : "";
                dns2 = config.getStaticDns2() != null ? config.getStaticDns2() : "";
                mtu = config.getMtu() != null ? config.getMtu() : "";
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(
                                this,
                                ipAddress,
                                netmask,
                                gateway,
                                proxy,
                                dns1,
                                dns2,
                                mtu,
                                "STATIC_IP");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        }
    }

    /**
     * Prefills the SIM dialog with APN, PIN, username and password, each null replaced by "".
     * onSIMUpdate takes the four values back and saves.
     */
    @OnClick(2131886542)
    public void onBackup3GClick() {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                BoxConfig config = localBox.getConfig();
                String simApn, simPin, simUsername, simPassword;
                simApn = config.getSimAPN() != null ? config.getSimAPN() : "";
                simPin = config.getSimPIN() != null ? config.getSimPIN() : "";
                simUsername = config.getSimUsername() != null ? config.getSimUsername() : "";
                simPassword = config.getSimPassword() != null ? config.getSimPassword() : "";
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(
                                this,
                                simApn,
                                simPin,
                                simUsername,
                                simPassword,
                                "BACKUP_3G");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        }
    }

    /**
     * Information only: a one-button dialog with a fixed "Ok" label. It changes no setting.
     */
    @OnClick(2131886523)
    public void onCloudlessClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("cloudless_mode"));
        builder.setMessage(languageManager.translate("cloudless_mode_message"));
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    /**
     * Handles clicks on three views with one explanatory dialog. The message ends with a tile name
     * chosen by isTinmar.
     */
    @OnClick({2131886526, 2131886530, 2131886534})
    public void onDefaultNetworkConnectionsClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("network_connection"));
        builder.setMessage(languageManager.translate("network_connection_message")
                + (isTinmar ? "TinmarTile" : "ZipaTile"));
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    /**
     * Opens the brightness editor in "LED_BRIGHTNESS" mode. That tag is the key onNameChanged
     * switches on to parse the value and save it.
     */
    @OnClick(2131886565)
    public void onBrightnessClick() {
        ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                .newInstance(this, "LED_BRIGHTNESS");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Opens the name editor in "BOX_NAME" mode. onNameChanged updates the label and config under
     * that tag.
     */
    @OnClick(2131886547)
    public void onBoxNameClick() {
        ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                .newInstance(this, "BOX_NAME");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Passes the label currently shown as the starting value. onNameChanged handles the
     * "TEMPERATURE" tag.
     */
    @OnClick(2131886550)
    public void onTemperatureScaleClick() {
        ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                .newInstance(this, temperatureScale.getText().toString(), "TEMPERATURE");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Passes the displayed currency as the starting value. The reply is handled by onNameChanged
     * under "CURRENCY".
     */
    @OnClick(2131886553)
    public void onCurrencyClick() {
        ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                .newInstance(this, currency.getText().toString(), "CURRENCY");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Passes the stored code, for example "H:i:s", rather than the displayed sample "23:00". A
     * null code is passed as "".
     */
    @OnClick(2131886559)
    public void onTimeFormatClick() {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(this, localBox.getConfig().getTimeFormat() != null
                                ? localBox.getConfig().getTimeFormat() : "", "TIME_FORMAT");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        }
    }

    /**
     * Passes the stored date code, or "" when none is set. The "DATE_FORMAT" branch of
     * onNameChanged maps the reply back to a sample.
     */
    @OnClick(2131886556)
    public void onDateFormatClick() {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(this, localBox.getConfig().getDateFormat() != null
                                ? localBox.getConfig().getDateFormat() : "", "DATE_FORMAT");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        }
    }

    /**
     * First of two confirmations for factory reset. It shows the serial, and
     * openFactoryResetDialog asks again before doFactoryReset runs. It does nothing until localBox
     * has loaded.
     */
    @OnClick(2131886518)
    public void onResetClick() {
        if (localBox != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(languageManager.translate("factory_reset"));
            // The message is built from the controller label, the lower-cased serial_number label
            // and the serial, in that order.
            builder.setMessage(languageManager.translate("controller") + languageManager.translate("serial_number").toLowerCase() + localBox.getSerial());
            builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
            builder.setPositiveButton(languageManager.translate("factory_reset"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openFactoryResetDialog();
                }
            });
            builder.show();
        }
    }

    /**
     * Second confirmation. Only its yes button starts the reset call.
     */
    private void openFactoryResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("warning"));
        builder.setMessage(languageManager.translate("factory_reset_message"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                doFactoryReset();
            }
        });
        builder.show();
    }

    /**
     * Starts a chain of three calls spaced by 3-second delays: factory reset by serial, then
     * makeBoxUser, then synchronize. On success synchronize clears credentials and reboots after
     * another 3 seconds. The progress dialog stays open through the chain until a failure or the
     * end of synchronize closes it.
     */
    private void doFactoryReset() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.factoryReset(localBox.getSerial());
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
                    dismissProgressDialog();
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("factory_reset_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The Handler is created in onPostExecute on the main thread, so the delayed
                    // step runs there and starts its own task.
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    makeBoxUser();
                                }
                            },
                            3000);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Calls getBoxUser with the current user's id; only whether it throws matters, and its return
     * value is ignored. If currentUser has not loaded, reading its id throws inside the try, and
     * the step counts as a failure.
     */
    private void makeBoxUser() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.getBoxUser(currentUser.getId());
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
                    dismissProgressDialog();
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_user_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    synchronize();
                                }
                            },
                            3000);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Third step of the factory reset chain. A failure dismisses the dialog and toasts. Success
     * clears the stored credentials and schedules a reboot 3 seconds later.
     */
    private void synchronize() {
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.synchronize();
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("synch_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("success"),
                            Toast.LENGTH_SHORT)
                            .show();
                    // Credentials are cleared only after the sync succeeds, and before the delayed
                    // reboot starts.
                    preferenceHelper.clearCredentials();
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    reboot();
                                }
                            },
                            3000);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * First of two confirmations for master reset. It shows the serial with spaces between the
     * parts, and does nothing until localBox has loaded.
     */
    @OnClick(2131886520)
    public void onMasterResetClick() {
        if (localBox != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(languageManager.translate("master_reset"));
            builder.setMessage(languageManager.translate("controller")
                    + " " + languageManager.translate("serial_number")
                    .toLowerCase() + " " + localBox.getSerial());
            builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
            builder.setPositiveButton(languageManager.translate("master_reset"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openMasterResetDialog();
                }
            });
            builder.show();
        }
    }

    /**
     * Second confirmation. Only its yes button starts doMasterReset.
     */
    private void openMasterResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("warning"));
        builder.setMessage(languageManager.translate("master_reset_msg"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                doMasterReset();
            }
        });
        builder.show();
    }

    /**
     * Wipes the box through the remote-only template copy. Credentials are cleared before the call
     * and restored from the onCreate copies if it throws, so a failed wipe leaves the stored login
     * as it was when the screen opened.
     */
    private void doMasterReset() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    preferenceHelper.clearCredentials();
                    // Posts with no body to the wipe URL built from the serial. The RestObject
                    // reply is read and then ignored.
                    restTemplate.getRemoteOnlyCopy().postForObject(APIV2.POST_WIPE_BOX(localBox.getSerial()), null, RestObject.class);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    preferenceHelper.storeCredentials(username, password);
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("master_reset_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("success"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Does nothing while the owner label is empty, which is the case before the user loads or when
     * the type is not "OWNER". Otherwise it shows the user's name and surname, with each null
     * printed as "", and offers clearing behind a second confirmation.
     */
    @OnClick(2131886502)
    public void onOwnerClick() {
        if (!boxOwner.getText().toString().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(languageManager.translate("box_owner"));
            builder.setMessage((currentUser.getName() != null ? currentUser.getName() : "") + " " +
                    (currentUser.getSurname() != null ? currentUser.getSurname() : ""));
            builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
            builder.setPositiveButton(languageManager.translate("clear_owner"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openClearOwnerDialog();
                }
            });
            builder.show();
        }
    }

    /**
     * Opens the zone list. onTimeZoneChanged below takes the chosen zone id, updates the label and
     * saves.
     */
    @OnClick(2131886562)
    public void onTimeZoneClick() {
        ControllerSettingsTimeZonesDialogFragment dialogFragment = ControllerSettingsTimeZonesDialogFragment
                .newInstance(this);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Final confirmation before clearOwner unregisters the box.
     */
    public void openClearOwnerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("warning"));
        builder.setMessage(languageManager.translate("clear_owner_msg"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearOwner();
            }
        });
        builder.show();
    }

    /**
     * With a non-empty dealer, it offers removal behind a second confirmation. With null or "", it
     * opens the add-dealer dialog, whose name comes back through onNameChanged with the "DEALER"
     * tag.
     */
    @OnClick(2131886506)
    public void onDealerClick() {
        if (dealer != null) {
            if (!dealer.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(languageManager.translate("dealer"));
                builder.setMessage(dealer);
                builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
                builder.setPositiveButton(languageManager.translate("dealer_remove"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openClearDealerDialog();
                    }
                });
                builder.show();
            } else {
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(this, "DEALER");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        } else {
            ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                    .newInstance(this, "DEALER");
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
        }
    }

    /**
     * Second confirmation before removeDealer sends the delete by serial.
     */
    public void openClearDealerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("warning"));
        builder.setMessage(languageManager.translate("dealer_remove_message"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeDealer();
            }
        });
        builder.show();
    }

    /**
     * Deletes the dealer by serial. On success only a toast is shown; the dealer field and label
     * are refreshed by the next load on resume.
     */
    private void removeDealer() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.deleteDealer(localBox.getSerial());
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("dealer_remove_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("dealer_remove_success"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Confirms first, then opens the firmware choice in "FIRMWARE" mode. onNameChanged passes the
     * chosen name to loadFirmware.
     */
    @OnClick(2131886510)
    public void onFirmwareClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("firmware_version"));
        builder.setMessage(languageManager.translate("firmware_version_message"));
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                        .newInstance(ControllerSettingsActivity.this, "FIRMWARE");
                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            }
        });
        builder.show();
    }

    /**
     * Single confirmation before reboot. The tile name in the message is chosen by isTinmar.
     */
    @OnClick(2131886516)
    public void onRebootClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("warning"));
        builder.setMessage(languageManager.translate("rebooting_message")
                + (isTinmar ? "TinmarTile" : "ZipaTile") + "?");
        builder.setNegativeButton(languageManager.translate("NumPadCancel"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reboot();
            }
        });
        builder.show();
    }

    /**
     * Sends the reboot command. Success shows nothing, and only a failure toasts. It is also the
     * last step of the factory reset chain, where no dialog comes before it.
     */
    private void reboot() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.rebootBox();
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("rebooting_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Unregisters the box by serial.
     */
    private void clearOwner() {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    // With no box loaded, nothing is cleared or sent, and the task still reports
                    // success.
                    if (localBox != null) {
                        // Clears credentials before unregistering. The catch stores the onCreate
                        // copies back if the call throws.
                        preferenceHelper.clearCredentials();
                        restTemplate.unregister(localBox.getSerial());
                    }
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    preferenceHelper.storeCredentials(username, password);
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("unregister_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("unregister_success"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Adds a dealer name for this serial. On success it updates only the label; the dealer field
     * keeps its earlier value until the next load, so onDealerClick still sees the old value until
     * then.
     */
    private void saveDealer(final String name) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.addDealer(localBox.getSerial(), name);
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_dealer_add_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("box_dealer_add_success"),
                            Toast.LENGTH_SHORT)
                            .show();
                    boxDealer.setText(name);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Maps "release", "beta" or "old" to its firmware call. Any other name matches no case, so no
     * call is sent and the task still reports success.
     */
    private void loadFirmware(final String name) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    switch (name) {
                        case "release":
                            restTemplate.firmwareToRelease();
                            break;
                        case "beta":
                            restTemplate.firmwareToBeta();
                            break;
                        case "old":
                            restTemplate.firmwareToOld();
                            break;
                    }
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("firmware_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("firmware_success"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Adds the controller with the given serial to a cluster. Afterwards it only shows a toast;
     * the screen is not reloaded.
     */
    private void addControllerToCluster(final String serial) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.addControllerToCluster(serial);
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
                dismissProgressDialog();
                if (!success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            "Failed to add controller to cluster",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            "Controller successfully added to cluster",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * One callback for every text-valued dialog, dispatched by tag. Each config branch updates the
     * label, writes the config field and saves the whole box, while "DEALER" and "FIRMWARE" start
     * their own calls. An unknown tag does nothing.
     */
    @Override
    public void onNameChanged(String name, String tag) {
        switch (tag) {
            case "BOX_NAME":
                // A null name shows as "" in the label.
                boxName.setText(name != null ? name : "");
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setName(name);
                        saveBoxConfig();
                    }
                }
                break;
            case "DEALER":
                if (localBox != null) {
                    saveDealer(name);
                }
                break;
            case "TEMPERATURE":
                // A null name keeps the label as it was.
                temperatureScale.setText(name != null ? name : temperatureScale.getText().toString());
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setTemperatureScale(name);
                        saveBoxConfig();
                    }
                }
                break;
            case "CURRENCY":
                currency.setText(name != null ? name : currency.getText().toString());
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setCurrency(name);
                        saveBoxConfig();
                    }
                }
                break;
            case "TIME_FORMAT":
                // Code to index, then index to sample. Example: "h:i:sa" gives 1, which shows
                // "11:00 pm". An unknown code stays at -1 and keeps the label, and the code is
                // still stored and saved.
                int timeIndex = -1;
                switch (name) {
                    case "H:i:s":
                        timeIndex = 0;
                        break;
                    case "h:i:sa":
                        timeIndex = 1;
                        break;
                    case "h:i:sA":
                        timeIndex = 2;
                        break;
                }
                switch (timeIndex) {
                    case 0:
                        timeFormat.setText(String.valueOf("23:00"));
                        break;
                    case 1:
                        timeFormat.setText(String.valueOf("11:00 pm"));
                        break;
                    case 2:
                        timeFormat.setText(String.valueOf("11:00 PM"));
                        break;
                    default:
                        timeFormat.setText(timeFormat.getText().toString());
                        break;
                }
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setTimeFormat(name);
                        saveBoxConfig();
                    }
                }
                break;
            case "DATE_FORMAT":
                // Same two-step mapping as for time. Example: "d/m/Y" gives 5, which shows
                // "23/12/2010". Codes outside the eight cases stay at -1.
                int dateIndex = -1;
                switch (name) {
                    case "Y-m-d":
                        dateIndex = 0;
                        break;
                    case "m-d-Y":
                        dateIndex = 1;
                        break;
                    case "d-m-Y":
                        dateIndex = 2;
                        break;
                    case "Y/m/d":
                        dateIndex = 3;
                        break;
                    case "m/d/Y":
                        dateIndex = 4;
                        break;
                    case "d/m/Y":
                        dateIndex = 5;
                        break;
                    case "d.m.Y":
                        dateIndex = 6;
                        break;
                    case "m.d.Y":
                        dateIndex = 7;
                        break;
                }
                switch (dateIndex) {
                    case 0:
                        dateFormat.setText(String.valueOf("2010-12-23"));
                        break;
                    case 1:
                        dateFormat.setText(String.valueOf("12-23-2010"));
                        break;
                    case 2:
                        dateFormat.setText(String.valueOf("23-12-2010"));
                        break;
                    case 3:
                        dateFormat.setText(String.valueOf("2010/12/23"));
                        break;
                    case 4:
                        dateFormat.setText(String.valueOf("12/23/2010"));
                        break;
                    case 5:
                        dateFormat.setText(String.valueOf("23/12/2010"));
                        break;
                    case 6:
                        dateFormat.setText(String.valueOf("23.12.2010"));
                        break;
                    case 7:
                        dateFormat.setText(String.valueOf("12.23.2010"));
                        break;
                    default:
                        dateFormat.setText(dateFormat.getText().toString());
                        break;
                }
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setDateFormat(name);
                        saveBoxConfig();
                    }
                }
                break;
            case "FIRMWARE":
                loadFirmware(name);
                break;
            case "LED_BRIGHTNESS":
                // Example: "40" shows "40 %", and Integer.valueOf stores 40 in the config.
                brightness.setText(String.valueOf(name + " %"));
                if (localBox != null) {
                    if (localBox.getConfig() != null) {
                        localBox.getConfig().setLedBrightness(Integer.valueOf(name));
                        saveBoxConfig();
                    }
                }
                break;
        }
    }

    /**
     * Called with the serial picked from the cluster list; the add runs in the background.
     */
    @Override
    public void onClusterSelected(String serial) {
        addControllerToCluster(serial);
    }

    /**
     * Stores the new id, relabels the row from timeZonesList and saves. An id missing from the
     * list is still saved, but the label keeps its earlier text.
     */
    @Override
    public void onTimeZoneChanged(int timeZoneId) {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                localBox.getConfig().setTimeZoneId(timeZoneId);
                for (TimeZones timeZones : timeZonesList) {
                    if (timeZones.getId() == timeZoneId) {
                        timeZone.setText(timeZones.getGmtAdjustment() + " " + timeZones.getName());
                    }
                }
                saveBoxConfig();
            }
        }
    }

    /**
     * The left-hand slide pair set after super.onBackPressed makes the closing animation the
     * reverse of the one in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        finish();
    }

    /**
     * Show progress dialog
     */
    protected void showProgressDialog() {
        // Created once and reused. It is not cancelable, so only dismissProgressDialog closes it.
        // Any exception from show is logged and swallowed.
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
     * dismiss progress dialog
     */
    protected void dismissProgressDialog() {
        // Does nothing when the dialog was never created. Exceptions from dismiss are logged and
        // swallowed.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Progress", "Error dismissing progress dialog");
        }
    }

    /**
     * Writes all seven static fields into the config and shows the new IP.
     */
    @Override
    public void onStaticIpUpdate(String ipAddress, String netmask, String gateway, String proxy, String dns1, String dns2, String mtu) {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                BoxConfig localConfig = localBox.getConfig();
                localConfig.setStaticIp(ipAddress);
                localConfig.setStaticNetmask(netmask);
                localConfig.setStaticGateway(gateway);
                localConfig.setProxy(proxy);
                localConfig.setStaticDns1(dns1);
                localConfig.setStaticDns2(dns2);
                localConfig.setMtu(mtu);
                staticIp.setText(ipAddress);
            }
        }
        // Ticking the box before saving stops checkIfStaticIpIsChecked from blanking the values
        // just entered. This setChecked is not a press, so save stays hidden; the save runs
        // directly below.
        if (!staticIpCheckBox.isChecked()) {
            staticIpCheckBox.setChecked(true);
        }
        saveBoxConfig();
    }

    /**
     * Stores the four SIM values and saves. The saveBoxConfig call runs even when localBox is
     * null; its own guard lets it run anyway.
     */
    @Override
    public void onSIMUpdate(String apn, String pin, String username, String password) {
        if (localBox != null) {
            if (localBox.getConfig() != null) {
                BoxConfig localConfig = localBox.getConfig();
                localConfig.setSimAPN(apn);
                localConfig.setSimPIN(pin);
                localConfig.setSimUsername(username);
                localConfig.setSimPassword(password);
            }
        }
        saveBoxConfig();
    }

    /**
     * Asks before editing a member. Yes passes the id and active flag on to
     * openClusterMemberActivity.
     */
    @Override
    public void onClusterMemberSelected(final int memberId, final boolean isActive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(languageManager.translate("cluster_member"));
        builder.setMessage(languageManager.translate("cluster_member_message"));
        builder.setNegativeButton(languageManager.translate("no"), null);
        builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openClusterMemberActivity(memberId, isActive);
            }
        });
        builder.show();
    }

    /**
     * Stores the id in memberId, because the fragment's reply through
     * onClusterMemberActivityChanged carries only the active flag.
     */
    private void openClusterMemberActivity(int id, boolean isActive) {
        memberId = id;
        ControllerSettingsDialogFragment dialogFragment = ControllerSettingsDialogFragment
                .newInstance(this, isActive, "CLUSTER_MEMBER");
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Pairs the returned flag with the stored memberId and the id of thisCluster. Nothing happens
     * while thisCluster is null.
     */
    @Override
    public void onClusterMemberActivityChanged(boolean isActive) {
        if (thisCluster != null) {
            updateClusterMember(thisCluster.getId(), isActive);
        }
    }

    /**
     * Sends the cluster id, the stored memberId and the new active flag in one update.
     */
    private void updateClusterMember(final int id, final boolean isActive) {
        showProgressDialog();
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    restTemplate.updateClusterMember(id, memberId, isActive);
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
                if (success) {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("cluster_member_success"),
                            Toast.LENGTH_SHORT)
                            .show();
                    // Reloads the members so the list shows the new flag. That reload also refills
                    // the rest of the screen through populateUi.
                    getClusterMembers(thisCluster.getId());
                } else {
                    Toast.makeText(ControllerSettingsActivity.this,
                            languageManager.translate("cluster_member_update_fail"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        asyncTask.execute();
    }
}

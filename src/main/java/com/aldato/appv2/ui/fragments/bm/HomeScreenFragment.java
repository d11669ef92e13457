/*
 * Drives a launcher-style home screen with two parts: a header showing clock, date, alarm
 * partition, weather and thermostat status, and a two-column grid of HomeV2 tiles that can be
 * opened, renamed, restyled, removed, reordered and added. homeV2List is the list the grid adapter
 * displays, and homeV2Repository is its stored counterpart. New tiles go through addHome into the
 * repository and are inserted into the list by the caller. Writes are queued by writeHomeRepo on
 * one background thread, so they run in submission order. setUpHome rebuilds the grid when an
 * EventBus refresh event arrives, while onResume and other events refresh the header. Network work
 * such as the partition fetch, scene run and rename, and synchronize runs in AsyncTasks whose
 * results touch the views on the main thread.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.ShowDialogActivity;
import com.aldato.appv2.activities.WidgetConfigClock;
import com.aldato.appv2.interactor.BrowserManagerInteractor;
import com.aldato.appv2.listeners.HomeAdapterDraggingListener;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.bm.HomeV2Adapter;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.DialogEditTextViewHolder;
import com.aldato.helper.PreferenceHelper;
import com.aldato.helper.TouchHelperCallbackImp;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectListRefresh;
import com.aldato.model.home.HomeType;
import com.aldato.model.home.HomeV2;
import com.aldato.model.home.HomeV2Repository;
import com.aldato.model.room.Room;
import com.aldato.model.room.RoomRepository;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.thermostat.EnumOperation;
import com.aldato.model.thermostat.Operation;
import com.aldato.model.thermostat.Thermostat;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.model.user.User;
import com.aldato.translation.LanguageManager;
import com.aldato.util.SpacesItemDecoration;
import com.aldato.util.Utils;
import com.aldato.util.ViewUtils;
import com.aldato.util.WidgetsUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Acts as the grid adapter's click and long-click callback, as the generic view click listener
 * that opens the main menu, and as the drag listener that restores scrolling after a rearrange.
 */
public class HomeScreenFragment extends BaseFragment implements HomeV2Adapter.HomeV2AdapterCallback,
        View.OnClickListener,
        HomeAdapterDraggingListener {

    /**
     * Stored set of tiles. setUpHome clears it in default mode and prunes the footer in customized
     * mode, addHome adds to it, handleRemoval removes from it, and writeHomeRepo persists it.
     */
    @Inject
    HomeV2Repository homeV2Repository;
    /**
     * Source list for the room picker; addRooms copies it so that dialog positions stay stable
     * while the dialog is open.
     */
    @Inject
    List<Room> rooms;
    @Inject
    RoomRepository roomRepository;
    /**
     * Source list for the scene picker; addScenes copies it before building the dialog.
     */
    @Inject
    List<Scene> scenes;
    @Inject
    SceneRepository sceneRepository;
    /**
     * Source list for the type picker; addTypes copies it and matches each entry's endpoint type
     * against tile pointers.
     */
    @Inject
    List<UiType> uiTypes;
    /**
     * Supplies the current user for the tenant flags and performs synchronize() after an icon
     * change.
     */
    @Inject
    ApiV2RestTemplate restTemplate;
    /**
     * The tile grid. Nested scrolling is kept off so the surrounding scrollView does the
     * scrolling, except while a tile is being dragged.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Scrolled back to the top when event type 24 arrives.
     */
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @Inject
    EventBus eventBus;
    @Inject
    LanguageManager languageManager;
    /**
     * Its text changes are what drive the date refresh set up in showClockAndDate.
     */
    @InjectView(R.id.clock)
    TextClock clock;
    /**
     * Receives the name from the partition's config data, written together with systemState.
     */
    @InjectView(R.id.partitionState)
    TextView partitionState;
    /**
     * Receives the translated security prefix joined with the translated arm mode or
     * active/inactive word.
     */
    @InjectView(R.id.systemState)
    TextView systemState;
    @InjectView(R.id.date)
    TextView date;
    @Inject
    PartitionRepository partitionRepository;
    /**
     * Receives the weather temperature value followed by a degree sign, or "-" when no value is
     * available.
     */
    @InjectView(R.id.tempOutside)
    TextView tempOutside;
    /**
     * Receives the translated weather status value from attribute 153 in showMeteoStatus, not a
     * temperature.
     */
    @InjectView(R.id.tempInside)
    TextView tempInside;
    /**
     * Receives the translated cooling or heating word in upper case; it is left untouched when
     * neither mode reads "true".
     */
    @InjectView(R.id.thermostatState)
    TextView thermostatState;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    AttributeHelper attributeHelper;
    @Inject
    AttributeValueRepository attributeValueRepository;
    /**
     * Created in setUpAdapter over homeV2List itself, so any change to that list becomes visible
     * only after one of the adapter's notify calls or setData.
     */
    private HomeV2Adapter adapter;
    /**
     * The list the grid shows, in display order. Adapter positions from onClick and onLongClick
     * index straight into it, so it must stay in step with what the adapter was last notified
     * about.
     */
    private final List<HomeV2> homeV2List = new ArrayList<>();
    @Inject
    ThermostatRepository thermostatRepository;
    /**
     * Weather type chosen by showWeatherPopup. Because it is a field, a later search that finds
     * nothing still passes the previous match, or null before the first match.
     */
    private TypeReportItem typeReportItem;
    /**
     * Package name whose launch intent openClockApp starts when the clock area is tapped.
     */
    public static final String CLOCK_ID = "com.android.deskclock";
    /**
     * Attached in addItemTouchHelper; drags are started by hand from the "rearrange" long-click
     * option, not by the helper on its own.
     */
    private ItemTouchHelper touchHelper;
    private static final String TAG = "HOME_SCREEN";
    @Inject
    TypeReportRepository typeReportRepository;
    public static final String SECURITY = "SECURITY\n";
    /**
     * Tile being restyled. It is set before ShowDialogActivity opens and read back in
     * onActivityResult, so it must stay untouched until that result arrives.
     */
    private HomeV2 currentHomeV2;
    /**
     * Substring searched for in type report names to find the weather item.
     */
    private static final String WEATHER = "Weather";
    /**
     * Endpoint type matched by openAlarmTypeFragment and also used as the temporary tile's pointer
     * id.
     */
    private static final String ALARM = "alarm";
    /**
     * Endpoint type matched by openThermostatTypeFragment and also used as the temporary tile's
     * pointer id.
     */
    private static final String THERMOSTAT = "thermostat";
    /**
     * Formats as two-digit day, month, four-digit year, then the short weekday name, in the
     * device's default locale at fragment creation.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy EEE", Locale.getDefault());
    /**
     * A single worker thread, so repository writes and room renames run one at a time, in the
     * order they were queued and off the main thread.
     */
    private Executor writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * True for tenant users. It blocks the long-click menu and, unless isTenantPlus is also true,
     * suppresses the footer tile.
     */
    private boolean isTenant;
    /**
     * True for tenant-plus users. It re-enables the footer for tenants and selects the tenant-plus
     * main menu array.
     */
    private boolean isTenantPlus;
    /**
     * True when the TEM_SCALE preference equals "F"; it switches the outside temperature attribute
     * from id 145 to id 409.
     */
    private boolean isFa;
    /**
     * Created by addItemTouchHelper and handed the adapter at the end of setUpAdapter, so the
     * helper must exist before the adapter is built.
     */
    private TouchHelperCallbackImp tHCallbackImp;

    /**
     * Computes the tenant flags once at creation so they are set before any view callback reads
     * them; onResume recomputes them on every return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTenant = User.isUserTenant(restTemplate.getUser());
        isTenantPlus = User.isUserTenantPlus(restTemplate.getUser());
    }

    /**
     * Only inflates the layout; view binding and grid setup wait for onViewCreated, where the
     * inflated view is available to ButterKnife.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi(view);
    }


    /**
     * The registration guard lets onResume run repeatedly without registering the same subscriber
     * twice. onStop unregisters, so events posted while stopped are missed, and the three header
     * refreshes below make up for that. The partition refresh is asynchronous, while weather and
     * thermostat are read synchronously from local repositories.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        isTenant = User.isUserTenant(restTemplate.getUser());
        isTenantPlus = User.isUserTenantPlus(restTemplate.getUser());
        fetchAndUpdatePartitionState();
        showMeteoStatus();
        showThermostatStatus();
    }

    /**
     * Pairs with the registration in onResume; from here until the next resume no EventBus events
     * reach onEventMainThread.
     */
    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * ButterKnife.inject must run first, because showClockAndDate and setUpAdapter both use the
     * injected views.
     */
    private void initUi(View view) {
        ButterKnife.inject(this, view);
        showClockAndDate();
        setUpAdapter();
    }

    /**
     * Builds the grid but fills no tiles: homeV2List stays empty until setUpHome runs on a refresh
     * event. The date is written once here, and the clock watcher keeps it current afterwards.
     */
    private void setUpAdapter() {
        Date newDate = new Date();
        date.setText(dateFormat.format(newDate));
        // Turning nested scrolling off lets the outer ScrollView handle flings for the whole page.
        // The "rearrange" option turns it back on, and onDraggingFinished turns it off again.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Two columns, so tile order in homeV2List reads left to right, then top to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView.ItemDecoration decoration = new SpacesItemDecoration(getContext(), R.dimen.home_screen_margin);
        recyclerView.addItemDecoration(decoration);
        addItemTouchHelper();
        adapter = new HomeV2Adapter(homeV2List, getContext());
        adapter.setListener(this);
        adapter.setDraggingListener(this);
        recyclerView.setAdapter(adapter);
        tHCallbackImp.setAdapter(adapter);
    }

    /**
     * Builds the drag callback and attaches the helper to the grid. The callback gets its adapter
     * later, in setUpAdapter.
     */
    protected void addItemTouchHelper() {
        tHCallbackImp = new TouchHelperCallbackImp();
        touchHelper = new ItemTouchHelper(tHCallbackImp);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Takes one of two paths depending on the HOME_SCREEN_ADDED preference. On the default path it
     * wipes the repository and rebuilds the stock tiles in this order: alarm, thermostat, all
     * apps, all types, camera, footer. On the customized path it drops the stored footer, reloads
     * page 0 from the activity's interactor and appends a fresh footer. Both paths finish by
     * reopening any tile the adapter reports as selected.
     */
    private void setUpHome() {
        /** Recreate the default items until the home screen has been customized **/
        if (!preferenceHelper.getBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED)) {
            // Clearing the repository first keeps repeated refresh events from piling up duplicate
            // default tiles.
            homeV2Repository.clear();
            homeV2List.clear();
            addDefaultAlarm();
            addDefaultThermostat();
            addDefaultAppsIcon(false);
            addDefaultTypeIcon(false);
            addDefaultCamera();
            addFooter();
            adapter.notifyDataSetChanged();

        } else {
            homeV2List.clear();
            /** Then remove footer **/
            HomeV2 homeV2ToDelete = null;
            // The loop keeps the last footer it sees, so at most one stored footer is removed per
            // call.
            for (HomeV2 homeV2 : homeV2Repository.values()) {
                if (homeV2.getHomeType() == HomeType.FOOTER) {
                    homeV2ToDelete = homeV2;
                }
            }
            if (homeV2ToDelete != null) {
                homeV2Repository.remove(homeV2ToDelete.getUuid());
            }
            // The cast requires the host activity to be a BrowserManagerActivity; any other host
            // fails with a ClassCastException.
            BrowserManagerInteractor browserManagerInteractor = ((BrowserManagerActivity) getActivity()).getInteractor();
            /** Then remove everything and recreate **/
            homeV2List.clear();
            if (browserManagerInteractor != null) {
                // Page 0 matches the page that addHome stamps on every tile created here. If the
                // interactor is null, the grid ends up holding only the footer.
                homeV2List.addAll(browserManagerInteractor.getHomeV2(0));
            }
            // The stored footer was removed above, so appending a new one keeps the footer at the
            // end of the list without adding an extra stored footer on each refresh.
            addFooter();
            // setData replaces the adapter's contents and refreshes the grid, while the default
            // path above relies on notifyDataSetChanged over the shared list.
            adapter.setData(homeV2List);
        }
        handleItemClicks();
    }

    /**
     * The footer is added for non-tenants and for tenant-plus users. A plain tenant (isTenant
     * true, isTenantPlus false) gets none. Its pointer is "0", and the write is queued right away.
     */
    private void addFooter() {
         /** Then add the footer **/
        if (!isTenant || isTenantPlus) {
            // addHome reads the list size before the footer is appended, so the footer's order
            // equals the index it is about to take.
            HomeV2 homeV2 = addHome(HomeV2.newFooterHome());
            homeV2.setPointerId("0");
            homeV2List.add(homeV2);
            writeHomeRepo();
        }
    }


    /**
     * Starts the clock package's launch intent. Any exception from the lookup or the launch is
     * logged, and the tap then has no other effect.
     */
    @OnClick(R.id.homeClock)
    public void openClockApp() {
        try {
            getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(CLOCK_ID));
        } catch (Exception ex) {
            Log.d(TAG, "", ex);
        }
    }

    /**
     * Scans every type report; the last one whose name contains "Weather" wins. The dialog is then
     * shown with that item, or with whatever the field already held if nothing matched.
     */
    @OnClick(R.id.homeMeteo)
    public void showWeatherPopup() {
        for (TypeReportItem typeReportItem : typeReportRepository.values()) {
            if (typeReportItem.getName().contains(WEATHER)) {
                this.typeReportItem = typeReportItem;
            }
        }
        WeatherWidgetDialogFragment weatherWidget = WeatherWidgetDialogFragment.newInstance(typeReportItem);
        weatherWidget.show(getActivity().getSupportFragmentManager(), weatherWidget.getTag());
    }

    /**
     * Opens the type screen for the first type report whose endpoint type is "alarm". The HomeV2
     * built here is never added to the list or repository; it only carries the pointer. Items
     * without a UiType are skipped to avoid a null dereference.
     */
    @OnClick(R.id.homeSystem)
    public void openAlarmTypeFragment() {
        for (TypeReportItem typeReportItem : typeReportRepository.values()) {
            if (typeReportItem.getUiType() != null && typeReportItem.getUiType().getEndpointType().equals(ALARM)) {
                HomeV2 homeV2 = HomeV2.newTypeHome();
                homeV2.setPointerId(ALARM);
                openTypeFragment(homeV2);
                break;
            }
        }

    }

    /**
     * Same as openAlarmTypeFragment but for the "thermostat" endpoint type. When no report
     * matches, the tap does nothing.
     */
    @OnClick(R.id.homeThermostat)
    public void openThermostatTypeFragment() {
        for (TypeReportItem typeReportItem : typeReportRepository.values()) {
            if (typeReportItem.getUiType() != null && typeReportItem.getUiType().getEndpointType().equals(THERMOSTAT)) {
                HomeV2 homeV2 = HomeV2.newTypeHome();
                homeV2.setPointerId(THERMOSTAT);
                openTypeFragment(homeV2);
                break;
            }
        }
    }

    /**
     * Uses the TextClock's own updates as the timer: after each change to its text the date view
     * is reformatted, so the date follows midnight without a separate scheduler.
     */
    private void showClockAndDate() {
        clock.setTextLocale(Locale.getDefault());
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Date newDate = new Date();
                date.setText(dateFormat.format(newDate));
            }
        });
    }

    /**
     * Collects the string form of every non-null partition UUID. With no partitions the views are
     * left as they are. Otherwise, if the saved ALARM_HOME_SCREEN value matches one of them, that
     * partition is shown; if not, for example on first use, the default search runs and saves its
     * pick.
     */
    private void showPartitionStatus() {
        List<String> partitionUUIDS = new ArrayList<>();
        for (Partition partition : partitionRepository.values()) {
            if (partition.getUuid() != null) {
                partitionUUIDS.add(String.valueOf(partition.getUuid()));
            }

        }
        if (!partitionUUIDS.isEmpty()) {
            String homeAlarm = preferenceHelper.getStringPref(PreferenceHelper.Preference.ALARM_HOME_SCREEN, "");
            if (partitionUUIDS.contains(homeAlarm)) {
                showHomeScreenPartitionStatus(homeAlarm);
            } else {
                showDefaultPartitionStatus();
            }
        }
    }

    /**
     * Writes the first partition whose UUID string equals homeAlarm and whose state yields text,
     * then stops. When the config has tags and the name is "Intruder", the actual arm mode is
     * translated. In every other case only AWAY (active) and DISARMED (inactive) produce text; any
     * other mode leaves both views unchanged.
     */
    private void showHomeScreenPartitionStatus(String homeAlarm) {
        for (Partition partition : partitionRepository.values()) {
            if (String.valueOf(partition.getUuid()).equals(homeAlarm)) {
                if (partition.getConfig().getTags() != null) {
                    if (partition.getConfig().getData().get("name").equals("Intruder")) {
                        // Here only the translated arm mode is upper-cased and appended to the
                        // translated prefix. In the branches below the whole joined string is
                        // upper-cased.
                        systemState.setText(String.valueOf(languageManager.translate("security_home") +
                                languageManager.translate(partition.getState().getArmMode().toString()).toUpperCase()));
                        partitionState.setText(partition.getConfig().getData().get("name").toString());
                        break;
                    } else if (partition.getState().getArmMode() == ArmMode.AWAY) {
                        systemState.setText(String.valueOf(languageManager.translate("security_home") + languageManager.translate("active")).toUpperCase());
                        partitionState.setText(partition.getConfig().getData().get("name").toString());
                        break;
                    } else if (partition.getState().getArmMode() == ArmMode.DISARMED) {
                        systemState.setText(String.valueOf(languageManager.translate("security_home") + languageManager.translate("inactive")).toUpperCase());
                        partitionState.setText(partition.getConfig().getData().get("name").toString());
                        break;
                    }
                } else {
                    if (partition.getState().getArmMode() == ArmMode.AWAY) {
                        systemState.setText(String.valueOf(languageManager.translate("security_home") + languageManager.translate("active")).toUpperCase());
                        partitionState.setText(partition.getConfig().getData().get("name").toString());
                        break;
                    } else if (partition.getState().getArmMode() == ArmMode.DISARMED) {
                        systemState.setText(String.valueOf(languageManager.translate("security_home") + languageManager.translate("inactive")).toUpperCase());
                        partitionState.setText(partition.getConfig().getData().get("name").toString());
                        break;
                    }
                }
            }
        }
    }


    /**
     * Shows the first partition whose config name is "Intruder" and saves its UUID as
     * ALARM_HOME_SCREEN, so later calls take the showHomeScreenPartitionStatus path. If none is
     * named that, nothing is shown or saved.
     */
    private void showDefaultPartitionStatus() {
        for (Partition partition : partitionRepository.values()) {
            if (partition.getConfig().getData().get("name").equals("Intruder")) {
                systemState.setText(String.valueOf(languageManager.translate("security_home") +
                        languageManager.translate(partition.getState().getArmMode().toString()).toUpperCase()));
                partitionState.setText(partition.getConfig().getData().get("name").toString());
                preferenceHelper.putStringPref(PreferenceHelper.Preference.ALARM_HOME_SCREEN, String.valueOf(partition.getUuid()));
                break;
            }
        }
    }

    /**
     * Finds a weather type report through WidgetConfigClock and reads two of its attributes. The
     * temperature uses id 409 when the scale is F and 145 otherwise; the status uses id 153.
     * Example: scale "F" and stored value "21" display "21°". A missing attribute leaves its view
     * unchanged, and a missing UUID or value shows "-".
     */
    private void showMeteoStatus() {
        TypeReportItem temperatureTypeReportItem = WidgetConfigClock.resolveWhateverWeather(typeReportRepository);
        // The preference defaults to "C", so isFa is true only when "F" has been saved.
        isFa = (preferenceHelper.getStringPref(PreferenceHelper.Preference.TEM_SCALE, "C").equals("F")) ? true : false;
        Attribute tempAttr = attributeHelper.getTypeReportAttrFor(isFa ? 409 : 145, temperatureTypeReportItem);
        Attribute weatherStatus = attributeHelper.getTypeReportAttrFor(153, temperatureTypeReportItem);
        if (tempAttr != null) {
            String degree = "-";
            if (tempAttr.getUuid() != null) {
                String temp = attributeHelper.getValueForAttr(tempAttr.getUuid());
                degree = temp != null ? temp + "°" : "-";
            }
            tempOutside.setText(degree);
        }
        if (weatherStatus != null) {
            String status = "-";
            if (weatherStatus.getUuid() != null) {
                status = attributeHelper.getValueForAttr(weatherStatus.getUuid());
                // The raw status value is used as a translation key, so the displayed text depends
                // on LanguageManager knowing that value.
                status = languageManager.translate(status);
            }
            tempInside.setText(status);
        }
    }

    /**
     * Reads attribute 191 from both the cooling and the heating operation. Only the exact string
     * "true" counts. Cooling is checked first and wins when both are true. When neither is true,
     * thermostatState keeps its previous text.
     */
    private void showThermostatStatus() {
        String cooling = getCoolingMode(191);
        String heating = getHeatingMode(191);
        String cooling_status = "-";
        String heating_status = "-";
        if (cooling != null && !cooling.isEmpty() && cooling.equals("true"))
            cooling_status = "COOLING";
        if (heating != null && !heating.isEmpty() && heating.equals("true"))
            heating_status = "HEATING";
        if (cooling_status.equals("COOLING")) {
            cooling_status = languageManager.translate("cooling");
            thermostatState.setText(cooling_status.toUpperCase());
        } else if (heating_status.equals("HEATING")) {
            heating_status = languageManager.translate("heating");
            thermostatState.setText(heating_status.toUpperCase());
        }
    }

    /**
     * Resolves the thermostat to display. If THERMOSTAT_HOME_SCREEN holds the UUID of a known
     * thermostat, that thermostat is returned. Otherwise the type report's UUID is saved as the
     * preference and used as the repository key. With an empty repository the lookup by the
     * report's UUID is done directly and nothing is saved.
     */
    private Thermostat getThermostat(TypeReportItem typeReportItem) {
        List<String> __thermostatUUIDS = new ArrayList<>();
        for (Thermostat thermostat : thermostatRepository.values()) {
            __thermostatUUIDS.add(String.valueOf(thermostat.getUuid()));
        }
        if (!__thermostatUUIDS.isEmpty()) {
            String homeThermostat = preferenceHelper.getStringPref(PreferenceHelper.Preference.THERMOSTAT_HOME_SCREEN, "");
            if (__thermostatUUIDS.contains(homeThermostat)) {
                for (Thermostat thermostat : thermostatRepository.values()) {
                    if (String.valueOf(thermostat.getUuid()).equals(homeThermostat)) {
                        return thermostat;
                    }
                }
            } else {
                preferenceHelper.putStringPref(PreferenceHelper.Preference.THERMOSTAT_HOME_SCREEN, String.valueOf(typeReportItem.getUuid()));
                return thermostatRepository.get(typeReportItem.getUuid());
            }
        } else {
            return thermostatRepository.get(typeReportItem.getUuid());
        }
        return thermostatRepository.get(typeReportItem.getUuid());
    }

    /**
     * Returns null when getThermostat() finds nothing, the attribute value when the cooling
     * operation holds attribute `mode`, and otherwise the empty string. The attribute int map
     * gives the array index for the id, and the id is checked again on the fetched element.
     * getThermostat() runs twice here, each time scanning the type repository.
     */
    private String getCoolingMode(int mode) {
        Operation mainOperation;
        String modeAttr = "";
        mainOperation = WidgetsUtils.getThermostatOperation(getThermostat(), EnumOperation.COOLING);
        if (getThermostat() != null) {
            if (mainOperation != null) {
                if (mainOperation.getAttributes() != null && mainOperation.getAttributes().length > 0) {
                    Attribute attribute = mainOperation.getAttributes()[mainOperation.getAttributeIntMap().get(mode)];
                    if (attribute.getAttributeId() == mode) {
                        modeAttr = attributeHelper.getValueForAttr(attribute.getUuid());
                    }
                }
            }
        } else {
            modeAttr = null;
        }
        return modeAttr;
    }

    /**
     * Mirror of getCoolingMode for the HEATING operation, with the same null, empty and value
     * results.
     */
    private String getHeatingMode(int mode) {
        Operation mainOperation;
        String modeAttr = "";
        mainOperation = WidgetsUtils.getThermostatOperation(getThermostat(), EnumOperation.HEATING);
        if (getThermostat() != null) {
            if (mainOperation != null) {
                if (mainOperation.getAttributes() != null && mainOperation.getAttributes().length > 0) {
                    Attribute attribute = mainOperation.getAttributes()[mainOperation.getAttributeIntMap().get(mode)];
                    if (attribute.getAttributeId() == mode) {
                        modeAttr = attributeHelper.getValueForAttr(attribute.getUuid());
                    }
                }
            }
        } else {
            modeAttr = null;
        }
        return modeAttr;
    }

    /**
     * Uses the first type report whose name contains "Thermostat" to resolve the thermostat, and
     * returns null when there is none.
     */
    private Thermostat getThermostat() {
        Thermostat thermostat = null;
        for (TypeReportItem typeReportItem : typeReportRepository.values()) {
            if (typeReportItem.getName().contains("Thermostat")) {
                thermostat = getThermostat(typeReportItem);
                break;
            }
        }
        return thermostat;
    }


    /**
     * Opens the first entry the adapter marks as selected. The SparseBooleanArray key is used
     * directly as the index into homeV2List, so selection ids must follow list positions.
     */
    private void handleItemClicks() {
        SparseBooleanArray sba = adapter.getSelectedIds();
        for (int i = 0; i < sba.size(); i++) {
            if (sba.valueAt(i)) {
                int key = sba.keyAt(i);
                handleOnItemClick(homeV2List.get(key));
                break;
            }
        }
    }

    /**
     * Adds one tile for every type report whose name is exactly "Safety", pointing at its endpoint
     * type, and queues a write after each.
     */
    private void addDefaultAlarm() {
        for (TypeReportItem __report : typeReportRepository.values()) {
            if (__report.getName().equals("Safety")) {
                HomeV2 homeV2 = addHome(HomeV2.newTypeHome());
                homeV2.setPointerId(__report.getUiType().getEndpointType());
                homeV2List.add(homeV2);
                writeHomeRepo();
            }
        }
    }

    /**
     * Adds one tile for every type report whose name contains "Thermostat", so several matching
     * reports produce several tiles.
     */
    private void addDefaultThermostat() {
        for (TypeReportItem __report : typeReportRepository.values()) {
            if (__report.getName().contains("Thermostat")) {
                HomeV2 homeV2 = addHome(HomeV2.newTypeHome());
                homeV2.setPointerId(__report.getUiType().getEndpointType());
                homeV2List.add(homeV2);
                writeHomeRepo();
            }
        }
    }

    /**
     * Adds one tile for every type report whose name contains "Camera"; the tile's pointer is the
     * report's endpoint type.
     */
    private void addDefaultCamera() {
        for (TypeReportItem __report : typeReportRepository.values()) {
            if (__report.getName().contains("Camera")) {
                HomeV2 homeV2 = addHome(HomeV2.newTypeHome());
                homeV2.setPointerId(__report.getUiType().getEndpointType());
                homeV2List.add(homeV2);
                writeHomeRepo();
            }
        }
    }

    /**
     * The TypeReportItem is built only to carry the name "Types" into setUpDefaultType. It is not
     * stored in the type repository.
     */
    private void addDefaultTypeIcon(boolean b) {
        TypeReportItem __typeReportItem = new TypeReportItem();
        __typeReportItem.setName("Types");
        setUpDefaultType(__typeReportItem, b);
        writeHomeRepo();
    }

    /**
     * Builds a transient Scene named "Scenes" to label the tile that opens the scene list.
     */
    private void addDefaultScene(boolean b) {
        Scene __scene = new Scene();
        __scene.setName("Scenes");
        setUpDefaultScene(__scene, b);
        writeHomeRepo();
    }

    /**
     * Builds a transient Room named "Rooms" for the room-list tile. Its pointer is whatever id
     * that new Room reports.
     */
    private void addDefaultRoom(boolean b) {
        Room __room = new Room();
        __room.setName("Rooms");
        setUpDefaultRoom(__room, b);
        writeHomeRepo();
    }

    /**
     * Stamps page 0 and an order equal to the current list size, then registers the tile in the
     * repository. The caller decides where it goes in the list. Example: with 3 entries already
     * listed, the new tile gets order 3.
     */
    private HomeV2 addHome(HomeV2 newHomeV2) {
        newHomeV2.setPage(0);
        newHomeV2.setOrder(homeV2List.size());
        homeV2Repository.add(newHomeV2);
        return newHomeV2;
    }

    /**
     * With b true the tile is inserted just before the last list entry, which is the footer when
     * one exists; with b false it is appended. setUpHome passes false, and the main menu passes
     * true.
     */
    private void setUpDefaultRoom(Room room, boolean b) {
        HomeV2 homeV2 = addHome(HomeV2.newRoomHome());
        homeV2.setDisplay(room.getName());
        homeV2.setPointerId(String.valueOf(room.getId()));
        homeV2.setImUrl(room.getStringUri());
        if (b) {
            homeV2List.add(homeV2List.size() - 1, homeV2);
        } else {
            homeV2List.add(homeV2);
        }
        writeHomeRepo();
    }

    /**
     * The pointer is the string form of the UUID parsed here, which is the value handleOnItemClick
     * and onLongClick treat as the scene list tile rather than a single scene.
     */
    private void setUpDefaultScene(Scene scene, boolean b) {
        HomeV2 homeV2 = addHome(HomeV2.newSceneHome());
        homeV2.setDisplay(scene.getName());
        UUID uuid = UUID.fromString("0000-0000-0000-0000-0000");
        homeV2.setPointerId(uuid.toString());
        homeV2.setImUrl(scene.getIcon());
        if (b) {
            homeV2List.add(homeV2List.size() - 1, homeV2);
        } else {
            homeV2List.add(homeV2);
        }
        writeHomeRepo();
    }

    /**
     * Pointer "0" makes handleOnItemClick open the full types list instead of a single type.
     */
    private void setUpDefaultType(final TypeReportItem typeReportItem, boolean b) {
        HomeV2 homeV2 = addHome(HomeV2.newTypeHome());
        homeV2.setDisplay(typeReportItem.getName());
        homeV2.setPointerId("0");
        if (b) {
            homeV2List.add(homeV2List.size() - 1, homeV2);
        } else {
            homeV2List.add(homeV2);
        }
        writeHomeRepo();
    }

    /**
     * The label is translated when the tile is created, so a later language change does not
     * relabel it.
     */
    private void addDefaultAppsIcon(boolean b) {
        HomeV2 homeV2 = addHome(HomeV2.newAllAppsHome());
        homeV2.setDisplay(languageManager.translate("all_apps"));
        homeV2.setPointerId("0");
        if (b) {
            homeV2List.add(homeV2List.size() - 1, homeV2);
        } else {
            homeV2List.add(homeV2);
        }
        writeHomeRepo();
    }


    /**
     * Replaces the shared container and records the transaction under this class's name, so Back
     * returns to the home grid. The same pattern is used by the other open methods below.
     */
    private void openScenesFragment() {
        MainSceneFragment sceneFragment = new MainSceneFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, sceneFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }

    private void openRoomsFragment() {
        MainRoomFragment rFragment = new MainRoomFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, rFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }


    private void openTypeFragment(HomeV2 homeV2) {
        HomeScreenTypesFragment hScreenTypesFragment = HomeScreenTypesFragment.newInstance(homeV2);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, hScreenTypesFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }

    private void startAppFor(HomeV2 homeV2) {
        try {
            getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(homeV2.getPointerId()));
        } catch (Exception ex) {
            Log.d(TAG, "", ex);
        }
    }

    private void openCustomWidgetFragment(HomeV2 homeV2) {
        HomeScreenCustomWidgetFragment hCustomWidgetFragment = HomeScreenCustomWidgetFragment.newInstance(homeV2);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, hCustomWidgetFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }

    private void openSingleRoomFragment(HomeV2 homeV2) {
        HomeScreenRoomFragment sRFragment = HomeScreenRoomFragment.newInstance(homeV2);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, sRFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }

    private void openAllTypesFragment() {
        MainTypesFragment allTypesListFragment = new MainTypesFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, allTypesListFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        transaction.commit();
    }

    private void openAllAppsFragment() {
        HomeScreenAllAppsFragment hsAllApps = new HomeScreenAllAppsFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, hsAllApps);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(HomeScreenFragment.class.getName());
        // Uses commitAllowingStateLoss, unlike the other navigation methods, so a commit after the
        // state has been saved does not throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Routes a tapped tile by its HomeType. For TYPE and ROOM, pointer "0" means the full list and
     * anything else the single item. SCENE opens the list for the placeholder pointers and
     * otherwise runs the scene. FOOTER opens the main menu. ALL_APPS falls through into default,
     * whose break does nothing more.
     */
    private void handleOnItemClick(HomeV2 homeV2) {
        //navigation for each view
        switch (homeV2.getHomeType()) {
            case APP:
                startAppFor(homeV2);
                break;
            case TYPE:
                if (homeV2.getPointerId().equals("0")) {
                    openAllTypesFragment();
                } else {
                    openTypeFragment(homeV2);
                }
                break;
            case ROOM:
                if (homeV2.getPointerId().equals("0")) {
                    openRoomsFragment();
                } else {
                    openSingleRoomFragment(homeV2);
                }
                break;
            case SCENE:
                if (homeV2.getPointerId().equals("00000000-0000-0000-0000-000000000000") || homeV2.getPointerId().equals("0")) {
                    openScenesFragment();
                } else {
                    //runScene
                    runScene(homeV2);
                }
                break;
            case CUSTOM:
                openCustomWidgetFragment(homeV2);
                break;
            case FOOTER:
                showMainMenu();
                break;
            case ALL_APPS:
                openAllAppsFragment();
            default:
                break;
        }

    }

    /**
     * Parses the pointer as a UUID (a non-UUID pointer throws IllegalArgumentException here). A
     * missing scene shows a toast and removes its tile. A scene with flag 2 only shows a toast.
     * Otherwise the scene runs on a background thread, and the outcome is reported by toast.
     */
    private void runScene(HomeV2 homeV2) {
        final Scene scene = sceneRepository.get(UUID.fromString(homeV2.getPointerId()));
        if (scene == null) {
            toast(languageManager.translate("not_found"));
            // remove the home item of the missing scene
            handleRemoval(homeV2);
        } else if (scene.getFlag() == 2) {
            toast(languageManager.translate("run_newly_created_scene"));
        } else {
            AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Object... params) {
                    boolean success;
                    try {
                        sceneRepository.runScene(scene.getUuid());
                        success = true;
                    } catch (Exception ex) {
                        success = false;
                    }
                    return success;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (aBoolean) {
                        toast(languageManager.translate("runing_scene"));

                    } else {
                        toast(languageManager.translate("sync_scene_fail"));
                    }
                }
            };
            asyncTask.execute();
        }
    }


    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so the
     * view updates below need no thread hop. Type 10 rebuilds the grid only when fromTo is 13. The
     * other numbers map one-to-one to the header refreshes, the scroll reset, the partition fetch,
     * the delayed all-apps screen and footer removal.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event event) {
        if (event.eventType == 10) {
            // The cast assumes type-10 events always carry an ObjectListRefresh; any other payload
            // throws ClassCastException.
            ObjectListRefresh listRefresh = (ObjectListRefresh) event.eventObject;
            if (listRefresh.fromTo == 13) {
                setUpHome();
            }
        } else if (event.eventType == 36) {
            showPartitionStatus();
        } else if (event.eventType == 37) {
            showMeteoStatus();
        } else if (event.eventType == 39) {
            showThermostatStatus();
        } else if (event.eventType == 24) {
            scrollView.smoothScrollTo(0, 0);
        } else if (event.eventType == 43) {
            fetchAndUpdatePartitionState();
        } else if (event.eventType == 44) {
            // The Handler is created on the main thread, so the runnable runs there 500 ms later.
            // It is not cancelled when the fragment stops: the apps still open, after the state is
            // saved too, and show on return. A fragment already removed opens nothing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        openAllAppsFragment();
                    }
                }
            }, 500);
        } else if (event.eventType == 51) {
            // Removing during a for-each is tolerated only because the loop breaks right away;
            // advancing the iterator after the removal would throw
            // ConcurrentModificationException. The footer leaves the list but stays in the
            // repository.
            for (HomeV2 homeV2 : homeV2List) {
                if (homeV2.getHomeType() == HomeType.FOOTER){
                    homeV2List.remove(homeV2);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Refreshes partitions from the backend on a background thread. Only a successful fetch
     * updates the header; a failure leaves the previous text and is otherwise silent.
     */
    private void fetchAndUpdatePartitionState() {

        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = false;
                try {
                    partitionRepository.fetchAll();
                    success = true;
                } catch (Exception e) {
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (aBoolean) {
                    showPartitionStatus();
                }
            }
        };

        asyncTask.execute();


    }


    /**
     * pos is an adapter position used as a direct index into homeV2List.
     */
    @Override
    public void onClick(int pos, HomeV2Adapter.HomeV2ViewHolder holder) {
        HomeV2 home = homeV2List.get(pos);
        if (home != null) {
            handleOnItemClick(home);
        }
    }

    /**
     * Chooses the menu resource from the tile type: room and scene tiles get a list variant or a
     * single-item variant, and ALL_APPS reuses the type menu. A footer tile leaves menu0 null,
     * which translateMenu turns into an empty item list. Tenants get no dialog at all.
     */
    @Override
    public void onLongClick(int pos, HomeV2Adapter.HomeV2ViewHolder holder) {
        HomeV2 __homeV2 = homeV2List.get(pos);
        if (__homeV2 != null) {
            String[] menu0 = null;
            switch (__homeV2.getHomeType()) {
                case APP:
                    menu0 = getResources().getStringArray(R.array.home_long_click_menu_app);
                    break;
                case TYPE:
                    menu0 = getResources().getStringArray(R.array.home_long_click_menu_type);
                    break;
                case ROOM:
                    if (__homeV2.getPointerId().equals("0")) {
                        menu0 = getResources().getStringArray(R.array.home_long_click_menu_rooms);
                    } else {
                        menu0 = getResources().getStringArray(R.array.home_long_click_menu_room);
                    }
                    break;
                case SCENE:
                    if (__homeV2.getPointerId().equals("00000000-0000-0000-0000-000000000000")) {
                        menu0 = getResources().getStringArray(R.array.home_long_click_menu_scenes);
                    } else {
                        menu0 = getResources().getStringArray(R.array.home_long_click_menu_scene);
                    }
                    break;
                case CUSTOM:
                    menu0 = getResources().getStringArray(R.array.home_long_click_menu_custom);
                    break;
                case ALL_APPS:
                    menu0 = getResources().getStringArray(R.array.home_long_click_menu_type);
                default:
                    break;
            }
            final String[] menu = translateMenu(menu0);
            // The untranslated keys are kept so the selected index is dispatched by key, for
            // example "remove", whatever the display language.
            final String[] finalLongClickMenu = menu0;
            if (!isTenant) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finalLongClickMenu != null) {
                            String val = finalLongClickMenu[which];
                            handleLongClickMainMenuSelection(val, __homeV2, holder);
                        }
                        dialog.dismiss();
                    }
                }).show();
            }

        }
    }

    /**
     * Translates each key at the same index. A null or empty input returns an empty array, so the
     * dialog always receives a non-null item list.
     */
    private String[] translateMenu(String[] longClickMenu) {
        String[] menu = null;
        if (longClickMenu != null && longClickMenu.length != 0) {
            int count = longClickMenu.length;
            menu = new String[count];
            for (int i = 0; i < count; i++) {
                String val = longClickMenu[i];
                menu[i] = languageManager.translate(val);
            }
        } else {
            menu = new String[0];
        }
        return menu;
    }

    /**
     * Acts on a long-click menu key. "rename" picks the dialog by tile kind: list tiles and plain
     * tiles only change their label, while single rooms and scenes are renamed in their
     * repositories. "rearrange" marks the screen as customized, enables nested scrolling and hands
     * the holder to the ItemTouchHelper; onDraggingFinished undoes the scrolling change.
     */
    private void handleLongClickMainMenuSelection(String val, HomeV2 homeV2, HomeV2Adapter.HomeV2ViewHolder holder) {
        final int position = homeV2List.indexOf(homeV2);
        switch (val) {
            case "rename":
                if (homeV2.getHomeType() == HomeType.SCENE) {
                    UUID uuid = UUID.fromString("0000-0000-0000-0000-0000");
                    if (homeV2.getPointerId().equals(uuid.toString()) || homeV2.getPointerId().equals("0")) {
                        handleRenaming(homeV2);
                    } else {
                        handleSceneRenaming(homeV2);
                    }
                } else if (homeV2.getHomeType() == HomeType.ROOM) {
                    if (homeV2.getPointerId().equals("0")) {
                        handleRenaming(homeV2);
                    } else {
                        handleRoomRenaming(homeV2);
                    }
                } else {
                    handleRenaming(homeV2);
                }
                break;
            case "customize":
                handleCustomize(homeV2);
                break;
            case "remove":
                handleRemoval(homeV2);
                break;
            // Only custom tiles open the widget picker, but the adapter's single-item toggle runs
            // for every tile kind that offers this option.
            case "edit_devices":
                if (homeV2.getHomeType() == HomeType.CUSTOM) {
                    selectTypeReportForHome(homeV2, false);
                }
                adapter.toggleSingleItem(position);
                break;
            case "add_device_to_scene":
                toast("not yet implemented");
                break;
            case "rearrange":
                // The flag is set before dragging so the next refresh keeps the user's arrangement
                // instead of rebuilding the defaults.
                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                recyclerView.setNestedScrollingEnabled(true);
                touchHelper.startDrag(holder);
                break;
            default:
                break;
        }
    }

    /**
     * Edits only the tile's display label, prefilled with the current label or empty. Saving with
     * non-empty text replaces the label, and empty text keeps the old one. In both cases a write
     * is queued and the grid refreshed.
     */
    private void handleRenaming(HomeV2 homeV2) {
        final DialogEditTextViewHolder dialogHolder = new DialogEditTextViewHolder(getContext());
        dialogHolder.getEditText().setText(homeV2.getDisplay() == null ? "" : homeV2.getDisplay());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(languageManager.translate("rename"));
        builder.setView(dialogHolder.getLinearLayout());
        builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (dialogHolder.getEditText().getText() != null
                        && !dialogHolder.getEditText().getText().toString().isEmpty()) {
                    homeV2.setDisplay(dialogHolder.getEditText().getText().toString());
                } else {
                    dialogHolder.getEditText().setError(languageManager.translate("field_empty"));
                }
                writeHomeRepo();
                adapter.notifyDataSetChanged();
            }
        });

        builder.setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.show();
        ViewUtils.showSofInputForDialog(alertDialog, dialogHolder.getEditText());
    }

    /**
     * The index is captured before removal so notifyItemRemoved animates the right cell. The tile
     * leaves both the list and the repository. Setting HOME_SCREEN_ADDED stops setUpHome from
     * restoring the default tiles on the next refresh.
     */
    private void handleRemoval(HomeV2 homeV2) {
        int pos = homeV2List.indexOf(homeV2);
        homeV2List.remove(homeV2);
        homeV2Repository.remove(homeV2.getUuid());
        adapter.notifyItemRemoved(pos);
        writeHomeRepo();
        preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
    }

    /**
     * A null tile is ignored; otherwise it becomes the pending target for the icon result.
     */
    private void handleCustomize(HomeV2 homeV2) {
        if (homeV2 != null) {
            currentHomeV2 = homeV2;
            dispatchChangeIcon(homeV2);
        }
    }

    /**
     * Scene tiles pass their scene's UUID to the icon picker, and other tiles pass the tile
     * itself. Request code 3 is the case handled in onActivityResult.
     */
    private void dispatchChangeIcon(HomeV2 homeV2) {
        currentHomeV2 = homeV2;
        ShowDialogActivity.showForResult(this,
                homeV2.getHomeType() == HomeType.SCENE ? UUID.fromString(homeV2.getPointerId()) : homeV2,
                0, 3);
    }

    /**
     * Handles the icon picker's result while the fragment is still attached; -1 is the value of
     * Activity.RESULT_OK. With the DEFAULT extra true, the styling is reset: custom tiles get a
     * random icon, and scene tiles also clear the scene's icon. Otherwise the KK_KEY icon and
     * COLOR_KEY colour are applied. Both paths refresh the cell, queue a write and synchronize.
     * Any exception, such as missing extras or an unparsable colour, is logged and leaves the tile
     * as far as it was changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int RESULT_OK = -1;
        if (resultCode == RESULT_OK && !isDetached()) {
            switch (requestCode) {
                case 3:
                    try {
                        if (data.getExtras().getBoolean("DEFAULT")) {
                            if (currentHomeV2.getHomeType() == HomeType.CUSTOM) {
                                for (HomeV2 h : homeV2Repository.values()) {
                                    // The type check repeats the enclosing condition, so the tile
                                    // is reset only when its UUID is present among the stored
                                    // tiles.
                                    if (currentHomeV2.getHomeType() == HomeType.CUSTOM && h.getUuid().equals(currentHomeV2.getUuid())) {
                                        currentHomeV2.setIcon(Utils.getRandomKitKat());
                                        currentHomeV2.setIconColor(null);
                                        currentHomeV2.setImUrl(null);
                                        currentHomeV2.setBackgroundColor(null);
                                    }
                                }
                            } else {
                                if (currentHomeV2.getHomeType() == HomeType.SCENE) {
                                    Scene scene = sceneRepository.get(UUID.fromString(currentHomeV2.getPointerId()));
                                    scene.setIcon(null);
                                    scene.setIconColor(null);
                                }
                                currentHomeV2.setIcon(null);
                                currentHomeV2.setIconColor(null);
                                currentHomeV2.setImUrl(null);
                                currentHomeV2.setBackgroundColor(null);

                            }
                            //find the currentHomeV2
                            for (HomeV2 h : homeV2Repository.values()) {
                                // This second pass repeats the reset for non-custom tiles only
                                // when the tile's UUID is still stored in the repository.
                                if (currentHomeV2.getHomeType() != HomeType.CUSTOM && h.getUuid().equals(currentHomeV2.getUuid())) {
                                    currentHomeV2.setIcon(null);
                                    currentHomeV2.setIconColor(null);
                                    currentHomeV2.setImUrl(null);
                                    currentHomeV2.setBackgroundColor(null);

                                }
                            }
                            int i = homeV2List.indexOf(currentHomeV2);
                            adapter.notifyItemChanged(i);
                            writeHomeRepo();
                            synchronize();

                        } else {
                            String icon = data.getStringExtra("KK_KEY");
                            String color = data.getStringExtra("COLOR_KEY");
                            if (currentHomeV2.getHomeType() == HomeType.SCENE) {
                                for (Scene scene : sceneRepository.values()) {
                                    if (scene.getUuid().toString().equals(currentHomeV2.getPointerId())) {
                                        scene.setIcon(icon);
                                    }
                                }
                            }
                            currentHomeV2.setBackgroundColor(color);
                            // App tiles keep their own icon, so for them only the background
                            // colour changes.
                            if (currentHomeV2.getHomeType() != HomeType.APP) {
                                currentHomeV2.setIcon(icon);
                            }
                            currentHomeV2.setImUrl(null);
                            int i = homeV2List.indexOf(currentHomeV2);
                            // Color.parseColor accepts strings such as "#RRGGBB"; anything it
                            // cannot parse throws into the catch below before the write and sync
                            // run.
                            recyclerView.getChildAt(i).setBackgroundColor(Color.parseColor(color));
                            adapter.notifyItemChanged(i);
                            writeHomeRepo();
                            synchronize();
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "");
                    }
                    break;
            }
        }
    }

    /**
     * The pointer is parsed as an integer room id. Only room tiles whose pointer is not "0" reach
     * here. An unknown room shows no dialog. On save, empty text marks the field with an error and
     * sends nothing.
     */
    private void handleRoomRenaming(HomeV2 homeV2) {
        final Room currentRoom = roomRepository.get(Integer.valueOf(homeV2.getPointerId()));
        if (currentRoom != null) {
            final DialogEditTextViewHolder dialogHolder = new DialogEditTextViewHolder(this.getContext());
            dialogHolder.getEditText().setText(currentRoom.getName() == null ? languageManager.translate("room_name") : currentRoom.getName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
            builder.setTitle(languageManager.translate("rename") + (currentRoom.getName() == null ? "" : ": " + currentRoom.getName()));
            builder.setView(dialogHolder.getLinearLayout());
            builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (dialogHolder.getEditText().getText() != null
                            && !dialogHolder.getEditText().getText().toString().isEmpty()) {
                        updateRoom(dialogHolder.getEditText().getText().toString(), homeV2);
                    } else {
                        dialogHolder.getEditText().setError(languageManager.translate("field_empty"));
                    }
                }
            });

            builder.setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.show();
            ViewUtils.showSofInputForDialog(alertDialog, dialogHolder.getEditText());
        }
    }

    /**
     * Renames the local room object first, then sends the name on the write thread while a
     * progress dialog blocks interaction. Success is accepted only when the callback returns the
     * same room id. Both outcomes close the progress dialog, and a failure shows a toast.
     */
    private void updateRoom(String newRoomName, HomeV2 homeV2) {
        final Room room = roomRepository.get(Integer.valueOf(homeV2.getPointerId()));
        if (room != null) {
            room.setName(newRoomName);
            showProgressDialog(languageManager.translate("updating_room"), false);
            sendNewRoomName(room.getId(), newRoomName, new OnExecutedListener() {
                @Override
                public void onJobSuccess(Object... objects) {
                    int roomID = (Integer) objects[0];
                    if (roomID == room.getId()) {
                        room.setName(newRoomName);
                        adapter.notifyDataSetChanged();
                        writeHomeRepo();
                    } else {
                        toast(languageManager.translate("fail_update_room"));
                    }
                    dismissProgressDialog();
                }
                @Override
                public void onJobFail(Object... objects) {
                    dismissProgressDialog();
                    toast(languageManager.translate("fail_update_room"));
                }
            });
        }
    }

    /**
     * Runs on writeExecutor, so the rename waits behind any queued repository writes. The outcome
     * is posted back through baseFragmentHandler: success passes the room id as the only argument,
     * and failure passes none. A null listener silently drops the outcome.
     */
    private void sendNewRoomName(final int roomID, final String roomName, final OnExecutedListener listener) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    roomRepository.updateRoomName(roomID, roomName);
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onJobSuccess(roomID);
                        }
                    });
                } catch (Exception ex) {
                    Log.d(TAG, "", ex);
                    baseFragmentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onJobFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a rename dialog for the scene named by the tile's UUID pointer. It is prefilled with
     * the scene name, or the translated "room_name" key when the name is null. Empty input shows a
     * toast and changes nothing.
     */
    private void handleSceneRenaming(final HomeV2 homeV2) {
        final Scene currentScene = sceneRepository.get(UUID.fromString(homeV2.getPointerId()));
        if (currentScene != null) {
            final DialogEditTextViewHolder dialogHolder = new DialogEditTextViewHolder(this.getContext());
            dialogHolder.getEditText().setText(currentScene.getName() == null ? languageManager.translate("room_name") : currentScene.getName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
            builder.setTitle(languageManager.translate("rename") + (currentScene.getName() == null ? "" : ": " + currentScene.getName()));
            builder.setView(dialogHolder.getLinearLayout());
            builder.setPositiveButton(languageManager.translate("save"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (dialogHolder.getEditText().getText() != null && !dialogHolder.getEditText().getText().toString().isEmpty()) {
                        updateSceneName(dialogHolder.getEditText().getText().toString(), currentScene, homeV2);
                    } else {
                        toast(languageManager.translate("invalid_room_name"));
                    }
                }
            });

            builder.setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.show();
            ViewUtils.showSofInputForDialog(alertDialog, dialogHolder.getEditText());
        }
    }

    /**
     * Sets the new name on the scene object and upgrades it on a background thread while a
     * progress dialog is up. The dialog closes in onPostExecute whatever the outcome.
     */
    private void updateSceneName(final String roomName, final Scene currentScene, final HomeV2 homeV2) {
        showProgressDialog("Saving scene name", false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success;
                try {
                    currentScene.setName(roomName);
                    sceneRepository.upgradeScene(currentScene);
                    success = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    success = false;
                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                dismissProgressDialog();
                // The tile label changes only after upgradeScene returned without throwing.
                if (aBoolean) {
                    homeV2.setDisplay(roomName);
                    adapter.notifySelection();
                    writeHomeRepo();
                    toast("Scene saved");
                } else {
                    toast("Failed to rename scene");
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Runs a full backend synchronize behind a progress dialog. The dialog closes whether it
     * succeeds or fails, and a failure is not reported to the user.
     */
    private void synchronize() {
        showProgressDialog(languageManager.translate("processing"), false);
        AsyncTask<Object, Void, Boolean> asyncTask = new AsyncTask<Object, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                boolean success = false;
                try {
                    restTemplate.synchronize();
                    success = true;
                } catch (Exception ex) {

                }
                return success;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                dismissProgressDialog();
            }
        };

        asyncTask.execute();
    }

    /**
     * Any view using this fragment as its click listener opens the main menu.
     */
    @Override
    public void onClick(View v) {
        /** Main Menu trigger */
        showMainMenu();
    }

    /**
     * Tenant-plus users get their own option array, and everyone else gets the standard one. The
     * untranslated values are kept so a tap is dispatched by key, as in onLongClick.
     */
    private void showMainMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] values = null;
        if (isTenantPlus) {
            values = getResources().getStringArray(R.array.tenant_plus_home_menu_values);
        } else {
            values = getResources().getStringArray(R.array.home_menu_values);
        }
        final String[] menu = translateMenu(values);
        final String[] finalValues = values;
        builder.setTitle(languageManager.translate("select_items"));
        builder.setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String val = finalValues[which];
                handleMainMenuSelection(val);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The "add_*" keys open picker dialogs. The "all_*" keys insert one list-opening tile just
     * before the last entry, mark the screen as customized and refresh the grid.
     */
    private void handleMainMenuSelection(String val) {
        switch (val) {
            case "add_types":
                addTypes();
                break;
            case "add_rooms":
                addRooms();
                break;
            case "add_scenes":
                addScenes();
                break;
            case "add_widgets":
                addWidgets();
                break;
            case "add_apps":
                addApps();
                break;
            case "all_room":
                addDefaultRoom(true);
                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                adapter.notifyDataSetChanged();
                break;
            case "all_scenes":
                addDefaultScene(true);
                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                adapter.notifyDataSetChanged();
                break;
            case "all_types":
                addDefaultTypeIcon(true);
                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                adapter.notifyDataSetChanged();
                break;
            case "all_apps":
                addDefaultAppsIcon(true);
                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Shows every known UiType with those already on the grid pre-checked. On OK it adds a TYPE
     * tile before the last entry for each checked type that has no TYPE tile yet. Unchecking a
     * type that is already shown does not remove its tile. If the selection array holds no keys at
     * all, nothing happens, not even the customized flag.
     */
    private void addTypes() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<UiType> uiTypeList = new ArrayList<>(uiTypes);
        final UiTypeSelectorAdapter uiTypeSelectorAdapter = new UiTypeSelectorAdapter(uiTypeList);
        SparseBooleanArray sba = uiTypeSelectorAdapter.getSelectedIds();
        for (int i = 0; i < uiTypeList.size(); i++) {
            UiType uiType = uiTypeList.get(i);
            for (HomeV2 homeV2 : homeV2List) {
                // The pre-check compares the endpoint type with the pointer of every tile, not
                // only TYPE tiles.
                if (uiType.getEndpointType().equals(homeV2.getPointerId())) {
                    sba.put(i, true);
                }
            }
        }
        recyclerView.setAdapter(uiTypeSelectorAdapter);
        String title = languageManager.translate("select_types");
        showItems(title, recyclerView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SparseBooleanArray finalSba = uiTypeSelectorAdapter.getSelectedIds();
                final List<UiType> selectedTypes = new ArrayList<>();
                for (int i = 0; i < uiTypeList.size(); i++) {
                    if (finalSba.get(i)) {
                        UiType uiType = uiTypeList.get(i);
                        selectedTypes.add(uiType);
                    }
                }
                // size counts keys stored in the array, including ones set back to false, so it is
                // non-zero whenever anything was pre-checked or toggled.
                final int size = finalSba.size();
                if (size != 0) {
                    List<UiType> typesToDelete = new ArrayList<>();
                    if (!selectedTypes.isEmpty()) {
                        for (UiType uiType : selectedTypes) {
                            for (HomeV2 home : homeV2List) {
                                if (!homeV2List.isEmpty()) {
                                    // Example: with types A, B and C, where B already has a TYPE
                                    // tile, checking A and B yields selected {A, B}. B is dropped
                                    // as present, and one new tile is added for A.
                                    if (home.getHomeType() == HomeType.TYPE && home.getPointerId().equals(uiType.getEndpointType())) {
                                        typesToDelete.add(uiType);
                                    }
                                }
                            }
                        }
                    }
                    if (!typesToDelete.isEmpty()) {
                        for (UiType uiType : typesToDelete) {
                            if (selectedTypes.contains(uiType)) {
                                selectedTypes.remove(uiType);
                            }
                        }
                    }
                    if (!selectedTypes.isEmpty()) {
                        for (UiType uiType : selectedTypes) {
                            HomeV2 homeV2 = addHome(HomeV2.newTypeHome());
                            homeV2.setPointerId(uiType.getEndpointType());
                            homeV2List.add(homeV2List.size() - 1, homeV2);
                            writeHomeRepo();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                }
            }
        }, null);
    }

    /**
     * Same flow as addTypes for rooms. Rooms match when their id's string form equals a tile
     * pointer, and new room tiles also carry the room's image URI.
     */
    private void addRooms() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<Room> roomList = new ArrayList<>(rooms);
        final RoomsSelectorAdapter roomsSelectorAdapter = new RoomsSelectorAdapter(roomList);
        SparseBooleanArray sba = roomsSelectorAdapter.getSelectedIds();
        for (int i = 0; i < roomList.size(); i++) {
            Room room = roomList.get(i);
            for (HomeV2 homeV2 : homeV2List) {
                if (String.valueOf(room.getId()).equals(homeV2.getPointerId())) {
                    sba.put(i, true);
                }
            }
        }
        recyclerView.setAdapter(roomsSelectorAdapter);
        String title = languageManager.translate("select_rooms");
        showItems(title, recyclerView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SparseBooleanArray finalSba = roomsSelectorAdapter.getSelectedIds();
                final List<Room> selectedRooms = new ArrayList<>();
                for (int i = 0; i < roomList.size(); i++) {
                    if (finalSba.get(i)) {
                        Room room = roomList.get(i);
                        selectedRooms.add(room);
                    }
                }
                final int size = finalSba.size();
                if (size != 0) {
                    List<Room> roomsToDelete = new ArrayList<>();
                    if (!selectedRooms.isEmpty()) {
                        for (Room room : selectedRooms) {
                            for (HomeV2 home : homeV2List) {
                                if (!homeV2List.isEmpty()) {
                                    if (home.getHomeType() == HomeType.ROOM && home.getPointerId().equals(String.valueOf(room.getId()))) {
                                        roomsToDelete.add(room);
                                    }
                                }
                            }
                        }
                    }
                    if (!roomsToDelete.isEmpty()) {
                        for (Room room : roomsToDelete) {
                            if (selectedRooms.contains(room)) {
                                selectedRooms.remove(room);
                            }
                        }
                    }
                    if (!selectedRooms.isEmpty()) {
                        for (Room room : selectedRooms) {
                            HomeV2 homeV2 = addHome(HomeV2.newRoomHome());
                            homeV2.setPointerId(String.valueOf(room.getId()));
                            homeV2.setImUrl(room.getStringUri());
                            homeV2List.add(homeV2List.size() - 1, homeV2);
                            writeHomeRepo();
                        }

                    }
                    adapter.notifyDataSetChanged();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                }
            }
        }, null);
    }

    /**
     * Same flow as addTypes for installed apps listed by Utils.fetchAppInfo. New APP tiles point
     * at the package name, and the launcher uses that name on tap.
     */
    private void addApps() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<ApplicationInfo> applicationInfoList = new ArrayList<>(Utils.fetchAppInfo(getContext()));
        final AppsSelectorAdapter appsSelectorAdapter = new AppsSelectorAdapter(applicationInfoList);
        final SparseBooleanArray sba = appsSelectorAdapter.getSelectedIds();
        for (int i = 0; i < applicationInfoList.size(); i++) {
            ApplicationInfo applicationInfo = applicationInfoList.get(i);
            for (HomeV2 homeV2 : homeV2List) {
                // The match is a substring test on the package name, for app tiles only. A tile whose
                // pointer is "a.b" also pre-checks an app whose package is "a.b.c". The same test
                // below treats that app as already present.
                if (homeV2.getHomeType() == HomeType.APP && homeV2.getPointerId() != null
                        && applicationInfo.packageName.contains(homeV2.getPointerId())) {
                    sba.put(i, true);
                }
            }
        }
        recyclerView.setAdapter(appsSelectorAdapter);
        String title = languageManager.translate("select_apps");
        showItems(title, recyclerView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SparseBooleanArray finalSba = appsSelectorAdapter.getSelectedIds();
                final List<ApplicationInfo> selectedApps = new ArrayList<>();
                for (int i = 0; i < applicationInfoList.size(); i++) {
                    if (finalSba.get(i)) {
                        ApplicationInfo applicationInfo = applicationInfoList.get(i);
                        selectedApps.add(applicationInfo);
                    }
                }
                final int size = finalSba.size();
                if (size != 0) {
                    List<ApplicationInfo> appsToDelete = new ArrayList<>();
                    if (!selectedApps.isEmpty()) {
                        for (ApplicationInfo applicationInfo : selectedApps) {
                            for (HomeV2 home : homeV2List) {
                                if (!homeV2List.isEmpty()) {
                                    // Unlike the pre-check above, this test does not skip a null
                                    // pointer; it relies on APP tiles always carrying a package
                                    // name.
                                    if (home.getHomeType() == HomeType.APP && applicationInfo.packageName.contains(home.getPointerId())) {
                                        appsToDelete.add(applicationInfo);
                                    }
                                }
                            }
                        }
                    }
                    if (!appsToDelete.isEmpty()) {
                        for (ApplicationInfo applicationInfo : appsToDelete) {
                            if (selectedApps.contains(applicationInfo)) {
                                selectedApps.remove(applicationInfo);
                            }
                        }
                    }
                    if (!selectedApps.isEmpty()) {
                        for (ApplicationInfo applicationInfo : selectedApps) {
                            HomeV2 homeV2 = addHome(HomeV2.newAppHome());
                            homeV2.setPointerId(applicationInfo.packageName);
                            homeV2List.add(homeV2List.size() - 1, homeV2);
                            writeHomeRepo();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                }
            }
        }, null);
    }

    /**
     * Same flow as addTypes for scenes, matched by the UUID's string form. New scene tiles also
     * copy the scene's name as their label.
     */
    private void addScenes() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<Scene> sceneList = new ArrayList<>(scenes);
        final SceneSelectorAdapter sceneSelectorAdapter = new SceneSelectorAdapter(sceneList);
        SparseBooleanArray sba = sceneSelectorAdapter.getSelectedIds();
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i);
            for (HomeV2 homeV2 : homeV2List) {
                if (scene.getUuid().toString().equals(homeV2.getPointerId())) {
                    sba.put(i, true);
                }
            }
        }
        recyclerView.setAdapter(sceneSelectorAdapter);
        String title = languageManager.translate("select_scenes");
        showItems(title, recyclerView, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SparseBooleanArray finalSba = sceneSelectorAdapter.getSelectedIds();
                final List<Scene> selectedScenes = new ArrayList<>();
                for (int i = 0; i < sceneList.size(); i++) {
                    // Reads the array captured before the dialog opened rather than finalSba.
                    // These reflect the same choices only if the adapter returns the same array
                    // instance each time.
                    if (sba.get(i)) {
                        Scene scene = sceneList.get(i);
                        selectedScenes.add(scene);
                    }
                }
                final int size = finalSba.size();
                if (size != 0) {
                    List<Scene> scenesToDelete = new ArrayList<>();
                    if (!selectedScenes.isEmpty()) {
                        for (Scene scene : selectedScenes) {
                            for (HomeV2 home : homeV2List) {
                                if (!homeV2List.isEmpty()) {
                                    if (home.getHomeType() == HomeType.SCENE && home.getPointerId().equals(scene.getUuid().toString())) {
                                        scenesToDelete.add(scene);
                                    }
                                }
                            }
                        }
                    }
                    if (!scenesToDelete.isEmpty()) {
                        //located in the currenthome list, delete from new list
                        for (Scene scene : scenesToDelete) {
                            if (selectedScenes.contains(scene)) {
                                selectedScenes.remove(scene);
                            }
                        }
                    }
                    if (!selectedScenes.isEmpty()) {
                        for (Scene scene : selectedScenes) {
                            HomeV2 homeV2 = addHome(HomeV2.newSceneHome());
                            homeV2.setPointerId(scene.getUuid().toString());
                            homeV2.setDisplay(scene.getName());
                            homeV2List.add(homeV2List.size() - 1, homeV2);
                            writeHomeRepo();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                }
            }
        }, null);
    }


    /**
     * Asks for a name and, if it is non-empty, creates a CUSTOM tile with a random icon just
     * before the last entry, then opens the widget picker for it. The tile is in the list and
     * repository at once, but the grid refresh and the write happen only in the picker's OK
     * handler.
     */
    private void addWidgets() {
        final DialogEditTextViewHolder dialogHolder = new DialogEditTextViewHolder(getContext());
        dialogHolder.getEditText().setHint(languageManager.translate("custom_name"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(languageManager.translate("create_new_custom_item"));
        builder.setView(dialogHolder.getLinearLayout());
        builder.setPositiveButton(languageManager.translate("create"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String name = dialogHolder.getEditText() == null ? null
                        : dialogHolder.getEditText().getText().toString();
                if (name == null || name.isEmpty()) {
                    toast(languageManager.translate("invalid_name"));
                } else {
                    HomeV2 newHome = addHome(HomeV2.newCustomHome());
                    newHome.setDisplay(name);
                    newHome.setIcon(Utils.getRandomKitKat());
                    homeV2List.add(homeV2List.size()-1, newHome);
                    selectTypeReportForHome(newHome, true);
                }
            }
        });
        builder.setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        ViewUtils.showSofInputForDialog(dialog, dialogHolder.getEditText());
    }

    /**
     * Lets the user choose which type reports belong to the tile, recorded as the tile's UUID in
     * each report's home tags. Reports already tagged start checked. On OK, every position present
     * in the selection array gains or loses the tag; positions never stored there are left alone.
     * Room tiles also set each touched report's room to the tile's pointer. Nothing happens if the
     * host activity has no interactor.
     */
    private void selectTypeReportForHome(final HomeV2 homeV2, final boolean newHome) {
        final BrowserManagerInteractor browserManagerInteractor = ((BrowserManagerActivity) getActivity()).getInteractor();
        if (browserManagerInteractor != null) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            final List<TypeReportItem> typeReportItems = new ArrayList<>(browserManagerInteractor.getRawTypes());
            final TypeSelectorAdapter typeSelectorAdapter = new TypeSelectorAdapter(typeReportItems, homeV2.getUuid());
            SparseBooleanArray sba = typeSelectorAdapter.getSelectedIds();

            for (int i = 0; i < typeReportItems.size(); i++) {
                TypeReportItem t = typeReportItems.get(i);
                // Pre-checked positions are stored as true here, so unchecking them later stores
                // false instead of dropping the key. That is what lets the OK handler remove the
                // tag.
                if (t.getHomeTags().contains(homeV2.getUuid())) {
                    sba.put(i, true);
                }
            }
            recyclerView.setAdapter(typeSelectorAdapter);
            String title = languageManager.translate("select_widgets");
            showItems(title, recyclerView, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SparseBooleanArray sba = typeSelectorAdapter.getSelectedIds();
                            for (int i = 0; i < sba.size(); i++) {
                                TypeReportItem typeReportItem = typeReportItems.get(sba.keyAt(i));
                                if (sba.valueAt(i)) {
                                    if (!typeReportItem.getHomeTags().contains(homeV2.getUuid())) {
                                        typeReportItem.getHomeTags().add(homeV2.getUuid());
                                    }
                                } else {
                                    typeReportItem.getHomeTags().remove(homeV2.getUuid());
                                }

                                if (homeV2.getHomeType() == HomeType.ROOM) {
                                    // This runs for checked and unchecked entries alike, so every
                                    // touched report gets the room id.
                                    typeReportItem.setRoom(Integer.valueOf(homeV2.getPointerId()));
                                }
                            }
                            // Only a new custom tile needs the grid refresh and the customized
                            // flag; an existing tile was already shown.
                            if (newHome) {
                                adapter.notifyDataSetChanged();
                                preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
                            }
                            writeHomeRepo();
                            writeTypeRepo();
                        }
                    }
                    , null);
        }
    }

    /**
     * Shows a picker dialog whose "OK" button runs onClickListener. AlertDialog buttons dismiss
     * the dialog after their listener runs, so handlers need not close it.
     */
    private void showItems(String title, RecyclerView recyclerView, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (cancel != null)
            builder.setNegativeButton(languageManager.translate("cancel"), cancel);
        builder.setTitle(title).setView(recyclerView)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton(languageManager.translate("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Picker rows labelled with scene names. Selection uses the base adapter's default toggle, and
     * moving or swiping rows is disabled.
     */
    private class SceneSelectorAdapter extends AbsSelectionAdapter {
        private final List<Scene> scenes;

        SceneSelectorAdapter(List<Scene> _scenes) {
            this.scenes = _scenes;
        }

        @Override
        protected String nameForPos(int pos) {
            return scenes.get(pos).getName();
        }

        @Override
        protected Drawable iconForPos(int pos) {
            return null;
        }

        @Override
        public int getItemCount() {
            return scenes == null ? 0 : scenes.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position) {

        }
    }

    /**
     * Picker rows labelled with room names, using the default toggle selection. Moving or swiping
     * rows is disabled.
     */
    private class RoomsSelectorAdapter extends AbsSelectionAdapter {
        private final List<Room> rooms;

        RoomsSelectorAdapter(List<Room> _rooms) {
            this.rooms = _rooms;

        }

        @Override
        protected String nameForPos(int pos) {
            return rooms.get(pos).getName();
        }

        @Override
        protected Drawable iconForPos(int pos) {
            return null;
        }

        @Override
        public int getItemCount() {
            return rooms == null ? 0 : rooms.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position) {

        }
    }

    /**
     * Picker rows labelled with UiType names, using the default toggle selection. Moving or
     * swiping rows is disabled.
     */
    private class UiTypeSelectorAdapter extends AbsSelectionAdapter {
        private final List<UiType> uiTypes;

        UiTypeSelectorAdapter(List<UiType> _uiTypes) {
            this.uiTypes = _uiTypes;
        }

        @Override
        protected String nameForPos(int pos) {
            return uiTypes.get(pos).getName();
        }

        @Override
        protected Drawable iconForPos(int pos) {
            return null;
        }

        @Override
        public int getItemCount() {
            return uiTypes == null ? 0 : uiTypes.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position) {

        }
    }

    /**
     * Picker rows labelled with each app's PackageManager label, looked up on every bind, and
     * using the default toggle selection.
     */
    private class AppsSelectorAdapter extends AbsSelectionAdapter {
        private final List<ApplicationInfo> applicationInfos;

        AppsSelectorAdapter(List<ApplicationInfo> _appsInfo) {
            this.applicationInfos = _appsInfo;
        }

        @Override
        protected String nameForPos(int pos) {
            // Goes through the enclosing fragment's context, so binding requires the fragment to
            // still be attached.
            return HomeScreenFragment.this.getContext().getPackageManager().getApplicationLabel(applicationInfos.get(pos)).toString();
        }

        @Override
        protected Drawable iconForPos(int pos) {
            return null;
        }

        @Override
        public int getItemCount() {
            return applicationInfos == null ? 0 : applicationInfos.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position) {

        }
    }

    /**
     * Picker rows for type reports. It overrides both hooks so a click always stores an explicit
     * true or false entry for the position and binding reads that entry. selectTypeReportForHome
     * depends on this to see unchecked rows.
     */
    private class TypeSelectorAdapter extends AbsSelectionAdapter {
        private final List<TypeReportItem> typeReportItems;
        private final UUID uuid;

        TypeSelectorAdapter(List<TypeReportItem> _typeItems, UUID uuid) {
            typeReportItems = _typeItems;
            this.uuid = uuid;
        }

        @Override
        protected boolean handleOnCheckBoxClick(int pos, SelectorVH selectorVH) {
            TypeReportItem typeReportItem = typeReportItems.get(pos);
            if (typeReportItem != null) {
                if (isSelected(pos)) {
                    getSelectedIds().put(pos, false);
                } else {
                    getSelectedIds().put(pos, true);
                }
                notifyItemChanged(pos);
                return true;
            }
            return false;
        }

        @Override
        protected boolean handleDoBing(int pos, SelectorVH selectorVH) {
            TypeReportItem typeReportItem = typeReportItems.get(pos);
            if (typeReportItem != null) {
                if (isSelected(pos)) {
                    selectorVH.checkBox.setChecked(true);
                } else {
                    selectorVH.checkBox.setChecked(false);
                }
                selectorVH.textView.setText(nameForPos(pos));
                return true;
            }
            return false;
        }

        @Override
        protected String nameForPos(int pos) {
            return typeReportItems.get(pos).getName();
        }

        @Override
        protected Drawable iconForPos(int pos) {
            return null;
        }

        @Override
        public int getItemCount() {
            return typeReportItems == null ? 0 : typeReportItems.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position) {
        }
    }

    /**
     * Base for the picker adapters. Subclasses supply row names and may take over click or bind
     * through the two hooks; a hook returning false falls back to the defaults here. Being an
     * inner class, it inflates rows with the fragment's context.
     */
    abstract class AbsSelectionAdapter extends BaseRecyclerViewAdapter {


        /**
         * Returning false makes the row's click fall back to toggleSelection from the base
         * adapter.
         */
        protected boolean handleOnCheckBoxClick(int pos, SelectorVH selectorVH) {
            return false;
        }

        /**
         * Returning false makes doBind apply the default checkbox state and label.
         */
        protected boolean handleDoBing(int pos, SelectorVH selectorVH) {
            return false;
        }

        protected abstract String nameForPos(int pos);

        protected abstract Drawable iconForPos(int pos);

        /**
         * One picker row with a checkbox and a label, bound through ButterKnife on the inflated
         * row.
         */
        class SelectorVH extends RecyclerView.ViewHolder {

            @InjectView(R.id.textView)
            TextView textView;
            @InjectView(R.id.checkBox)
            CheckBox checkBox;


            SelectorVH(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }

            /**
             * Only the checkbox reacts to taps, and the row position comes from getAdapterPosition
             * at tap time.
             */
            @OnClick(R.id.checkBox)
            protected void onClick(View v) {
                if (!handleOnCheckBoxClick(getAdapterPosition(), this)) {
                    toggleSelection(getAdapterPosition());
                }
            }

            /**
             * By default the checkbox mirrors the selected-ids entry for the position, where a
             * missing key reads as false, and the label comes from nameForPos.
             */
            protected void doBind(int position) {

                if (!handleDoBing(position, this)) {
                    SparseBooleanArray sba = getSelectedIds();
                    if (sba.get(position)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    textView.setText(nameForPos(position));
                    iconForPos(position);
                }
            }
        }

        /**
         * The cast holds because onCreateViewHolder below creates only SelectorVH holders.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SelectorVH) holder).doBind(position);
        }


        /**
         * Uses one row layout for every view type, with rows built from the fragment's context.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectorVH(LayoutInflater.from(HomeScreenFragment.this.getContext()).inflate(R.layout.row_home_select, parent, false));
        }
    }

    /**
     * Queues a full repository write on the single write thread and raises HOME_APPS_CHANGED. Each
     * call queues its own write, so adding three tiles in a loop writes three times in order.
     * Failures are only logged.
     */
    private void writeHomeRepo() {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    homeV2Repository.write();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_APPS_CHANGED, true);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
        });
    }


    /**
     * Persists type report changes, such as home tags and rooms, on the same write thread, so it
     * runs after any home write queued before it.
     */
    private void writeTypeRepo() {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    typeReportRepository.write();
                    preferenceHelper.putBooleanPref(PreferenceHelper.Preference.HOME_APPS_CHANGED, true);
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
        });
    }

    /**
     * The view comes from onCreateView, which inflates fragment_home_screen directly.
     */
    @Override
    protected int getResourceView() {
        return 0;
    }

    /**
     * Setup happens in onViewCreated through initUi instead of this hook.
     */
    @Override
    protected void onPostViewCreate() {

    }

    /**
     * Called when a drag ends; it reverses the "rearrange" step by turning nested scrolling off
     * again and letting parent views intercept touches.
     */
    @Override
    public void onDraggingFinished() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.requestDisallowInterceptTouchEvent(false);
    }
}

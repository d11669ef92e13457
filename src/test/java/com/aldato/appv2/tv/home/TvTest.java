/*
 * Runs the TV screens on a Robolectric device set to television mode. The flow goes from the
 * leanback launcher entry through login to the box list, a box's home, its cards and their status
 * screens. Started activities are built by hand from the intents Robolectric records. Values are
 * checked both in the home fragment's repository and on the stub server. The home
 * ActivityController and the EventBus registration are shared between tests and helpers, so
 * leaveTheHome() must run before a new home is built and after each test.
 */
package com.aldato.appv2.tv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.appv2.AppTest;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.appv2.services.AutoUpdaterService;
import com.aldato.appv2.tv.details.TvDetailsActivity;
import com.aldato.appv2.tv.multibox.TvBoxActivity;
import com.aldato.appv2.tv.status.TvStatusActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.event.ValueChangedEvent;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * The TV screens on a television, started from the TV launcher's entry with Ann's stored login.
 */
public class TvTest extends AppTest {

    /**
     * Attribute UUIDs on the server: the plug's on/off state and the dimmer's level.
     */
    private static final String PLUG_STATE = "a0000001-0000-4000-8000-000000000011";
    private static final String DIMMER_LEVEL = "a0000002-0000-4000-8000-000000000008";

    private ActivityController<TvHomeActivity> home;
    private TvHomeFragment fragment;
    /**
     * volatile because the event can be delivered on another thread while the waitFor loop reads
     * the count.
     */
    private volatile int valueEvents;

    @Before
    public void onATelevisionWithImagesFromHere() {
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // Points image downloads at the local image stub, so the background request can be
        // checked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("image_host", server.images.getUrl()).commit();
    }

    @After
    public void leaveTheHome() {
        if (home != null) {
            // Pausing the home stops the auto-updater it started.
            home.pause();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ValueChangedEvent event) {
        // Counts every value change delivered once the test has registered with EventBus.
        valueEvents++;
    }

    private TvBoxActivity launch() throws Exception {
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        // The leanback launch intent names an activity alias; targetActivity resolves it to the
        // class that is actually built.
        Intent intent = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        String launcher = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
        next(LogInActivity.class);
        return next(TvBoxActivity.class);
    }

    /** Picks the box: its home, once the home shows its rows. */
    private TvHomeFragment home(TvBoxActivity boxes) throws Exception {
        // Pauses the previous home and unregisters before a box is picked again.
        leaveTheHome();
        click(boxes, "ZT0001");
        // Robolectric only records the start, so the home is built from that recorded intent once
        // it appears.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(TvHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        fragment = (TvHomeFragment) home.get().getFragmentManager().getFragments().get(0);
        // The fragment gets its adapter only after its data has loaded, so the test polls for it.
        waitFor(() -> fragment.getAdapter() != null);
        return fragment;
    }

    private TvStatusActivity status(String card) throws Exception {
        home(launch());
        click(home.get(), card);
        // The details screen forwards straight to the status screen, so both are taken in order.
        next(TvDetailsActivity.class);
        return next(TvStatusActivity.class);
    }

    /** The text view showing this text, once it shows. */
    private TextView find(Activity activity, String text) throws Exception {
        TextView[] found = new TextView[1];
        // The one-slot array carries the found view out of the lambda; polling continues until the
        // text appears somewhere in the window.
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth-first search in child order, so the first matching view wins; views that are not
        // groups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(Activity activity, String text) throws Exception {
        View view = find(activity, text);
        // A text inside a card is usually not clickable itself, so the click goes to the nearest
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private String value(String attribute) {
        // path() returns a missing node instead of null, so an absent value reads as an empty
        // string.
        return server.find("v2/attributes/values", attribute).path("value").path("value").asText();
    }

    /** Waits for the app to hold the value, then checks that the stand-in holds it too. */
    private void waitForValue(String attribute, String expected) throws Exception {
        // The app's repository updates asynchronously, so the test waits for it before comparing
        // with the server.
        waitFor(() -> expected.equals(String.valueOf(fragment.attributeValueRepository.get(UUID.fromString(attribute)).getValue())));
        assertEquals(expected, value(attribute));
    }

    @Test
    public void boxListOpensThePickedBoxsHomeWithItsValuesEachTimeAndLogsOut() throws Exception {
        TvBoxActivity boxes = launch();
        find(boxes, "Online");
        home(boxes);
        // Picking a box records its serial with the server's select endpoint.
        assertEquals("ZT0001", server.get("v2/box/select").get(0).path("serial").asText());
        home.get().onBackPressed();
        home(next(TvBoxActivity.class));
        // After going back and picking the box again, the home still shows the plug's value.
        find(home.get(), "true");
        home.get().onBackPressed();
        click(next(TvBoxActivity.class), "Logout");
        // Logout returns to login with TvBoxActivity's logout action and clears the stored
        // credentials.
        assertEquals(TvBoxActivity.LOGOUT_ACTION, next(LogInActivity.class).getIntent().getAction());
        assertFalse(new PreferenceHelper(app).hasCredentials());
    }

    @Test
    public void homeShowsARowOfCardsPerUiTypeOnTheBackgroundAndACardOpensItsStatus() throws Exception {
        home(launch());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().size(); i++) {
            rows.add(((ListRow) fragment.getAdapter().get(i)).getHeaderItem().getName());
        }
        // One row per UI type, in alphabetical order; index 3 is therefore the switches row used
        // below.
        assertEquals(Arrays.asList("Alarm", "Lights", "Sensors", "Switches", "Thermostats", "Weather"), rows);
        ObjectAdapter switches = ((ListRow) fragment.getAdapter().get(3)).getAdapter();
        assertEquals("Plug", ((TypeReportItem) switches.get(0)).getName());
        find(home.get(), "true");
        waitFor(() -> {
            // Each round runs 300 ms of looper time, so the background image's delayed load can
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return home.get().getWindow().getDecorView().getBackground() instanceof BitmapDrawable;
        });
        assertEquals("wp-content/uploads/2017/04/connected-home.jpg", server.images.requested.get(0));
        click(home.get(), "Plug");
        TvDetailsActivity details = next(TvDetailsActivity.class);
        assertEquals(UUID.fromString("e0000001-0000-4000-8000-000000000000"), details.getIntent().getSerializableExtra("ITEM"));
        // The details screen hands the item's UUID to the status screen and finishes itself.
        assertTrue(details.isFinishing());
        TvStatusActivity status = next(TvStatusActivity.class);
        find(status, "Plug");
        click(status, "Off");
        waitForValue(PLUG_STATE, "false");
        click(status, "On");
        waitForValue(PLUG_STATE, "true");
    }

    @Test
    public void statusOfALightStepsItsLevelByTenAndTurnsItOffAndOn() throws Exception {
        ((ObjectNode) server.find("v2/types", "e0000002-0000-4000-8000-000000000000")).put("name", "LED Dimmer");
        TvStatusActivity status = status("LED Dimmer");
        click(status, "+");
        // The level starts at 40: "+" gives 50, "-" returns to 40, Off sets 0, On sets 100.
        waitForValue(DIMMER_LEVEL, "50.0");
        click(status, "-");
        waitForValue(DIMMER_LEVEL, "40.0");
        click(status, "Off");
        waitForValue(DIMMER_LEVEL, "0.0");
        click(status, "On");
        waitForValue(DIMMER_LEVEL, "100.0");
        // turned, the screen is made again with its item
        status = Robolectric.buildActivity(TvStatusActivity.class, status.getIntent()).setup().recreate().get();
        assertEquals(1, status.getFragmentManager().getFragments().size());
        click(status, "-");
        // One step down from the 100 set by On gives 90.
        waitForValue(DIMMER_LEVEL, "90.0");
        Intent unknown = new Intent(app, TvStatusActivity.class).putExtra("ITEM", UUID.randomUUID());
        // An item UUID the app does not know makes the status screen finish at once.
        assertTrue(Robolectric.buildActivity(TvStatusActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void homeKeepsValuesFreshWithTheAutoUpdaterWhileItShows() throws Exception {
        home(launch());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoUpdaterService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the service start, so the service is built and started from
        // that intent.
        ServiceController<AutoUpdaterService> updater = Robolectric.buildService(AutoUpdaterService.class, started).create().startCommand(0, 1);
        EventBus.getDefault().register(this);
        // The value is written straight into the repository; 10 seconds of looper time let the
        // updater's timer bring it back to the home.
        fragment.attributeRepository.putValue(UUID.fromString(PLUG_STATE), "false");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForValue(PLUG_STATE, "false");
        waitFor(() -> valueEvents > 0);
        find(home.get(), "false");
        home.pause();
        // The home is paused here and cleared, so leaveTheHome() does not pause it a second time.
        home = null;
        assertEquals(AutoUpdaterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        updater.destroy();
    }

    @Test
    public void homeWithoutUiTypesEndsWithNoRows() throws Exception {
        // With every uiType removed, no type belongs to a row, so the home ends up with zero rows.
        for (JsonNode type : server.array("v2/types")) {
            ((ObjectNode) type).remove("uiType");
        }
        assertEquals(0, home(launch()).getAdapter().size());
    }
}

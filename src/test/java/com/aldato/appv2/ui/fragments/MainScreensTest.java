/*
 * Robolectric tests that open `main` and then drive it into its smaller screens: the weather
 * popup, a widget's device picker, city search and picking, PIN change, the apps list, the box
 * info and the shortcut actions. Several of these screens are a `ShowDialogActivity` built by hand
 * from the intent that `main` or a widget config activity recorded as started, because Robolectric
 * does not launch started activities by itself. Assertions read view text, the JSON that `server`
 * holds under API paths such as `v2/users`, and the intents, results and toasts that the shadows
 * record. Loading off the main thread is awaited with `waitFor` conditions, some of which call
 * `idle()` so that results posted to the main looper get delivered.
 */
package com.aldato.appv2.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldato.appv2.MainScreenTest;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.ShowDialogActivity;
import com.aldato.appv2.activities.WidgetConfigSwitch;
import com.aldato.appv2.ui.fragments.bm.HomeScreenLauncherFragment;
import com.aldato.appv2.ui.fragments.bm.HomeScreenRoomFragment;
import com.aldato.appv2.ui.fragments.bm.HomeScreenTypesFragment;
import com.aldato.appv2.ui.fragments.bm.MainRoomFragment;
import com.aldato.appv2.ui.fragments.bm.MainSceneFragment;
import com.aldato.appv2.ui.fragments.bm.MainTypesFragment;
import com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment;
import com.aldato.appv2.ui.fragments.settings.ShowAppsFragment;
import com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment;
import com.aldato.model.typereport.TypeReportKey;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The main UI's smaller screens, opened from the main screen (its header, its menu and the widget
 * shortcuts' actions) or from a widget's settings.
 */
public class MainScreensTest extends MainScreenTest {

    /** The dialog screen the menu item opens. */
    private ShowDialogActivity openFromMenu(int item) {
        // Must follow `openMain()`. `getNextStartedActivity` consumes the recorded intent, so a
        // second menu tap yields its own intent. `setup()` creates, starts and resumes the dialog
        // activity, so its views exist when this returns.
        menu(item);
        return Robolectric.buildActivity(ShowDialogActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing from `root` or is not a `TextView`; callers pass the decor
        // view for dialogs because the popup's views are not in `main`.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeatherPopupShowsFahrenheitWithTheThreeDayForecast() throws Exception {
        ((ObjectNode) server.get("v2/box").path("config")).put("temperatureScale", "F");
        // The scale is written into the box config before `openMain()`, so the screen reads
        // Fahrenheit on its first load.
        openMain();
        main.findViewById(R.id.weatherContainer).performClick();
        idle();
        WeatherWidgetDialogFragment popup = null;
        // Keeps the last `WeatherWidgetDialogFragment` found; if the click showed none, `popup`
        // stays null and the next line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            popup = fragment instanceof WeatherWidgetDialogFragment ? (WeatherWidgetDialogFragment) fragment : popup;
        }
        final View shown = popup.getDialog().getWindow().getDecorView();
        assertEquals("Zagreb, Croatia", text(shown, R.id.textViewLocation));
        // The same data shows as 18° on the default scale, and 18 × 9/5 + 32 = 64.4; the high and
        // low convert the same way (22 → 71.6, 12 → 53.6).
        assertEquals("64.4°", text(shown, R.id.textViewCurrentTemp));
        assertEquals("71.6°", text(shown, R.id.textViewCurrentHigh));
        assertEquals("53.6°", text(shown, R.id.textViewCurrentLow));
        // the weather service's icon name picks the drawable of that name
        assertEquals(R.drawable.partlycloudy, shadowOf(((ImageView) shown.findViewById(R.id.imageView5)).getDrawable()).getCreatedFromResId());
        // The forecast rows are bound after the popup appears, so the test waits for exactly three
        // children before reading the first one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) shown.findViewById(R.id.recyclerViewDFC)).getChildCount() == 3;
            }
        });
        assertEquals("73.4°", text(((RecyclerView) shown.findViewById(R.id.recyclerViewDFC)).getChildAt(0), R.id.textViewCurrentHigh));
        // the station gives no UV index: its place stays empty beside the pressure
        View uvAndPressure = ((RecyclerView) shown.findViewById(R.id.recyclerViewOther)).getChildAt(3);
        // Joining with "|" makes an empty first value visible: "" + "|" + "1015" gives "|1015".
        assertEquals("|1015", text(uvAndPressure, R.id.textViewValue1) + "|" + text(uvAndPressure, R.id.textViewValue2));
        // turned, the popup is made again with its item
        main = controller.recreate().get();
        idle();
        // Reset so that a fragment left from before the recreate cannot satisfy the check; only
        // the new fragment manager is searched.
        popup = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            popup = fragment instanceof WeatherWidgetDialogFragment ? (WeatherWidgetDialogFragment) fragment : popup;
        }
        assertEquals("64.4°", text(popup.getDialog().getWindow().getDecorView(), R.id.textViewCurrentTemp));
    }

    @Test
    public void aWidgetsDevicePickerReturnsTheTickedDeviceFromWhatTheMainScreenKept() throws Exception {
        openMain();
        // Widget id 7 is passed as the standard app-widget extra. The config activity starts the
        // picker asynchronously, which is why the next step waits.
        final WidgetConfigSwitch config = Robolectric.buildActivity(WidgetConfigSwitch.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // `peek` leaves the intent queued, so the `getNextStartedActivity` below still
                // receives it.
                return shadowOf(config).peekNextStartedActivity() != null;
            }
        });
        Intent pickerIntent = shadowOf(config).getNextStartedActivity();
        final ShowDialogActivity picker = Robolectric.buildActivity(ShowDialogActivity.class, pickerIntent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) picker.findViewById(R.id.listViewSceneAN)).getChildCount() > 0;
            }
        });
        // `row` finds the list row that shows "Plug"; ticking its checkbox and then pressing the
        // add button should finish the picker with a result.
        View plug = row((ViewGroup) picker.findViewById(R.id.listViewSceneAN), "Plug");
        plug.findViewById(R.id.checkBoxSceneAddNew).performClick();
        picker.findViewById(R.id.buttonSceneAddNew).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries an array of `TypeReportKey` under "PARCELABLE_ARRAY_KEY". Its first
        // key must carry the Plug's UUID, the same value as `PLUG` in `HomeScreenFragmentTest`.
        assertEquals(UUID.fromString("e0000001-0000-4000-8000-000000000000"),
                ((TypeReportKey) result.getParcelableArrayExtra("PARCELABLE_ARRAY_KEY")[0]).getUuid());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void theCitySearchAsksFromThreeLetters() throws Exception {
        openMain();
        final ShowDialogActivity location = openFromMenu(R.id.menu_location);
        final ListView cities = (ListView) location.findViewById(R.id.listView);
        EditText search = (EditText) location.findViewById(R.id.editTextSearch);
        // Two letters: after the looper is advanced by 500 ms, any delayed work from the text
        // change has run and the list is still empty.
        search.setText("Za");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(0, cities.getCount());
        // A third letter makes the list fill. The condition idles the looper on each check,
        // because the results are delivered on the main thread.
        search.append("g");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                return cities.getCount() == 1;
            }
        });
        assertEquals("Zagreb, Croatia", String.valueOf(((com.aldato.model.meteo.CityLookupResult) cities.getItemAtPosition(0)).getName()));
    }

    @Test
    public void aPickedCityBecomesTheWeatherAndTheMainScreenComesBack() throws Exception {
        openMain();
        final ShowDialogActivity location = openFromMenu(R.id.menu_location);
        final ListView cities = (ListView) location.findViewById(R.id.listView);
        ((EditText) location.findViewById(R.id.editTextSearch)).setText("New");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                return cities.getCount() == 1;
            }
        });
        // The item click selects the city before `buttonNext` sends it.
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        // Saving the city changes the JVM default time zone, so the old zone is restored in
        // `finally` to keep later tests unaffected even if the wait or the assert fails.
        TimeZone before = TimeZone.getDefault();
        location.findViewById(R.id.buttonNext).performClick();
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return location.isFinishing();
                }
            });
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(before);
        }
        // The picked city's name is stored as the first `v2/meteo` entry on the server.
        assertEquals("New York, NY", server.get("v2/meteo").get(0).path("name").asText());
        Intent back = shadowOf(location).getNextStartedActivity();
        assertEquals(BrowserManagerActivity.class.getName(), back.getComponent().getClassName());
        // The whole flag int is compared, so any extra flag on the return intent also fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void thePinChangesOnlyWithLongAndMatchingPins() throws Exception {
        openMain();
        final ShowDialogActivity pin = openFromMenu(R.id.menu_change_pin);
        ((EditText) pin.findViewById(R.id.editTextOldPin)).setText("123");
        pin.findViewById(R.id.buttonOk).performClick();
        assertEquals("The current PIN needs at least 4 digits", toast());
        ((EditText) pin.findViewById(R.id.editTextOldPin)).setText("1234");
        ((EditText) pin.findViewById(R.id.editTextNewPin)).setText("5678");
        ((EditText) pin.findViewById(R.id.editTextConfirmPin)).setText("5679");
        pin.findViewById(R.id.buttonOk).performClick();
        assertEquals("The new PINs do not match", toast());
        // A mismatch only shows a toast; the screen must stay open.
        assertFalse(pin.isFinishing());
        ((EditText) pin.findViewById(R.id.editTextConfirmPin)).setText("5678");
        pin.findViewById(R.id.buttonOk).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pin.isFinishing();
            }
        });
        assertEquals("5678", server.get("v2/users").get(0).path("pin").asText());

        // turned before the answer comes: the first screen's answer is dropped
        ShowDialogActivity turned = openFromMenu(R.id.menu_change_pin);
        ((EditText) turned.findViewById(R.id.editTextOldPin)).setText("5678");
        ((EditText) turned.findViewById(R.id.editTextNewPin)).setText("1234");
        ((EditText) turned.findViewById(R.id.editTextConfirmPin)).setText("1234");
        // The private `executor` field is read by reflection from the first fragment of the second
        // screen before `recreate()`, so the test can later see that fragment's work has ended.
        Field pool = ChangePinFragment.class.getDeclaredField("executor");
        pool.setAccessible(true);
        final ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(turned.getSupportFragmentManager().getFragments().get(0));
        // Holding the `server` monitor across the click and `recreate()` means the request cannot
        // be answered until the new screen exists.
        synchronized (server) {
            // the stand-in answers only once the screen is made again
            turned.findViewById(R.id.buttonOk).performClick();
            turned.recreate();
        }
        // Done when the new PIN is stored and the old fragment's pool has no active task. `idle()`
        // then runs whatever that task posted, and the test fails if that throws.
        waitFor(() -> "1234".equals(server.get("v2/users").get(0).path("pin").asText()) && executor.getActiveCount() == 0);
        idle();
    }

    @Test
    public void theAppsScreenStartsAnAppAndTheMenuOpensTheLauncher() throws Exception {
        openMain();
        // Each menu item swaps the fragment shown by `main`; `current()` reports the one now on
        // screen.
        menu(R.id.menu_launcher);
        assertTrue(current() instanceof HomeScreenLauncherFragment);
        menu(R.id.menu_apps);
        assertTrue(current() instanceof ShowAppsFragment);
        assertEquals("All apps", text(current().getView(), R.id.textViewSubMenuTitle));
        ViewGroup apps = (ViewGroup) current().getView().findViewById(R.id.expandableListView);
        row(apps, "Aldato").performClick();
        // The "Aldato" row starts `LauncherActivity`, recorded on the application context and not
        // on `main`.
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theControllerInfoShowsTheBoxUntilOk() throws Exception {
        openMain();
        final ShowDialogActivity info = openFromMenu(R.id.menu_box_info);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                // The serial is filled in after loading, so the condition idles the looper and
                // checks only the suffix.
                return text(info.getWindow().getDecorView(), R.id.textViewBoxSerial).endsWith("ZT0001");
            }
        });
        assertEquals("Home", text(info.getWindow().getDecorView(), R.id.textViewBoxName));
        info.findViewById(R.id.buttonOk).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void theShortcutsActionsOpenTheirLists() throws Exception {
        // The action is delivered while the activity starts, and `openMain` is given the fragment
        // class to expect first.
        openMain(new Intent(BrowserManagerActivity.ACTION_OPEN_ROOMS), MainRoomFragment.class);
        tap(row(recycler(current().getView()), "Kitchen"));
        assertTrue(current() instanceof HomeScreenRoomFragment);
        // `newIntent` delivers the action to the running activity, which switches the shown list
        // without being recreated.
        controller.newIntent(new Intent(BrowserManagerActivity.ACTION_OPEN_DEVICES));
        assertTrue(current() instanceof MainTypesFragment);
        tap(row(recycler(current().getView()), "Lights"));
        assertTrue(current() instanceof HomeScreenTypesFragment);
        controller.newIntent(new Intent(BrowserManagerActivity.ACTION_OPEN_SCENES));
        assertTrue(current() instanceof MainSceneFragment);
        tap(row(recycler(current().getView()), "Night"));
        // The scene runs asynchronously, so the test waits for the toast instead of reading it at
        // once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Running the scene".equals(toast());
            }
        });
    }
}

/*
 * Robolectric tests of the home screen that `main` shows after login: its clock, weather, security
 * and thermostat headers, its grid of tiles, what each kind of tile opens, and the add and
 * long-press menus that change the tiles. Tests seed tiles with `keepTiles` and repository entries
 * with `keep` before `openMain()`, then act through the inherited helpers (`tap`, `longTap`,
 * `choose`, `tick`, `type`, `ok`). `labels()` turns the grid into one comma-joined string for
 * comparison. Outcomes are read from that string, from `current()`, from started intents, from
 * preferences and from the JSON stored in `server`.
 */
package com.aldato.appv2.ui.fragments.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.MainScreenTest;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.appv2.activities.ShowDialogActivity;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.home.Home;
import com.aldato.model.home.HomeV2;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.model.typereport.UiType;
import com.aldato.translation.LanguageManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The home screen after login: its headers, its tiles and what they open, and changing them.
 */
public class HomeScreenFragmentTest extends MainScreenTest {

    /**
     * UUIDs of the "Night" scene and the "Plug" endpoint. The scene tests point tiles at `NIGHT`,
     * and `keepPlugOn` gives the kept Plug the `PLUG` UUID.
     */
    private static final String NIGHT = "5c000001-0000-4000-8000-000000000000";
    private static final String PLUG = "e0000001-0000-4000-8000-000000000000";

    private String labels() {
        // Idles first so pending adapter changes are laid out. Only the attached children are
        // read, for example four tiles give "Thermostats, All apps, Types, Add new".
        idle();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerView);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.append(i == 0 ? "" : ", ").append(((TextView) grid.getChildAt(i).findViewById(R.id.textViewFilter)).getText());
        }
        return labels.toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View listRow(String text) {
        // The device lists opened from tiles use the same `R.id.recyclerView` id as the home grid,
        // so the row is looked up in whichever of them `main` finds. Returns null when no row
        // shows the text, which tests assert for absent devices.
        return row(main.findViewById(R.id.recyclerView), text);
    }

    private static HomeV2 named(HomeV2 tile, String pointer, String display) {
        // The display name is set before `tile` sets the pointer. Custom tiles pass a null pointer
        // and are recognised by this name.
        tile.setDisplay(display);
        return tile(tile, pointer);
    }

    /** The Plug kept on a custom tile. */
    private void keepPlugOn(HomeV2 custom) throws Exception {
        // The Plug's home tags hold the custom tile's UUID, which is what puts it on that tile.
        // Must run before `openMain()` so the screen loads it.
        TypeReportItem plug = new TypeReportItem();
        plug.setUuid(UUID.fromString(PLUG));
        plug.setEntityType(EntityType.ENDPOINT);
        plug.getHomeTags().add(custom.getUuid());
        HashMap<TypeReportKey, TypeReportItem> kept = new HashMap<>();
        kept.put(plug.getKey(), plug);
        keep(TypeReportRepository.class, kept);
    }

    /** Entries of the home page: a room, which has no UI type, and a thermostat's copy. */
    private void keepHomePageEntries() throws Exception {
        // The room gets a template id and no UI type, while the thermostat is a device whose UI
        // type carries the endpoint type "thermostat". The two headers' tests need both entries.
        TypeReportItem room = new TypeReportItem();
        room.setName("Kitchen");
        room.setUuid(UUID.randomUUID());
        room.setTemplateId("ROOM_FAKE_TEMPLATE_ID");
        room.setHome(new Home());
        TypeReportItem thermostat = new TypeReportItem();
        thermostat.setName("Thermostat");
        thermostat.setUuid(UUID.fromString("d0000004-0000-4000-8000-000000000000"));
        thermostat.setEntityType(EntityType.DEVICE);
        thermostat.setUiType(new UiType());
        thermostat.getUiType().setEndpointType("thermostat");
        thermostat.setHome(new Home());
        HashMap<TypeReportKey, TypeReportItem> kept = new HashMap<>();
        kept.put(room.getKey(), room);
        kept.put(thermostat.getKey(), thermostat);
        keep(TypeReportRepository.class, kept);
    }

    private JsonNode stored(String path, String key) {
        // Matches either the `uuid` or the `id` field, since rooms use ids and scenes use UUIDs.
        // Returns null when nothing matches, so a chained `path` call then throws.
        for (JsonNode item : server.get(path)) {
            if (key.equals(item.path("uuid").asText()) || key.equals(item.path("id").asText())) {
                return item;
            }
        }
        return null;
    }

    private void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    @Test
    public void theClockShowsTodayAndOpensTheClockApp() throws Exception {
        // A launcher activity is registered under `HomeScreenFragment.CLOCK_ID` so that the
        // package manager can resolve the clock launch the container click makes.
        ComponentName clock = new ComponentName(HomeScreenFragment.CLOCK_ID, "com.android.deskclock.DeskClock");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, launcher);
        openMain();
        // The expected text uses the same pattern and default locale as the screen:
        // day/month/year, then the short weekday.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy EEE", Locale.getDefault()).format(new Date()), text(R.id.date));
        main.findViewById(R.id.clockContainer).performClick();
        assertEquals(clock, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theWeatherHeaderShowsTheTemperatureAndOpensThePopup() throws Exception {
        openMain();
        assertEquals("18°", text(R.id.tempOutside));
        assertEquals("Partly cloudy", text(R.id.tempInside));
        main.findViewById(R.id.weatherContainer).performClick();
        idle();
        boolean shown = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // `|=` over every fragment passes if any one of them is the weather popup.
            shown |= fragment instanceof WeatherWidgetDialogFragment;
        }
        assertTrue(shown);
    }

    @Test
    public void theSecurityHeaderShowsTheIntruderPartitionAndOpensTheAlarms() throws Exception {
        keepHomePageEntries();
        openMain();
        assertEquals("SECURITY: DISARMED", text(R.id.systemState));
        assertEquals("Intruder", text(R.id.partitionState));
        // Opening the home screen saves the shown partition's UUID in the `ALARM_HOME_SCREEN`
        // preference.
        assertEquals("b0000001-0000-4000-8000-000000000000",
                new PreferenceHelper(app).getStringPref(PreferenceHelper.Preference.ALARM_HOME_SCREEN, ""));
        main.findViewById(R.id.alarmContainer).performClick();
        assertTrue(current() instanceof HomeScreenTypesFragment);
        assertNotNull(listRow("Intruder"));
    }

    @Test
    public void theAlarmsTileArmsOnlyWhenEachZoneIsReadyButDisarmsAtOnce() throws Exception {
        ((ObjectNode) server.get("v2/alarm/partitions/b0000001-0000-4000-8000-000000000000/zones/statuses").get(1))
                .put("ready", false);
        openMain();
        main.findViewById(R.id.alarmContainer).performClick();
        assertTrue(current() instanceof HomeScreenTypesFragment);
        // Cleared so that earlier starts cannot be mistaken for one made by the arm button.
        shadowOf(app).clearNextStartedActivities();
        listRow("Intruder").findViewById(R.id.butArmAway).performClick();
        // Arming checks every zone and only shows the translated toast; `assertNull` then confirms
        // that no `AlarmTriggerActivity` was started.
        waitForToast(new LanguageManager(app).translate("partition_not_ready"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Disarming skips the readiness check and goes straight to the trigger screen.
        listRow("Intruder").findViewById(R.id.butDisarm).performClick();
        assertEquals(AlarmTriggerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlarmsTileShowsTheNewModeOnceArmed() throws Exception {
        openMain();
        main.findViewById(R.id.alarmContainer).performClick();
        assertTrue(current() instanceof HomeScreenTypesFragment);
        listRow("Intruder").findViewById(R.id.butArmAway).performClick();
        AlarmTriggerActivity trigger = next(AlarmTriggerActivity.class);
        // `main` is paused while the trigger screen arms, so the new mode has to appear after
        // `resume()` refreshes the tile.
        controller.pause();
        armWithPin(trigger, "AWAY");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trigger.isFinishing();
            }
        });
        controller.resume();
        assertEquals(new LanguageManager(app).translate("away"),
                ((TextView) listRow("Intruder").findViewById(R.id.textViewValue)).getText().toString());
    }

    @Test
    public void theThermostatHeaderShowsHeatingAndOpensTheThermostats() throws Exception {
        keepHomePageEntries();
        openMain();
        assertEquals("HEATING", text(R.id.thermostatState));
        main.findViewById(R.id.thermostatState).performClick();
        assertTrue(current() instanceof HomeScreenTypesFragment);
        assertNotNull(listRow("Thermostat"));
        // Back pops the thermostat list and returns to the home fragment.
        main.onBackPressed();
        assertTrue(current() instanceof HomeScreenFragment);
    }

    @Test
    public void afterLoginTheFirstHomeShowsTheDefaultTiles() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret12");
        login.findViewById(R.id.login_button).performClick();
        // `next` builds the activity that the login started; its grid may not exist yet, hence the
        // null check in the condition.
        main = next(BrowserManagerActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View grid = main.findViewById(R.id.recyclerView);
                return grid != null && ((RecyclerView) grid).getChildCount() == 4;
            }
        });
        // With no kept tiles, the first home gets these three default tiles plus the add tile.
        assertEquals("Thermostats, All apps, Types, Add new", labels());
    }

    @Test
    public void laterTheHomeShowsTheKeptTilesWithTheAddTileLast() throws Exception {
        // The footer is kept first yet shows last, while the kept tiles keep their given order.
        keepTiles(HomeV2.newFooterHome(), tile(HomeV2.newTypeHome(), "light"), tile(HomeV2.newRoomHome(), "1"));
        openMain();
        assertEquals("Lights, Kitchen, Add new", labels());
    }

    @Test
    public void anAppTileStartsTheApp() throws Exception {
        // An app tile pointing at this app's own package is labelled "Aldato" and starts its
        // launcher activity.
        keepTiles(tile(HomeV2.newAppHome(), app.getPackageName()));
        openMain();
        tap(homeTile("Aldato"));
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypeTileOpensTheDevicesOfItsType() throws Exception {
        // Type pointer "light" lists every device of that type, here "Dimmer" and "RGBW Light".
        keepTiles(tile(HomeV2.newTypeHome(), "light"));
        openMain();
        tap(homeTile("Lights"));
        assertTrue(current() instanceof HomeScreenTypesFragment);
        assertNotNull(listRow("Dimmer"));
        assertNotNull(listRow("RGBW Light"));
    }

    @Test
    public void aRoomTileOpensTheDevicesOfTheRoom() throws Exception {
        // Room pointer "2" is labelled "Living room" and lists that room's devices.
        keepTiles(tile(HomeV2.newRoomHome(), "2"));
        openMain();
        tap(homeTile("Living room"));
        assertTrue(current() instanceof HomeScreenRoomFragment);
        assertNotNull(listRow("Dimmer"));
        assertNotNull(listRow("Thermostat"));
    }

    @Test
    public void aSceneTileRunsItsScene() throws Exception {
        keepTiles(tile(HomeV2.newSceneHome(), NIGHT));
        openMain();
        tap(homeTile("Night"));
        waitForToast("Running the scene");
        // Running the scene writes the attribute value it sets, stored as the string "false".
        assertEquals("false", stored("v2/attributes/values", "a0000001-0000-4000-8000-000000000011").path("value").path("value").asText());
    }

    @Test
    public void aTileOfAGoneSceneSaysNotFoundAndGoes() throws Exception {
        // This UUID matches no stored scene, so the tap shows "Not found" and the tile is removed,
        // leaving only the add tile.
        keepTiles(named(HomeV2.newSceneHome(), "5c000009-0000-4000-8000-000000000000", "Party"));
        openMain();
        tap(homeTile("Party"));
        assertEquals("Not found", toast());
        assertEquals("Add new", labels());
    }

    @Test
    public void aCustomTileOpensItsDevices() throws Exception {
        HomeV2 custom = named(HomeV2.newCustomHome(), null, "Mine");
        keepTiles(custom);
        keepPlugOn(custom);
        openMain();
        tap(homeTile("Mine"));
        assertTrue(current() instanceof HomeScreenCustomWidgetFragment);
        assertNotNull(listRow("Plug"));
        // Only devices tagged with this tile appear; `listRow` returns null for the untagged
        // Dimmer.
        assertEquals(null, listRow("Dimmer"));
    }

    @Test
    public void theAllAppsTileAndTheMenuOpenTheApps() throws Exception {
        openMain();
        tap(homeTile("All apps"));
        assertTrue(current() instanceof HomeScreenAllAppsFragment);
        // Popped first so that the menu has to open the apps screen on its own.
        main.getSupportFragmentManager().popBackStackImmediate();
        menu(R.id.menu_all_apps);
        // The menu opens the apps screen after a delay, so the looper is advanced 600 ms before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(current() instanceof HomeScreenAllAppsFragment);
        // the menu, then the home key at once: the apps show on return
        main.getSupportFragmentManager().popBackStackImmediate();
        menu(R.id.menu_all_apps);
        // The activity stops and saves its state before the delay runs out; the apps screen must
        // still be shown once it starts and resumes again.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        controller.start().resume();
        assertTrue(current() instanceof HomeScreenAllAppsFragment);
    }

    @Test
    public void addTypesAddsTheTickedTypesBeforeTheAddTile() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("Add types");
        tick("Lights");
        ok();
        // The new tile is inserted before "Add new", and the `HOME_SCREEN_ADDED` preference
        // records that the user changed the tiles.
        assertEquals("Thermostats, All apps, Types, Lights, Add new", labels());
        assertTrue(new PreferenceHelper(app).getBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED));
    }

    @Test
    public void addRoomsAddsARoomTile() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("Add rooms");
        tick("Kitchen");
        ok();
        assertEquals("Thermostats, All apps, Types, Kitchen, Add new", labels());
    }

    @Test
    public void addScenesAddsASceneTile() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("Add scenes");
        tick("Night");
        ok();
        assertEquals("Thermostats, All apps, Types, Night, Add new", labels());
    }

    @Test
    public void addAppsAddsAnAppTile() throws Exception {
        // the room tile's pointer "2" is part of the app's package: only app tiles pre-tick apps
        keepTiles(tile(HomeV2.newRoomHome(), "2"), HomeV2.newFooterHome());
        openMain();
        tap(homeTile("Add new"));
        choose("Add apps");
        tick("Aldato");
        ok();
        // Only the ticked app is added and the footer stays last, giving "Living room, Aldato, Add
        // new".
        assertEquals("Living room, Aldato, Add new", labels());
    }

    @Test
    public void aNewCustomTileHoldsTheTickedDevices() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("Add a custom tile");
        // The dialog asks for the tile's name first and then for its devices, hence two `ok()`
        // calls.
        type("Mine");
        ok();
        tick("Plug");
        ok();
        tap(homeTile("Mine"));
        assertNotNull(listRow("Plug"));
    }

    @Test
    public void allRoomsAddsATileOfTheRoomList() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("All rooms");
        // "All rooms" adds a "Rooms" tile that opens the full room list.
        tap(homeTile("Rooms"));
        assertTrue(current() instanceof MainRoomFragment);
        assertNotNull(row(current().getView(), "Kitchen"));
    }

    @Test
    public void renameGivesTheTileItsName() throws Exception {
        openMain();
        longTap(homeTile("Types"));
        choose("Rename");
        type("Gadgets");
        ok();
        assertEquals("Thermostats, All apps, Gadgets, Add new", labels());
    }

    @Test
    public void renamingARoomTileRenamesTheRoom() throws Exception {
        keepTiles(tile(HomeV2.newRoomHome(), "1"));
        openMain();
        longTap(homeTile("Kitchen"));
        choose("Rename");
        type("Cuisine");
        ok();
        // The room rename is sent to the server, and the grid relabels once the answer arrives.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labels().startsWith("Cuisine");
            }
        });
        assertEquals("Cuisine", stored("v2/rooms", "1").path("name").asText());
    }

    @Test
    public void renamingASceneTileSendsTheNewName() throws Exception {
        keepTiles(tile(HomeV2.newSceneHome(), NIGHT));
        openMain();
        longTap(homeTile("Night"));
        choose("Rename");
        type("Evening");
        ok();
        // The scene's new name is stored, and its tile shows "Evening".
        waitForToast("Scene saved");
        assertEquals("Evening", stored("v2/scenes", NIGHT).path("name").asText());
        assertEquals("Evening, Add new", labels());
    }

    @Test
    public void customizeGivesTheTileThePickedColour() throws Exception {
        openMain();
        longTap(homeTile("Types"));
        choose("Customize");
        // The picker is only recorded as started, so the test builds it, clicks the view with id
        // 2, and hands the result back with `receiveResult`, because Robolectric does not route
        // results on its own.
        Intent picker = shadowOf(main).getNextStartedActivity();
        ShowDialogActivity dialog = Robolectric.buildActivity(ShowDialogActivity.class, picker).setup().get();
        dialog.findViewById(2).performClick();
        dialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals(Color.parseColor("#F9A825"),
                ((ColorDrawable) homeTile("Types").findViewById(R.id.frame).getBackground()).getColor());
    }

    @Test
    public void removeTakesTheTileAway() throws Exception {
        openMain();
        longTap(homeTile("Types"));
        choose("Remove");
        // Removal takes effect at once without a server round trip, and it also sets
        // `HOME_SCREEN_ADDED`.
        assertEquals("Thermostats, All apps, Add new", labels());
        assertTrue(new PreferenceHelper(app).getBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED));
    }

    @Test
    public void editDevicesChangesACustomTilesDevicesAndReopensItAfterARebuild() throws Exception {
        HomeV2 custom = named(HomeV2.newCustomHome(), null, "Mine");
        keepTiles(tile(HomeV2.newTypeHome(), "light"), custom);
        keepPlugOn(custom);
        openMain();
        longTap(homeTile("Mine"));
        choose("Edit devices");
        // Plug is already ticked for this tile, so the tap unticks it, while Dimmer becomes
        // ticked.
        tick("Plug");
        tick("Dimmer");
        ok();
        // An empty new intent makes the activity rebuild its screen. The edited custom tile must
        // be reopened, with Dimmer listed and Plug gone.
        controller.newIntent(new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current() instanceof HomeScreenCustomWidgetFragment;
            }
        });
        assertNotNull(listRow("Dimmer"));
        assertEquals(null, listRow("Plug"));
    }

    @Test
    public void rearrangedTilesKeepTheirOrder() throws Exception {
        openMain();
        longTap(homeTile("Types"));
        choose("Rearrange");
        ((BaseRecyclerViewAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter()).onItemMove(2, 1);
        // The new order is saved after a delay, so the looper is advanced 1100 ms before the
        // rebuild.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        controller.newIntent(new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labels().equals("Thermostats, Types, All apps, Add new");
            }
        });
    }

    @Test
    public void addingADeviceToASceneIsNotThereYet() throws Exception {
        keepTiles(tile(HomeV2.newSceneHome(), NIGHT));
        openMain();
        longTap(homeTile("Night"));
        choose("Add a device to the scene");
        // This menu choice only shows the "not yet implemented" toast.
        assertEquals("not yet implemented", toast());
    }
}

/*
 * Drives the main screen's lists in Robolectric and checks what they show and what the fake server
 * records. Taps, long presses and drags are sent as touch events. The keep helper puts items into
 * one shared map and passes the whole map with TypeReportRepository.class to the inherited keep,
 * so each call includes all earlier items. The list helper calls idle() and then fetches the
 * current fragment's RecyclerView again, so names() reads the latest layout. drag depends on hold
 * firing the long press before it moves the finger. value and waitForValue read the server's
 * v2/attributes/values so a tile control's effect can be waited for.
 */
package com.aldato.appv2.ui.fragments.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aldato.appv2.MainScreenTest;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.ShowDialogActivity;
import com.aldato.model.home.Home;
import com.aldato.model.home.HomeV2;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The lists of the main UI: the home page, favourites, the right-hand pane, a room's and a custom
 * tile's devices, and the tiles' own controls.
 */
public class MainListsTest extends MainScreenTest {

    private static final String NIGHT = "5c000001-0000-4000-8000-000000000000";
    private static final String INTRUDER = "b0000001-0000-4000-8000-000000000000";
    /**
     * Items seeded by keep, by key. JUnit makes a new instance for each test method, so the map
     * starts empty in every test.
     */
    private final HashMap<TypeReportKey, TypeReportItem> kept = new HashMap<>();

    /** An item of the home page (fake template) or an item of the server (uuid) kept on the device. */
    private TypeReportItem keep(String name, String template, String uuid, Integer order) throws Exception {
        TypeReportItem item = new TypeReportItem();
        item.setName(name);
        item.setTemplateId(template);
        // A null uuid gets a random one, so home-page items with no server counterpart still each
        // get their own uuid.
        item.setUuid(uuid == null ? UUID.randomUUID() : UUID.fromString(uuid));
        item.setEntityType(EntityType.ENDPOINT);
        // Only items given an order get a Home. The custom-tile test passes null here and tags its
        // items instead.
        if (order != null) {
            Home home = new Home();
            home.setOrder(order);
            item.setHome(home);
        }
        // Stored under the item's key, so a later item with an equal key replaces the earlier one.
        kept.put(item.getKey(), item);
        keep(TypeReportRepository.class, kept);
        return item;
    }

    private RecyclerView list() {
        idle();
        return (RecyclerView) current().getView().findViewById(R.id.recyclerView);
    }

    /**
     * Joins the labels of the laid-out rows with ", " in child order. A row without
     * textViewFilter, such as the trailing add tile, shows as "+", giving for example "Lights, +".
     * Rows that are not laid out are left out.
     */
    private String names() {
        RecyclerView list = list();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.textViewFilter);
            names.append(i == 0 ? "" : ", ").append(name == null ? "+" : ((android.widget.TextView) name).getText());
        }
        return names.toString();
    }

    private void openHomePage() throws Exception {
        openMain();
        menu(R.id.menu_home_page);
        assertTrue(current() instanceof HomeFragment);
    }

    private void addToHomePage(String what, String name) {
        // Takes the last child as the add tile. Its clicker opens the add choices, and then the
        // option, the tick and OK follow in that order.
        list().getChildAt(list().getChildCount() - 1).findViewById(R.id.viewClicker).performClick();
        choose(what);
        tick(name);
        ok();
    }

    private void openSceneInRightPane() throws Exception {
        openMain(new Intent(BrowserManagerActivity.ACTION_OPEN_SCENES), MainSceneFragment.class);
        // A long tap on the scene's row in the scene list is what switches to the right pane.
        longTap(row(current().getView(), "Night"));
        assertTrue(current() instanceof HomeRightFragment);
    }

    /** Holds a finger on a row of the list, beside its image, until the long press. */
    private void hold(RecyclerView list, View row) {
        // The DOWN lands a tenth of the way into the row from its top-left, beside the image. The
        // main looper is then advanced 100 ms past the long-press timeout with no UP, so the long
        // press fires. With a 500 ms timeout it idles for 600 ms.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN,
                row.getX() + row.getWidth() / 10f, row.getY() + row.getHeight() / 10f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    }

    /** Drags one row of a list onto another, as a finger does after a long press. */
    private void drag(RecyclerView list, View from, View to) {
        // Every event shares the down time taken here. The event times 20, 50 and 100 ms after it
        // keep the gesture in order.
        long time = SystemClock.uptimeMillis();
        hold(list, from);
        // A first small MOVE, one pixel below the DOWN point, is sent after the long press.
        // Running idle() afterwards lets the list react before the large move.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE,
                from.getX() + from.getWidth() / 10f, from.getY() + from.getHeight() / 10f + 1, 0));
        idle();
        // a little past the other row's middle, so the dragged row overlaps it
        float x = to.getX() + to.getWidth() / 2f;
        // For a 100-pixel row at y 200, the finger ends at y 275.
        float y = to.getY() + to.getHeight() * 3 / 4f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        // The UP at the same point ends the drag. Running idle() afterwards lets the list settle
        // before names() reads it.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Returns the text of the nested value.value field of the first entry whose uuid matches, or
     * null if there is none.
     */
    private String value(String attribute) {
        for (JsonNode value : server.get("v2/attributes/values")) {
            if (value.path("uuid").asText().equals(attribute)) {
                return value.path("value").path("value").asText();
            }
        }
        return null;
    }

    private void waitForValue(final String attribute, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected value is the receiver, so a null from value() simply counts as not
                // yet.
                return value.equals(value(attribute));
            }
        });
    }

    @Test
    public void theHomePageAddsTypes() throws Exception {
        openHomePage();
        addToHomePage("Add types", "Lights");
        // The added type comes before the add tile.
        assertEquals("Lights, +", names());
    }

    @Test
    public void theHomePageAddsRooms() throws Exception {
        openHomePage();
        addToHomePage("Add rooms", "Kitchen");
        // Rooms are checked only by count: the room tile plus the add tile.
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void theHomePageAddsScenes() throws Exception {
        openHomePage();
        addToHomePage("Add scenes", "Night");
        assertEquals("Night, +", names());
    }

    @Test
    public void theHomePageAddsDevicesThatActForTheirDevice() throws Exception {
        openHomePage();
        addToHomePage("Add a custom tile", "Intruder");
        // The same device is added twice, and the interactor's home is then expected to hold two
        // entries.
        addToHomePage("Add a custom tile", "Intruder");
        main.getInteractor().loadData();
        TypeReportItem device = null;
        for (TypeReportItem item : main.getInteractor().getRawTypes()) {
            // Keeps the last raw type named Intruder. If there is none, device stays null and the
            // next line fails.
            device = "Intruder".equals(item.getName()) ? item : device;
        }
        assertEquals(UUID.fromString(INTRUDER), device.getUuid());
        assertEquals(2, main.getInteractor().getHome().size());
        // Clearing first means that the peek inside the wait sees only an activity started by the
        // arm-away click.
        shadowOf(app).clearNextStartedActivities();
        row(list(), "Intruder").findViewById(R.id.butArmAway).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        // The started activity must carry the device's uuid, not a tile's own id.
        assertEquals(UUID.fromString(INTRUDER), shadowOf(app).getNextStartedActivity()
                .getSerializableExtra(AlarmTriggerActivity.KEY_BUNDLE_UUID));
    }

    @Test
    public void theHomePageAddsApps() throws Exception {
        openHomePage();
        addToHomePage("Add apps", "Aldato");
        assertEquals("Aldato, +", names());
    }

    @Test
    public void favouritesKeepTheOrderTheyAreDraggedTo() throws Exception {
        keep("light", "UI_TYPE_FAKE_TEMPLATE_ID", null, 0);
        // Orders 0 and 1 place the light first, so the list starts as "Lights, Thermostats".
        keep("thermostat", "UI_TYPE_FAKE_TEMPLATE_ID", null, 1);
        openMain(new Intent(BrowserManagerActivity.ACTION_OPEN_FAV), FavoritesFragment.class);
        assertEquals("Lights, Thermostats", names());
        drag(list(), list().getChildAt(0), list().getChildAt(1));
        assertEquals("Thermostats, Lights", names());
        // Reopening favourites with a new intent shows that the dragged order is kept, not just
        // drawn.
        controller.newIntent(new Intent(BrowserManagerActivity.ACTION_OPEN_FAV));
        assertEquals("Thermostats, Lights", names());
    }

    @Test
    public void theRightPaneShowsASceneDevicesWithTheAddButton() throws Exception {
        openSceneInRightPane();
        assertEquals("Dimmer, Plug", names());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void aDeviceLeavesTheSceneOnceConfirmed() throws Exception {
        openSceneInRightPane();
        // The long press on the row asks for confirmation, and OK confirms it.
        hold(list(), row(list(), "Dimmer"));
        ok();
        assertEquals("Plug", names());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the scene on the server no longer has that device in its settings.
                return !server.find("v2/scenes", NIGHT).path("settings").has("a0000002-0000-4000-8000-000000000008");
            }
        });
        // Going back and long-tapping the scene again shows that the removal persists after the
        // pane is rebuilt.
        main.getSupportFragmentManager().popBackStackImmediate();
        longTap(row(current().getView(), "Night"));
        assertEquals("Plug", names());
    }

    @Test
    public void theAddButtonOpensTheScenesDevicePicker() throws Exception {
        openSceneInRightPane();
        main.findViewById(R.id.fab).performClick();
        // The add button hides while the picker is open, and the cancelled result brings it back.
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowDialogActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the scene's uuid under SERIALIZABLE_KEY.
        assertEquals(UUID.fromString(NIGHT), picker.getSerializableExtra("SERIALIZABLE_KEY"));
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void theScenesDevicePickerAddsTheTickedDevice() throws Exception {
        openSceneInRightPane();
        main.findViewById(R.id.fab).performClick();
        Intent pickerIntent = shadowOf(main).getNextStartedActivity();
        // The picker is built from the very intent main started, so it gets the scene's uuid.
        final ShowDialogActivity picker = Robolectric.buildActivity(ShowDialogActivity.class, pickerIntent).setup().get();
        // Waits until the picker's list has loaded the row before ticking it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(picker.findViewById(R.id.listViewSceneAN), "RGBW Light") != null;
            }
        });
        row(picker.findViewById(R.id.listViewSceneAN), "RGBW Light").findViewById(R.id.checkBoxSceneAddNew).performClick();
        picker.findViewById(R.id.buttonSceneAddNew).performClick();
        // Hands the picker's result code and intent back to main as its activity result.
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Dimmer, Plug, RGBW Light", names());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three settings: the scene's two devices plus the one just added.
                return server.find("v2/scenes", NIGHT).path("settings").size() == 3;
            }
        });
    }

    @Test
    public void aLongPressOnARoomOrATypeShowsItsDevicesInTheRightPane() throws Exception {
        openMain(new Intent(BrowserManagerActivity.ACTION_OPEN_ROOMS), MainRoomFragment.class);
        View kitchen = row(current().getView(), "Kitchen");
        // pressed while the list is refreshed, the row has no position yet: nothing opens
        ((RecyclerView) current().getView()).getAdapter().notifyDataSetChanged();
        kitchen.findViewById(R.id.filterViewClick).performLongClick();
        assertTrue(current() instanceof MainRoomFragment);
        longTap(row(current().getView(), "Kitchen"));
        assertTrue(current() instanceof HomeRightFragment);
        assertEquals("Door, Hue bulb, Plug, Tile light, Zigbee bulb", names());
        // A new intent with the devices action switches to the types list, where the same
        // row-position check is repeated.
        controller.newIntent(new Intent(BrowserManagerActivity.ACTION_OPEN_DEVICES));
        View lights = row(current().getView(), "Lights");
        ((RecyclerView) current().getView()).getAdapter().notifyDataSetChanged();
        lights.findViewById(R.id.filterViewClick).performLongClick();
        assertTrue(current() instanceof MainTypesFragment);
        longTap(row(current().getView(), "Lights"));
        assertEquals("Dimmer, Hue bulb, RGBW Light, Tile light, Zigbee bulb", names());
    }

    @Test
    public void anAppWidgetShowsInTheRightPaneUntilDeleted() throws Exception {
        openMain();
        menu(R.id.menu_app_widgets);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        // The picker's widget id comes back unchanged in the OK result. Its default is -1 if the
        // extra is absent.
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        RecyclerView widgets = (RecyclerView) current().getView().findViewById(R.id.recycler);
        idle();
        // Idling first lets the widget list lay out its single row.
        assertEquals(1, widgets.getChildCount());
        widgets.getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete needs confirmation before the row goes away.
        ok();
        assertEquals(0, widgets.getChildCount());
    }

    @Test
    public void aRoomsDevicesGoBackToTheHomeScreenOnANewIntent() throws Exception {
        keepTiles(tile(HomeV2.newRoomHome(), "1"));
        openMain();
        tap(homeTile("Kitchen"));
        assertTrue(current() instanceof HomeScreenRoomFragment);
        // Even an empty intent returns from a room's devices to the home screen.
        controller.newIntent(new Intent());
        assertTrue(current() instanceof HomeScreenFragment);
    }

    @Test
    public void aCustomTilesDevicesKeepTheOrderTheyAreDraggedTo() throws Exception {
        HomeV2 custom = HomeV2.newCustomHome();
        custom.setDisplay("Mine");
        keepTiles(custom);
        // Server devices with no name, template or order, tagged with the custom tile's uuid so
        // that they show under it.
        keep(null, null, "e0000001-0000-4000-8000-000000000000", null).getHomeTags().add(custom.getUuid());
        keep(null, null, "e0000002-0000-4000-8000-000000000000", null).getHomeTags().add(custom.getUuid());
        // The map is passed again because the tags were added after the earlier keep calls had
        // passed it.
        keep(TypeReportRepository.class, kept);
        openMain();
        tap(homeTile("Mine"));
        assertEquals("Dimmer, Plug", names());
        drag(list(), list().getChildAt(0), list().getChildAt(1));
        assertEquals("Plug, Dimmer", names());
        main.getSupportFragmentManager().popBackStackImmediate();
        tap(homeTile("Mine"));
        assertEquals("Plug, Dimmer", names());
    }

    @Test
    public void anAppTileStartsTheApp() throws Exception {
        // The app tile is seeded with the package name as its name.
        keep(app.getPackageName(), "APP_FAKE_TEMPLATE_ID", null, 0);
        openHomePage();
        tap(row(list(), "Aldato"));
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypeTileShowsItsNameAndPicture() throws Exception {
        keep("light", "UI_TYPE_FAKE_TEMPLATE_ID", null, 0);
        openHomePage();
        // A drawable must be set on the tile's picture.
        assertNotNull(((ImageView) row(list(), "Lights").findViewById(R.id.imageFilter)).getDrawable());
    }

    @Test
    public void aLightsTileSetsItsLevelAndColour() throws Exception {
        keepTiles(tile(HomeV2.newRoomHome(), "2"));
        openMain();
        tap(homeTile("Living room"));
        View light = row(list(), "RGBW Light");
        SeekBar level = (SeekBar) light.findViewById(R.id.seekBarLevel);
        level.setProgress(55);
        // setProgress alone does not call onStopTrackingTouch, so it is called directly to commit
        // the level of 55.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        waitForValue("a0000003-0000-4000-8000-000000000008", "55");
        light.findViewById(R.id.buttonColor).performClick();
        waitForValue("a0000003-0000-4000-8000-000000000203", "0");
        // After the colour button, one attribute is awaited at 0, and the other three must not all
        // be 0.
        assertFalse("0".equals(value("a0000003-0000-4000-8000-000000000199"))
                && "0".equals(value("a0000003-0000-4000-8000-000000000200"))
                && "0".equals(value("a0000003-0000-4000-8000-000000000201")));
    }

    @Test
    public void aLongPressDragsATile() throws Exception {
        keepTiles(tile(HomeV2.newRoomHome(), "2"));
        openMain();
        tap(homeTile("Living room"));
        String before = names();
        drag(list(), list().getChildAt(0), list().getChildAt(1));
        // Only a change in order is checked, not the order itself.
        assertFalse(before.equals(names()));
    }
}

package com.aldato.appv2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.ui.fragments.bm.HomeScreenFragment;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.home.HomeV2;
import com.aldato.model.home.HomeV2Repository;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * The main screen as the login opens it, for the stand-in's user, with helpers to find and tap
 * tiles and answer dialogs. The screen is tall enough to show every tile.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class MainScreenTest extends AppTest {

    protected ActivityController<BrowserManagerActivity> controller;
    protected BrowserManagerActivity main;

    /**
     * Each test's app gets a bus of its own: the screens of earlier tests stay on the old one. The
     * screen is finished, so a load still running drops its result rather than show it in the next test.
     */
    @After
    public void dropEventBus() throws Exception {
        if (main != null) {
            main.finish();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens the main screen logged in, waits until its data is loaded and its tiles shown. */
    protected BrowserManagerActivity openMain() throws Exception {
        return openMain(new Intent(), HomeScreenFragment.class);
    }

    /** Opens the main screen with this intent and waits until this screen shows its list's rows. */
    protected BrowserManagerActivity openMain(Intent intent, final Class<? extends Fragment> screen) throws Exception {
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        controller = Robolectric.buildActivity(BrowserManagerActivity.class, intent).setup();
        main = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment shown = current();
                RecyclerView list = screen.isInstance(shown) ? recycler(shown.getView()) : null;
                return list != null && list.getChildCount() > 0;
            }
        });
        return main;
    }

    /** What the device kept from an earlier run: the repository's file. */
    protected <K, V> void keep(Class<?> repository, HashMap<K, V> content) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(app.getFilesDir(), repository.getName())))) {
            out.writeObject(content);
        }
    }

    /** Home tiles kept from an earlier run, in this order, after the user changed the home screen. */
    protected void keepTiles(HomeV2... tiles) throws Exception {
        HashMap<java.util.UUID, HomeV2> kept = new HashMap<>();
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setOrder(i);
            kept.put(tiles[i].getUuid(), tiles[i]);
        }
        keep(HomeV2Repository.class, kept);
        new PreferenceHelper(app).putBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED, true);
    }

    protected static HomeV2 tile(HomeV2 tile, String pointer) {
        tile.setPointerId(pointer);
        return tile;
    }

    /** Runs the main thread's work, a layout pass included. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected Fragment current() {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of a list that shows this text; null if none. */
    protected View row(View list, String text) {
        idle();
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The home screen's tile with this label. */
    protected View homeTile(String label) {
        View tile = row(main.findViewById(R.id.recyclerView), label);
        assertNotNull(label, tile);
        return tile;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected void tap(View row) {
        row.findViewById(R.id.filterViewClick).performClick();
        idle();
    }

    protected void longTap(View row) {
        row.findViewById(R.id.filterViewClick).performLongClick();
        idle();
    }

    protected Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the entry of the latest dialog's list that shows this text. */
    protected void choose(String text) {
        ListView items = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItemAtPosition(i)))) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Ticks the row with this name in the latest dialog's picker. */
    protected void tick(String name) {
        View row = row(recycler(dialog().getWindow().getDecorView()), name);
        assertNotNull(name, row);
        row.findViewById(R.id.checkBox).performClick();
        idle();
    }

    /** Presses the latest dialog's button (DialogInterface.BUTTON_POSITIVE, ...). */
    protected void press(int button) {
        Dialog dialog = dialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }

    /** Types into the latest dialog's text field. */
    protected void type(String text) {
        edit(dialog().getWindow().getDecorView()).setText(text);
    }

    private static android.widget.EditText edit(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void menu(int item) {
        shadowOf(main).clickMenuItem(item);
        idle();
    }

    protected void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

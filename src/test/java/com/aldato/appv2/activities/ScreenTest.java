package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.appv2.AppTest;
import com.aldato.helper.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The settings screens as the app opens them: logged in as ann@example.com, from the main
 * screen's menu.
 */
public abstract class ScreenTest extends AppTest {

    protected BrowserManagerActivity home;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void logIn() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        org.robolectric.Robolectric.buildActivity(LogInActivity.class).setup();
        home = next(BrowserManagerActivity.class);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Picks the main screen's menu item and returns the screen it opens, once it has loaded. */
    protected <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        shadowOf(home).clickMenuItem(item);
        T activity = next(screen);
        idle();
        return activity;
    }

    /** Runs the main looper and its timers until the condition holds. */
    protected void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            return condition.call();
        });
    }

    /**
     * Runs the main looper, its timers and the screens' background tasks until none has been
     * pending for three checks in a row (a task between the pool's queue and its worker shows in
     * neither for a moment).
     */
    protected void idle() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        until(() -> {
            boolean idle = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] == 3;
        });
    }

    /** Clicks a view and waits for what it starts. */
    protected void click(View view) throws Exception {
        view.performClick();
        idle();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    protected void press(int button) throws Exception {
        click(dialog().getButton(button));
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The texts of a list's rows, each row's texts joined by "|". */
    protected static String rows(ViewGroup list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(i == 0 ? "" : "\n").append(texts(list.getChildAt(i)));
        }
        return all.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                texts.append(texts.length() == 0 || text.isEmpty() ? "" : "|").append(text);
            }
        }
        return texts.toString();
    }
}

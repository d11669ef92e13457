/*
 * Drives the app from its launcher through login to the main screen and then to each screen of its
 * menu, printing the visible texts of each screen instead of asserting anything. The login form is
 * filled with the first user the server holds. The run waits for the main screen's tiles before
 * printing it. Each menu screen is given time to load before print walks its view tree.
 */
package com.aldato.appv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.activities.AccountContactsActivity;
import com.aldato.appv2.activities.AccountSettingsActivity;
import com.aldato.appv2.activities.ActivityUsers;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.ControllerSettingsActivity;
import com.aldato.appv2.activities.DeviceManActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.appv2.activities.WalletActivity;
import com.aldato.appv2.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The program's start (not a test; the README's start command runs it): the launcher under
 * Robolectric against the cloud stand-in, logging in as the stand-in's user, printing the texts
 * each screen shows, the main screen once its home tiles are there.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        LogInActivity login = next(LogInActivity.class);
        // Printed before and after typing, so the output shows the empty fields' hints and then
        // the typed values.
        print(login);
        ((EditText) login.findViewById(R.id.login_username)).setText(server.get("v2/users").get(0).get("username").asText());
        ((EditText) login.findViewById(R.id.login_password)).setText(server.get("v2/users").get(0).get("password").asText());
        print(login);
        login.findViewById(R.id.login_button).performClick();
        final BrowserManagerActivity home = next(BrowserManagerActivity.class);
        // Waits for the tile list to have children, because printing right after login would show
        // the main screen before its tiles are loaded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list can be absent until the main screen's content view is in place, hence
                // the null check.
                View tiles = home.findViewById(R.id.recyclerView);
                return tiles != null && ((RecyclerView) tiles).getChildCount() > 0;
            }
        });
        print(home);
        // the screens of the main screen's menu
        int[] items = {R.id.menu_account, R.id.menu_contacts, R.id.menu_users, R.id.menu_controller, R.id.menu_devices,
                R.id.menu_wallet, R.id.menu_portal};
        // This array runs parallel to items: entry i is the screen that menu item i must start, so
        // both arrays keep the same order and length.
        Class<?>[] screens = {AccountSettingsActivity.class, AccountContactsActivity.class, ActivityUsers.class,
                ControllerSettingsActivity.class, DeviceManActivity.class, WalletActivity.class, WebViewActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            Activity screen = next(screens[i].asSubclass(Activity.class));
            // Fifty rounds of 50 ms of looper time plus 20 ms of real sleep, about 2.5 s simulated
            // and 1 s real, let background loads post their results before printing.
            for (int step = 0; step < 50; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            print(screen);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean password = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            // A filled password field prints a fixed mask whatever its length, other filled fields
            // print their text, and an empty field falls back to its hint, which may be null.
            CharSequence shown = text.length() > 0 ? (password ? "••••••••" : text.getText()) : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + (text instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

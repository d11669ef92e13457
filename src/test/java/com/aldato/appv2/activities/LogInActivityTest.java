/*
 * Drives the login form and its other entry paths against the stub cloud server from AppTest.
 * Successful logins are seen through next(BrowserManagerActivity.class) and the stored username.
 * Failures are seen through the error views, a still-open activity and the absence of stored
 * credentials.
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.AppTest;
import com.aldato.appv2.R;
import com.aldato.helper.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubs.cloud.CloudServer;

public class LogInActivityTest extends AppTest {

    private LogInActivity logIn(String user, String password) {
        // Returns right after the click; the login answer comes later, so callers wait with
        // next(...) or waitFor.
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Test
    public void logsInStoresCredentialsAndOpensMainScreen() throws Exception {
        logIn("ann@example.com", "secret12");
        next(BrowserManagerActivity.class);
        assertEquals("ann@example.com", new PreferenceHelper(app).getStringPref(PreferenceHelper.Preference.USERNAME, null));
    }

    @Test
    public void aLocalControllerAnswersInPlaceOfTheCloud() throws Exception {
        CloudServer local = new CloudServer();
        // commit() writes synchronously, so the local address is in place before the login screen
        // reads it. Stopping the main server right after means a successful login can only have
        // come from the local one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("local_url", local.getUrl()).commit();
        server.stop();
        try {
            logIn("ann@example.com", "secret12");
            next(BrowserManagerActivity.class);
        } finally {
            local.stop();
        }
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        final LogInActivity activity = logIn("ann@example.com", "wrong");
        final TextView error = (TextView) activity.findViewById(R.id.login_error);
        // The wrong-password answer arrives asynchronously, so the test polls until the error view
        // becomes visible instead of checking it at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Wrong e-mail or password", error.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(new PreferenceHelper(app).hasCredentials());
    }

    @Test
    public void emptyFieldShowsError() {
        // A password of a single space counts as empty: the field gets an error and no activity is
        // started.
        LogInActivity activity = logIn("ann@example.com", " ");
        assertNotNull(((EditText) activity.findViewById(R.id.login_password)).getError());
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsLogInWithoutTheForm() throws Exception {
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // With credentials already stored, the form stays hidden while the login runs without it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.login_form).getVisibility());
        next(BrowserManagerActivity.class);
    }

    @Test
    public void logOutClearsCredentialsAndShowsTheForm() {
        PreferenceHelper preferences = new PreferenceHelper(app);
        preferences.storeCredentials("ann@example.com", "secret12");
        ActivityController<LogInActivity> controller = Robolectric.buildActivity(LogInActivity.class,
                new Intent(LogInActivity.LOGOUT_ACTION)).setup();
        assertFalse(preferences.hasCredentials());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.login_form).getVisibility());

        preferences.storeCredentials("ann@example.com", "secret12");
        // The second logout arrives through newIntent on the running activity, so the re-delivered
        // intent path must also clear credentials and show the form. isShown() also checks the
        // form's ancestors.
        controller.newIntent(new Intent(LogInActivity.LOGOUT_ACTION));
        assertFalse(preferences.hasCredentials());
        assertTrue(controller.get().findViewById(R.id.login_form).isShown());
    }
}

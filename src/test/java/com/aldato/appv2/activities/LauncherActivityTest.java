/*
 * Starts the launcher with different intent actions and checks which screen it starts next and
 * whether the stored login survives. Credentials are stored before each launch, so a missing login
 * afterwards shows that the launcher cleared it.
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldato.appv2.AppTest;
import com.aldato.helper.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends AppTest {

    private PreferenceHelper launch(String action) {
        PreferenceHelper preferences = new PreferenceHelper(app);
        preferences.storeCredentials("ann@example.com", "secret12");
        // setup() runs the whole create-start-resume cycle, so the launcher's decision and its
        // startActivity call are done before this returns.
        Robolectric.buildActivity(LauncherActivity.class, new Intent(action)).setup();
        return preferences;
    }

    /** The activity the launcher started, not started itself (a login would go on in the background). */
    private Intent started(Class<?> expected) {
        // Takes the next recorded start off Robolectric's queue, so each call checks a different
        // start in the order they happened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void withoutActionOrWithAnotherActionOpensLoginAndKeepsPreferences() {
        assertTrue(launch(null).hasCredentials());
        started(LogInActivity.class);
        assertTrue(launch(Intent.ACTION_MAIN).hasCredentials());
        // The MAIN action is passed on to the login screen unchanged.
        assertEquals(Intent.ACTION_MAIN, started(LogInActivity.class).getAction());
    }

    @Test
    public void loginAndRegisterActionsClearPreferences() {
        assertFalse(launch(LauncherActivity.ACTION_LOGIN).hasCredentials());
        started(LogInActivity.class);
        // Each launch stores the credentials again first, so this checks that the register action
        // clears them on its own.
        assertFalse(launch(LauncherActivity.ACTION_REGISTER).hasCredentials());
        started(RegisterActivity.class);
    }
}

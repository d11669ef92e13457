package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldato.appv2.AppTest;
import com.aldato.helper.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends AppTest {

    private PreferenceHelper launch(String action) {
        PreferenceHelper preferences = new PreferenceHelper(app);
        preferences.storeCredentials("ann@example.com", "secret12");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(action)).setup();
        return preferences;
    }

    @Test
    public void withoutActionOrWithAnotherActionOpensLoginAndKeepsPreferences() throws Exception {
        assertTrue(launch(null).hasCredentials());
        next(LogInActivity.class);
        next(BrowserManagerActivity.class);
        assertTrue(launch(Intent.ACTION_MAIN).hasCredentials());
        assertEquals(Intent.ACTION_MAIN, next(LogInActivity.class).getIntent().getAction());
    }

    @Test
    public void loginAndRegisterActionsClearPreferences() throws Exception {
        assertFalse(launch(LauncherActivity.ACTION_LOGIN).hasCredentials());
        next(LogInActivity.class);
        assertFalse(launch(LauncherActivity.ACTION_REGISTER).hasCredentials());
        next(RegisterActivity.class);
    }
}

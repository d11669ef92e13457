/*
 * Routes app start to the login or registration screen and then closes itself. With no intent
 * action, or an action it doesn't recognize, it opens LogInActivity. The login and register
 * actions first clear the private preferences file "com.aldato.helper.PreferenceHelper", then open
 * the matching screen.
 */
package com.aldato.appv2.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.aldato.appv2.R;

/**
 * LauncherActivity is a "launcher" for application, decides if starts LoginActivity or RegisterActivity
 */
public class LauncherActivity extends Activity {

    /**
     * Actions matched against the launching intent in onCreate; any other action falls back to
     * login.
     */
    public static final String ACTION_LOGIN = "com.aldato.android.client.action.ACTION_LOGIN";
    public static final String ACTION_REGISTER = "com.aldato.android.client.action.ACTION_REGISTER";

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // lock orientation to portrait where the resources ask for it
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }

        if (action == null) {
            // start with login activity if we don't have any custom action specified
            startLoginActivity();
        } else {
            Log.d("LauncherActivity", "action: " + action);
            if (ACTION_LOGIN.equals(action) || ACTION_REGISTER.equals(action)) {
                // both actions start with cleared SharedPreferences
                SharedPreferences sp = getSharedPreferences("com.aldato.helper.PreferenceHelper", MODE_PRIVATE);
                sp.edit().clear().apply(); // delete all preferences
                if (ACTION_LOGIN.equals(action)) {
                    startLoginActivity();
                } else {
                    startRegisterActivity();
                }
            } else {
                startLoginActivity();
            }
        }
    }

    private void startLoginActivity() {
        Log.d("LauncherActivity", "startLoginActivity");
        Intent intent = new Intent(this, LogInActivity.class);
        Intent currentIntent = getIntent();
        // Passes on the launcher's action and flags. CLEAR_TOP with SINGLE_TOP brings an existing
        // LogInActivity in the task to the front and delivers the intent to it, instead of
        // stacking a new one.
        intent.setAction(currentIntent.getAction());
        intent.addFlags(currentIntent.getFlags());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish removes the launcher, so back never returns to it.
        finish();
    }

    private void startRegisterActivity() {
        Log.d("LauncherActivity", "startRegisterActivity");
        // Unlike login, the register intent carries no action or flags from the launcher.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }
}

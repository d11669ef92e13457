/*
 * Decides at creation, and again for each new intent, whether to log out, log in automatically
 * with the stored credentials, or show the login form. Logging in runs in LoginTask, which returns
 * null or an error key from the background thread. On success, onPostExecute stores the
 * credentials and opens TvBoxActivity on a television or BrowserManagerActivity otherwise, then
 * closes this screen. Logging out clears the stored credentials at once, while the session and
 * cookies are dropped on the injected executor.
 */
package com.aldato.appv2.activities;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.R;
import com.aldato.appv2.tv.multibox.TvBoxActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.v2.client.ApiV2RestTemplate;
import com.aldato.v2.client.LoginFailedException;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Logs in with the stored credentials, or with the ones typed in the form, then opens the main
 * screen (on a TV, the box list). The log-out action clears the credentials and shows the form.
 */
public class LogInActivity extends AppCompatActivity {
    private static final String TAG = "LogInActivity";

    static final String LOGOUT_ACTION = TvBoxActivity.LOGOUT_ACTION;

    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    RemoteCookieUtil remoteCookieUtil;
    @Inject
    ExecutorService executor;

    private EditText username;
    private EditText password;
    private TextView error;
    private View form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        // handle() at the end of this method reads the injected fields and the views looked up
        // here, so it must run after both.
        setContentView(R.layout.activity_login);
        username = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        error = (TextView) findViewById(R.id.login_error);
        form = findViewById(R.id.login_form);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LogInActivity.this, RegisterActivity.class));
            }
        });
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced so that a later getIntent() returns this one rather than the one
        // that first started the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (LOGOUT_ACTION.equals(intent.getAction())) {
            // Credentials are cleared on the main thread before the remote logout, so the next
            // start shows the form even if the logout request fails.
            preferenceHelper.clearCredentials();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        restTemplate.invalidate();
                        remoteCookieUtil.clear();
                    } catch (Exception e) {
                        Log.d(TAG, "logout", e);
                    }
                }
            });
            form.setVisibility(View.VISIBLE);
        } else if (preferenceHelper.hasCredentials()) {
            // The form is hidden during the automatic login and shown again by onPostExecute only
            // if it fails.
            form.setVisibility(View.INVISIBLE);
            new LoginTask(preferenceHelper.getStringPref(PreferenceHelper.Preference.USERNAME, ""),
                    preferenceHelper.getStringPref(PreferenceHelper.Preference.PASSWORD, "")).execute();
        } else {
            form.setVisibility(View.VISIBLE);
        }
    }

    private void onLoginClicked() {
        error.setVisibility(View.GONE);
        // Only the first empty field gets an error; the loop returns there, so a later empty field
        // is not marked until the first is filled.
        for (EditText field : new EditText[]{username, password}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(languageManager.translate("empty_field"));
                return;
            }
        }
        // The user name is trimmed but the password is sent as typed, spaces included.
        new LoginTask(username.getText().toString().trim(), password.getText().toString()).execute();
    }

    /**
     * Logs in off the main thread; the result is the error key, null on success.
     */
    private class LoginTask extends AsyncTask<Void, Void, String> {
        private final String user;
        private final String pass;

        LoginTask(String user, String pass) {
            this.user = user;
            this.pass = pass;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                restTemplate.login(user, pass);
                return null;
            } catch (LoginFailedException e) {
                // The message of a LoginFailedException is used as the translation key shown to
                // the user; any other failure maps to "login_failed".
                return e.getMessage();
            } catch (Exception e) {
                Log.e(TAG, "login", e);
                return "login_failed";
            }
        }

        @Override
        protected void onPostExecute(String errorKey) {
            if (errorKey == null) {
                // Credentials are saved only after a successful login, and handle() reuses them
                // for the automatic login on the next start.
                preferenceHelper.storeCredentials(user, pass);
                boolean tv = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
                startActivity(new Intent(LogInActivity.this, tv ? TvBoxActivity.class : BrowserManagerActivity.class));
                finish();
            } else {
                form.setVisibility(View.VISIBLE);
                error.setText(languageManager.translate(errorKey));
                error.setVisibility(View.VISIBLE);
            }
        }
    }
}

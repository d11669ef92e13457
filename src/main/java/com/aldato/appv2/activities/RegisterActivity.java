/*
 * Checks that the user name, password and serial fields are filled, then in a background task logs
 * in and posts a registration of that serial for the account. A null error key means success: the
 * credentials are stored, a translated toast is shown, and BrowserManagerActivity replaces this
 * screen. Any other key is translated into the status text, and the form stays as typed.
 */
package com.aldato.appv2.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.R;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.box.BoxRegistrationResponse;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.APIV2;
import com.aldato.v2.client.ApiV2RestTemplate;
import com.aldato.v2.client.LoginFailedException;

import javax.inject.Inject;

/**
 * Registers a controller, by its serial number, to the account typed in the form; once it is
 * registered the app goes on as after login.
 */
public class RegisterActivity extends AppCompatActivity {
    private static final String TAG = "RegisterActivity";

    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    LanguageManager languageManager;

    private EditText username;
    private EditText password;
    private EditText serial;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        setContentView(R.layout.activity_register);
        username = (EditText) findViewById(R.id.register_username);
        password = (EditText) findViewById(R.id.register_password);
        serial = (EditText) findViewById(R.id.register_serial);
        status = (TextView) findViewById(R.id.register_status);
        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClicked();
            }
        });
    }

    private void onRegisterClicked() {
        // The first empty field gets the error and stops the check, as in the login form.
        for (EditText field : new EditText[]{username, password, serial}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(languageManager.translate("empty_field"));
                return;
            }
        }
        final String user = username.getText().toString().trim();
        // The password is not trimmed, so it is stored exactly as typed.
        final String pass = password.getText().toString();
        final String sn = serial.getText().toString().trim();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Logging in comes first, so a wrong account fails here with its own error key
                    // before any registration is posted.
                    restTemplate.login(user, pass);
                    BoxRegistrationResponse response = restTemplate.getRemoteOnlyCopy()
                            .postForObject(APIV2.POST_BOX_REGISTRATION(sn, true), null, BoxRegistrationResponse.class);
                    // A null response counts as not registered, as does a response whose
                    // isRegistered() is false.
                    return response != null && response.isRegistered() ? null : "box_not_registered";
                } catch (LoginFailedException e) {
                    return e.getMessage();
                } catch (Exception e) {
                    Log.e(TAG, "register", e);
                    // Any failure other than the login becomes the same key as a refused
                    // registration.
                    return "box_not_registered";
                }
            }

            @Override
            protected void onPostExecute(String errorKey) {
                if (errorKey == null) {
                    preferenceHelper.storeCredentials(user, pass);
                    Toast.makeText(RegisterActivity.this, languageManager.translate("box_registered"),
                            Toast.LENGTH_LONG).show();
                    startActivity(new Intent(RegisterActivity.this, BrowserManagerActivity.class));
                    finish();
                } else {
                    status.setText(languageManager.translate(errorKey));
                }
            }
        }.execute();
    }
}

package com.aldato.appv2.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.Toast;

import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.v2.client.APIV2RestCallback;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: injects them, then builds the content in three steps
 * (onPreContentView, the layout of getContentViewID, onPostContentView). While it is shown it
 * hears from the REST template when a background login fails.
 */
public abstract class BaseActivity extends AppCompatActivity implements APIV2RestCallback {

    @Inject
    PreferenceHelper preferenceHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    AttributeRepository attributeRepository;
    @Inject
    AttributeValueRepository attributeValueRepository;
    @Inject
    PartitionRepository partitionRepository;
    @Inject
    ThermostatRepository thermostatRepository;
    @Inject
    NetworkRepository networkRepository;
    @Inject
    ExecutorService executor;
    @Inject
    ApiV2RestTemplate restTemplate;
    @Inject
    ConnectivityHelper connectivityHelper;
    @Inject
    EventBus eventBus;
    @Inject
    RemoteCookieUtil remoteCookieUtil;

    /** false: the screen has no options menu. */
    protected abstract boolean provideMenu();

    protected abstract void onPreContentView(Bundle savedInstanceState);

    protected abstract int getContentViewID();

    protected abstract void onPostContentView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AldatoApplication) getApplication()).inject(this);
        onPreContentView(savedInstanceState);
        setContentView(getContentViewID());
        onPostContentView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        restTemplate.setCallback(this);
    }

    @Override
    protected void onPause() {
        restTemplate.setCallback(null);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return provideMenu() && super.onCreateOptionsMenu(menu);
    }

    /**
     * Called on the UI thread when logging in again failed; true when the screen handled it.
     */
    protected boolean handleOnLoginFail() {
        return false;
    }

    protected boolean checkInternet() {
        return connectivityHelper.isConnected();
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!handleOnLoginFail()) {
                    toast(languageManager.translate("login_failed"));
                }
            }
        });
    }

    @Override
    public void backgroundLoginSuccessful() {
    }

    @Override
    public void onConnectionModeChange(boolean localServer) {
    }

    @Override
    public void onGCMRegistered() {
    }

    @Override
    public void onGCMUnregistered() {
    }
}

/*
 * Turns connectivity-change broadcasts into an Event posted on the EventBus, carrying whether
 * ConnectivityHelper reports a connection at that moment. Any other action is only logged.
 */
package com.aldato.appv2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectConnectivity;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private final static String TAG = "CoChangeReceiver";
    @Inject
    EventBus eventBus;
    @Inject
    ConnectivityHelper connectivityHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, String.format("action received: %s", action));

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // When either field is still unset, the application injects this instance before the
            // fields are used; a later call on the same instance skips this.
            if (eventBus == null || connectivityHelper == null) {
                ((AldatoApplication) context.getApplicationContext()).inject(this);
            }

            // The state comes from ConnectivityHelper at receive time, not from the intent's
            // extras, and the second ObjectConnectivity argument is passed as null.
            ObjectConnectivity objectConnectivity = new ObjectConnectivity(connectivityHelper.isConnected(), null);
            eventBus.post(new Event(objectConnectivity, 20));
        }
    }
}

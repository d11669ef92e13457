/*
 * Brings the app's entry screen up from a broadcast, so the app appears without the user launching
 * it.
 */
package com.aldato.appv2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldato.appv2.activities.LauncherActivity;

/**
 * Starts LauncherActivity when the broadcast is received.
 */
public class AldaToClientBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startAppIntent = new Intent(context, LauncherActivity.class);
        startAppIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // NEW_TASK is required because a receiver's context is not an activity, and CLEAR_TOP
        // drops activities above an existing LauncherActivity.
        startAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startAppIntent);
    }
}

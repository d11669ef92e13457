/*
 * Reuses each incoming broadcast intent as the start request for ActionIntentService, so the
 * service receives the original action and extras.
 */
package com.aldato.appv2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aldato.appv2.services.ActionIntentService;

/**
 * Forwards the received intent to ActionIntentService while holding a wake lock.
 */
public class ActionDeviceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, ActionIntentService.class);
        // The wake lock taken here stays held until completeWakefulIntent is called with this
        // intent.
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }
}

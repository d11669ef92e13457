/*
 * Turns a tripped-alarm broadcast into a high-priority notification for the affected partition;
 * tapping it opens AlarmTriggerActivity with the partition's UUID and the DISARMED mode. Only
 * tripped broadcasts whose event type is one of the eight listed entry, exit or trip kinds produce
 * a notification, and all others are ignored.
 */
package com.aldato.appv2.broadcasts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.model.alarm.ArmMode;

import java.util.UUID;

public class AlarmBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            Bundle b = intent.getExtras();
            // A missing "trip" flag reads as false, so the broadcast is ignored.
            boolean isTripped = b.getBoolean("trip");
            if (isTripped) {
                String eventType = b.getString("eventType");
                if ("ENTRY_STARTED".equals(eventType) || "EXIT_STARTED".equals(eventType) || "TRIP_BY_ZONE".equals(eventType) || "TRIP_BY_MOBILITY".equals(eventType)
                        || "TRIP_BY_DEVICE".equals(eventType) || "TRIP_BY_ACTION".equals(eventType) || "TRIP_BY_NON_ZONE".equals(eventType) || "TRIP_BY_USER".equals(eventType)) {
                    // A missing or malformed partition string throws here; the catch below logs it
                    // and no notification is shown.
                    UUID partition = UUID.fromString(b.getString("partition"));
                    // The fallback title is used when the name extra is absent or null.
                    String partitionName = b.getString("name", "Partition");
                    Intent i = new Intent(context, AlarmTriggerActivity.class);
                    Bundle bundle = new Bundle(2);
                    bundle.putSerializable("KEY_BUNDLE_UUID", partition);
                    bundle.putSerializable("KEY_BUNDLE_ARM_MODE", ArmMode.DISARMED);
                    // The activity opens as a new task, stays out of the recent-apps list, and
                    // clears anything stacked above an existing copy of it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    i.putExtras(bundle);
                    PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The request code comes from the partition, so each partition keeps its own
                    // pending intent and a later trip of another partition leaves these extras
                    // alone.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, partition.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification note = builder.setContentTitle(partitionName).setContentText(context.getText(R.string.partition_tripped))
                            .setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent)
                            .setTicker(context.getText(R.string.partition_tripped)).setSmallIcon(R.drawable.ic_alarmnotificaiton).setAutoCancel(true).build();
                    // Because the partition hash is the notification id, a repeated trip of the
                    // same partition replaces its earlier notification, while other partitions
                    // each get their own.
                    notificationManager.notify(partition.hashCode(), note);
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null extras bundle, is logged at debug level and the
            // broadcast is dropped.
            Log.d("AlarmBroadCastReceiver", "", ex);
        }
    }
}

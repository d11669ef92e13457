/*
 * Feeds each receiver what Android or another app would send, either by calling onReceive directly
 * or by sending a broadcast. Each test checks the result: a started service, an activity, an
 * event-bus post or a notification. Tests that need the home call loggedInWithSavedHome first. The
 * connectivity test needs no login and idles the main looper so its broadcast is delivered.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.aldato.appv2.R;
import com.aldato.appv2.WidgetTest;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.broadcasts.ActionDeviceReceiver;
import com.aldato.appv2.broadcasts.AlarmBroadCastReceiver;
import com.aldato.appv2.services.ActionIntentService;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectConnectivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * The app's receivers, sent what Android or other apps send them.
 */
public class ReceiversTest extends WidgetTest {

    @Test
    public void devicePairsToggleIncreaseAndRunAScene() throws Exception {
        loggedInWithSavedHome();
        String siren = "a0000006-0000-4000-8000-000000000011";
        String dimmer = "a0000002-0000-4000-8000-000000000008";
        // EXTRAS holds pairs of target UUID and action: toggle the siren, run the scene, increase
        // the dimmer.
        new ActionDeviceReceiver().onReceive(app, new Intent().putExtra("EXTRAS", new String[]{
                siren, "toggle", "5c000001-0000-4000-8000-000000000000", "runScene", dimmer, "increase"}));
        // The receiver only starts ActionIntentService, so the test runs that service itself with
        // startCommand to make the actions happen.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ActionIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(ActionIntentService.class, started).create().startCommand(0, 1);
        // After the run, the dimmer increase reads 10.0, the siren toggles to true, and the scene
        // sets the plug to false.
        waitForValue(dimmer, "10.0");
        assertEquals("true", value(siren));
        assertEquals("false", value("a0000001-0000-4000-8000-000000000011"));
    }

    @Test
    public void bootStartsTheApp() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue((next(LauncherActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Collects every Event the default bus delivers, in order. The bus finds the handler by its
     * name onEvent, so the method must stay public and keep that name.
     */
    public static class Subscriber {
        final List<Event> events = new ArrayList<>();

        public void onEvent(Event event) {
            events.add(event);
        }
    }

    @Test
    public void connectivityChangeIsPosted() {
        Subscriber subscriber = new Subscriber();
        // Registered before the broadcast and unregistered in finally, so a failed assertion does
        // not leave it on the shared default bus for later tests.
        EventBus.getDefault().register(subscriber);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling the main looper runs the pending delivery before the list is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(20, subscriber.events.get(0).eventType);
            assertTrue(((ObjectConnectivity) subscriber.events.get(0).eventObject).connected);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void trippedPartitionIsNotifiedAndOpensTheDisarming() throws Exception {
        loggedInWithSavedHome();
        ((ObjectNode) server.get("v2/alarm/full").path("partitions").get(0).path("state")).put("armMode", "AWAY");
        UUID partition = UUID.fromString("b0000001-0000-4000-8000-000000000000");
        new AlarmBroadCastReceiver().onReceive(app, new Intent().putExtra("trip", true).putExtra("eventType", "TRIP_BY_ZONE")
                .putExtra("partition", partition.toString()).putExtra("name", "Intruder"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the partition UUID's hashCode as its id. Its title is
        // the name extra, and its intent opens AlarmTriggerActivity set to disarm that partition.
        Notification notification = shadowOf(notifications).getNotification(partition.hashCode());
        assertEquals("Intruder", shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.partition_tripped), shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmTriggerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ArmMode.DISARMED, open.getSerializableExtra(AlarmTriggerActivity.KEY_BUNDLE_ARM_MODE));
        assertEquals(partition, open.getSerializableExtra(AlarmTriggerActivity.KEY_BUNDLE_UUID));
        // Running that intent and giving the PIN must disarm the partition.
        armWithPin(Robolectric.buildActivity(AlarmTriggerActivity.class, open).setup().get(), "DISARMED");
        // a later trip of another partition has a pending intent of its own, so this one keeps its partition
        UUID other = UUID.fromString("b0000002-0000-4000-8000-000000000000");
        new AlarmBroadCastReceiver().onReceive(app, new Intent().putExtra("trip", true).putExtra("eventType", "TRIP_BY_ZONE")
                .putExtra("partition", other.toString()).putExtra("name", "Garage"));
        assertNotEquals(notification.contentIntent, shadowOf(notifications).getNotification(other.hashCode()).contentIntent);
    }
}

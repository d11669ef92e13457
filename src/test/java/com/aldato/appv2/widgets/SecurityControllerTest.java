/*
 * Opens the security control through a tap on the Intruder widget and waits for its zone rows. It
 * then checks the state text and colour and the zone lines, and arms or disarms through the PIN
 * screen. Server state and zones are edited before open(), so the control reads them on opening.
 * arm() expects the control to finish and hand over to AlarmTriggerActivity, where armWithPin
 * completes the change.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.appv2.WidgetTest;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.appv2.broadcasts.SecurityWidgetProvider;
import com.aldato.appv2.services.WidgetService;
import com.aldato.util.Utils;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The alarm partition's controller, as a tap on the security widget opens it: its state, its
 * zones, and arming and disarming with the user's PIN.
 */
public class SecurityControllerTest extends WidgetTest {

    private static final String PARTITION = "b0000001-0000-4000-8000-000000000000";
    /**
     * Server path of the partition's zone statuses, used by zone() to edit one zone before the
     * control reads the list.
     */
    private static final String ZONES = "v2/alarm/partitions/" + PARTITION + "/zones/statuses";

    /** The controller once it has read the partition's zones and shows them. */
    private WidgetEventHandlerActivity open() throws Exception {
        final WidgetEventHandlerActivity handler = tap(SecurityWidgetProvider.class, "Intruder").get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup zones = (ViewGroup) handler.findViewById(R.id.container);
                // The null and count checks keep the poll from failing before the container is
                // filled. Requiring the progress bar to be gone as well keeps the zones from being
                // read while the control still shows it.
                return zones != null && zones.getChildCount() > 0 && ((ViewGroup) zones.getChildAt(0)).getChildCount() > 0
                        && handler.findViewById(R.id.progressBarVC).getVisibility() == View.GONE;
            }
        });
        return handler;
    }

    private String zones(WidgetEventHandlerActivity handler) {
        // Only the first child of the container is read, and its children are the zone lines.
        ViewGroup rows = (ViewGroup) ((ViewGroup) handler.findViewById(R.id.container)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each line is followed by ;, giving for example Front door: ready;Hall motion:
            // tripped; in the test language.
            shown.append(((TextView) rows.getChildAt(i)).getText()).append(';');
        }
        return shown.toString();
    }

    /** Taps the button, gives the PIN and waits until the stand-in keeps the partition's mode. */
    private void arm(WidgetEventHandlerActivity handler, int button, String mode) throws Exception {
        handler.findViewById(button).performClick();
        assertTrue(handler.isFinishing());
        armWithPin(next(AlarmTriggerActivity.class), mode);
        // The mode is read from the Intruder device's attribute, the main attribute
        // DeviceProviderTest lists for it.
        assertEquals(mode, value("a0000007-0000-4000-8000-000000000197"));
    }

    /**
     * Overloads the inherited value lookup: this one reads the state text from the control's own
     * window.
     */
    private String value(WidgetEventHandlerActivity handler) {
        return text(handler.getWindow().getDecorView(), R.id.textViewValue);
    }

    /**
     * Returns the live JSON node of the first partition's state, so put calls change what a later
     * open() reads.
     */
    private ObjectNode state() {
        return (ObjectNode) server.get("v2/alarm/full").path("partitions").get(0).path("state");
    }

    private ObjectNode zone(int index) {
        return (ObjectNode) server.get(ZONES).get(index);
    }

    @Test
    public void showsTheDisarmedStateAndTheZonesAndArmsAway() throws Exception {
        loggedInWithSavedHome();
        // Marking zone 1 as tripped must show it as tripped beside the ready Front door.
        zone(1).put("tripped", true);
        WidgetEventHandlerActivity handler = open();
        assertEquals(Utils.capitalizer(tr("DISARMED")), value(handler));
        String shown = zones(handler);
        assertTrue(shown, shown.contains("Front door: " + tr("ready")) && shown.contains("Hall motion: " + tr("tripped")));
        // Cleared so the wait below sees only a service started after arming, which must carry the
        // update-all command.
        shadowOf(app).clearStartedServices();
        arm(handler, R.id.butArmAway, "AWAY");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedService() != null;
            }
        });
        assertEquals(WidgetService.COMMAND_ID_UPDATE_ALL, shadowOf(app).getNextStartedService().getIntExtra(WidgetService.COMMAND_KEY, -1));
        assertEquals(Utils.capitalizer(tr("away")), value(open()));
    }

    @Test
    public void showsTheArmedStateAndDisarms() throws Exception {
        loggedInWithSavedHome();
        // A ringing partition shows ringing in red instead of its mode, and the disarm button
        // still goes through the PIN.
        state().put("armMode", "HOME").put("ringing", true);
        WidgetEventHandlerActivity handler = open();
        assertEquals(Utils.capitalizer(tr("ringing")), value(handler));
        assertEquals(Color.RED, ((TextView) handler.findViewById(R.id.textViewValue)).getCurrentTextColor());
        arm(handler, R.id.butDisarm, "DISARMED");
    }

    @Test
    public void armsHomeOnlyWhenEachZoneIsReadyOrBypassed() throws Exception {
        loggedInWithSavedHome();
        // With zone 1 not ready, the home button turns red, and a click shows partition_not_ready
        // and starts no activity.
        zone(1).put("ready", false);
        WidgetEventHandlerActivity handler = open();
        assertEquals(Color.RED, ((TextView) handler.findViewById(R.id.butArmHome)).getCurrentTextColor());
        handler.findViewById(R.id.butArmHome).performClick();
        assertEquals(tr("partition_not_ready"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Bypassing the zone makes it acceptable, so a freshly opened control can arm home.
        zone(1).put("bypassed", true);
        arm(open(), R.id.butArmHome, "HOME");
    }
}

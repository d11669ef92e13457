/*
 * Fills the registration form with a fixed account and a given controller serial, then checks the
 * server's box list, the toast and the status text.
 */
package com.aldato.appv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.AppTest;
import com.aldato.appv2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class RegisterActivityTest extends AppTest {

    private RegisterActivity register(String serial) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.register_username)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.register_password)).setText("secret12");
        ((EditText) activity.findViewById(R.id.register_serial)).setText(serial);
        // The registration runs in the background, so callers either wait with next(...) or poll
        // the status view.
        activity.findViewById(R.id.register_button).performClick();
        return activity;
    }

    @Test
    public void registersAKnownControllerAndGoesOn() throws Exception {
        // ZT0002 is missing from the server's box list beforehand, so finding it afterwards proves
        // this registration added it.
        assertNull(server.find("v2/box/list", "ZT0002"));
        register("ZT0002");
        next(BrowserManagerActivity.class);
        assertNotNull(server.find("v2/box/list", "ZT0002"));
        assertEquals("Controller registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownSerialIsRefused() throws Exception {
        final TextView status = (TextView) register("XX9999").findViewById(R.id.register_status);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refusal text is set asynchronously, so the test polls until the status view
                // has any text.
                return status.length() > 0;
            }
        });
        assertEquals("The controller could not be registered", status.getText().toString());
    }
}

package com.aldato.appv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.aldato.appv2.activities.AlarmTriggerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.cloud.CloudServer;

/**
 * The app under Robolectric, pointed at a fresh cloud stand-in by its "server_url" setting (and
 * "weather_url", the weather service's host, which the stand-in also plays).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CloudServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new CloudServer();
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", server.getUrl())
                .putString("weather_url", server.getUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Gives the arming screen the PIN and waits until the stand-in's partition is in this mode. */
    protected void armWithPin(AlarmTriggerActivity trigger, final String mode) throws Exception {
        ((EditText) trigger.findViewById(R.id.alarmTriggerPin)).setText("1234");
        trigger.findViewById(R.id.alarmTriggerOk).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mode.equals(server.get("v2/alarm/full").path("partitions").get(0).path("state").path("armMode").asText());
            }
        });
    }

    /** Waits for the next activity the app starts, checks its class and starts it. */
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        final Application application = app;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(application).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}

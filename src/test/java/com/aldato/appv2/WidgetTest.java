package com.aldato.appv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.RepositoryFactory;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.util.WidgetsUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * A logged-in user whose home (type report and network tree) the app has kept on the device, as
 * after using the app; Robolectric's AppWidgetManager hosts the home-screen widgets.
 */
public abstract class WidgetTest extends AppTest {

    /** The saved home, as the test reads it. */
    protected TypeReportRepository home;

    protected void loggedInWithSavedHome() throws Exception {
        PreferenceHelper preferences = new PreferenceHelper(app);
        preferences.storeCredentials("ann@example.com", "secret12");
        ApiV2RestTemplate rest = new ApiV2RestTemplate();
        rest.setRemoteUrl(server.getUrl());
        rest.setPreferenceHelper(preferences);
        RepositoryFactory factory = new RepositoryFactory(rest, app.getFilesDir());
        home = factory.getRepository(TypeReportRepository.class);
        home.searchAll();
        home.write();
        factory.getRepository(NetworkRepository.class).loadTree();
    }

    protected TypeReportItem item(String name) {
        for (TypeReportItem item : home.values()) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    protected int widget(Class<? extends AppWidgetProvider> provider, int layout) {
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
    }

    protected View widgetView(int appWidgetId) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(appWidgetId);
    }

    /** The screen that a tap on a widget of the item opens. */
    protected ActivityController<WidgetEventHandlerActivity> tap(Class<? extends AppWidgetProvider> provider,
                                                                 String name) {
        int id = widget(provider, R.layout.layout_widget_base);
        return Robolectric.buildActivity(WidgetEventHandlerActivity.class,
                shadowOf(WidgetsUtils.getPendingIntentFor(app, id, item(name))).getSavedIntent()).setup();
    }

    /** Waits until the view is shown. */
    protected <T extends View> T shown(final Activity activity, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                return view != null && view.isShown() && view.getWidth() > 0;
            }
        });
        return (T) activity.findViewById(id);
    }

    /** A touch that goes down, moves and lifts at points given as fractions of the view's size. */
    protected void drag(View view, float... fractions) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < fractions.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, action,
                    fractions[i] * view.getWidth(), fractions[i + 1] * view.getHeight(), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP,
                fractions[fractions.length - 2] * view.getWidth(), fractions[fractions.length - 1] * view.getHeight(), 0));
    }

    /** A point of a round control, at this angle clockwise from the top and this share of its radius. */
    protected static float[] at(double degrees, double radius) {
        return new float[]{(float) (0.5 + radius / 2 * Math.sin(Math.toRadians(degrees))),
                (float) (0.5 - radius / 2 * Math.cos(Math.toRadians(degrees)))};
    }

    /** The value the stand-in keeps for the attribute. */
    protected String value(String attribute) {
        return server.find("v2/attributes/values", attribute).path("value").path("value").asText();
    }

    /** Waits until the stand-in keeps this value for the attribute. */
    protected void waitForValue(final String attribute, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(value(attribute));
            }
        });
    }
}

package com.aldato.appv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldato.appv2.activities.ShowDialogActivity;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.RepositoryFactory;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.WidgetsUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/**
 * A logged-in user whose home (type report and network tree) the app has kept on the device, as
 * after using the app; Robolectric's AppWidgetManager hosts the home-screen widgets.
 */
public abstract class WidgetTest extends AppTest {

    /** The saved home, as the test reads it. */
    protected TypeReportRepository home;
    /** Another client of the cloud, the test's own. */
    protected ApiV2RestTemplate cloud;

    protected void loggedInWithSavedHome() throws Exception {
        PreferenceHelper preferences = new PreferenceHelper(app);
        preferences.storeCredentials("ann@example.com", "secret12");
        cloud = new ApiV2RestTemplate();
        cloud.setRemoteUrl(server.getUrl());
        cloud.setPreferenceHelper(preferences);
        RepositoryFactory factory = new RepositoryFactory(cloud, app.getFilesDir());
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

    /**
     * Configures the widget as its host does: the config activity picks the named devices in the
     * device dialog (none: OK without a pick), if it opens that dialog. Returns it finished.
     */
    protected Activity configure(Class<? extends Activity> config, int appWidgetId, String... picks) throws Exception {
        final Activity activity = Robolectric.buildActivity(config, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || shadowOf(activity).peekNextStartedActivityForResult() != null;
            }
        });
        ShadowActivity.IntentForResult dialogIntent = shadowOf(activity).getNextStartedActivityForResult();
        if (dialogIntent != null) {
            Activity dialog = Robolectric.buildActivity(ShowDialogActivity.class, dialogIntent.intent).setup().get();
            final ListView list = (ListView) dialog.findViewById(R.id.listViewSceneAN);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() > 0;
                }
            });
            for (String pick : picks) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (pick.equals(((TypeReportItem) list.getAdapter().getItem(i)).getName())) {
                        list.getAdapter().getView(i, null, list).findViewById(R.id.checkBoxSceneAddNew).performClick();
                    }
                }
            }
            dialog.findViewById(R.id.buttonSceneAddNew).performClick();
            shadowOf(activity).receiveResult(dialogIntent.intent, shadowOf(dialog).getResultCode(),
                    shadowOf(dialog).getResultIntent());
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** A text as the app shows it for this key. */
    protected String tr(String key) {
        return new LanguageManager(app).translate(key);
    }

    protected String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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

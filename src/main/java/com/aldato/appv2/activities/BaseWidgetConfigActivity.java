/*
 * Runs the configuration step for a home screen widget: it reads the widget id, waits for the base
 * class to report loaded data, then opens a device selection dialog whose filter predicates and
 * maximum count come from the subclass. The dialog result comes back through onActivityResult and
 * is passed to onResultOk or onDeviceNotSelected. Subclasses can fetch REST objects with
 * getForObject, whose callback runs on the UI thread. They end the flow through tryToFinish once
 * index reaches selectionSize.
 */
package com.aldato.appv2.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.util.TagFactoryUtils;

import javax.inject.Inject;

/**
 * Configuration activity, user has to select at least one TypeReport
 */
public abstract class BaseWidgetConfigActivity extends BaseWidgetActivity
{
    private static final String TAG = TagFactoryUtils.getTag(BaseWidgetConfigActivity.class);

    public static final String KEY_TYPE_REPORT_KEY = "KEY_TYPE_REPORT_KEY";
    public static final String KEY_WIDGET_ID = "KEY_WIDGET_ID";

    public static final int REQUEST_CODE = 0;

    @Inject
    ConnectivityHelper connectivityHelper;

    /**
     * Counters that tryToFinish compares; subclasses must keep both current before calling it.
     */
    int selectionSize, index;

    /**
     * Stays 0 when no extras are present, and 0 equals INVALID_APPWIDGET_ID, so such a launch
     * finishes at once.
     */
    private int appWidgetId;

    public int getAppWidgetId()
    {
        return appWidgetId;
    }

    public interface Callback<T>
    {
        void onSuccess(T restObject);

        void onFail();
    }

    protected abstract int provideMaxInput();

    protected abstract String[] providePredicates();

    protected abstract void onResultOk(Parcelable[] extra, int appWidgetId);

    protected abstract void onDeviceNotSelected(int appWidgetId);

    @Override
    protected void onDataLoaded()
    {
        // Reached only once both repositories hold data, so the dialog's predicates can be applied
        // to loaded devices.
        showSelectDevice();
    }

    @Override
    protected boolean provideMenu()
    {
        return false;
    }

    @Override
    protected void onPreContentView(Bundle savedInstanceState)
    {
        // Set the result to not OK first
        setResult(RESULT_CANCELED);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if(extras != null)
        {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
        {
            finish();
        }
    }

    @Override
    protected int getContentViewID()
    {
        return R.layout.widget_config_layout;
    }

    @Override
    protected void onPostContentView(Bundle savedInstanceState)
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, String.format("Received resultOK? %s", resultCode == RESULT_OK));
        // An OK result that has data but lacks the array key reaches neither callback.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null)
        {
            if(data.getExtras().containsKey("PARCELABLE_ARRAY_KEY"))
            {
                onResultOk(data.getParcelableArrayExtra("PARCELABLE_ARRAY_KEY"), appWidgetId);
            }
        }
        else
        {
            // Any other request code or any non-OK result also lands here.
            Toast.makeText(this, "No device(s) selected", Toast.LENGTH_LONG).show();
            onDeviceNotSelected(appWidgetId);
        }
    }

    @Override
    protected boolean handleOnLoginFail()
    {
        Log.d(TAG, "something is wrong with authentication");
        Toast.makeText(this, "something is wrong with authentication, please verify your login credentials", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();

        // Returns true after the activity has already shown the message and finished.
        return true;
    }

    protected void setResultOKAndFinish()
    {
        final Intent resultData = new Intent();
        // The widget id must travel with the result so that the host can tell which widget was
        // configured.
        resultData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    protected void setResultNotOKAndFinish()
    {
        final Intent resultData = new Intent();
        resultData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_CANCELED, resultData);
        finish();
    }

    private void showSelectDevice()
    {
        final SelectNewDeviceFragment.CustomPredicate cp = new SelectNewDeviceFragment.CustomPredicate();

        final String[] predicates = providePredicates();

        // A null or empty predicate list stops the flow with an exception instead of opening an
        // unfiltered dialog.
        if(predicates == null || predicates.length == 0)
        {
            throw new IllegalStateException("provide at least one predicate MOFOS");
        }

        // The predicates are copied into a fresh array, so later changes to the subclass's array
        // do not reach the dialog request.
        cp.predicates = new String[predicates.length];
        System.arraycopy(predicates, 0, cp.predicates, 0, predicates.length);
        cp.max = provideMaxInput();

        // REQUEST_CODE 0 is the value that onActivityResult checks when the selection comes back.
        ShowDialogActivity.showForResult(this, cp, 2, BaseWidgetConfigActivity.REQUEST_CODE);
    }

    public <T> void getForObject(@NonNull final String url, @NonNull final Class<? extends T> tClass, @NonNull final Callback<T> callback)
    {
        // Without a connection, onFail runs at once on the caller's thread and no background work
        // starts.
        if(!checkInternet())
        {
            Log.d(TAG, "no internet calling onFail()");
            callback.onFail();
            return;
        }

        // call our API
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Stays null if the request throws, so an exception and a null response both end
                // in onFail.
                T t = null;
                try
                {
                    Log.d(TAG, String.format("performing GetForObject: URL: %s", restTemplate.getBase() + url));
                    t = restTemplate.getForObject(url, tClass);
                }
                catch(Exception e)
                {
                    // a null result is reported as failure below
                }
                finally
                {
                    // The result is copied into a final local so the UI thread runnable can
                    // capture it; the finally block posts exactly one callback per background run.
                    final T finalT = t;
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(finalT != null)
                            {
                                Log.d(TAG, "performed GetForObject with success!");
                                callback.onSuccess(finalT);
                            }
                            else
                            {
                                Log.d(TAG, "performed GetForObject failed!");
                                callback.onFail();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * An ugly method to determine if we should finish widget config,
     * it checks whether the selectionSize == index
     * if so , tries to determine if any selected, if so then setResultOKAndFinish(), else setResultNotOKAndFinish()
     */
    protected void tryToFinish()
    {
        // Example: with selectionSize 3, the calls with index 1 and 2 do nothing, and index 3
        // finishes with OK; with both at 0, it finishes with a canceled result.
        if(index == selectionSize)
        {
            if(index == 0)
            {
                setResultNotOKAndFinish();
            }
            else
            {
                setResultOKAndFinish();
            }
        }
    }
}

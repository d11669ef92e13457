/*
 * Runs a repeating fetch of all attribute values on a background thread of its own. onCreate
 * starts the thread and its handler, and each start command schedules the first run one interval
 * later. Each run posts itself again, so the loop goes on until onDestroy quits the thread.
 */
package com.aldato.appv2.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.aldato.appv2.AldatoApplication;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.event.ValueChangedEvent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Keeps the attribute values fresh while the TV home shows, from its start to its stop: every
 * UPDATE_INTERVAL it fetches them and posts a ValueChangedEvent on the default bus.
 */
public class AutoUpdaterService extends Service {

    private static final String TAG = "AutoUpdaterService";
    /**
     * In milliseconds, so one fetch every ten seconds.
     */
    private static final long UPDATE_INTERVAL = 10000;

    @Inject
    AttributeValueRepository attributeValueRepository;

    private HandlerThread thread;
    private Handler handler;
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            try {
                attributeValueRepository.fetchAll();
                EventBus.getDefault().post(new ValueChangedEvent());
            } catch (Exception e) {
                Log.d(TAG, "update", e);
            }
            // The run is rescheduled even after a failure, so a failed fetch is only logged and
            // tried again one interval later.
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((AldatoApplication) getApplicationContext()).inject(this);
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing any pending run first keeps repeated start commands from stacking parallel
        // loops.
        handler.removeCallbacks(update);
        handler.postDelayed(update, UPDATE_INTERVAL);
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper drops pending runs, which ends the loop.
        thread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.aldato.appv2.tv.details;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Shows an image as the background of the activity's window, loaded a moment after it is asked
 * for; a failed load keeps the background there is. The setting "image_host" (default preferences),
 * when set, is a base URL ending with "/" that takes the place of the URL's scheme, host and the
 * slash after them.
 */
public class PicassoBackgroundManager {

    private static final int DELAY = 300;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Held here: Picasso keeps its targets weakly.
    private final Target target = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            activity.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public PicassoBackgroundManager(Activity activity) {
        this.activity = activity;
    }

    public void updateBackgroundWithDelay(String url) {
        String host = PreferenceManager.getDefaultSharedPreferences(activity).getString("image_host", null);
        final String imageUrl = host == null ? url : url.replaceFirst("^\\w+://[^/]+/", host);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Picasso.with(activity).load(imageUrl).into(target);
            }
        }, DELAY);
    }
}

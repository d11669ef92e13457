/*
 * Resolves a cookie store holding a live server session. It first probes the main template with a
 * no-op call and returns its cookies if that succeeds. Otherwise, when stored credentials exist,
 * it makes a remote-only copy and logs in again if the no-op reports failure. It then returns that
 * copy's cookies. clear invalidates and drops the copy, and both methods share the instance lock.
 */
package com.aldato.util;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.client.UserSessionRest;
import com.aldato.v2.client.ApiV2RestTemplate;

import org.apache.http.impl.client.BasicCookieStore;

public class RemoteCookieUtil {
    private static final String TAG = "RemoteCookieUtil";
    private final PreferenceHelper preferenceHelper;
    private Context context;
    private ApiV2RestTemplate mainTemplate;
    private ApiV2RestTemplate localTemplate;

    public RemoteCookieUtil(Context context, PreferenceHelper preferenceHelper, ApiV2RestTemplate template) {
        this.preferenceHelper = preferenceHelper;
        this.context = context;
        this.mainTemplate = template;
    }

    /**
     * Returns null when the main template is skipped or fails and either no credentials are stored
     * or the copy also throws.
     */
    public synchronized BasicCookieStore getRemoteCookie() {
        // Blocking network calls follow, so a call from the main looper throws
        // IllegalStateException.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("you cannot run this on UIThread");
        }
        BasicCookieStore cookieStore = null;
        if (!mainTemplate.isUseLocalMode()) {
            Log.d(TAG, "found cookie from currentTemplate");
            try {
                mainTemplate.noop();
                Log.d(TAG, "returning mainCookie");
                // Any exception here falls through to the credentials path instead of returning.
                return mainTemplate.getCookieStore();
            } catch (Exception e) {
                Log.d(TAG, "", e);
            }
        }
        //try to get cookie with preferences credentials
        if (preferenceHelper.hasCredentials()) {
            localTemplate = mainTemplate.getRemoteOnlyCopy();
            try {
                Log.d(TAG, "performing nop on localTemplate");
                UserSessionRest response = localTemplate.noop();
                // A no-op that reports no success triggers reLogin before the cookies are read.
                if (!response.success) {
                    localTemplate.reLogin();
                }
                Log.d(TAG, "returning localCookie");
                cookieStore = localTemplate.getCookieStore();
            } catch (Exception e) {
                Log.d(TAG, "", e);
                Log.d(TAG, "could not resolve any cookie");
            }
        }
        return cookieStore;
    }

    public synchronized void clear() {
        // Safe to call repeatedly; after the first call localTemplate is null and nothing happens.
        if (localTemplate != null) {
            localTemplate.invalidate();
            localTemplate = null;
        }
    }
}

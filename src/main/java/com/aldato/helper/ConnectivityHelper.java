package com.aldato.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectivityHelper {

    private static final String TAG = "ConnectivityHelper";
    private final ConnectivityManager connectivity;

    public ConnectivityHelper(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * check whether or not the device has a working network connection
     *
     * @return {@code true} if {@link android.net.NetworkInfo#isConnected()} == {@code true}
     */
    public boolean isConnected() {
        // A missing connectivity service is reported as not connected rather than failing.
        boolean result = false;
        if (connectivity != null) {
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * check if the device has an active connection over wifi
     *
     * @return {@code true} if the device has an active connection over
     * wifi, otherwise {@code false}
     */
    public boolean isConnectedWifi() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;    // #define TYPE_WIFI = 1
    }

    /**
     * check if the device has an active connection over mobile network (3g or 2g)
     *
     * @return {@code true} if the device has an active connection over
     * mobile network otherwise {@code false}
     */
    public boolean isConnectedMobile() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;    // #define TYPE_MOBILE = 0
    }

    /**
     * check if the device has an active connection over ethernet
     *
     * @return {@code true} if the device has an active connection over
     * ethernet otherwise {@code false}
     */
    public boolean isConnectedEthernet() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;    // #define TYPE_ETHERNET = 9
    }

    /**
     * check whether the device has valid internet access or not<br>
     * a '<b>204 No Content</b>' response from
     * <a href="http://clients3.google.com/generate_204">http://clients3.google.com/generate_204</a>
     * indicates that our device has an internet access
     *
     * @deprecated this should not be used
     */
    @Deprecated
    public boolean checkInternet() {
        boolean result = true;
        if (!isConnected()) {
            result = false;
        } else {
            Log.d(TAG, "checking internet access!");
            HttpURLConnection uc = null;
            try {
                uc = (HttpURLConnection) new URL("http://clients3.google.com/generate_204").openConnection();
                uc.setRequestProperty("User-Agent", "Aldato");
                uc.setRequestProperty("Connection", "close");
                // Only connecting is bounded at 1500 ms. No read timeout is set here.
                uc.setConnectTimeout(1500);
                uc.connect();
                // Both checks must hold. A 204 carrying a body, or any other status, counts as no
                // internet access.
                if (uc.getResponseCode() == 204 && uc.getContentLength() == 0) {
                    result = true;
                } else {
                    result = false;
                }
                Log.d(TAG, String.format("internet access? %s", result));
            } catch (Exception e) {
                Log.e(TAG, "", e);
                Log.e(TAG, "it seems that this device does not have access to the internet!");
                result = false;
            } finally {
                if (uc != null) {
                    uc.disconnect();
                }
            }
        }
        return result;
    }
}

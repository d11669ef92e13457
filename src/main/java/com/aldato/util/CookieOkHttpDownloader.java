/*
 * Downloads images for Picasso over OkHttp while carrying the server session. Each time a
 * connection opens, it asks RemoteCookieUtil for a fresh cookie store. It copies only the
 * JSESSIONID cookie into the Cookie header. It also sets a two-minute connect timeout and an
 * Accept header listing HTML and image types.
 */
package com.aldato.util;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.OkHttpDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

public class CookieOkHttpDownloader extends OkHttpDownloader {
    /**
     * Last store fetched; written under the instance lock and read only through the local copy
     * taken inside it.
     */
    private BasicCookieStore cookieStore;
    private final RemoteCookieUtil remoteCookieUtil;

    public CookieOkHttpDownloader(Context context, RemoteCookieUtil remoteCookieUtil) {
        super(context);
        this.remoteCookieUtil = remoteCookieUtil;
    }

    @Override
    protected HttpURLConnection openConnection(Uri uri) throws IOException {
        HttpURLConnection httpURLConnection = super.openConnection(uri);
        // 2 * 60 * 1000 = 120,000 ms, two minutes.
        httpURLConnection.setConnectTimeout(2 * 60 * 1000);
        BasicCookieStore store;
        synchronized (this) {
            // getRemoteCookie throws on the main thread, so openConnection must run on a
            // background thread.
            cookieStore = remoteCookieUtil.getRemoteCookie();
            store = cookieStore;
        }
        // A null store, from local mode or failed resolution, sends the request with no Cookie
        // header.
        if (store != null && store.getCookies() != null) {
            for (Cookie cookie : store.getCookies()) {
                // Only the first JSESSIONID match is sent; the name check ignores case.
                if ("JSESSIONID".equalsIgnoreCase(cookie.getName())) {
                    httpURLConnection.setRequestProperty("Cookie", cookie.getName() + "=" + cookie.getValue());
                    break;
                }
            }
        }
        httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9," +
                "image/webp,*/*;q=0.8,image/jpg,image/png,image/jpeg,");
        return httpURLConnection;
    }
}

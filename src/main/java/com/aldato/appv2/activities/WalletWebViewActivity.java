/*
 * Shows a payment page for a chosen credit amount in a WebView, signed in with cookies fetched
 * from the server. onCreate injects dependencies and views, leaves early when offline, and turns
 * the AMOUNT extra into the payment address. applyCookies then fetches the cookie store on the
 * injected executor, copies its cookies into the WebView cookie manager on the UI thread, and only
 * after that calls initWebView to load the page. baseUrl and cookieStore carry state between these
 * steps, and the nested clients keep links inside the view and drive the progress bar.
 */
package com.aldato.appv2.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.translation.LanguageManager;
import com.aldato.util.RemoteCookieUtil;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Activity extends {@link AppCompatActivity}.
 * <p/>
 */
public class WalletWebViewActivity extends AppCompatActivity {

    /**
     * Payment page address, relative to the cloud's address (the "server_url" setting, as for the
     * REST template); the chosen package id is appended as a number, e.g. BASE_URL + 4 ends in
     * "packageId=4".
     */
    public static final String BASE_URL = "user/payViaSkrill?packageId=";
    /**
     * These are the accepted values of the AMOUNT extra; each one maps to the package id constant
     * with the same suffix.
     */
    public static final String CREDIT_5 = "5";
    public static final String CREDIT_25 = "25";
    public static final String CREDIT_100 = "100";

    /**
     * These package ids are appended to BASE_URL: amount "5" loads package 4, "25" loads package 6
     * and "100" loads package 3.
     */
    public static final int CREDIT_5_URL = 4;
    public static final int CREDIT_25_URL = 6;
    public static final int CREDIT_100_URL = 3;

    @Inject
    RemoteCookieUtil remoteCookieUtil;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.progressWebView)
    ProgressBar progressBar;

    @Inject
    ExecutorService executor;
    /**
     * Written on the executor thread and read in the UI-thread runnable, which is posted only
     * after the write.
     */
    private BasicCookieStore cookieStore;

    @Inject
    ConnectivityHelper connectivityHelper;

    @Inject
    LanguageManager languageManager;

    /**
     * Holds the full payment address built in onCreate; it stays null when the AMOUNT extra is
     * missing or is not one of the three accepted amounts.
     */
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_web_view);
        ((AldatoApplication) getApplication()).inject(this);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // Binds webView and progressBar after setContentView, so the views already exist in the
        // layout.
        ButterKnife.inject(this);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myToolbar.setTitle("Account settings");
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }
        // connectivityHelper and languageManager are set by the application injection above; the
        // return skips applyCookies, so nothing loads after finish.
        if (!connectivityHelper.isConnected()) {
            Toast.makeText(this, languageManager.translate("internet_error"), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String amount = getIntent().getStringExtra("AMOUNT");
        // A stored "server_url" preference takes precedence over the string resource. The value is
        // joined directly to BASE_URL, so it must end with a slash: server S/ with amount "25"
        // gives S/user/payViaSkrill?packageId=6.
        String server = PreferenceManager.getDefaultSharedPreferences(this).getString("server_url", getString(R.string.server_url));

        if (amount != null) {

            // A switch on a String compares with equals, so only the exact texts "5", "25" and
            // "100" match; any other value falls through and leaves baseUrl unset.
            switch (amount) {
                case CREDIT_5:
                    baseUrl = server + BASE_URL + CREDIT_5_URL;
                    break;
                case CREDIT_25:
                    baseUrl = server + BASE_URL + CREDIT_25_URL;
                    break;
                case CREDIT_100:
                    baseUrl = server + BASE_URL + CREDIT_100_URL;
                    break;
            }
        }
        applyCookies();
    }

    private void applyCookies() {
        // The cookie fetch runs off the UI thread, and its result comes back through
        // runOnUiThread, because CookieManager and the WebView are used only there.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cookieStore = remoteCookieUtil.getRemoteCookie();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fetch only logs and, when offline, shows a translated toast;
                        // with a null store the cookie loop is skipped and the page still loads.
                        if (cookieStore == null || cookieStore.getCookies() == null) {
                            Log.d("TAG", "unable to load cookie");
                            if (!connectivityHelper.isConnected()) {
                                Toast.makeText(WalletWebViewActivity.this, languageManager.translate("no_internet"), Toast.LENGTH_SHORT).show();
                            }

                        }
                        //get domain from url
                        String domain = getResources().getString(R.string.domain);
                        try {
                            URL url = new URL(baseUrl);
                            String tempDomain = url.getHost();
                            if (tempDomain != null) {
                                domain = tempDomain.replace("www.", "");
                            }
                        } catch (MalformedURLException e) {
                            Log.d("TAG", "", e);
                        }

                        CookieManager cookieManager = CookieManager.getInstance();
                        // createInstance must run before CookieSyncManager.getInstance below,
                        // which throws IllegalStateException when no instance exists.
                        CookieSyncManager.createInstance(WalletWebViewActivity.this);

                        // Clears session cookies first, so only the freshly fetched cookies go
                        // with the page request.
                        cookieManager.removeSessionCookie();
                        if (cookieStore != null) {
                            for (Cookie cookie : cookieStore.getCookies()) {
                                // Each entry is rebuilt as name=value with the computed domain
                                // attribute; other attributes such as path or expiry are not
                                // copied.
                                String cookieEntry = cookie.getName() + "=" + cookie.getValue() + "; domain=" + domain;
                                Log.d("TAG", String.format("applying cookie entry:%s", cookie.getName() + "; domain=" + domain));
                                cookieManager.setCookie(domain, cookieEntry);
                            }
                        }
                        CookieSyncManager.getInstance().sync();

                        // The page loads only after the cookies are set and synced, so the first
                        // request already carries them.
                        initWebView();
                    }
                });

            }
        });
    }

    private void initWebView() {
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient(progressBar));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(baseUrl);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation in the action bar acts like the back key; other items go to the
        // superclass, and its result is returned.
        boolean value = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }

        return value;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so leaving plays the right-sliding pair, the reverse of
        // the left-sliding entry animation set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }


    private static final class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView; returning true keeps the system from handling
            // the link elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    private static final class MyWebChromeClient extends WebChromeClient {
        /**
         * Held weakly, so the client that the WebView keeps does not itself keep the progress bar
         * alive.
         */
        private final WeakReference<ProgressBar> progressBarWeakReference;

        private MyWebChromeClient(ProgressBar progressBar) {
            this.progressBarWeakReference = new WeakReference<>(progressBar);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            final ProgressBar progressBar = progressBarWeakReference.get();
            if (progressBar != null) {
                progressBar.setProgress(progress);
                // Progress runs from 0 to 100: at 40 the bar shows 40 and stays visible, and at
                // 100 it hides until a new load reports a lower value.
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

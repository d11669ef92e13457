/*
 * Opens a server page, named by the PAGE_KEY extra, in a WebView that carries the user's remote
 * cookies. onCreate leaves when offline or when no page is given. Otherwise applyCookies, on the
 * executor, looks up the local box, builds the page address with makeUrl and fetches the cookie
 * store. Then, on the UI thread, it copies the cookies into the WebView cookie manager and calls
 * initWebView to load the address. box, baseUrl and cookieStore are written on the background
 * thread and read afterwards, and the nested clients keep links inside the view and drive the
 * progress bar.
 */
package com.aldato.appv2.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.model.box.Box;
import com.aldato.model.event.Event;
import com.aldato.util.TagFactoryUtils;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Activity extends {@link BaseActivity}.
 * <p/>
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = TagFactoryUtils.getTag(WebViewActivity.class);
    public static final String PAGE_KEY = "PAGE_KEY";
    /**
     * The page name follows this path, so page "faq" gives mobilepage?page=faq.
     */
    private static final String BASE_LINK = "mobilepage?page=";


    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.progressWebView)
    ProgressBar progressBar;
    @InjectView(R.id.webView)
    WebView webView;


    private BasicCookieStore cookieStore;
    private String page;
    private String baseUrl;
    /**
     * Set in applyCookies; when the box or its server is null, makeUrl falls back to the rest
     * template's remote address.
     */
    private Box box;

    @Override
    protected boolean provideMenu() {
        return false;
    }

    @OnClick(R.id.toolbar_menu_button)
    public void onMenuButtonClick() {
        // Posts an Event with a null first argument and the code 42 to eventBus; this button does
        // nothing else.
        eventBus.post(new Event(null, 42));
    }

    @Override
    protected void onPreContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onPostContentView(Bundle savedInstanceState) {
        // Binds the view fields here; initWebView and MyWebChromeClient need webView and
        // progressBar to be non-null.
        ButterKnife.inject(this);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // Being offline or having no PAGE_KEY extra both end the activity without starting the
        // cookie fetch or the page load.
        if (!connectivityHelper.isConnected()) {
            toast(languageManager.translate("internet_error"));
            finish();
        } else if (getIntent().hasExtra(PAGE_KEY)) {
            page = getIntent().getExtras().getString(PAGE_KEY);
            applyCookies();
        } else {
            Log.e(TAG, "no page passed in the bundle");
            finish();
        }
    }

    private void initWebView() {
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyWebChromeClient(progressBar));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(baseUrl);
    }

    private String makeUrl() {
        // With page "faq", box server "abc/" gives "abc/mobilepage?page=faq", and server "abc"
        // gets a slash inserted for the same result. With no box or no server, the remote URL is
        // joined as it stands, with no slash check.
        String base = box == null ? null : box.getServer();
        String ret;
        if (base != null) {
            if (base.endsWith("/")) {
                ret = base + BASE_LINK + page;
            } else {
                ret = base + "/" + BASE_LINK + page;
            }
        } else {
            ret = restTemplate.getRemoteUrl() + BASE_LINK + page;
        }
        return ret;
    }

    private void applyCookies() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // makeUrl reads box, so box is set first, and baseUrl is ready before the UI
                // runnable reads it.
                box = ApiV2RestTemplate.getLocalBox(restTemplate.getLocalUrl());
                baseUrl = makeUrl();

                cookieStore = remoteCookieUtil.getRemoteCookie();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fetch only logs and, when offline, shows a translated toast;
                        // with a null store the cookie loop is skipped and the page still loads.
                        if (cookieStore == null || cookieStore.getCookies() == null) {
                            Log.d(TAG, "unable to load cookie");
                            if (!connectivityHelper.isConnected()) {
                                toast(languageManager.translate("no_internet"));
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
                            Log.d(TAG, "", e);
                        }

                        CookieManager cookieManager = CookieManager.getInstance();
                        // createInstance has to run before CookieSyncManager.getInstance, which
                        // throws IllegalStateException when no instance has been created.
                        CookieSyncManager.createInstance(WebViewActivity.this);

                        // Clears old session cookies, then sets each fetched cookie as name=value
                        // with the computed domain, and syncs before initWebView loads the page.
                        cookieManager.removeSessionCookie();
                        if (cookieStore != null) {
                            for (Cookie cookie : cookieStore.getCookies()) {
                                String cookieEntry = cookie.getName() + "=" + cookie.getValue() + "; domain=" + domain;
                                Log.d(TAG, String.format("applying cookie entry:%s", cookie.getName() + "; domain=" + domain));
                                cookieManager.setCookie(domain, cookieEntry);
                            }
                        }
                        CookieSyncManager.getInstance().sync();

                        initWebView();
                    }
                });

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private static final class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This String overload and the WebResourceRequest overload below both load the link in
            // the same view and return true, so it is not handed elsewhere.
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }


    private static final class MyWebChromeClient extends WebChromeClient {
        /**
         * The progress bar is held weakly so that the client the WebView keeps does not keep the
         * bar alive; at 100 the bar hides, and below 100 it shows the new value.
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
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

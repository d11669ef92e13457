/*
 * Checks the wallet's transaction list, the credit offers dialog, coupon redemption and the two
 * web pages. Offers are picked by position through choose(). Each loaded page is fetched again
 * over HTTP with the WebView's cookies, which shows the server saw the app's session.
 */
package com.aldato.appv2.activities;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.aldato.appv2.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WalletTest extends ScreenTest {

    @Test
    public void transactionsAreShownByDayAndCreditIsBoughtOnTheUnpaidPaymentPage() throws Exception {
        WalletActivity wallet = open(R.id.menu_wallet, WalletActivity.class);
        // Rows are grouped by day: a header row holds only the day, followed by one row per
        // transaction.
        assertEquals("31.01.2024\nTop-up|10:00:00|5.00|5.000", rows((RecyclerView) wallet.findViewById(R.id.recyclerView)));

        choose(wallet, 1);
        WalletWebViewActivity payment = next(WalletWebViewActivity.class);
        WebView page = (WebView) payment.findViewById(R.id.webView);
        // The page URL is set after background work, so the test runs the looper until the WebView
        // reports a load.
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.getUrl() + "user/payViaSkrill?packageId=6", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("Package 6: unpaid"));
        // Reporting 100 percent progress to the chrome client hides the progress bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, payment.findViewById(R.id.progressWebView).getVisibility());
    }

    @Test
    public void aCouponIsRedeemedOnlyWhenValid() throws Exception {
        server.rules.addCoupon("GIFT10", 10);
        WalletActivity wallet = open(R.id.menu_wallet, WalletActivity.class);
        redeem(wallet, "WRONG");
        assertEquals("Invalid coupon", text(dialog(), android.R.id.message));
        redeem(wallet, "GIFT10");
        assertEquals("Service activated", text(dialog(), android.R.id.message));
        press(BUTTON_NEGATIVE);
        assertTrue(rows((RecyclerView) wallet.findViewById(R.id.recyclerView)).contains("Coupon GIFT10|"));
        // Transaction 1 is the new coupon entry; 15 is the coupon's 10 added to the 5 shown by the
        // earlier top-up row.
        assertEquals(15.0, server.get("v2/wallet/transactions").get("transactions").get(1).get("newCredits").asDouble(), 0);
    }

    @Test
    public void thePortalPageOpensInTheSessionAndBothPagesCloseOffline() throws Exception {
        WebViewActivity portal = open(R.id.menu_portal, WebViewActivity.class);
        WebView page = (WebView) portal.findViewById(R.id.webView);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.getUrl() + "mobilepage?page=portal", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("Page portal"));

        // Dropping the active network makes both web screens finish as soon as they open and show
        // a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(open(R.id.menu_portal, WebViewActivity.class).isFinishing());
        assertToast("No internet connection");
        choose(open(R.id.menu_wallet, WalletActivity.class), 0);
        assertTrue(next(WalletWebViewActivity.class).isFinishing());
        assertToast("No internet connection");
    }

    /** Picks an offer of the wallet's "add credit" dialog. */
    private void choose(WalletActivity wallet, int offer) throws Exception {
        shadowOf(wallet).clickMenuItem(R.id.add_credit);
        idle();
        // The dialog's list reacts to the position alone, so no row view is passed.
        dialog().getListView().performItemClick(null, offer, offer);
        idle();
    }

    private void redeem(WalletActivity wallet, String code) throws Exception {
        // Offer 3 of the add-credit dialog opens the coupon entry dialog.
        choose(wallet, 3);
        ((EditText) dialog().findViewById(R.id.coupon_code)).setText(code);
        press(BUTTON_POSITIVE);
    }

    /** The page as a browser with the cookies the app gave its WebView gets it. */
    private String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // CookieManager holds the cookies the app gave its WebView, so this request carries the
        // same session.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = connection.getInputStream()) {
            // readAllBytes reads the whole body before the stream is closed, and the body is
            // decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

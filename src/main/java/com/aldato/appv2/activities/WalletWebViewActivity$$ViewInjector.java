/*
 * Binds the wallet activity's progressBar and webView fields to the progressWebView and webView
 * views found in source, and reset sets both fields back to null.
 */
package com.aldato.appv2.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WalletWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.WalletWebViewActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the view is missing, so the field is
    // never left null here.
    view = finder.findRequiredView(source, R.id.progressWebView, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.aldato.appv2.activities.WalletWebViewActivity target) {
    target.progressBar = null;
    target.webView = null;
  }
}

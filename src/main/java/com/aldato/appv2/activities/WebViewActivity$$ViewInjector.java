/*
 * Binds WebViewActivity's toolbar, progress bar and web view to their views in source, and routes
 * clicks on the toolbar menu button to onMenuButtonClick. Each lookup raises an error naming the
 * field or method when the view is absent.
 */
package com.aldato.appv2.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;

    view = finder.findRequiredView(source, R.id.progressWebView, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;

    view = finder.findRequiredView(source, R.id.toolbar_menu_button, "method 'onMenuButtonClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onMenuButtonClick();
        }
      });
  }

  /**
   * Clears the three view fields; the click listener set on the menu button is not removed here.
   */
  public static void reset(com.aldato.appv2.activities.WebViewActivity target) {
    target.toolbar = null;
    target.progressBar = null;
    target.webView = null;
  }
}

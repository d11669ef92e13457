/*
 * Binds the progress bar of WidgetEventHandlerActivity from its view tree and clears the reference
 * again on reset.
 */
package com.aldato.appv2.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

// Generated code from Butter Knife. Do not modify!
public class WidgetEventHandlerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.WidgetEventHandlerActivity target, Object source) {
    View view;
    // The description string names the field in the error Butter Knife raises when the required
    // view is missing.
    view = finder.findRequiredView(source, R.id.progressBar5, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(com.aldato.appv2.activities.WidgetEventHandlerActivity target) {
    target.progressBar = null;
  }
}

/*
 * Binds SecurityGeneralSettingsTimeDialogFragment's two views. inject looks up R.id.seconds and
 * R.id.message with findRequiredView, which fails with the quoted field description if a view is
 * missing, and casts them to EditText and TextView.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SecurityGeneralSettingsTimeDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.SecurityGeneralSettingsTimeDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seconds, "field 'secondsDelay'");
    target.secondsDelay = (EditText) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
  }

  /**
   * Drops both view references, so inject must run again before the fields are used.
   */
  public static void reset(com.aldato.appv2.ui.fragments.dialog.SecurityGeneralSettingsTimeDialogFragment target) {
    target.secondsDelay = null;
    target.message = null;
  }
}

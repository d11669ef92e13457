/*
 * Binds the reports settings layout to its fragment. inject looks up each view by id, stores it in
 * the matching field and attaches a click listener that forwards to the fragment's handler. reset
 * clears the fields again. findRequiredView fails when an id is absent and puts the description
 * string in its error, so the layout must contain all five ids.
 */
package com.aldato.appv2.ui.fragments.security;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SecurityReportsSettingsFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and each listener keeps the
   * fragment reachable for as long as its view lives.
   */
  public static void inject(ButterKnife.Finder finder, final SecurityReportsSettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smsReports, "field 'smsReports' and method 'onSmsReportsClick'");
    target.smsReports = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSmsReportsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.emailReports, "field 'emailReports' and method 'onEmailReportsClick'");
    target.emailReports = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onEmailReportsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.voiceReports, "field 'voiceReports' and method 'onVoiceReportsClick'");
    target.voiceReports = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onVoiceReportsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.pushReports, "field 'pushReports' and method 'onPushReportsClick'");
    target.pushReports = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPushReportsClick();
        }
      });
    // The fab id feeds the addNewButton field, so renaming either side means changing this lookup
    // and the FloatingActionButton cast together.
    view = finder.findRequiredView(source, R.id.fab, "field 'addNewButton' and method 'onAddNewButtonClick'");
    target.addNewButton = (FloatingActionButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddNewButtonClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(SecurityReportsSettingsFragment target) {
    target.smsReports = null;
    target.emailReports = null;
    target.voiceReports = null;
    target.pushReports = null;
    target.addNewButton = null;
  }
}

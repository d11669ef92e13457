/*
 * Binds views from the security widget layout to SecurityWidgetController fields and click
 * handlers. inject first lets the base controller bind its own views. It then looks up each
 * required view in source, casts it and stores it, and for the three arm and disarm buttons it
 * attaches a listener that forwards the click to onHomeClick, onAwayClick or onDisarmClick. reset
 * mirrors this, clearing the base fields and then its own references.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SecurityWidgetController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.SecurityWidgetController target, Object source) {
    BaseWidgetController$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails, using this description in its message, when the layout has no view
    // with this id, so a missing button stops injection at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.butArmHome, "field 'textViewArmHome' and method 'onHomeClick'");
    // The cast assumes the layout declares this id as a TextView; any other view type throws
    // ClassCastException here.
    target.textViewArmHome = (TextView) view;
    // The anonymous listener captures the final target, so clicks always go to the controller that
    // was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onHomeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.butArmAway, "field 'textViewArmAway' and method 'onAwayClick'");
    target.textViewArmAway = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAwayClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.butDisarm, "field 'textViewDisarm' and method 'onDisarmClick'");
    target.textViewDisarm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDisarmClick(p0);
        }
      });
    // The progress bar and container only get field references and no listeners.
    view = finder.findRequiredView(source, R.id.progressBarVC, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.container, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) view;
  }

  /**
   * Nulls every reference bound by inject, starting with the base ones, so the controller no
   * longer holds onto these views.
   */
  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.SecurityWidgetController target) {
    BaseWidgetController$$ViewInjector.reset(target);
    target.textViewArmHome = null;
    target.textViewArmAway = null;
    target.textViewDisarm = null;
    target.progressBar = null;
    target.frameLayout = null;
  }
}

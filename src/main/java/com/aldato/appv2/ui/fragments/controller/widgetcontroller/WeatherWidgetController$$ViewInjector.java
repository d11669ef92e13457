/*
 * Binds WeatherWidgetController's view fields to views found under source by resource id, and
 * clears them again in reset. Both methods handle the BaseWidgetController fields first, then this
 * class's twelve fields, so a controller is fully bound or fully cleared after one call.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WeatherWidgetController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController target, Object source) {
    // The base class's views are bound first; a missing base view throws before any field of this
    // class is assigned.
    BaseWidgetController$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent under source, and the quoted field name appears
    // in that error; the cast on the next line throws a ClassCastException if the layout uses a
    // different widget type.
    view = finder.findRequiredView(source, R.id.textViewLocation, "field 'textViewLocation'");
    target.textViewLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentTemp, "field 'textViewCurrentTemp'");
    target.textViewCurrentTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.imageView5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentHigh, "field 'textViewCurrentHigh'");
    target.textViewCurrentHigh = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentLow, "field 'textViewCurrentLow'");
    target.textViewCurrentLow = (TextView) view;
    // The field named progressBar is bound to the view with id progressBar8, so the field and id
    // names differ here.
    view = finder.findRequiredView(source, R.id.progressBar8, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progressBarDFC, "field 'progressBarDFC'");
    target.progressBarDFC = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progressBarHFC, "field 'progressBarHFC'");
    target.progressBarHFC = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.progressBarOth, "field 'progressBarOth'");
    target.progressBarOth = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.recyclerViewHFC, "field 'recyclerViewHFC'");
    target.recyclerViewHFC = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewDFC, "field 'recyclerViewDFC'");
    target.recyclerViewDFC = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerViewOther, "field 'recyclerViewOther'");
    target.recyclerViewOther = (RecyclerView) view;
  }

  /**
   * Clearing mirrors inject: base fields first, then every field set above, so no view reference
   * outlives the layout it came from.
   */
  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController target) {
    BaseWidgetController$$ViewInjector.reset(target);
    target.textViewLocation = null;
    target.textViewCurrentTemp = null;
    target.imageView5 = null;
    target.textViewCurrentHigh = null;
    target.textViewCurrentLow = null;
    target.progressBar = null;
    target.progressBarDFC = null;
    target.progressBarHFC = null;
    target.progressBarOth = null;
    target.recyclerViewHFC = null;
    target.recyclerViewDFC = null;
    target.recyclerViewOther = null;
  }
}

/*
 * Binds and clears the four views of one daily forecast row in DFViewHolder. The row view passed
 * in by the holder's constructor is the source, so ids such as textViewCurrentHigh that also occur
 * in the controller's main layout resolve to the row's own views.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WeatherWidgetController$DForeCastAdapter$DFViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.DForeCastAdapter.DFViewHolder target, Object source) {
    View view;
    // Each id is required, so a row layout without one throws here rather than leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.textViewDay, "field 'textViewDay'");
    target.textViewDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentHigh, "field 'textViewCurrentHigh'");
    target.textViewCurrentHigh = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentLow, "field 'textViewCurrentLow'");
    target.textViewCurrentLow = (TextView) view;
  }

  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.DForeCastAdapter.DFViewHolder target) {
    // Clearing sets all four fields back to null, the same four that inject assigns.
    target.textViewDay = null;
    target.imageView = null;
    target.textViewCurrentHigh = null;
    target.textViewCurrentLow = null;
  }
}

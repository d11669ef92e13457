/*
 * Binds the time, icon and temperature views of one hourly forecast row to HFViewHolder, looking
 * each one up inside the row view and clearing them again in reset.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WeatherWidgetController$HForeCastAdapter$HFViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.HForeCastAdapter.HFViewHolder target, Object source) {
    View view;
    // A missing id or a view of the wrong type throws here, before doBind could use the field.
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewValue, "field 'textViewValue'");
    target.textViewValue = (TextView) view;
  }

  /**
   * Nulls the same three fields that inject sets.
   */
  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.HForeCastAdapter.HFViewHolder target) {
    target.textViewTime = null;
    target.imageView = null;
    target.textViewValue = null;
  }
}

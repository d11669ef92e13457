/*
 * Binds and clears the four label and value TextViews of one OViewHolder row; the row's two
 * name/value pairs are laid out as name1/value1 and name2/value2.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WeatherWidgetController$OtherAdapter$OViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.OtherAdapter.OViewHolder target, Object source) {
    View view;
    // Lookups are required: a row layout missing any of these ids throws with the quoted field
    // name in the message.
    view = finder.findRequiredView(source, R.id.textViewName1, "field 'textViewName1'");
    target.textViewName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewName2, "field 'textViewName2'");
    target.textViewName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewValue1, "field 'textViewValue1'");
    target.textViewValue1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewValue2, "field 'textViewValue2'");
    target.textViewValue2 = (TextView) view;
  }

  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController.OtherAdapter.OViewHolder target) {
    // Nulls the same four fields that inject assigns, in any order, since none depends on another.
    target.textViewName1 = null;
    target.textViewName2 = null;
    target.textViewValue1 = null;
    target.textViewValue2 = null;
  }
}

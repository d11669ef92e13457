/*
 * Binds the home screen layout's views into HomeScreenFragment fields and hooks four click targets
 * to its navigation methods, while reset drops the field references again. Each lookup goes
 * through findRequiredView, which throws if the id is absent from the layout, and the quoted
 * description names the field or method for that error message. inject needs an inflated view
 * hierarchy in source, and reset belongs to the point where that hierarchy is discarded.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class HomeScreenFragment$$ViewInjector {
  /**
   * The single view local is reused for every lookup, and target is final so the anonymous
   * listeners can call back into the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final HomeScreenFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.clock, "field 'clock'");
    target.clock = (TextClock) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tempOutside, "field 'tempOutside'");
    target.tempOutside = (TextView) view;
    view = finder.findRequiredView(source, R.id.tempInside, "field 'tempInside'");
    target.tempInside = (TextView) view;
    view = finder.findRequiredView(source, R.id.systemState, "field 'systemState'");
    target.systemState = (TextView) view;
    view = finder.findRequiredView(source, R.id.partitionState, "field 'partitionState'");
    target.partitionState = (TextView) view;
    // The thermostat text is both kept as a field and made clickable, so its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.thermostatState, "field 'thermostatState' and method 'openThermostatTypeFragment'");
    target.thermostatState = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          target.openThermostatTypeFragment();
        }
      });
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    // The clock, weather and alarm containers only receive listeners and are stored in no field,
    // which is why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.clockContainer, "method 'openClockApp'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          target.openClockApp();
        }
      });
    view = finder.findRequiredView(source, R.id.weatherContainer, "method 'showWeatherPopup'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          target.showWeatherPopup();
        }
      });
    view = finder.findRequiredView(source, R.id.alarmContainer, "method 'openAlarmTypeFragment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          target.openAlarmTypeFragment();
        }
      });
  }

  /**
   * Clears the nine stored views so the fragment holds no references into a discarded layout; the
   * click listeners stay on the views themselves and still point at target.
   */
  public static void reset(HomeScreenFragment target) {
    target.recyclerView = null;
    target.clock = null;
    target.date = null;
    target.tempOutside = null;
    target.tempInside = null;
    target.systemState = null;
    target.partitionState = null;
    target.thermostatState = null;
    target.scrollView = null;
  }

}

/*
 * Connects a TimeZonesViewHolder to its row layout. inject finds the time zone text and the root
 * layout by id, casts them and stores them on the holder, and sends clicks on the root to
 * onTimeZoneClick; reset sets both fields back to null.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class TimeZonesAdapter$TimeZonesViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.adapters.TimeZonesAdapter.TimeZonesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeZone, "field 'timeZone'");
    target.timeZone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onTimeZoneClick'");
    target.root = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onTimeZoneClick();
        }
      });
  }

  public static void reset(com.aldato.appv2.ui.adapters.TimeZonesAdapter.TimeZonesViewHolder target) {
    target.timeZone = null;
    target.root = null;
  }
}

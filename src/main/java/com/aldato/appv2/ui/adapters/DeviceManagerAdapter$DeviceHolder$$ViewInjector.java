/*
 * Binds the views of a device row to DeviceManagerAdapter.DeviceHolder. inject looks up the name
 * text, the card and the status text by id inside source, casts each into the holder's matching
 * field, and sends clicks on the card to onDeviceClick. reset clears the three fields.
 * findRequiredView fails with an error naming the described field when an id is missing from the
 * layout.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class DeviceManagerAdapter$DeviceHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeviceManagerAdapter.DeviceHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'deviceName'");
    target.deviceName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'deviceCard' and method 'onDeviceClick'");
    target.deviceCard = (android.support.v7.widget.CardView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDeviceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.battery_status, "field 'batteryStatus'");
    target.batteryStatus = (android.widget.TextView) view;
  }

  public static void reset(DeviceManagerAdapter.DeviceHolder target) {
    target.deviceName = null;
    target.deviceCard = null;
    target.batteryStatus = null;
  }
}

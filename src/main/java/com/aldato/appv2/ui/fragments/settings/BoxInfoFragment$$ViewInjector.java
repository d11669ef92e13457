/*
 * Looks up the name, serial and firmware text views of a BoxInfoFragment through ButterKnife's
 * Finder and assigns them to its fields; reset sets all three back to null.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class BoxInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BoxInfoFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.textViewBoxName, "field 'textViewBoxName'");
    target.textViewBoxName = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewBoxSerial, "field 'textViewBoxSerial'");
    target.textViewBoxSerial = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewBoxFirmware, "field 'textViewBoxFirmware'");
    target.textViewBoxFirmware = (TextView) view;
  }

  public static void reset(BoxInfoFragment target) {
    target.textViewBoxName = null;
    target.textViewBoxSerial = null;
    target.textViewBoxFirmware = null;
  }
}

/*
 * Binds the add-new row's check box and label into an AddNewDeviceAdapter.ViewHolder and sends
 * check box clicks to its onChecked method; reset sets both fields back to null.
 */
package com.aldato.appv2.ui.adapters.scene;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AddNewDeviceAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.aldato.appv2.ui.adapters.scene.AddNewDeviceAdapter.ViewHolder target, Object source) {
    View view;
    // The description string names the field and the method that depend on this id.
    view = finder.findRequiredView(source, R.id.checkBoxSceneAddNew, "field 'checkBox' and method 'onChecked'");
    target.checkBox = (CheckBox) view;
    // Each click on the check box calls the holder's onChecked with the clicked view, so the
    // holder's click logic runs only through this listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onChecked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textViewSceneAddNew, "field 'textView'");
    target.textView = (TextView) view;
  }

  public static void reset(com.aldato.appv2.ui.adapters.scene.AddNewDeviceAdapter.ViewHolder target) {
    target.checkBox = null;
    target.textView = null;
  }
}

/*
 * Binds the change-PIN layout's views into the fragment's fields and wires the OK button to the
 * fragment's onClick. It does this through the ButterKnife.Finder, with inject run when the layout
 * exists and reset clearing the view fields afterwards.
 */
package com.aldato.appv2.ui.fragments.vcmenu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ChangePinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids stops injection
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'");
    target.textViewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.editTextOldPin, "field 'editTextOldPin'");
    target.editTextOldPin = (EditText) view;
    view = finder.findRequiredView(source, R.id.editTextNewPin, "field 'editTextNewPin'");
    target.editTextNewPin = (EditText) view;
    view = finder.findRequiredView(source, R.id.editTextConfirmPin, "field 'editTextConfirmPin'");
    target.editTextConfirmPin = (EditText) view;
    // The button is never stored on the target; only its listener is set, and it forwards every
    // click to target.onClick.
    view = finder.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the four view fields; the button listener set in inject is not undone here.
   */
  public static void reset(com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment target) {
    target.textViewTitle = null;
    target.editTextOldPin = null;
    target.editTextNewPin = null;
    target.editTextConfirmPin = null;
  }
}

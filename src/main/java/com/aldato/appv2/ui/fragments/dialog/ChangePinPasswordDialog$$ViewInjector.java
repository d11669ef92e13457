/*
 * ButterKnife binder for ChangePinPasswordDialog. inject looks up eight views by id in source,
 * casts each to its field type and assigns it, and wires the checkbox's change listener to
 * onShowPass. reset nulls the same eight fields.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ChangePinPasswordDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePinPasswordDialog target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, using the quoted text to name the
    // field in its message.
    view = finder.findRequiredView(source, R.id.currentPassText, "field 'currentP'");
    target.currentP = (EditText) view;
    view = finder.findRequiredView(source, R.id.newPassText, "field 'newP'");
    target.newP = (EditText) view;
    view = finder.findRequiredView(source, R.id.confNewPassText, "field 'confirmNewP'");
    target.confirmNewP = (EditText) view;
    view = finder.findRequiredView(source, R.id.showPass, "field 'showP' and method 'onShowPass'");
    // The listener below ignores the button and the checked flag; onShowPass reads showP's state
    // itself.
    target.showP = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onShowPass();
        }
      });
    // Label views: the dialog translates these after injection and may overwrite them in PIN mode.
    view = finder.findRequiredView(source, R.id.currentPass, "field 'currentPText'");
    target.currentPText = (TextView) view;
    view = finder.findRequiredView(source, R.id.newPass, "field 'newPText'");
    target.newPText = (TextView) view;
    view = finder.findRequiredView(source, R.id.confNewPass, "field 'confirmNewPText'");
    target.confirmNewPText = (TextView) view;
    view = finder.findRequiredView(source, R.id.show, "field 'showText'");
    target.showText = (TextView) view;
  }

  /**
   * Nulls each of the eight fields that inject set.
   */
  public static void reset(ChangePinPasswordDialog target) {
    target.currentP = null;
    target.newP = null;
    target.confirmNewP = null;
    target.showP = null;
    target.currentPText = null;
    target.newPText = null;
    target.confirmNewPText = null;
    target.showText = null;
  }
}

/*
 * Looks up the five contact text fields of the add/edit screen by view id through the ButterKnife
 * finder. It casts each one to TextView and stores it in the matching field of the target
 * activity, and reset sets those same fields back to null. The string passed with each lookup
 * names the field, so a failed lookup of a required view can report which one is missing.
 */
package com.aldato.appv2.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AccountContactsAddEdit$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.AccountContactsAddEdit target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_text_name, "field 'txtName'");
    target.txtName = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_text_surname, "field 'txtSurname'");
    target.txtSurname = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_text_email, "field 'txtMail'");
    target.txtMail = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_text_phone, "field 'txtPhone'");
    target.txtPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_text_mobile_phone, "field 'txtMobile'");
    target.txtMobile = (TextView) view;
  }

  public static void reset(com.aldato.appv2.activities.AccountContactsAddEdit target) {
    target.txtName = null;
    target.txtSurname = null;
    target.txtMail = null;
    target.txtPhone = null;
    target.txtMobile = null;
  }
}

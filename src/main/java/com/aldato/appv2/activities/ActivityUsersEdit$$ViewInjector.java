/*
 * Binds the layout views of the user edit screen to the activity's fields. inject must run after
 * the layout is set, because each lookup is by view id in the given source. reset clears the same
 * nine fields so that the activity stops holding its views.
 */
package com.aldato.appv2.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ActivityUsersEdit$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.activities.ActivityUsersEdit target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name
    // goes into that error. Each cast that follows depends on the layout using the matching widget
    // type for that id.
    view = finder.findRequiredView(source, R.id.txt_mail, "field 'txtMail'");
    target.txtMail = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.txt_surname, "field 'txtSurname'");
    target.txtSurname = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.txt_pass, "field 'txtPass'");
    target.txtPass = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.txt_pass_confirm, "field 'txtPassConf'");
    target.txtPassConf = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.checkBoxAlarm, "field 'checkAlarm'");
    target.checkAlarm = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.checkBoxTenant, "field 'checkTenant'");
    target.checkTenant = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.textViewPass2, "field 'txtPassLabel2'");
    target.txtPassLabel2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textViewPass1, "field 'txtPassLabel1'");
    target.txtPassLabel1 = (android.widget.TextView) view;
  }

  public static void reset(com.aldato.appv2.activities.ActivityUsersEdit target) {
    // Only the references are cleared. The views themselves are left untouched, and inject must
    // run again before the fields are usable.
    target.txtMail = null;
    target.txtName = null;
    target.txtSurname = null;
    target.txtPass = null;
    target.txtPassConf = null;
    target.checkAlarm = null;
    target.checkTenant = null;
    target.txtPassLabel2 = null;
    target.txtPassLabel1 = null;
  }
}

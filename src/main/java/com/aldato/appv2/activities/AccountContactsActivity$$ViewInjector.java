/*
 * Generated ButterKnife view binding: inject looks up the required contact list view by id and
 * stores it in the activity; reset clears that field.
 */
package com.aldato.appv2.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AccountContactsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.aldato.appv2.activities.AccountContactsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_list, "field 'contactListView'");
    target.contactListView = (ListView) view;
  }

  public static void reset(com.aldato.appv2.activities.AccountContactsActivity target) {
    target.contactListView = null;
  }
}

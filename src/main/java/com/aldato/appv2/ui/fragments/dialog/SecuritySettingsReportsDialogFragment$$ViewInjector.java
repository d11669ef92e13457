/*
 * Sets the fragment's recyclerView from R.id.recyclerView through findRequiredView, which fails
 * naming the field if the view is absent.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SecuritySettingsReportsDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.SecuritySettingsReportsDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * After this the fragment holds no view reference until inject runs again.
   */
  public static void reset(com.aldato.appv2.ui.fragments.dialog.SecuritySettingsReportsDialogFragment target) {
    target.recyclerView = null;
  }
}

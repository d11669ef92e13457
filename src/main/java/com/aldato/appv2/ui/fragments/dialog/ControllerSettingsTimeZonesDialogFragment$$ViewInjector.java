/*
 * Binds the time zone dialog's list view: inject finds the required view in the source and casts
 * it into the fragment's field, and reset clears that field again.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ControllerSettingsTimeZonesDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.ControllerSettingsTimeZonesDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // The cast assumes the layout's view with this id is a RecyclerView.
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.aldato.appv2.ui.fragments.dialog.ControllerSettingsTimeZonesDialogFragment target) {
    target.recyclerView = null;
  }
}

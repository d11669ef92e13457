/*
 * Binds the fragment's list and empty-notice views from an inflated layout through ButterKnife's
 * finder, and reset clears both again; inject must run before the fragment reads either field.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SirensDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.SirensDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.noSirensText, "field 'noSirensText'");
    target.noSirensText = (TextView) view;
  }

  /**
   * Nulls both view fields so the fragment keeps no references to views that are gone.
   */
  public static void reset(com.aldato.appv2.ui.fragments.dialog.SirensDialogFragment target) {
    target.recyclerView = null;
    target.noSirensText = null;
  }
}

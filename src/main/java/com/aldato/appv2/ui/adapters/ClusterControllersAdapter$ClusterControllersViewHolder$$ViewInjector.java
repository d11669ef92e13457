/*
 * Looks up the serial text, status text, plain view and root layout of a cluster-controller row
 * and stores them in the holder; reset clears them.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ClusterControllersAdapter$ClusterControllersViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ClusterControllersAdapter.ClusterControllersViewHolder target, Object source) {
    View view;
    // Each lookup fails with its description when the id is absent from the row layout.
    view = finder.findRequiredView(source, R.id.controllerSerial, "field 'controllerSerial'");
    target.controllerSerial = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (RelativeLayout) view;
  }

  /**
   * Nulls all four fields so the holder drops its references to the row's views.
   */
  public static void reset(ClusterControllersAdapter.ClusterControllersViewHolder target) {
    target.controllerSerial = null;
    target.status = null;
    target.view = null;
    target.root = null;
  }
}

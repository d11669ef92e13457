/*
 * Binds the cluster text view of a clusters row and sends its clicks to onClusterClick; reset
 * clears the field.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ClustersAdapter$ClustersViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClustersAdapter.ClustersViewHolder target, Object source) {
    View view;
    // Fails with this description when the layout has no cluster view.
    view = finder.findRequiredView(source, R.id.cluster, "field 'cluster' and method 'onClusterClick'");
    target.cluster = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClusterClick();
        }
      });
  }

  public static void reset(ClustersAdapter.ClustersViewHolder target) {
    target.cluster = null;
  }
}

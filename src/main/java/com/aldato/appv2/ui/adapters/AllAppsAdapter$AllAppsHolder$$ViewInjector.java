/*
 * Binds the three views of an all-apps row into an AllAppsHolder and sends clicks on the row root
 * to onAppClick; reset clears the fields again.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AllAppsAdapter$AllAppsHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllAppsAdapter.AllAppsHolder target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so the row layout must
    // hold appRoot, appImage and appName.
    view = finder.findRequiredView(source, R.id.appRoot, "field 'appRoot' and method 'onAppClick'");
    target.appRoot = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onAppClick();
        }
      });
    view = finder.findRequiredView(source, R.id.appImage, "field 'appImage'");
    target.appImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.appName, "field 'appName'");
    target.appName = (TextView) view;
  }

  /**
   * Nulls each bound field so the holder no longer refers to the row's views.
   */
  public static void reset(AllAppsAdapter.AllAppsHolder target) {
    target.appRoot = null;
    target.appImage = null;
    target.appName = null;
  }
}

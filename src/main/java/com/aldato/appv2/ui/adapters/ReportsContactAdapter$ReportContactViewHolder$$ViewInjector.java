/*
 * Binds a contact row to ReportsContactAdapter.ReportContactViewHolder. inject fills contactName
 * and addImageView from their ids and sends clicks on the root view to onContactClick. reset
 * clears the two fields.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ReportsContactAdapter$ReportContactViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReportsContactAdapter.ReportContactViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contactName, "field 'contactName'");
    target.contactName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.done, "field 'addImageView'");
    target.addImageView = (android.widget.ImageView) view;
    // The root view is needed only to attach the click listener, so no holder field keeps it.
    view = finder.findRequiredView(source, R.id.root, "method 'onContactClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onContactClick();
        }
      });
  }

  public static void reset(ReportsContactAdapter.ReportContactViewHolder target) {
    target.contactName = null;
    target.addImageView = null;
  }
}

/*
 * Fills VCApps's four view fields by looking up required views in source through the ButterKnife
 * finder. It also forwards clicks and long clicks on the filterViewClick view to VCApps's onClick
 * and onLongClick. reset nulls the same four fields so the target holds no views after unbinding.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class VCApps$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCApps target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
    target.imageFilter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
    target.view = view;
    // The description lists every member tied to this id, and findRequiredView uses it in the
    // error it raises when the view is absent.
    view = finder.findRequiredView(source, R.id.filterViewClick, "field 'viewClick', method 'onClick', and method 'onLongClick'");
    target.viewClick = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override
        public boolean onLongClick(
          android.view.View p0
        ) {
          // Android receives VCApps.onLongClick's result, so its constant true marks every long
          // press as handled.
          return target.onLongClick(p0);
        }
      });
  }

  public static void reset(com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCApps target) {
    target.textView = null;
    target.imageFilter = null;
    target.view = null;
    target.viewClick = null;
  }
}

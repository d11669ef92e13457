/*
 * Wires the views of a BoxInfoDialogFragment. It first runs the parent fragment's injector with
 * the same finder and source, then routes clicks on buttonOk to the fragment's onClick. reset only
 * delegates to the parent.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class BoxInfoDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.settings.BoxInfoDialogFragment target, Object source) {
    BoxInfoFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // ButterKnife fails here instead of returning null if the inflated layout has no buttonOk.
    view = finder.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.aldato.appv2.ui.fragments.settings.BoxInfoDialogFragment target) {
    BoxInfoFragment$$ViewInjector.reset(target);
  }
}

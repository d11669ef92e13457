/*
 * Binds and clears the title view of an AbsBaseSubMenu through ButterKnife's Finder.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class AbsBaseSubMenu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AbsBaseSubMenu target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.textViewSubMenuTitle, "field 'textViewTitle'");
    target.textViewTitle = (TextView) view;
  }

  public static void reset(AbsBaseSubMenu target) {
    target.textViewTitle = null;
  }
}

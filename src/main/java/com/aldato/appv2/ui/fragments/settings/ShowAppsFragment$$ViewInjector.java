/*
 * Binds ShowAppsFragment's list view after the parent injector has run, casting the required
 * expandableListView into the fragment's field. reset clears the parent bindings and then nulls
 * that field, so no stale view stays referenced.
 */
package com.aldato.appv2.ui.fragments.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ShowAppsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.settings.ShowAppsFragment target, Object source) {
    AbsBaseSubMenu$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = (AnimatedExpandableListView) view;
  }

  public static void reset(com.aldato.appv2.ui.fragments.settings.ShowAppsFragment target) {
    AbsBaseSubMenu$$ViewInjector.reset(target);
    target.expandableListView = null;
  }
}

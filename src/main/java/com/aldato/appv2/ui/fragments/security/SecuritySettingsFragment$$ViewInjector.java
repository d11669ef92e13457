/*
 * Binds the settings container's view pager and tab strip by id, failing when the layout lacks
 * either one; reset nulls both fields again, and no listeners are wired.
 */
package com.aldato.appv2.ui.fragments.security;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.google.widgets.SlidingTabLayout;
import com.aldato.appv2.R;

public class SecuritySettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SecuritySettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) view;
  }

  public static void reset(SecuritySettingsFragment target) {
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}

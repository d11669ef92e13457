/*
 * Binds the switch widget layout's state control and progress bar to SwitchWidgetController after
 * the base controller binds its own views. reset clears the base references first and then these
 * two.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;
import com.aldato.customview.StateController;

public class SwitchWidgetController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.SwitchWidgetController target, Object source) {
    BaseWidgetController$$ViewInjector.inject(finder, target, source);

    View view;
    // Injection stops with this description if the layout has no stateController id.
    view = finder.findRequiredView(source, R.id.stateController, "field 'stateController'");
    target.stateController = (StateController) view;
    view = finder.findRequiredView(source, R.id.progressBar4, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.SwitchWidgetController target) {
    BaseWidgetController$$ViewInjector.reset(target);
    target.stateController = null;
    target.progressBar = null;
  }
}

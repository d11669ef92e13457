/*
 * Binds the two views of the level widget layout onto a LevelWidgetController's fields, after
 * first running the base controller's injector for the inherited fields. The reset method clears
 * the same fields in the same order, so inject must run before the fields are used, and reset must
 * run once the views are gone.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;
import com.aldato.customview.CircularController;

/**
 * Code Generated Class for injecting fragment views
 *
 */
public class LevelWidgetController$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, LevelWidgetController target, Object source) {
        BaseWidgetController$$ViewInjector.inject(finder, target, source);


        // ButterKnife's findRequiredView throws if the ID is absent from the source, and puts the
        // quoted field name in the error, so a layout without these IDs fails here rather than
        // leaving a null field.
        View circularControllerView = finder.findRequiredView(source, R.id.customSeeBarLC, "field 'circularController'");
        target.circularController = (CircularController) circularControllerView;
        View progressBarView = finder.findRequiredView(source, R.id.progressBar4, "field 'progressBar'");
        target.progressBar = (ProgressBar) progressBarView;

    }

    public static void reset(LevelWidgetController target) {
        BaseWidgetController$$ViewInjector.reset(target);
        target.circularController = null;
        target.progressBar = null;
    }
}

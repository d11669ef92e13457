/*
 * Binds the RGB widget's own views into an AbsRGBWidgetController after the base header and status
 * views are bound, and clears them again in reset. The circular controller, both switch images and
 * the progress bar are looked up as required views. The two switch images also get click listeners
 * that forward to the controller's click handlers.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.aldato.appv2.R;
import com.aldato.customview.CircularController;

public class AbsRGBWidgetController$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final AbsRGBWidgetController target,
      Object source)
  {
    // Base fields are bound first so that one call covers the whole widget; reset follows the same
    // order.
    BaseWidgetController$$ViewInjector.inject(finder, target, source);
    // Unlike the optional lookups of the base class, a required lookup fails when the id is
    // missing from the layout, and the text names the field in that failure.
    View localView = finder.findRequiredView(source, R.id.customSeeBarLC, "field 'circularController'");
    target.circularController = ((CircularController) localView);
    localView = finder.findRequiredView(source, R.id.imageButTempSwitch, "field 'wcSwitch' and method 'onClickTempSwitch'");
    target.wcSwitch = ((ImageView) localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onClickTempSwitch(view);
      }
    });
    localView = finder.findRequiredView(source, R.id.imageButColorSwitch, "field 'colorSwitch' and method 'onClickColorSwitch'");
    target.colorSwitch = ((ImageView) localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onClickColorSwitch(view);
      }
    });
    localView = finder.findRequiredView(source, R.id.progressBar4, "field 'progressBar'");
    target.progressBar = ((ProgressBar) localView);
  }
  
  /**
   * Nulls every field that inject set here, after clearing the base fields, so the controller no
   * longer holds the views.
   */
  public static void reset(AbsRGBWidgetController target)
  {
    BaseWidgetController$$ViewInjector.reset(target);
    target.circularController = null;
    target.wcSwitch = null;
    target.colorSwitch = null;
    target.progressBar = null;
  }
}

/*
 * Copies views from an inflated layout into the view fields of a thermostat widget controller, and
 * clears them again later. inject first hands the target to the base controller's injector. It
 * then looks up each view by resource id with findRequiredView and casts it to the field's type.
 * reset mirrors this: it calls the base reset and then nulls every field that inject set, so the
 * controller no longer holds views after teardown. The description string passed with each lookup
 * names the target field, and ButterKnife reports that name when a required view is absent.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;
import com.aldato.customview.CustomScrollView;
import com.aldato.customview.ThermosController;

public class ThermosWdigetController$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.controller.widgetcontroller.ThermosWdigetController target, Object source) {
    // The base controller's fields are bound before this class's own, so inherited views are in
    // place first. An exception there propagates before any field below is assigned.
    com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController$$ViewInjector.inject(finder, (com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController) target, source);
    View view;
    // Resource ids and field names differ in several places: spinnerThermo feeds spinnerOperation
    // and spinnerThermo2 feeds spinnerMode. Renaming an id means changing it here and in the
    // field's InjectView annotation.
    view = finder.findRequiredView(source, R.id.spinnerThermo, "field 'spinnerOperation'");
    target.spinnerOperation = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinnerThermo2, "field 'spinnerMode'");
    target.spinnerMode = (Spinner) view;
    view = finder.findRequiredView(source, R.id.imageViewCurrent, "field 'imageViewCurrent'");
    target.imageViewCurrent = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progressBar6, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = (TextView) view;
    // textViewCoolingText goes into the field named textView, which the controller uses for the
    // translated cooling caption.
    view = finder.findRequiredView(source, R.id.textViewCoolingText, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewHeating, "field 'heatingText'");
    target.heatingText = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCooling, "field 'coolingText'");
    target.coolingText = (TextView) view;
    // The cast requires the layout's thermos element to be the custom ThermosController view. Any
    // other view type fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.thermos, "field 'thermosController'");
    target.thermosController = (ThermosController) view;
    view = finder.findRequiredView(source, R.id.textViewHeatingDec, "field 'heatingTextDec'");
    target.heatingTextDec = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCoolingDec, "field 'coolingTextDec'");
    target.coolingTextDec = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewHeatingUnit, "field 'textViewHeatingUnit'");
    target.textViewHeatingUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCoolingUnit, "field 'textViewCoolingUnit'");
    target.textViewCoolingUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentUnit, "field 'textViewCurrentUnit'");
    target.textViewCurrentUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrent, "field 'currentTempText'");
    target.currentTempText = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewCurrentDec, "field 'currentTempDecText'");
    target.currentTempDecText = (TextView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (CustomScrollView) view;
  }

  /**
   * Clears the base fields first and then, one for one, each field that inject assigned. A field
   * added to inject needs a matching null here.
   */
  public static void reset(com.aldato.appv2.ui.fragments.controller.widgetcontroller.ThermosWdigetController target) {
    com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController$$ViewInjector.reset((com.aldato.appv2.ui.fragments.controller.widgetcontroller.BaseWidgetController) target);
    target.spinnerOperation = null;
    target.spinnerMode = null;
    target.imageViewCurrent = null;
    target.progressBar = null;
    target.textView4 = null;
    target.textView = null;
    target.textView2 = null;
    target.textView5 = null;
    target.heatingText = null;
    target.coolingText = null;
    target.thermosController = null;
    target.heatingTextDec = null;
    target.coolingTextDec = null;
    target.textViewHeatingUnit = null;
    target.textViewCoolingUnit = null;
    target.textViewCurrentUnit = null;
    target.currentTempText = null;
    target.currentTempDecText = null;
    target.scrollView = null;
  }
}

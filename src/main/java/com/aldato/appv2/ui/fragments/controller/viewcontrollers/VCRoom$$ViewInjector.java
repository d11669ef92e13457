/*
 * Binds a VCRoom's four view fields to views found by id in the source, and routes clicks and long
 * clicks on the click area to the room's handlers; reset clears those fields again.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class VCRoom$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VCRoom target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
    target.imageFilter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
    target.view = view;
    // This one view feeds a field and two handlers, so the description names all three in the
    // error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.filterViewClick, "field 'viewClick', method 'onClick', and method 'onLongClick'");
    target.viewClick = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          // The handler's result is passed straight back, so the room decides whether the long
          // click is consumed.
          return target.onLongClick(p0);
        }
      });
  }

  public static void reset(VCRoom target) {
    // Only the field references are cleared here; the listeners set during inject stay on their
    // views.
    target.textView = null;
    target.imageFilter = null;
    target.view = null;
    target.viewClick = null;
  }
}

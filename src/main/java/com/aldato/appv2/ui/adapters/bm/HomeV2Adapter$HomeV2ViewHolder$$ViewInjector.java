/*
 * Binds a HomeV2ViewHolder to its row layout. inject looks up each view by its id, casts it to the
 * field's type and stores it. It also wires the clickable view so clicks and long clicks go to the
 * holder's own handlers. findRequiredView fails, naming the field in its message, if an id is
 * absent from the layout. reset clears every bound field.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class HomeV2Adapter$HomeV2ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final HomeV2Adapter.HomeV2ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewSceneKK, "field 'textViewKK'");
    target.textViewKK = (TextView) view;
    view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
    target.imageFilter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
    target.view = view;
    // This one view serves as both a field and the source of both listeners.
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
          // The holder's return value decides whether the long press counts as consumed.
          return target.onLongClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = (FrameLayout) view;
  }

  /**
   * Drops the view references so the holder no longer points at a discarded layout.
   */
  public static void reset(HomeV2Adapter.HomeV2ViewHolder target) {
    target.textViewKK = null;
    target.textView = null;
    target.imageFilter = null;
    target.view = null;
    target.viewClick = null;
    target.frame = null;
  }
}

/*
 * Binds the four views of a room row to a RoomAdapter.RoomViewHolder by their ids. It also sends
 * clicks and long clicks on the filterViewClick view to the holder's onClick and onLongClick.
 * findRequiredView fails at once if a view is missing from the row, and reset clears the same four
 * fields so the holder drops its view references.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class RoomAdapter$RoomViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoomAdapter.RoomViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
    target.imageFilter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
    target.view = view;
    // The same view gets both listeners, and the long-click result is passed back unchanged, so
    // the holder decides whether the event is consumed.
    view = finder.findRequiredView(source, R.id.filterViewClick, "field 'viewClick', method 'onClick', and method 'onLongClick'");
    target.viewClick = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view) {
          return target.onLongClick(view);
        }
      });
  }

  public static void reset(RoomAdapter.RoomViewHolder target) {
    target.textView = null;
    target.imageFilter = null;
    target.view = null;
    target.viewClick = null;
  }
}

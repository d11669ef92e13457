/*
 * Connects a SirensAndSquawkViewHolder to its row layout. inject finds the name text, the root
 * layout and the check image by id, casts each one to its widget type and stores it on the holder,
 * and sends clicks on the root to onNameTextClick; reset sets the three fields back to null.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class SirensAndSquawkAdapter$SirensAndSquawkViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.adapters.SirensAndSquawkAdapter.SirensAndSquawkViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameText, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onNameTextClick'");
    target.root = (android.widget.RelativeLayout) view;
    // The listener is attached while view still refers to the root, before view is reused for the
    // next lookup.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onNameTextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.done, "field 'addImageView'");
    target.addImageView = (android.widget.ImageView) view;
  }

  public static void reset(com.aldato.appv2.ui.adapters.SirensAndSquawkAdapter.SirensAndSquawkViewHolder target) {
    target.name = null;
    target.root = null;
    target.addImageView = null;
  }
}

/*
 * Binds a selector row's text view and check box into a SelectorVH holder and sends check box
 * clicks to the holder's onClick; reset nulls both references.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class HomeScreenFragment$AbsSelectionAdapter$SelectorVH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeScreenFragment.AbsSelectionAdapter.SelectorVH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          // The clicked view p0 is forwarded, so the holder's handler receives the check box
          // itself.
          target.onClick(p0);
        }
      });
  }

  public static void reset(HomeScreenFragment.AbsSelectionAdapter.SelectorVH target) {
    target.textView = null;
    target.checkBox = null;
  }

}

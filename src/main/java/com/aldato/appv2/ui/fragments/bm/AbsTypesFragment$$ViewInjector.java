/*
 * ButterKnife view binding for AbsTypesFragment. inject finds R.id.recyclerView in the source and
 * stores it in recyclerView, and findRequiredView fails if the view is missing. reset clears the
 * field again.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;
import com.aldato.customview.CustomRecyclerView;

public class AbsTypesFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final AbsTypesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (CustomRecyclerView)view;
  }

  public static void reset(AbsTypesFragment target) {
    target.recyclerView = null;
  }

}

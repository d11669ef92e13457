/*
 * Binds the two views of a picker row holder and wires its checkbox click. inject finds each view
 * by id through the finder, which fails when a required view is absent, stores it in the holder's
 * fields and sends checkbox clicks to the holder's onClick. reset sets both fields back to null.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class HomeFragment$AbsSelectionAdapter$SelectorVH$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final HomeFragment.AbsSelectionAdapter.SelectorVH target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) view;
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
        target.checkBox = (CheckBox) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View view) {
                        target.onClick(view);
                    }
                });
    }

    public static void reset(HomeFragment.AbsSelectionAdapter.SelectorVH target) {
        target.textView = null;
        target.checkBox = null;
    }
}

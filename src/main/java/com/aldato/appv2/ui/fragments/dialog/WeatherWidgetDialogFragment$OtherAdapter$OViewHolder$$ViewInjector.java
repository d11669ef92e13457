/*
 * Binds the two name and two value text views of an extra-readings row holder to its row layout,
 * and clears them again. Binding runs once per holder, from its constructor through
 * ButterKnife.inject(this, itemView).
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * Injector de vistas
 */
public class WeatherWidgetDialogFragment$OtherAdapter$OViewHolder$$ViewInjector {

    /**
     * All four ids are required, so a row layout without any one of them makes holder creation
     * throw.
     */
    public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.OtherAdapter.OViewHolder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.textViewName1, "field 'textViewName1'");
        target.textViewName1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewName2, "field 'textViewName2'");
        target.textViewName2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewValue1, "field 'textViewValue1'");
        target.textViewValue1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewValue2, "field 'textViewValue2'");
        target.textViewValue2 = (TextView) view;
    }

    public static void reset(com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.OtherAdapter.OViewHolder target) {

        target.textViewName1 = null;
        target.textViewName2 = null;
        target.textViewValue1 = null;
        target.textViewValue2 = null;
    }

}

/*
 * Binds the four view fields of a forecast row holder to the views in its row layout, and clears
 * them again. It is reached from the holder's constructor through ButterKnife.inject(this,
 * itemView), so each recycled row keeps its own references.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * Injector de vistas
 */
public class WeatherWidgetDialogFragment$DForeCastAdapter$DFViewHolder$$ViewInjector {

    /**
     * Every id must exist in the row layout and hold the widget type that is cast to, or binding
     * throws and the holder cannot be built.
     */
    public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.DForeCastAdapter.DFViewHolder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.textViewDay, "field 'textViewDay'");
        target.textViewDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.textViewCurrentHigh, "field 'textViewCurrentHigh'");
        target.textViewCurrentHigh = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewCurrentLow, "field 'textViewCurrentLow'");
        target.textViewCurrentLow = (TextView) view;
    }

    public static void reset(com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment.DForeCastAdapter.DFViewHolder target) {

        target.textViewDay = null;
        target.imageView = null;
        target.textViewCurrentHigh = null;
        target.textViewCurrentLow = null;
    }

}

/*
 * Binds the nine view fields of WeatherWidgetDialogFragment to the views with matching ids in the
 * inflated layout, and releases them again. ButterKnife.inject(this, view) in onCreateDialog leads
 * here, with the finder looking ids up inside that view.
 */
package com.aldato.appv2.ui.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

/**
 * Injector de vistas
 */
public class WeatherWidgetDialogFragment$$ViewInjector {

    /**
     * findRequiredView throws when an id is absent from source and puts the quoted field
     * description in the message. Each cast assumes the layout declares the widget type the field
     * expects, and a mismatch fails with a ClassCastException. Assignment stops at the first
     * failure, so the later fields stay null.
     */
    public static void inject(ButterKnife.Finder finder, final com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.textViewLocation, "field 'textViewLocation'");
        target.textViewLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewCurrentTemp, "field 'textViewCurrentTemp'");
        target.textViewCurrentTemp = (TextView) view;
        view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
        target.imageView5 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.textViewCurrentHigh, "field 'textViewCurrentHigh'");
        target.textViewCurrentHigh = (TextView) view;
        view = finder.findRequiredView(source, R.id.textViewCurrentLow, "field 'textViewCurrentLow'");
        target.textViewCurrentLow = (TextView) view;
        view = finder.findRequiredView(source, R.id.progressBarDFC, "field 'progressBarDFC'");
        target.progressBarDFC = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.progressBarOth, "field 'progressBarOth'");
        target.progressBarOth = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.recyclerViewDFC, "field 'recyclerViewDFC'");
        target.recyclerViewDFC = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.recyclerViewOther, "field 'recyclerViewOther'");
        target.recyclerViewOther = (RecyclerView) view;
    }

    /**
     * Clears every bound reference so the fragment no longer holds views from a destroyed layout.
     * Any use of these fields after this call hits null.
     */
    public static void reset(com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment target) {

        target.textViewLocation = null;
        target.textViewCurrentTemp = null;
        target.imageView5 = null;
        target.textViewCurrentHigh = null;
        target.textViewCurrentLow = null;
        target.progressBarDFC = null;
        target.progressBarOth = null;
        target.recyclerViewDFC = null;
        target.recyclerViewOther = null;
    }

}

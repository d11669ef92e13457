/*
 * Binds the wallet screen's toolbar and recycler view from a view source into matching fields of
 * the activity, and reset clears both fields so the activity stops holding those views.
 */
package com.aldato.appv2.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class WalletActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.aldato.appv2.activities.WalletActivity target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;

        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    public static void reset(com.aldato.appv2.activities.WalletActivity target) {
        target.toolbar = null;
        target.recyclerView = null;
    }
}

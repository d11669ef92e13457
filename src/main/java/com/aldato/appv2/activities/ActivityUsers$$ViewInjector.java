package com.aldato.appv2.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class ActivityUsers$$ViewInjector {

    /**
     * Injects views for fields annotated with {@link butterknife.InjectView @InjectView}
     * using the supplied {@link butterknife.ButterKnife.Finder} to extract appropriate views.
     * Throws if any matching views for the injections are not found.
     *
     * @param finder Object to use for finding views.
     * @param target Target class for field injections.
     * @param source Source object for view extraction.
     */
    public static void inject(ButterKnife.Finder finder, ActivityUsers target, Object source) {
        View view;
        // The description string only appears in the exception thrown when the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.user_list, "field 'userListView'");
        target.userListView = (ListView) view;
    }

    /**
     * Resets views for fields annotated with {@link butterknife.InjectView @InjectView}
     * to {@code null}.
     *
     * @param target Target class for view resetting.
     */
    public static void reset(ActivityUsers target) {
        // After reset, userListView is null until inject runs again.
        target.userListView = null;
    }
}

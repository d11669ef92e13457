/*
 * Binds HomeRightFragment's views from a source object through ButterKnife's Finder. inject first
 * lets AbsTypesFragment bind its own views, then finds the fab and recycler views and links the
 * fab's clicks to onFabClick. reset clears the same fields, again superclass first.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

public class HomeRightFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final HomeRightFragment target, Object source)
    {
        AbsTypesFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from the source; the text describes the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
        target.fab = (FloatingActionButton) view;
        // The listener holds the final target, so each click calls onFabClick on the fragment that
        // was bound.
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View p0)
            {
                target.onFabClick();
            }
        });
        target.mRecycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    }

    public static void reset(HomeRightFragment target)
    {
        AbsTypesFragment$$ViewInjector.reset(target);
        target.fab = null;
		target.mRecycler = null;
    }
}

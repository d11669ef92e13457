/*
 * Binds TypesViewHolder to its row layout for Butter Knife. inject finds four required views by id
 * in source, casts them and stores them in the holder's fields. It also routes the click view's
 * click and long-click events to the holder's onClick and onLongClick. reset sets the fields back
 * to null.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldato.appv2.R;

@SuppressWarnings("ALL")
public class TypesAdapter$TypesViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TypesAdapter.TypesViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textViewFilter, "field 'textView'");
        target.textView = (TextView) view;
        view = finder.findRequiredView(source, R.id.imageFilter, "field 'imageFilter'");
        target.imageFilter = (ImageView) view;
        view = finder.findRequiredView(source, R.id.filterView, "field 'view'");
        target.view = view;
        // The description names the field and both methods so that a missing filterViewClick id
        // produces a clear error.
        view = finder.findRequiredView(source, R.id.filterViewClick, "field 'viewClick', method 'onClick', and method 'onLongClick'");
        target.viewClick = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(
                            View p0
                    ) {
                        // The holder's result is returned unchanged, so its constant true consumes
                        // every long click.
                        return target.onLongClick(p0);
                    }
                });
    }

    /**
     * Only the view fields are cleared; the listeners set on the views stay attached.
     */
    public static void reset(TypesAdapter.TypesViewHolder target) {
        target.textView = null;
        target.imageFilter = null;
        target.view = null;
        target.viewClick = null;
    }
}

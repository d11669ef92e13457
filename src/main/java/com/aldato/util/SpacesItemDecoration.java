/*
 * Pads every RecyclerView item equally on all four sides, in pixels resolved once from a dimension
 * resource.
 */
package com.aldato.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space, a dimension resource, around every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own space, so the gap between two items is twice the
        // edge gap.
        outRect.set(space, space, space, space);
    }
}

package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the tiles of a grid of spanCount columns by lines times the separator drawable's size:
 * around every tile, and once more above the first row.
 */
public class GenericItemDecorator2 extends RecyclerView.ItemDecoration {

    private final int space;
    private int spanCount;

    public GenericItemDecorator2(Context context, int separatorRes, int lines, int spanCount) {
        this.space = lines * ContextCompat.getDrawable(context, separatorRes).getIntrinsicHeight();
        this.spanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(space, position >= 0 && position < spanCount ? space : 0, space, space);
    }
}

package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * STAND-IN for the sticky-headers library's StickyHeaderLayoutManager (not served by any
 * registry). It lays the rows of a {@link SectioningAdapter} out top to bottom and scrolls them;
 * the header of the section at the top stays pinned there until the next section's header pushes
 * it out. Every row is measured on each pass, which suits the short lists it shows.
 */
public class StickyHeaderLayoutManager extends RecyclerView.LayoutManager {

    private SectioningAdapter adapter;
    /** How far the content is scrolled up, in pixels. */
    private int scroll;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        adapter = (SectioningAdapter) newAdapter;
        scroll = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler);
        if (scroll > Math.max(0, contentHeight - getHeight())) {
            scroll = Math.max(0, contentHeight - getHeight());
            fill(recycler);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = Math.max(-scroll, Math.min(dy, Math.max(0, contentHeight - getHeight()) - scroll));
        scroll += scrolled;
        fill(recycler);
        return scrolled;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = -scroll;
        int first = -1;
        for (int position = 0; position < getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int height = getDecoratedMeasuredHeight(view);
            if (top + height <= 0 || top >= getHeight()) {
                removeAndRecycleView(view, recycler);
            } else {
                layoutDecoratedWithMargins(view, getPaddingLeft(), top, getWidth() - getPaddingRight(), top + height);
                first = first < 0 ? position : first;
            }
            top += height;
        }
        contentHeight = top + scroll;
        if (first >= 0 && adapter != null) {
            pinHeader(recycler, adapter.getSectionForAdapterPosition(first));
        }
    }

    /**
     * Draws the section's header over the top rows, above the next section's header, unless it is
     * shown whole where it lies.
     */
    private void pinHeader(RecyclerView.Recycler recycler, int section) {
        int position = adapter.getAdapterPositionForSectionHeader(section);
        if (position < 0) {
            return;
        }
        View header = findViewByPosition(position);
        if (header != null && getDecoratedTop(header) >= 0) {
            return;
        }
        if (header == null) {
            header = recycler.getViewForPosition(position);
            addView(header);
            measureChildWithMargins(header, 0, 0);
        } else {
            detachView(header);
            attachView(header);
        }
        View next = findViewByPosition(adapter.getAdapterPositionForSectionHeader(section + 1));
        int height = getDecoratedMeasuredHeight(header);
        int pinned = next == null ? 0 : Math.min(0, getDecoratedTop(next) - height);
        layoutDecoratedWithMargins(header, getPaddingLeft(), pinned, getWidth() - getPaddingRight(), pinned + height);
    }
}

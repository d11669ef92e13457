/*
 * Base for RecyclerView adapters that can show one optional footer after the subclass's items. The
 * subclass supplies counts, view types, ids, holders and binding for its real items through the
 * getReal and onReal methods. This class appends the footer at the last position whenever
 * addFooter has set one. The footer is a single holder wrapped around the given view.
 * onCreateViewHolder returns it for the footer type, and it is never bound, so it shows whatever
 * the caller put in the view.
 */
package com.aldato.appv2.ui.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class FooterRVAdapter extends BaseRecyclerViewAdapter {

    /**
     * Integer.MIN_VALUE serves as the footer's view type and, widened to long, as its item id.
     * Real view types and ids must avoid that value.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

    @Nullable
    private FooterHolder footerViewHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == VIEW_TYPE_FOOTER) ? footerViewHolder : onRealCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 real items and a footer, the count is 4. Positions 0 to 2 reach
        // onRealOnBindViewHolder, and position 3 is skipped.
        if(!hasFooter() || position != getItemCount() - 1) {
            onRealOnBindViewHolder(holder, position);
        }
    }

    public abstract int getRealItemViewType(int position);
    @Override
    public int getItemViewType(int position) {
        return (hasFooter() && position == getItemCount() - 1) ?
                VIEW_TYPE_FOOTER : getRealItemViewType(position);
    }

    protected abstract RecyclerView.ViewHolder onRealCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onRealOnBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getRealItemCount();

    @Override
    public int getItemCount() {
        return getRealItemCount() + (hasFooter() ? 1 : 0);
    }

    public boolean hasFooter() {
        return footerViewHolder != null;
    }

    public abstract long getRealItemId(int position);

    @Override
    public long getItemId(int position) {
        // Real items use the subclass's id; the footer uses the same constant as its view type.
        return (hasFooter() && position == getItemCount() - 1) ? VIEW_TYPE_FOOTER : getRealItemId(position);
    }

    public void addFooter(View footer) {
        if(footerViewHolder != null && footerViewHolder.itemView == footer) {
            throw new IllegalArgumentException("footer already added");
        }
        // The footer is assigned before notifying, so getItemCount already includes it. With 3
        // real items, a first footer is reported as inserted at position 3. Replacing an existing
        // footer reports a change at that same position.
        boolean flagInsertion = footerViewHolder == null;
        footerViewHolder = new FooterHolder(footer);
        if(flagInsertion) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemChanged(getRealItemCount());
        }
    }

    public void removeFooter() {
        if(footerViewHolder != null) {
            footerViewHolder = null;
            // Reported at getRealItemCount, which was the footer's position before it was cleared.
            notifyItemRemoved(getRealItemCount());
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.aldato.appv2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

/**
 * A RecyclerView adapter with selected positions and drag moves. A position is selected while it
 * has a true entry; the base toggle removes the entry of a position it unselects.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Taps on a row, by adapter position. */
    public interface RecyclerTouchEventListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    private final SparseBooleanArray selectedIds = new SparseBooleanArray();

    /** Moves an item during a drag; true when it moved. */
    public abstract boolean onItemMove(int fromPosition, int toPosition);

    public abstract void onItemSwiped(int position);

    /** The live selection, keyed by position. */
    public SparseBooleanArray getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelected(int position) {
        return selectedIds.get(position);
    }

    public void toggleSelection(int position) {
        if (selectedIds.get(position)) {
            selectedIds.delete(position);
        } else {
            selectedIds.put(position, true);
        }
        notifyDataSetChanged();
    }

    /** Selects only this position; a negative one clears the selection. */
    public void toggleSingleItem(int position) {
        selectedIds.clear();
        if (position >= 0) {
            selectedIds.put(position, true);
        }
        notifyDataSetChanged();
    }

    /** Redraws the rows after the selection changed. */
    public void notifySelection() {
        notifyDataSetChanged();
    }
}

package com.aldato.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.aldato.appv2.listeners.RearrangeListener;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.model.event.Event;

/**
 * Drags started by the screen (ItemTouchHelper.startDrag) move items of the adapter in every
 * direction; there is no swipe and no long-press drag. A held holder is told when its drag starts
 * (onDraSwipeItemCleared) and when it ends (onDragSwipeItemSelected), and so is the listener.
 */
public class TouchHelperCallbackImp extends ItemTouchHelper.Callback {

    /** Implemented by holders that show their drag state. */
    public interface DragSwipeItems {
        void onDraSwipeItemCleared();

        void onDragSwipeItemSelected();
    }

    private BaseRecyclerViewAdapter adapter;
    private RearrangeListener listener;

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(RearrangeListener listener) {
        this.listener = listener;
    }

    /** Screens register this callback on the event bus; no event changes how it drags. */
    public void onEvent(Event event) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return adapter != null && adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (adapter != null) {
            adapter.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder instanceof DragSwipeItems) {
                ((DragSwipeItems) viewHolder).onDraSwipeItemCleared();
            }
            if (listener != null) {
                listener.startingRearrange();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragSwipeItems) {
            ((DragSwipeItems) viewHolder).onDragSwipeItemSelected();
        }
        if (listener != null) {
            listener.doneRearrange();
        }
    }
}

package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * STAND-IN for the sticky-headers library's SectioningAdapter (not served by any registry), with
 * only the members the app calls. A list of sections, each an optional header followed by its
 * items; it maps each adapter position to its section and item, and back. Footers are not shown:
 * no caller makes one.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** For each adapter position: its section, and its item in that section (-1 = the header). */
    private int[] sectionOf;
    private int[] itemOf;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    /** The sections changed: positions are counted again and every row is bound again. */
    public void notifyAllSectionsDataSetChanged() {
        sectionOf = null;
        notifyDataSetChanged();
    }

    private void index() {
        if (sectionOf != null) {
            return;
        }
        int count = 0;
        for (int s = 0; s < getNumberOfSections(); s++) {
            count += (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
        }
        sectionOf = new int[count];
        itemOf = new int[count];
        int position = 0;
        for (int s = 0; s < getNumberOfSections(); s++) {
            for (int i = doesSectionHaveHeader(s) ? -1 : 0; i < getNumberOfItemsInSection(s); i++) {
                sectionOf[position] = s;
                itemOf[position++] = i;
            }
        }
    }

    /** The section the row at this adapter position belongs to. */
    int getSectionForAdapterPosition(int position) {
        index();
        return sectionOf[position];
    }

    /** The adapter position of a section's header, or -1 when it has none. */
    int getAdapterPositionForSectionHeader(int sectionIndex) {
        index();
        for (int position = 0; position < sectionOf.length; position++) {
            if (sectionOf[position] == sectionIndex) {
                return itemOf[position] == -1 ? position : -1;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        index();
        return sectionOf.length;
    }

    @Override
    public int getItemViewType(int position) {
        index();
        return itemOf[position] == -1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        index();
        if (itemOf[position] == -1) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, sectionOf[position], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, sectionOf[position], itemOf[position], 0);
        }
    }
}

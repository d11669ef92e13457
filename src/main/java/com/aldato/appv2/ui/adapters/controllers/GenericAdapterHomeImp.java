/*
 * Reorders TypeReportItems like the favourites variant, but stores each index as the item's order
 * for one home UUID through setHomeV2Order. After the swap it fills in orders for later items that
 * have none and saves the list through commitTypesReport.
 */
package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.aldato.model.typereport.TypeReportItem;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GenericAdapterHomeImp extends GenericAdapterImp {
    /**
     * Orders are read and written per home, so the same item can hold a different position for
     * each home.
     */
    private final UUID home;

    public GenericAdapterHomeImp(Context context, UUID id, List<TypeReportItem> items, RecyclerView recyclerView) {
        super(context, items, recyclerView);
        this.home = id;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.d("GenericAdapterTypeImp", String.format("onItemMove from:%s to:%s", fromPosition, toPosition));

        if (fromPosition >= 0 && toPosition >= 0 && items != null && toPosition < items.size()) {
            // For 2→0, the item at 2 gets order 0 and the item at 0 gets order 2, matching their
            // places after the swap.
            items.get(fromPosition).setHomeV2Order(home, toPosition);
            items.get(toPosition).setHomeV2Order(home, fromPosition);

            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            quickAutoFixOrder(fromPosition, toPosition);
            commitTypesReport();
            return true;
        }
        return false;
    }

    @Override
    protected void quickAutoFixOrder(int fromPosition, int toPosition) {
        int position = fromPosition > toPosition ? fromPosition + 1 : toPosition + 1;
        if (position < items.size()) {
            for (int i = items.size() - 1; i >= position; i--) {
                TypeReportItem item = items.get(i);
                // An order of 0 counts as unset; the loop starts at index 1 or higher, so it never
                // has to tell a real 0 apart from a missing one.
                if (item.getHomeV2Order(home) == 0)
                    item.setHomeV2Order(home, i);
            }
        }
    }
}

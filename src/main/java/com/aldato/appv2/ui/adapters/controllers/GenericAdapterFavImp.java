/*
 * Reorders favourite TypeReportItems in the shared items list by swapping two entries and
 * recording each index as the item's favOrder string. It then gives an index to later items that
 * lack one and saves the list through commitTypesReport.
 */
package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.aldato.model.typereport.TypeReportItem;

import java.util.Collections;
import java.util.List;

public class GenericAdapterFavImp extends GenericAdapterImp{

    public GenericAdapterFavImp(Context context, List<TypeReportItem> items, RecyclerView recyclerView) {
        super(context, items, recyclerView);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.d("GenericAdapterFavImp", String.format("onItemMove from:%s to:%s", fromPosition, toPosition));

        if (fromPosition >= 0 && toPosition >= 0 && items != null && toPosition < items.size()) {
            // Each item receives the other's index before the swap, so after swapping each holds
            // its new position; for 1→3, the item at 1 gets "3" and the item at 3 gets "1".
            items.get(fromPosition).setFavOrder(String.valueOf(toPosition));
            items.get(toPosition).setFavOrder(String.valueOf(fromPosition));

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
        // Starts just past the larger of the two indexes; for 1→3 or 3→1, that is 4.
        int position = fromPosition > toPosition ? fromPosition + 1 : toPosition + 1;
        if (position < items.size()) {
            // Walking from the end down to that start, only items with a null favOrder receive
            // their current index; existing orders are kept.
            for (int i = items.size() - 1; i >= position; i--) {
                TypeReportItem item = items.get(i);
                if (item.getFavOrder() == null)
                    item.setFavOrder(String.valueOf(i));
            }
        }
    }
}

/*
 * Binds type report items to the generic tile adapter. The constructor only passes the context,
 * the item list and the recycler view on to GenericAdapterImp.
 */
package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aldato.model.typereport.TypeReportItem;

import java.util.List;

/**
 * The tiles of one type's devices.
 */
public class GenericAdapterTypeImp extends GenericAdapterImp<TypeReportItem> {

    public GenericAdapterTypeImp(Context context, List<TypeReportItem> items, RecyclerView recyclerView) {
        super(context, items, recyclerView);
    }
}

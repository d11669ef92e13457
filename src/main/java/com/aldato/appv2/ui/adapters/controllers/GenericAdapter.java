package com.aldato.appv2.ui.adapters.controllers;

import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.model.typereport.TypeReportItem;

import java.util.List;

/**
 * An adapter of type report items shown by view controllers. The list is kept by reference: the
 * screens change it in place and notify.
 */
public abstract class GenericAdapter extends FooterRVAdapter {

    protected List<TypeReportItem> items;

    protected GenericAdapter(List<TypeReportItem> items) {
        this.items = items;
    }

    /** The item at an adapter position; null for the footer or a position out of range. */
    public TypeReportItem getItem(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }
}

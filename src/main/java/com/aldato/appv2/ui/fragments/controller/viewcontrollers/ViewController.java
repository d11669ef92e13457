package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * A row of a GenericAdapter that shows one type report item. On creation it is injected, its views
 * are bound and their fonts set; onRealBind shows an item.
 */
public abstract class ViewController extends RecyclerView.ViewHolder {

    @Inject
    protected LanguageManager languageManager;
    @Inject
    protected TypeFaceUtils typeFaceUtils;

    protected final GenericAdapter genericAdapter;

    public ViewController(View itemView, GenericAdapter genericAdapter) {
        super(itemView);
        this.genericAdapter = genericAdapter;
        ((AldatoApplication) itemView.getContext().getApplicationContext()).inject(this);
        ButterKnife.inject(this, itemView);
        typeFaceUtils.applyTypefaceFor(this);
    }

    /** Whether the row controls a device. */
    public abstract boolean hasLogic();

    /** Shows the item (a TypeReportItem). */
    public abstract void onRealBind(Object item);

    public Context getContext() {
        return itemView.getContext();
    }

    /** The item at this row's position, or null. */
    public TypeReportItem getTypeReportItem() {
        return genericAdapter.getItem(getAdapterPosition());
    }
}

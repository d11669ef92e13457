package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.ViewController;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Shows type report items as tiles: each row is the view controller that TypeViewControllerFactory
 * picks for its item. A long press on a tile asks the host to drag it, or, in MODE_SCENE_EDIT, to
 * delete it. Moves swap the items and their home orders and save the type report.
 */
public class GenericAdapterImp<T> extends GenericAdapter {

    private static final String TAG = "GenericAdapterImp";

    /** The scene's devices may be removed from it. */
    public static final int MODE_SCENE_EDIT = 2;

    @Inject
    AttributeRepository attributeRepository;
    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    ExecutorService executor;

    private final Context context;
    private final RecyclerView recyclerView;
    private GenericAdapterEvent adapterEvent;
    private boolean updateEnabled = true;
    private int mode;

    public GenericAdapterImp(Context context, List<TypeReportItem> items, RecyclerView recyclerView) {
        super(items);
        this.context = context;
        this.recyclerView = recyclerView;
        ((AldatoApplication) context.getApplicationContext()).inject(this);
    }

    public void setAdapterEvent(GenericAdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** false holds back dataHasChangedNotify, e.g. during a drag. */
    public void enableUpdate(boolean enable) {
        updateEnabled = enable;
    }

    /** Redraws the tiles with their items' new values, unless updates are held back. */
    public void dataHasChangedNotify() {
        if (updateEnabled && !recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    /** Drops the host: the adapter reports nothing more. */
    public void reset() {
        adapterEvent = null;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || items == null || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        Collections.swap(items, fromPosition, toPosition);
        for (int position : new int[]{fromPosition, toPosition}) {
            if (items.get(position).getHome() != null) {
                items.get(position).getHome().setOrder(position);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        quickAutoFixOrder(fromPosition, toPosition);
        commitTypesReport();
        return true;
    }

    @Override
    public void onItemSwiped(int position) {
    }

    /** Gives an order to items after a move that have none; home orders need no fixing. */
    protected void quickAutoFixOrder(int fromPosition, int toPosition) {
    }

    /** Saves the type report off the main thread; a failure is only logged. */
    protected void commitTypesReport() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    typeReportRepository.write();
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
            }
        });
    }

    @Override
    public int getRealItemViewType(int position) {
        return TypeViewControllerFactory.getViewType(items.get(position), attributeRepository);
    }

    @Override
    protected RecyclerView.ViewHolder onRealCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewController vc = TypeViewControllerFactory.create(viewType,
                LayoutInflater.from(context).inflate(viewType, parent, false), this);
        vc.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (adapterEvent != null && mode == MODE_SCENE_EDIT) {
                    adapterEvent.onDelete(vc.getAdapterPosition());
                } else if (adapterEvent != null) {
                    adapterEvent.onDragRequest(vc);
                }
                return true;
            }
        });
        return vc;
    }

    @Override
    protected void onRealOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewController) holder).onRealBind(items.get(position));
    }

    @Override
    protected int getRealItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getRealItemId(int position) {
        return position;
    }
}

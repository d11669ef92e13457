/*
 * Lists widget views in rows, each hosted in its row's frame with a delete button that asks for
 * confirmation in the user's language. setData replaces the whole list and refreshes every row. A
 * confirmed delete removes the entry from the list and reports its position to the
 * AdapterListener. The LanguageManager is injected through the application in the constructor, so
 * the context's application must be an AldatoApplication.
 */
package com.aldato.appv2.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.translation.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppWidgetAdapter extends RecyclerView.Adapter<AppWidgetAdapter.AppWidgetHolder> {
    private List<View> viewList = new ArrayList<>();
    private AdapterListener listener;
    private Context context;
    /**
     * Every bind resets the row layout to this opacity.
     */
    private static final float DEFAULT_ALPHA = 1f;
    @Inject LanguageManager languageManager;

    /**
     * Injection runs here, before any bind reads languageManager for the dialog texts.
     */
    public AppWidgetAdapter(AdapterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        ((AldatoApplication) this.context.getApplicationContext()).inject(this);
    }

    /**
     * Update data
     *
     * @param list widget views
     */
    public void setData(List<View> list) {
        // Clearing and refilling keeps the same list object that the delete handlers read.
        viewList.clear();
        viewList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AppWidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_widget_layout, parent, false);
        return new AppWidgetHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppWidgetHolder holder, int position) {
        View view = getItem(position);
        holder.setAlpha(DEFAULT_ALPHA);
        holder.setView(view);
        // The click listener is replaced on every bind, so a recycled holder's button always acts
        // on its current row.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(languageManager.translate("delete"));
                builder.setMessage(languageManager.translate("delete_widget"));

                builder.setNegativeButton(languageManager.translate("no"), null);
                builder.setPositiveButton(languageManager.translate("yes"), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // The position is read when "yes" is pressed, not at bind time, because
                        // rows may have moved since. NO_POSITION means the row is already gone, so
                        // nothing is removed.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The list shrinks by one and the listener gets the removed index; for
                        // example, deleting the third row passes 2.
                        viewList.remove(pos);
                        listener.onItemRemoved(pos);
                    }
                });
                builder.show();
            }
        });
    }

    private View getItem(int position) {
        return !viewList.isEmpty() ? viewList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }


    class AppWidgetHolder extends RecyclerView.ViewHolder {
        private FrameLayout view;
        private RelativeLayout layout;
        private ImageButton delete;


        AppWidgetHolder(View itemView) {
            super(itemView);
            view = (FrameLayout) itemView.findViewById(R.id.app_widget);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            delete  = (ImageButton) itemView.findViewById(R.id.delete);
        }


        /**
         * Set widget view
         *
         * @param view widget view
         */
        private void setView(View view) {
            // A View can have only one parent, so the widget is detached from any earlier
            // container before it is added. The frame is emptied first so that it holds just this
            // widget.
            this.view.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.view.addView(view);
        }

        /**
         * Set view alpha
         *
         * @param alpha alpha value
         */
        private void setAlpha(float alpha) {
            layout.setAlpha(alpha);
        }
    }
}

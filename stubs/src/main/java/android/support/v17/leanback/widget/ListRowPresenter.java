/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a ListRow as its title above a line of its items, each made and bound by the presenter of
 * the row's adapter. A click on an item, or the item taking focus, goes to the holder's listeners.
 */
public class ListRowPresenter extends RowPresenter {

    static class RowHolder extends RowPresenter.ViewHolder {
        final TextView title;
        final LinearLayout items;
        final List<Presenter.ViewHolder> bound = new ArrayList<>();
        ObjectAdapter adapter;

        RowHolder(LinearLayout view, TextView title, LinearLayout items) {
            super(view);
            this.title = title;
            this.items = items;
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        LinearLayout items = new LinearLayout(parent.getContext());
        HorizontalScrollView line = new HorizontalScrollView(parent.getContext());
        line.addView(items);
        row.addView(title);
        row.addView(line);
        return new RowHolder(row, title, items);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final RowHolder holder = (RowHolder) viewHolder;
        final ListRow row = (ListRow) item;
        holder.title.setText(row.getHeaderItem().getName());
        holder.adapter = row.getAdapter();
        // Every item of the row's adapter is made and bound at once into a plain line in a scroll
        // view. Leanback's ListRowPresenter instead lays items out in a recycling
        // HorizontalGridView that binds only the items it shows.
        for (int i = 0; i < holder.adapter.size(); i++) {
            final Object card = holder.adapter.get(i);
            Presenter presenter = holder.adapter.getPresenter(card);
            final Presenter.ViewHolder cardHolder = presenter.onCreateViewHolder(holder.items);
            presenter.onBindViewHolder(cardHolder, card);
            cardHolder.view.setOnClickListener(v -> {
                if (holder.clickedListener != null) {
                    holder.clickedListener.onItemClicked(cardHolder, card, holder, row);
                }
            });
            cardHolder.view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && holder.selectedListener != null) {
                    holder.selectedListener.onItemSelected(cardHolder, card, holder, row);
                }
            });
            holder.items.addView(cardHolder.view);
            holder.bound.add(cardHolder);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        RowHolder holder = (RowHolder) viewHolder;
        for (int i = 0; i < holder.bound.size(); i++) {
            holder.adapter.getPresenter(holder.adapter.get(i)).onUnbindViewHolder(holder.bound.get(i));
        }
        holder.bound.clear();
        holder.items.removeAllViews();
    }
}

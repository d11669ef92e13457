/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.app;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows its badge, a search button when a search listener is set, and its adapter's rows, each
 * made and bound by the row's presenter; the rows stay hidden from prepareEntranceTransition to
 * startEntranceTransition. Clicks and selections of the rows' items go to the listeners. The
 * stand-in has no column of headers, which is what HEADERS_DISABLED asks for.
 */
public class BrowseFragment extends Fragment {

    public static final int HEADERS_DISABLED = 3;

    private final Map<Presenter.ViewHolder, Presenter> shownRows = new LinkedHashMap<>();
    private ObjectAdapter adapter;
    private OnItemViewClickedListener clickedListener;
    private OnItemViewSelectedListener selectedListener;
    private View.OnClickListener searchListener;
    private Drawable badge;
    private boolean entrancePending;
    private LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(root);
        show();
        return scroll;
    }

    public void prepareEntranceTransition() {
        entrancePending = true;
        show();
    }

    public void startEntranceTransition() {
        entrancePending = false;
        show();
    }

    public void setBadgeDrawable(Drawable drawable) {
        badge = drawable;
        show();
    }

    public void setHeadersState(int headersState) {
    }

    public void setHeadersTransitionOnBackEnabled(boolean enabled) {
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        selectedListener = listener;
        show();
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        clickedListener = listener;
        show();
    }

    public void setOnSearchClickedListener(View.OnClickListener listener) {
        searchListener = listener;
        show();
    }

    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public ObjectAdapter getAdapter() {
        return adapter;
    }

    /** Builds the view again from what is set now. */
    private void show() {
        if (root == null) {
            return;
        }
        for (Map.Entry<Presenter.ViewHolder, Presenter> row : shownRows.entrySet()) {
            row.getValue().onUnbindViewHolder(row.getKey());
        }
        shownRows.clear();
        root.removeAllViews();
        if (badge != null) {
            ImageView badgeView = new ImageView(getActivity());
            badgeView.setImageDrawable(badge);
            root.addView(badgeView);
        }
        if (searchListener != null) {
            Button search = new Button(getActivity());
            search.setText("Search");
            search.setOnClickListener(searchListener);
            root.addView(search);
        }
        for (int i = 0; adapter != null && !entrancePending && i < adapter.size(); i++) {
            Object row = adapter.get(i);
            Presenter presenter = adapter.getPresenter(row);
            Presenter.ViewHolder holder = presenter.onCreateViewHolder(root);
            if (holder instanceof RowPresenter.ViewHolder) {
                ((RowPresenter.ViewHolder) holder).setOnItemViewClickedListener(clickedListener);
                ((RowPresenter.ViewHolder) holder).setOnItemViewSelectedListener(selectedListener);
            }
            presenter.onBindViewHolder(holder, row);
            root.addView(holder.view);
            shownRows.put(holder, presenter);
        }
    }
}

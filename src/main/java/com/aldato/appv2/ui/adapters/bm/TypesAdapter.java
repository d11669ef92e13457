/*
 * Shows UiType entries in a RecyclerView and implements FooterRVAdapter's "real" hooks for the
 * non-footer rows. The list, translator and asset loader come from application-level injection in
 * the constructor. Each row shows the translated endpoint type and an image named after it. Rows
 * whose position is set in getSelectedIds are highlighted. Clicks and long clicks are reported by
 * adapter position to the listener, and drag moves swap entries of the injected list in place.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.TouchHelperCallbackImp;
import com.aldato.model.typereport.UiType;
import com.aldato.translation.LanguageManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TypesAdapter extends FooterRVAdapter {
    @Inject
    AssetLoaderHelper assetLoaderHelper;
    @Inject
    List<UiType> uiTypes;
    @Inject
    LanguageManager languageManager;
    private final BaseRecyclerViewAdapter.RecyclerTouchEventListener listener;
    private final Context context;

    /**
     * Injection runs first, so the injected fields are filled before any binding call reaches
     * them.
     */
    public TypesAdapter(BaseRecyclerViewAdapter.RecyclerTouchEventListener listener, Context ctx) {
        ((AldatoApplication) ctx.getApplicationContext()).inject(this);
        this.listener = listener;
        this.context = ctx;
    }

    @Override
    protected int getRealItemCount() {
        // A list that was never injected counts as zero rows rather than failing.
        return uiTypes == null ? 0 : uiTypes.size();
    }

    @Override
    protected void onRealOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypesViewHolder typesVh = ((TypesViewHolder) holder);
        typesVh.onBind();
    }

    @Override
    protected RecyclerView.ViewHolder onRealCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_left, parent, false);
        return new TypesViewHolder(view);
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout, so one view type suffices.
        return 0;
    }

    @Override
    public long getRealItemId(int position) {
        // -1 marks rows for which no id can be derived: no list, out of range, or no endpoint
        // type.
        if (uiTypes == null)
            return -1;
        if (uiTypes.isEmpty() || position >= uiTypes.size() || uiTypes.get(position).getEndpointType() == null)
            return -1;

        // The id is the endpoint type's hash code, so rows with equal endpoint types share an id.
        return uiTypes.get(position).getEndpointType().hashCode();
    }

    public UiType getUiType(int position) {
        // Bounds-checked lookup that returns null instead of throwing, which onBind relies on.
        if (uiTypes == null || uiTypes.isEmpty() || position < 0 || position >= uiTypes.size())
            return null;
        return uiTypes.get(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The entries are swapped, not shifted: moving 0 to 2 exchanges entries 0 and 2 and leaves
        // entry 1 where it was.
        if (fromPosition >= 0 && toPosition >= 0 && uiTypes != null && toPosition < uiTypes.size()) {
            Collections.swap(uiTypes, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        // Rejected indexes report false, so no move is announced.
        return false;
    }

    /**
     * Swipes leave the list unchanged.
     */
    @Override
    public void onItemSwiped(int position) {

    }

    /**
     * Holds one row's views and also receives the drag and swipe callbacks from the touch helper.
     */
    class TypesViewHolder extends RecyclerView.ViewHolder implements TouchHelperCallbackImp.DragSwipeItems {
        @InjectView(R.id.textViewFilter)
        TextView textView;

        @InjectView(R.id.imageFilter)
        ImageView imageFilter;

        @InjectView(R.id.filterView)
        View view;

        @InjectView(R.id.filterViewClick)
        View viewClick;

        public TypesViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields and wires the click handlers through the generated view
            // injector.
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.filterViewClick)
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and that value is passed on as is.
            if (listener != null)
                listener.onClick(getAdapterPosition());
        }

        @OnLongClick(R.id.filterViewClick)
        public boolean onLongClick(View v) {
            if (listener != null)
                listener.onLongClick(getAdapterPosition());
            // Returns true even without a listener, so a long click never falls through to a plain
            // click.
            return true;
        }

        public void onBind() {
            // When the position has no entry, binding stops and the row keeps whatever it showed
            // before.
            final UiType uiType = getUiType(getAdapterPosition());
            if (uiType == null)
                return;
            if (getSelectedIds().get(getAdapterPosition())) {
                // The background change is posted to the view's queue, so it runs after the
                // current pass instead of inside it.
                viewClick.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundColor(context.getResources().getColor(R.color.color_view_controller_item_background_trans));
                    }
                });
            } else {
                viewClick.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    }
                });
            }

            // Any exception from translating or loading ends the bind silently, leaving the text
            // or image as previously set.
            try {
                String translate = languageManager.translate(uiType.getEndpointType());
                textView.setText(translate);

                // The asset name is the endpoint type plus ".png"; for example, endpoint type "X"
                // loads "X.png" into the image view.
                assetLoaderHelper.loadAsset(uiType.getEndpointType() + ".png", imageFilter);
            } catch (Exception e) {

            }
        }

        /**
         * Dims the row to 75% opacity when the drag or swipe ends; selection restores it to full
         * opacity.
         */
        @Override
        public void onDraSwipeItemCleared() {
            itemView.setAlpha(0.75f);
        }

        @Override
        public void onDragSwipeItemSelected() {
            itemView.setAlpha(1f);
        }
    }
}

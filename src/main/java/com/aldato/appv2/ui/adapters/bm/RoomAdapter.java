/*
 * Shows an injected list of rooms in a RecyclerView, one row per room with a name and an image, on
 * top of FooterRVAdapter. Both constructors inject rooms, languageManager and picasso through the
 * application before anything else runs. Each row is bound by looking up its current adapter
 * position through getRoom. Selection is read from getSelectedIds to tint the row, drag moves swap
 * entries in the rooms list, and taps go to an optional listener.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.content.Context;
import android.net.Uri;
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.helper.TouchHelperCallbackImp;
import com.aldato.model.room.Room;
import com.aldato.translation.LanguageManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RoomAdapter extends FooterRVAdapter {

    @Inject
    List<Room> rooms;
    @Inject
    LanguageManager languageManager;
    private BaseRecyclerViewAdapter.RecyclerTouchEventListener listener;
    private final Context context;
    @Inject
    Picasso picasso;

    /**
     * The application context must be an AldatoApplication or the cast throws; injecting first
     * means the injected fields are set before any binding.
     */
    public RoomAdapter(Context context, BaseRecyclerViewAdapter.RecyclerTouchEventListener listener) {
        ((AldatoApplication) context.getApplicationContext()).inject(this);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The listener stays null until setListener is called, and until then the holder ignores
     * clicks and long clicks.
     */
    public RoomAdapter(Context context) {
        ((AldatoApplication) context.getApplicationContext()).inject(this);
        this.context = context;
    }

    public void setListener(BaseRecyclerViewAdapter.RecyclerTouchEventListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getRealItemCount() {
        // A null list counts as zero rows instead of throwing.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected void onRealOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RoomViewHolder) holder).onBind();
    }

    @Override
    protected RecyclerView.ViewHolder onRealCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_left, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row inflates the single row_left layout, so one view type is enough.
        return 0;
    }

    @Override
    public long getRealItemId(int position) {
        // Positions past the end give -1 instead of throwing; for example, position 3 with 3 rooms
        // returns -1.
        return rooms != null && !rooms.isEmpty() && position < rooms.size() ? rooms.get(position).getId() : -1;
    }

    public Room getRoom(int position) {
        // Returns null in the same cases where getRealItemId returns -1, and for NO_POSITION (-1);
        // onBind then leaves the row untouched.
        return rooms != null && !rooms.isEmpty() && position >= 0 && position < rooms.size() ? rooms.get(position) : null;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only the two entries trade places, so moving 0 to 1 in [A,B,C] gives [B,A,C]. The swap
        // changes the injected list object directly, and returning false tells the caller the move
        // was refused.
        if (fromPosition >= 0 && toPosition >= 0 && rooms != null && toPosition < rooms.size()) {
            Collections.swap(rooms, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onItemSwiped(int position) {
        // onSwipe does nothing
    }

    /**
     * Registered for drag and swipe callbacks through DragSwipeItems, and it reads the adapter's
     * rooms, context and listener through the outer instance.
     */
    class RoomViewHolder extends RecyclerView.ViewHolder implements TouchHelperCallbackImp.DragSwipeItems {
        @InjectView(R.id.textViewFilter)
        TextView textView;

        @InjectView(R.id.imageFilter)
        ImageView imageFilter;

        @InjectView(R.id.filterView)
        View view;

        @InjectView(R.id.filterViewClick)
        View viewClick;

        public RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.filterViewClick)
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a row is being removed, and the
            // listener receives that value unchanged.
            if (listener != null) {
                listener.onClick(getAdapterPosition());
            }
        }

        @OnLongClick(R.id.filterViewClick)
        public boolean onLongClick(View view) {
            if (listener != null) {
                listener.onLongClick(getAdapterPosition());
            }
            // Returning true consumes the long press whether or not a listener exists.
            return true;
        }

        public void onBind() {
            Room room = getRoom(getAdapterPosition());
            if (room != null) {
                // Both background changes are posted to viewClick's message queue, so they run
                // after this bind call returns, not during it.
                if (getSelectedIds().get(getAdapterPosition())) {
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

                // A room named exactly "Undefined" shows the translated "undefined" text. A null
                // name sets empty text, so a recycled row does not keep the previous room's name.
                if ("Undefined".equals(room.getName())) {
                    textView.setText(languageManager.translate("undefined"));
                } else {
                    String body = room.getName();
                    if (body != null) {
                        textView.setText(body);
                    } else {
                        textView.setText("");
                    }
                }

                // With no URI the default icon is shown fit-centered. With a URI Picasso loads it
                // center-cropped, and fit() sizes it to the ImageView.
                if (room.getStringUri() == null) {
                    if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                        imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    imageFilter.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_room));
                } else {

                    if (imageFilter.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                        imageFilter.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    picasso.load(Uri.parse(room.getStringUri())).fit().into(imageFilter, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // On a failed load the default icon appears with CENTER_INSIDE, not
                            // the FIT_CENTER used when there is no URI.
                            imageFilter.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageFilter.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default_room));
                        }
                    });
                }
            }

        }

        /**
         * When the drag or swipe ends, the row is dimmed to half opacity.
         */
        @Override
        public void onDraSwipeItemCleared() {
            itemView.setAlpha(0.5f);
        }

        /**
         * When the row is picked up for a drag or swipe, it returns to full opacity.
         */
        @Override
        public void onDragSwipeItemSelected() {
            itemView.setAlpha(1f);
        }
    }
}

/*
 * Shows a list of home tiles in a RecyclerView, using the FooterRVAdapter hooks for count,
 * creation and binding. Each holder binds one HomeV2 by its HomeType and resolves the title, icon
 * and background from room and scene repositories, installed packages, translations or bundled
 * assets. When the tile's own values are set, they take priority. Drag moves swap list entries,
 * selection flags and order values in place. A Handler then debounces persistence, so
 * homeV2Repository.write runs once after the moves stop. The last position is kept out of moves
 * and long clicks.
 */
package com.aldato.appv2.ui.adapters.bm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.aldato.annotation.SetTypeFace;
import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.listeners.HomeAdapterDraggingListener;
import com.aldato.appv2.ui.adapters.FooterRVAdapter;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.TouchHelperCallbackImp;
import com.aldato.model.home.HomeType;
import com.aldato.model.home.HomeV2;
import com.aldato.model.home.HomeV2Repository;
import com.aldato.model.room.Room;
import com.aldato.model.room.RoomRepository;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;
import com.aldato.util.Utils;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class HomeV2Adapter extends FooterRVAdapter {

    @Inject
    protected TypeFaceUtils typeFaceUtils;
    @Inject
    SceneRepository sceneRepository;
    @Inject
    HomeV2Repository homeV2Repository;
    @Inject
    RoomRepository roomRepository;
    @Inject
    AssetLoaderHelper assetLoaderHelper;
    @Inject
    LanguageManager languageManager;
    @Inject
    Picasso picasso;

    /**
     * This may be null, in which case clicks and long clicks are ignored.
     */
    private HomeV2AdapterCallback listener;
    private final Context context;
    /**
     * This may be null, which gives zero items. The list is reordered in place, so callers sharing
     * it see the new order.
     */
    private List<HomeV2> homeV2List;
    private HomeAdapterListener homeAdapterListener;
    /**
     * This is used without a null check when a drag item is selected, so it must be set before
     * dragging starts.
     */
    private HomeAdapterDraggingListener draggingListener;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * built on a thread that has one, such as the main thread.
     */
    private HomeAdapterHandler handler;

    private static final int MSG_COMMIT_HOME = 1;

    /**
     * Injection runs first, so repositories, Picasso and helpers are set before any holder is
     * created. The application context must be a AldatoApplication or the cast throws.
     */
    public HomeV2Adapter(List<HomeV2> homeV2List, Context context) {
        ((AldatoApplication) context.getApplicationContext()).inject(this);
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.homeV2List = homeV2List;
        handler = new HomeAdapterHandler();
    }

    public void setListener(HomeV2AdapterCallback listener) {
        this.listener = listener;
    }

    public void setDraggingListener(HomeAdapterDraggingListener draggingListener) {
        this.draggingListener = draggingListener;
    }

    public void setData(List<HomeV2> homeV2List) {
        // The reference is replaced and every row is rebound; there is no per-item change
        // notification.
        this.homeV2List = homeV2List;
        notifyDataSetChanged();
    }

    public class HomeV2ViewHolder extends RecyclerView.ViewHolder implements TouchHelperCallbackImp.DragSwipeItems {

        @InjectView(R.id.textViewSceneKK)
        @SetTypeFace("icomoon.ttf")
        TextView textViewKK;
        @InjectView(R.id.textViewFilter)
        TextView textView;
        @InjectView(R.id.imageFilter)
        ImageView imageFilter;
        @InjectView(R.id.filterView)
        View view;
        @InjectView(R.id.filterViewClick)
        View viewClick;
        @InjectView(R.id.frame)
        FrameLayout frame;

        public HomeV2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // This must follow ButterKnife.inject, because the typeface helper needs the annotated
            // views to be non-null.
            typeFaceUtils.applyTypefaceFor(this);
        }

        @OnClick(R.id.filterViewClick)
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(getAdapterPosition(), this);
            }
        }

        @OnLongClick(R.id.filterViewClick)
        public boolean onLongClick(View v) {
            // The last row cannot be long-pressed. For example, with 5 tiles, position 4 returns
            // false, so the event is not consumed and the listener is not called.
            if (getAdapterPosition() != homeV2List.size() - 1) {
                if (listener != null) {
                    listener.onLongClick(getAdapterPosition(), this);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onDraSwipeItemCleared() {
            // The item is dimmed to half opacity when this callback fires.
            itemView.setAlpha(0.5f);
        }

        @Override
        public void onDragSwipeItemSelected() {
            itemView.setAlpha(1f);
            // Full opacity comes back and the dragging listener is told the drag is over. Every
            // row is then rebound, so selection backgrounds match the swapped flags.
            draggingListener.onDraggingFinished();
            notifyDataSetChanged();
        }

        /**
         * The row is bound in stages. It first sets the selection background, then resets the icon
         * views, then fills in the tile's explicit icon. The last stage sets the title, background
         * and fallback icon per type.
         */
        private void doBind(int position) {
            final HomeV2 homeV2 = homeV2List.get(position);
            if (homeV2 == null) {
                return;
            }
            // Selection is read at getAdapterPosition, not at the position argument. Both
            // background changes are posted to the view's queue and run after this bind returns.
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
            // Holders are recycled, so the visibility and any pending Picasso load from a
            // previously bound tile are reset first. Otherwise an old image could arrive in this
            // row.
            imageFilter.setVisibility(View.VISIBLE);
            textViewKK.setVisibility(View.INVISIBLE);
            picasso.cancelRequest(imageFilter);

            HomeType homeType = homeV2.getHomeType();
            // This is a one-element array so the anonymous callback can write to it. The callback
            // runs later, so during the switch below the URL case has already set it to true. That
            // means type fallbacks apply only when there is neither a URL nor an icon.
            final boolean[] hasIcon = new boolean[1];
            if (homeV2.getImUrl() != null) {
                if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                    imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                hasIcon[0] = true;
                picasso.load(Uri.parse(homeV2.getImUrl()))
                        .fit()
                        .into(imageFilter, new Callback() {
                            @Override
                            public void onSuccess() {
                                hasIcon[0] = true;
                            }

                            @Override
                            public void onError() {
                                hasIcon[0] = false;
                                imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // A failed load leaves the image empty and does not fall back to a
                                // type asset.
                                imageFilter.setImageDrawable(null);

                            }
                        });
            } else if (homeV2.getIcon() != null) {
                // The icon code is shown as text in the glyph view, and the image view is hidden.
                String s = homeV2.getIcon();
                final String iconColor = homeV2.getIconColor();
                imageFilter.setVisibility(View.INVISIBLE);
                textViewKK.setVisibility(View.VISIBLE);
                textViewKK.setText(Utils.getHexForKitKat(s));
                // A null iconColor falls back to white. A malformed color also falls back to
                // white.
                try {
                    textViewKK.setTextColor(iconColor == null ? Color.WHITE : Color.parseColor(iconColor));
                } catch (Exception e) {
                    textViewKK.setTextColor(Color.WHITE);
                }
                hasIcon[0] = true;
            }
            // Any exception in the switch blanks the image and title. This covers a null type, an
            // unparsable pointer id, a missing package and a malformed background color.
            try {
                switch (homeType) {
                    case ROOM:
                        // The pointer id must be a decimal integer, or Integer.valueOf throws and
                        // the row goes blank.
                        final Room room = roomRepository.get(Integer.valueOf(homeV2.getPointerId()));
                        if (homeV2.getDisplay() == null || homeV2.getDisplay().isEmpty()) {
                            // An empty display text falls back to the room name. If the room or
                            // its name is null, the title is empty.
                            textView.setText(room != null ? room.getName() != null ? room.getName() : "" : "");
                        } else {
                            textView.setText(homeV2.getDisplay() == null ? "" : homeV2.getDisplay());
                        }
                        // A set background color is parsed with Color.parseColor, so a malformed
                        // string throws. Only a null value selects the default color for the type.
                        frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_red));
                        if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        if (!hasIcon[0]) {
                            assetLoaderHelper.loadAsset("ic_default_room.png", imageFilter);
                        }
                        break;
                    case TYPE:
                        if (homeV2.getDisplay() == null || homeV2.getDisplay().isEmpty()) {
                            String translate = languageManager.translate(homeV2.getPointerId());
                            textView.setText(translate);
                        } else {
                            textView.setText(homeV2.getDisplay());
                        }
                        // For TYPE tiles the pointer id picks the default color: red if it
                        // contains "alarm", yellow if it is exactly "0", and green otherwise.
                        if (homeV2.getPointerId().contains("alarm")) {
                            frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_red));
                        } else if (homeV2.getPointerId().equals("0")) {
                            frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_yellow));
                        } else {
                            frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_green));
                        }
                        if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        // The fallback asset is named after the pointer id. An id of "light" loads
                        // "light.png", and "0" loads "types.png" instead.
                        if (homeV2.getPointerId().equals("0")) {
                            if (!hasIcon[0]) {
                                assetLoaderHelper.loadAsset("types.png", imageFilter);
                            }
                        } else {
                            if (!hasIcon[0]) {
                                assetLoaderHelper.loadAsset(homeV2.getPointerId() + ".png", imageFilter);
                            }
                        }
                        break;
                    case SCENE:
                        // The scene's uuid is the tile's pointer id.
                        final Scene scene = sceneRepository.get(UUID.fromString(homeV2.getPointerId()));
                        if (homeV2.getDisplay() == null || homeV2.getDisplay().isEmpty()) {
                            textView.setText(scene != null ? scene.getName() != null ? scene.getName() : "" : "");
                        } else {
                            textView.setText(homeV2.getDisplay() == null ? "" : homeV2.getDisplay());
                        }
                        if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_yellow));
                        if (!hasIcon[0]) {
                            // Without an explicit icon, the scene's own glyph and color are shown.
                            // A missing scene or missing fields give the "e602" glyph in white. A
                            // malformed scene color throws.
                            imageFilter.setVisibility(View.INVISIBLE);
                            textViewKK.setVisibility(View.VISIBLE);
                            textViewKK.setText(scene != null ? scene.getIcon() != null ? Utils.getHexForKitKat(scene.getIcon()) : Utils.getHexForKitKat("e602") : Utils.getHexForKitKat("e602"));
                            textViewKK.setTextColor(scene != null ? scene.getIconColor() != null ? Color.parseColor(scene.getIconColor()) : Color.parseColor("#FFFFFF") : Color.parseColor("#FFFFFF"));
                        }
                        break;
                    case APP:
                        PackageManager pm = context.getPackageManager();
                        // getApplicationInfo throws when the package is not installed, which
                        // blanks the row.
                        ApplicationInfo packageInfo = pm.getApplicationInfo(homeV2.getPointerId(), 0);
                        if (homeV2.getDisplay() == null || homeV2.getDisplay().isEmpty()) {
                            textView.setText(pm.getApplicationLabel(packageInfo));
                        } else {
                            textView.setText(homeV2.getDisplay());
                        }
                        if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_blue));
                        if (!hasIcon[0]) {
                            imageFilter.setImageDrawable(pm.getApplicationIcon(packageInfo));
                        }
                        break;
                    case CUSTOM:
                        textView.setText(homeV2.getDisplay() == null ? "" : homeV2.getDisplay());
                        frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_orange));
                        if (!hasIcon[0]) {
                            imageFilter.setImageDrawable(null);
                        }
                        break;
                    case FOOTER:
                        // Footer tiles ignore the tile's display text and color. CENTER scaling
                        // keeps the add icon at its natural size.
                        textView.setText(languageManager.translate("add_new"));
                        frame.setBackgroundColor(context.getResources().getColor(R.color.color_view_controller_thermo_idle_transparent));
                        if (imageFilter.getScaleType() != ImageView.ScaleType.CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.CENTER);
                        }
                        imageFilter.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_white_24dp));
                        break;
                    case ALL_APPS:
                        textView.setText(homeV2.getDisplay() == null ? "" : homeV2.getDisplay());
                        frame.setBackgroundColor(homeV2.getBackgroundColor() != null ? Color.parseColor(homeV2.getBackgroundColor()) : context.getResources().getColor(R.color.homescreen_blue));
                        if (imageFilter.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                            imageFilter.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        if (!hasIcon[0]) {
                            assetLoaderHelper.loadAsset("apps.png", imageFilter);
                        }
                        break;
                }
            } catch (Exception e) {
                imageFilter.setImageDrawable(null);
                textView.setText("");
            }
        }
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.d("GenericAdapterTypeImp", String.format("onItemMove from:%s to:%s", fromPosition, toPosition));
        // Moves are rejected for negative positions, a null list, a target past the end, or a
        // target on the last row. With 5 tiles, moving 1 to 3 is accepted but moving 1 to 4
        // returns false.
        if (fromPosition < 0 || toPosition < 0 ||
                homeV2List == null ||
                toPosition >= homeV2List.size() ||
                toPosition == homeV2List.size() - 1) {
            return false;
        }

        boolean fromSelected = isSelected(fromPosition);
        boolean toSelected = isSelected(toPosition);
        // The two selection flags are swapped, so the selection stays with the item rather than
        // the slot.
        getSelectedIds().put(fromPosition, toSelected);
        getSelectedIds().put(toPosition, fromSelected);

        HomeV2 fromHome = homeV2List.get(fromPosition);
        HomeV2 toHome = homeV2List.get(toPosition);

        // Each order field is set to the item's new index. Moving 1 to 3 gives the first item
        // order 3 and the second order 1.
        fromHome.setOrder(toPosition);
        toHome.setOrder(fromPosition);

        Collections.swap(homeV2List, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Persistence is deferred, so a drag across many rows gives one write.
        commitHome();

        return true;
    }

    // Debounces writing the new order: only the last move within a second is committed
    private void commitHome() {
        // Any pending commit is dropped and a new one is scheduled one second out. With moves at 0
        // ms, 400 ms and 900 ms, the single write happens at about 1900 ms.
        if (handler.hasMessages(MSG_COMMIT_HOME)) {
            handler.removeMessages(MSG_COMMIT_HOME);
        }
        handler.sendEmptyMessageDelayed(MSG_COMMIT_HOME, 1000L);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    @Override
    protected int getRealItemCount() {
        return homeV2List == null ? 0 : homeV2List.size();
    }

    @Override
    protected void onRealOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeV2ViewHolder) holder).doBind(position);
    }

    @Override
    protected RecyclerView.ViewHolder onRealCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeV2ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_home, parent, false));
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    @Override
    public long getRealItemId(int position) {
        // IDs follow positions, so an item's ID changes when it is moved.
        return position;
    }

    public static interface HomeV2AdapterCallback {
        public void onClick(int position, HomeV2ViewHolder holder);

        public void onLongClick(int position, HomeV2ViewHolder holder);
    }

    private class HomeAdapterHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // Commit messages are handled in dispatchMessage, ahead of callbacks and
            // handleMessage, on the Looper thread. Other messages go through the normal path.
            if (msg.what == MSG_COMMIT_HOME) {
                performCommitHome();
            } else {
                super.dispatchMessage(msg);
            }
        }
    }

    private void performCommitHome() {
        try {
            // A failed write is only logged. The reordered in-memory list and order values remain.
            homeV2Repository.write();
        } catch (Exception e) {
            Log.d("HomeV2Adapter", "", e);
        }
    }
}

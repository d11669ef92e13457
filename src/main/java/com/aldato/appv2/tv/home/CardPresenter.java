/*
 * Presents type-report items as fixed-size leanback image cards, each showing the item name, a
 * value resolved through the attribute helper, and an icon named after the item's endpoint type.
 * onCreateViewHolder builds a focusable ImageCardView and stores its context in a static field.
 * The holder and the Picasso target read that field later, so a holder must be created before any
 * image loads. onBindViewHolder picks an attribute, resolves its value and fills the holder. It
 * then asks the holder to load the icon, preferring a copy in the app files directory over the
 * bundled asset.
 */
package com.aldato.appv2.tv.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.Presenter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.aldato.appv2.R;
import com.aldato.appv2.tv.TvUtils;
import com.aldato.helper.AttributeHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;

import java.io.File;

public class CardPresenter extends Presenter {

    private static final String TAG = CardPresenter.class.getSimpleName();

    /**
     * Card image size. setMainImageDimensions uses these numbers as they are, while the Picasso
     * resize converts them from dp to pixels first.
     */
    private static int CARD_WIDTH = 246;
    private static int CARD_HEIGHT = 246;

    /**
     * Static, so every presenter and holder shares it, and each onCreateViewHolder call overwrites
     * it with the newest parent's context.
     */
    private static Context mContext;
    private AttributeHelper attributesHelper;

    public CardPresenter(AttributeHelper attributesHelper) {
        this.attributesHelper = attributesHelper;
    }

    @Override
    public CardPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Must be assigned before the ViewHolder constructor runs, because that constructor loads
        // the default drawable through this context.
        mContext = parent.getContext();
        ImageCardView cardView = new ImageCardView(mContext);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new CardPresenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Items must be TypeReportItems; any other object fails this cast with a
        // ClassCastException.
        TypeReportItem typeItem = (TypeReportItem) item;
        String value = "";

        CardPresenter.ViewHolder parent = (CardPresenter.ViewHolder) viewHolder;

        // The name test runs first, so an item whose name contains "LED" uses the first id even if
        // its UI type name contains "Alarm". Items that match neither get the last id. Items that
        // reach the UI-type test need a non-null UiType, which the icon name dereferences as well.
        Attribute attribute = null;

        // TODO: Refactor value picking

        if (typeItem.getName().contains("LED")) {
            attribute = attributesHelper.getTypeReportAttrFor(198, typeItem);
        } else if (typeItem.getUiType().getName().contains("Alarm")) {
            attribute = attributesHelper.getTypeReportAttrFor(197, typeItem);
        } else {
            attribute = attributesHelper.getTypeReportAttrFor(11, typeItem);
        }

        // When no attribute is found, value stays empty and setValue shows "-".
        if (attribute != null) {

            Log.e("VHBinding a", attribute.toString());
            value = attributesHelper.attrValueResolver(attribute.getUuid());
            Log.e("VHBinding v", value);
        }

        parent.setItem(typeItem);
        parent.setName(typeItem.getName());
        parent.setValue(value);
        parent.setDimensions();
        // The icon file is the endpoint type plus ".png", e.g. endpoint type "lamp" loads
        // "lamp.png".
        parent.loadAsset(typeItem.getUiType().getEndpointType() + ".png", parent.getTarget());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

        Log.d(TAG, "onUnbindViewHolder");
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {

        // TODO: Figure out what to do here?
    }


    /**
     * Holds one card view together with its Picasso target and default drawable, and remembers the
     * item bound to it so click handling can read it back.
     */
    static class ViewHolder extends Presenter.ViewHolder {

        private static final String ASSET_PATH = "file:///android_asset/icons/";
        private ImageCardView mCardView;
        private Drawable mDefaultCardImage;
        /**
         * Kept in a field because Picasso holds a Target only weakly; without this reference the
         * target could be collected before the image arrives.
         */
        private PicassoImageCardViewTarget mImageCardViewTarget;
        private TypeReportItem item;

        public ViewHolder(View view) {

            super(view);
            mCardView = (ImageCardView) view;
            mImageCardViewTarget = new PicassoImageCardViewTarget(mCardView);
            // Serves both as the placeholder while an image loads and as the error image.
            mDefaultCardImage = mContext.getResources().getDrawable(R.drawable.ic_launcher_2);
        }

        public TypeReportItem getItem() {

            return item;
        }

        private void setItem(TypeReportItem item) {

            this.item = item;
        }

        private void setName(String name) {

            mCardView.setTitleText(name);
        }

        private void setValue(String value) {

            // Both null and empty values show "-", so a card never has blank content text.
            if (value == null || value.isEmpty()) {
                mCardView.setContentText("-");
            } else {
                mCardView.setContentText(value);
            }
        }

        private PicassoImageCardViewTarget getTarget() {

            return mImageCardViewTarget;
        }

        private void setDimensions() {

            mCardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        }

        /**
         * Loads an asset URI, resized to the card size in pixels, and delivers the bitmap to this
         * holder's target.
         */
        protected void updateCardViewImage(String path) {

            Picasso.with(mContext)
                .load(path)
                .resize(TvUtils.convertDpToPixel(mContext, CARD_WIDTH),
                    TvUtils.convertDpToPixel(mContext, CARD_HEIGHT))
                .placeholder(mDefaultCardImage)
                .error(mDefaultCardImage)
                .into(mImageCardViewTarget);
        }

        /**
         * Loads from a local file with the same resize and drawables, delivering into the holder's
         * own target field, the object getTarget returns.
         */
        protected void updateCardViewImage(File file, PicassoImageCardViewTarget target) {

            Picasso.with(mContext)
                .load(file)
                .resize(TvUtils.convertDpToPixel(mContext, CARD_WIDTH),
                    TvUtils.convertDpToPixel(mContext, CARD_HEIGHT))
                .placeholder(mDefaultCardImage)
                .error(mDefaultCardImage)
                .into(mImageCardViewTarget);
        }

        public void loadAsset(String fileName, PicassoImageCardViewTarget target) {

            // Prefer a downloaded icon in the files dir, fall back to the bundled asset
            File file = new File(mContext.getFilesDir().getPath() + "/" + fileName);
            if (!file.exists()) {
                updateCardViewImage(ASSET_PATH + fileName);
            } else {
                updateCardViewImage(file, target);
            }
        }
    }

    /**
     * Picasso target that sets a loaded bitmap as the card's main image, or the failure drawable
     * when loading fails.
     */
    public static class PicassoImageCardViewTarget implements Target {

        private ImageCardView mImageCardView;

        public PicassoImageCardViewTarget(ImageCardView imageCardView) {

            mImageCardView = imageCardView;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

            // Wrapping the bitmap with the static context's resources gives the drawable the
            // screen density.
            Drawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
            mImageCardView.setMainImage(bitmapDrawable);
        }

        @Override
        public void onBitmapFailed(Drawable placeHolderDrawable) {

            // Picasso passes the request's error drawable here, which is the holder's default card
            // image.
            mImageCardView.setMainImage(placeHolderDrawable);
        }
    }
}

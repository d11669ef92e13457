/*
 * STAND-IN for Android's leanback v17 library (android.support.v17.leanback), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A card: an image above a title and a line of content. */
public class ImageCardView extends LinearLayout {

    private final ImageView image;
    private final TextView title;
    private final TextView content;

    public ImageCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        image = new ImageView(context);
        title = new TextView(context);
        content = new TextView(context);
        addView(image);
        addView(title);
        addView(content);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setContentText(CharSequence text) {
        content.setText(text);
    }

    /** In pixels. */
    public void setMainImageDimensions(int width, int height) {
        image.setLayoutParams(new LayoutParams(width, height));
    }

    public void setMainImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }
}

package com.aldato.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Icons by file name: a downloaded one in the app's files dir, else the one bundled in the
 * assets' icons folder. A name found in neither leaves the view as it is; so does a missing view
 * (a widget's header may have no icon).
 */
public class AssetLoaderHelper {

    private static final String ASSET_PATH = "icons/";

    private final Context context;

    public AssetLoaderHelper(Context context) {
        this.context = context;
    }

    public void loadAsset(String fileName, ImageView target) {
        loadAsset(fileName, null, target);
    }

    /** Shows fileName, or fallbackFileName when there is no fileName. */
    public void loadAsset(String fileName, String fallbackFileName, ImageView target) {
        Bitmap bitmap = fileName != null ? decode(fileName) : null;
        if (bitmap == null && fallbackFileName != null) {
            bitmap = decode(fallbackFileName);
        }
        if (bitmap != null && target != null) {
            target.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        try (InputStream in = context.getAssets().open(ASSET_PATH + fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}

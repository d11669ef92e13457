package com.aldato.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.aldato.annotation.SetTypeFace;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the app's assets, loaded once each; a font that can't be loaded gives the default.
 */
public class TypeFaceUtils {

    private final Context context;
    private final Map<String, Typeface> cache = new HashMap<>();

    public TypeFaceUtils(Context context) {
        this.context = context;
    }

    public synchronized Typeface getTypeFace(String fontFileName) {
        Typeface typeface = cache.get(fontFileName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            } catch (RuntimeException e) {
                Log.d("TypeFaceUtils", "no font " + fontFileName, e);
                typeface = Typeface.DEFAULT;
            }
            cache.put(fontFileName, typeface);
        }
        return typeface;
    }

    /**
     * Sets the font of each {@link SetTypeFace} text view of the target and its superclasses;
     * views not bound yet are skipped.
     */
    public void applyTypefaceFor(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                SetTypeFace font = field.getAnnotation(SetTypeFace.class);
                if (font == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object view = field.get(target);
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(getTypeFace(font.value()));
                    }
                } catch (IllegalAccessException e) {
                    Log.d("TypeFaceUtils", field.getName(), e);
                }
            }
        }
    }
}

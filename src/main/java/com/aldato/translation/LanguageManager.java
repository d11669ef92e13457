package com.aldato.translation;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.annotation.Translated;
import com.aldato.annotation.TranslatedHint;

import java.lang.reflect.Field;

/**
 * Texts by key: the app's string resource of that name, else the key itself.
 */
public class LanguageManager {

    private final Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    public String translate(String key) {
        // a name of digits is no string's name: getIdentifier would take it for the id itself
        int id = key == null || key.matches("-?\\d+") ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? String.valueOf(key) : context.getString(id);
    }

    /**
     * Sets the text of each {@link Translated} view (the hint of an EditText) and the hint of each
     * {@link TranslatedHint} view of the target and its superclasses; views not bound yet are skipped.
     */
    public void translateFields(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Translated text = field.getAnnotation(Translated.class);
                TranslatedHint hint = field.getAnnotation(TranslatedHint.class);
                if (text == null && hint == null) {
                    continue;
                }
                field.setAccessible(true);
                Object view;
                try {
                    view = field.get(target);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (text != null && view instanceof EditText) {
                    // an input field's label is its hint: its text is what the user enters
                    ((EditText) view).setHint(translate(text.value()));
                } else if (text != null && view instanceof TextView) {
                    ((TextView) view).setText(translate(text.value()));
                }
                if (hint != null && view instanceof EditText) {
                    ((EditText) view).setHint(translate(hint.value()));
                }
            }
        }
    }
}

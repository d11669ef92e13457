package com.aldato.appv2.ui.adapters.controllers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldato.translation.LanguageManager;
import com.aldato.util.TypeFaceUtils;

import java.util.List;

/**
 * A spinner's rows over a list of enum constants, each labelled with the translation of its
 * lower-cased name. A row's tag is its label TextView.
 */
public abstract class BaseThermosSpinnerListAdapter extends BaseAdapter {

    private final Context context;
    private final LanguageManager languageManager;
    private final TypeFaceUtils typeFaceUtils;
    private int gravity = Gravity.CENTER;

    public BaseThermosSpinnerListAdapter(Context context, LanguageManager languageManager, TypeFaceUtils typeFaceUtils) {
        this.context = context;
        this.languageManager = languageManager;
        this.typeFaceUtils = typeFaceUtils;
    }

    public abstract <E extends Enum> List<E> provideEnumList();

    /** 1: labels to the start, 2: labels to the end. */
    public void setTextOrientation(int orientation) {
        gravity = (orientation == 2 ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
        notifyDataSetChanged();
    }

    /** The position of the constant of that name (any case); -1 when there is none. */
    public int getSelectedItemPosition(String name) {
        List<Enum> list = provideEnumList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return provideEnumList().size();
    }

    @Override
    public Object getItem(int position) {
        return provideEnumList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        label.setTag(label);
        label.setGravity(gravity);
        label.setPadding(16, 16, 16, 16);
        label.setTypeface(typeFaceUtils.getTypeFace("helvetica_neue_light.otf"));
        label.setText(languageManager.translate(provideEnumList().get(position).toString().toLowerCase()));
        return label;
    }
}

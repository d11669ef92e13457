/*
 * Holds the four views of a list_item row, looked up once when ExpandableListAdapter inflates the
 * row and then kept as that row's tag, so later binds reach them without searching the layout
 * again.
 */
package com.aldato.appv2.ui.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldato.appv2.R;

public class ExpandableAdapterViewHolder {


    public TextView headerTitle;
    public EditText valueText;
    public Spinner spinner;
    public TextView changeText;

    public ExpandableAdapterViewHolder(View view) {
        headerTitle = (TextView) view.findViewById(R.id.item_title);
        valueText = (EditText) view.findViewById(R.id.item_text);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        changeText = (TextView) view.findViewById(R.id.item_change);
    }
}

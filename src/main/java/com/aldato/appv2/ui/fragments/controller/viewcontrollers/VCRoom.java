/*
 * Displays a room entry whose text, image and two container views are bound by id; binding, click
 * and long click do nothing, and the controller reports that it has no logic.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;

/**
 * display room
 *
 */
public class VCRoom extends ViewController {

    /**
     * Besides the id binding, this annotation gives the text view the ultra-light font.
     */
    @SetTypeFace("helveticaneue_ultra_light.otf")
    @InjectView(R.id.textViewFilter)
    TextView textView;
    @InjectView(R.id.imageFilter)
    ImageView imageFilter;
    @InjectView(R.id.filterView)
    View view;
    @InjectView(R.id.filterViewClick)
    View viewClick;

    /**
     * Constructor to create the room view controller
     * @param itemView
     */
    public VCRoom(View itemView, @NonNull GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public void onRealBind(Object object) {
    }

    @OnClick(R.id.filterViewClick)
    public void onClick(View v) {
    }

    @Override
    public boolean hasLogic() {
        return false;
    }

    @OnLongClick(R.id.filterViewClick)
    public boolean onLongClick(View v) {
        // Returning true consumes the long click, so no ordinary click follows when the press
        // ends.
        return true;
    }
}

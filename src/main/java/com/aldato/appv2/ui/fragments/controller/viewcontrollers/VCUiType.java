/*
 * View controller that shows one TypeReportItem as a filter tile. Its layout comes from the
 * ViewType annotation, and its view fields and asset helper are filled by the generated view and
 * Dagger adapters. onRealBind writes the translated item name into the text view and loads an
 * image named after the item.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.model.typereport.TypeReportItem;

import javax.inject.Inject;

@ViewType(value = R.layout.view_controller_uitype)
public class VCUiType extends ViewController {

    @Inject
    AssetLoaderHelper assetLoaderHelper;

    @InjectView(R.id.textViewFilter) @SetTypeFace(value = "helveticaneue_ultra_light.otf")
    TextView textView;
    @InjectView(R.id.imageFilter)
    ImageView imageFilter;
    @InjectView(R.id.filterView)
    View view;
    @InjectView(R.id.filterViewClick)
    View viewClick;

    /**
     * Constructor
     *
     * @param itemView       item view
     * @param genericAdapter adapter of items
     */
    public VCUiType(View itemView, @NonNull GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public boolean hasLogic() {
        // Reporting false tells the base controller that this tile has no control logic of its
        // own.
        return false;
    }

    @Override
    public void onRealBind(Object item) {
        // Any failure here, such as an item that is not a TypeReportItem, is only logged at debug
        // level, and the views keep their previous content.
        try {
            String translate = languageManager.translate(((TypeReportItem) item).getName());
            textView.setText(translate);
            // The asset name is the raw untranslated name plus ".png", so an item named "Light"
            // loads "Light.png".
            assetLoaderHelper.loadAsset(((TypeReportItem) item).getName()+".png", imageFilter);
        } catch (Exception e) {
            Log.d("VCUiType", "", e);
        }
    }

    @OnClick(R.id.filterViewClick)
    public void onClick(View v) {

    }

    @OnLongClick(R.id.filterViewClick)
    public boolean onLongClick(View v) {
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for it.
        return true;
    }
}

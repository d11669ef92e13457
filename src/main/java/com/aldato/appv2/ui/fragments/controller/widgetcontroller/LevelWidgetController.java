/*
 * Controls a single-value level widget bound to attribute 8, showing it on a circular control that
 * replaces a progress spinner once results arrive. The inherited machinery requests the IDs from
 * provideAttrIDs and hands the values to onResults keyed by attribute ID. Dragging the control
 * updates the progress on every move and sends it once when the touch is released.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.controller.Level;
import com.aldato.customview.CircularController;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class LevelWidgetController extends AbsLevelWidgetController implements Level {


    @InjectView(R.id.customSeeBarLC)
    CircularController circularController;
    @InjectView(R.id.progressBar4)
    ProgressBar progressBar;



    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        // Falls back to index 0 when there is no report item; otherwise this is the position of
        // attribute 8 in the item.
        return typeReportItem == null ? 0 : typeReportItem.getIndexOfID(8);
    }

    @Override
    public boolean isCustomUnit() {
        return false;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        return null;
    }

    @Override
    public int getTargetAttrID() {
        // Must match the ID in provideAttrIDs, because onResults looks the value up in the result
        // array by this ID.
        return 8;
    }

    @Override
    protected int[] provideAttrIDs() {
        return new int[]{8};
    }

    @Override
    protected boolean makeHeader() {
        return true;
    }

    @Override
    protected boolean makeStatus() {
        return true;
    }

    @Override
    protected void onResults(BaseWidgetController.Result result, SparseArray<AttributeValue> attributeValues) {
        // The spinner is hidden and the control shown on both outcomes, so a failed load still
        // replaces the spinner.
        progressBar.setVisibility(View.INVISIBLE);
        circularController.setVisibility(View.VISIBLE);
        if (result.success) {
            // If attribute 8 is missing from the array, the lookup yields null and getProgressFor
            // receives it as is.
            AttributeValue value = attributeValues.get(getTargetAttrID());
            circularController.setStartAnimation(true);
            circularController.setProgress(getProgressFor(value));
        } else {
            // A failed result resets the arc to 0 without animation, rather than keeping a stale
            // value.
            circularController.setProgress(0);
        }
    }

    @Override
    protected void onUpgradeWidget() {
        // Passes the inherited progress field, which updateProgress changes during dragging, along
        // with the item and widget ID.
        WidgetsUtils.updateLevelWidget(getActivity(), typeReportItem, appWidgetId, progress);
    }

    @Override
    protected int getResourceView() {
        return R.layout.layout_widget_level;
    }

    @Override
    protected void onPostViewCreate() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call comes first; the listener is only attached here, so drags before this
        // point trigger nothing.
        super.onActivityCreated(savedInstanceState);
        circularController.setOnSeekArcChangeListener(new CircularController.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(CircularController seekArc) {

            }

            @Override
            public void onStopTrackingTouch(CircularController seekArc) {
                // Sending happens only on release, so one drag produces a single send of the last
                // value.
                sendCurrentProgress();
            }

            @Override
            public void onProgressChanged(CircularController seekArc, int progress, boolean fromUser) {
                // Called for each movement, including programmatic setProgress calls as well as
                // user drags, because fromUser is not checked.
                updateProgress(progress);
            }

            @Override
            public void onColorChanged(int color) {

            }

            @Override
            public void onCWChanged(int cw, int ww) {

            }
        });
    }
}

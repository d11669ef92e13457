/*
 * A widget fragment for an on/off attribute with id 11. onResults hides the progress bar, shows
 * the state control and sets it from the attribute value. A listener registered in
 * onActivityCreated records each state change and, for changes made by the user, sends the new
 * value as a command. onUpgradeWidget pushes the last recorded state to the app widget.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.customview.StateController;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class SwitchWidgetController extends BaseWidgetController {
    @InjectView(R.id.stateController)
    StateController stateController;
    @InjectView(R.id.progressBar4)
    ProgressBar progressBar;
    /**
     * The last isOn value reported by the state listener, false until it first fires;
     * onUpgradeWidget sends it to the app widget.
     */
    private boolean state;

    @Override
    protected int[] provideAttrIDs() {
        return new int[]{11};
    }

    @Override
    protected boolean makeHeader() {
        return true;
    }

    @Override
    protected boolean makeStatus() {
        return false;
    }

    @Override
    protected void onResults(Result result, SparseArray<AttributeValue> resultValues) {
        // The spinner is swapped for the control whether or not the request succeeded.
        progressBar.setVisibility(View.INVISIBLE);
        stateController.setVisibility(View.VISIBLE);
        if (result.success) {
            AttributeValue attrValue = resultValues.get(11);
            boolean onValue = false;
            try {
                // Boolean.valueOf gives true only for "true" in any case, so "TRUE" turns the
                // control on while "1" leaves it off; a missing value throws inside the try and
                // also leaves it false.
                onValue = Boolean.valueOf(attrValue.getValue().toString());

            } catch (Exception e) {
            }
            stateController.setState(onValue);
        } else {
            // A failed request shows the switch as off rather than leaving it in its previous
            // state.
            stateController.setState(false);
        }

    }

    @Override
    protected void onUpgradeWidget() {
        // Sends the last recorded state, not a fresh reading of the attribute.
        WidgetsUtils.updateSwitchWidget(getActivity(), typeReportItem, appWidgetId, state);
    }

    @Override
    protected int getResourceView() {
        return R.layout.layout_widget_switch;
    }

    @Override
    protected void onPostViewCreate() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set here and not in onResults, so it exists before any result arrives.
        stateController.setOnStateChangeListner(new StateController.StatesListner() {
            @Override
            public void onStateChange(boolean isOn, String message, boolean fromUser) {
                state = isOn;
                // Only user-made changes send a command, so updates that do not come from the
                // user, reported with fromUser false, are not echoed back to the device.
                if (fromUser) {
                    // The new state goes out as the string "true" or "false" for attribute 11.
                    tryToSendCommandAndFinish(String.valueOf(isOn), 11);
                }
            }

            @Override
            public void onTouch() {

            }

            @Override
            public void onRelease() {

            }
        });
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        // Returns the position of attribute 11 within the item, or 0 when there is no item.
        return typeReportItem == null ? 0 : typeReportItem.getIndexOfID(11);
    }

    @Override
    public boolean isCustomUnit() {
        return false;
    }

    @Override
    public String getCustomUnit(Attribute attr) {
        return null;
    }
}

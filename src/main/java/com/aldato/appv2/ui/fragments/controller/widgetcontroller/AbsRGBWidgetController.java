/*
 * Drives a widget built on a circular controller that edits a color, a cold/warm pair or a level.
 * When attribute values load, onResults sets up the views and then passes the values to
 * initController, or sets the controller's progress to 0 on failure. The seek listener records the
 * latest value and which kind of interaction produced it. On release, handleOnReleaseController
 * sends only that kind and then clears it. The two switch images move the controller between color
 * and warm/cold modes through handleOnClick, which also reports the switch through onModeSwitch.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aldato.appv2.R;
import com.aldato.appv2.ui.fragments.controller.RGBW;
import com.aldato.customview.CircularController;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;

public abstract class AbsRGBWidgetController extends AbsLevelWidgetController implements RGBW {


    /**
     * Interaction ids record which kind of value the last seek event changed; INTER_COLOR and
     * INTER_WARM also serve as currentMode values.
     */
    private static final int INTER_COLOR = 0;
    private static final int INTER_WARM = 1;
    private static final int INTER_LEVEL = 2;

    @InjectView(R.id.customSeeBarLC)
    protected CircularController circularController;

    @InjectView(R.id.imageButTempSwitch)
    protected ImageView wcSwitch;

    @InjectView(R.id.imageButColorSwitch)
    protected ImageView colorSwitch;

    @InjectView(R.id.progressBar4)
    ProgressBar progressBar;

    //holds last warm/cold value
    private int[] coldWarm = new int[2];


    //holds last color value
    private int color = 0;

    /**
     * Starts at 0, equal to INTER_COLOR, so a release before any change sends the current color.
     * After each release it is -1, and a release sends nothing until a new change.
     */
    private int interactionID;

    /**
     * Mode now shown, set by setUpViews and handleOnClick.
     */
    protected int currentMode;

    @Override
    protected int[] provideAttrIDs() {
        // Values for these ids are loaded and delivered to onResults in a SparseArray keyed by id.
        return new int[]{213, 208, 8, 199, 200, 201, 198};
    }

    protected int getLastColor() {
        return color;
    }

    /**
     * Returns the field itself: index 0 holds cold and index 1 warm, and later seek events
     * overwrite both in place.
     */
    protected int[] getLastColdWarm() {
        return coldWarm;
    }

    @OnClick(R.id.imageButColorSwitch)
    public void onClickColorSwitch(View v) {
        handleOnClick(INTER_COLOR);
    }

    @OnClick(R.id.imageButTempSwitch)
    public void onClickTempSwitch(View v) {
        handleOnClick(INTER_WARM);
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
    protected void onResults(BaseWidgetController.Result result, SparseArray<AttributeValue> resultValues) {
        // Views are set up on both outcomes, so the controller is visible and in its starting mode
        // before values are applied or the progress is zeroed.
        setUpViews();
        if (result.success) {
            initController(resultValues);
        } else {
            circularController.setProgress(0);
        }
    }

    @Override
    protected int getResourceView() {
        return R.layout.layout_widget_rgbw;
    }

    @Override
    protected void onPostViewCreate() {

    }


    protected abstract void initController(SparseArray<AttributeValue> attributeValueSparseArray);


    /**
     * @return the index of the attribute in displayed TypeReportItem
     * that will be used to make {@link #makeStatus()} and {@link #makeHeader()} Views
     */
    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        // A null item falls back to index 0.
        return typeReportItem == null ? 0 : typeReportItem.getMasterIndex();
    }

    @Override
    public boolean isCustomUnit() {
        return false;
    }

    @Override
    public String getCustomUnit(Attribute attr) {
        return null;
    }

    /**
     * initial set of the progress and Strat Color, WArmCold
     */
    private void setUpViews() {
        Context context = getActivity();
        if (context != null) {
            final Resources res = context.getResources();

            progressBar.setVisibility(View.INVISIBLE);

            circularController.setVisibility(View.VISIBLE);
            // The listener is attached here; without it, seek events never reach the interaction
            // tracking and release sends nothing.
            circularController.setOnSeekArcChangeListener(listener);

            //set as color Mode first
            circularController.setControllerMode(1);
            currentMode = INTER_COLOR;


            // Type 0 shows both switches with color selected. Type 1 moves to controller mode 2
            // with INTER_WARM and leaves switch visibility untouched. Any other type stays in
            // color mode.
            switch (getControllerType()) {

                case 0:
                    wcSwitch.setVisibility(View.VISIBLE);
                    colorSwitch.setVisibility(View.VISIBLE);
                    wcSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_temp_off));
                    colorSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_on));
                    break;
                case 1:
                    // warm/cold mode only
                    circularController.setControllerMode(2);
                    currentMode = INTER_WARM;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * sends the value of the last interaction
     * once the user releases the controller.
     */
    private void handleOnReleaseController() {
        // Example: dragging the color ring and releasing calls onColorChange with the last color,
        // while a level change sends progress through sendCurrentProgress, which also finishes the
        // activity.
        switch (interactionID) {
            case INTER_LEVEL:
                sendCurrentProgress();
                break;
            case INTER_COLOR:
                onColorChange(typeReportItem, color);
                break;
            case INTER_WARM:
                onWCChange(typeReportItem, coldWarm);
                break;
            default:
                break;
        }
        //clear last interactionID.
        interactionID = -1;
    }

    final CircularController.OnSeekArcChangeListener listener = new CircularController.OnSeekArcChangeListener() {

        @Override
        public void onStartTrackingTouch(CircularController seekBar) {
        }

        @Override
        public void onStopTrackingTouch(CircularController seekArc) {
            handleOnReleaseController();
        }

        @Override
        public void onColorChanged(int color) {
            interactionID = INTER_COLOR;
            // Qualified with the outer class because the parameter shadows the field.
            AbsRGBWidgetController.this.color = color;
        }

        @Override
        public void onCWChanged(int cold, int warm) {
            interactionID = INTER_WARM;
            // Written in place into the array that getLastColdWarm returns.
            coldWarm[0] = cold;
            coldWarm[1] = warm;
        }

        @Override
        public void onProgressChanged(CircularController seekArc, int progress, boolean fromUser) {
            interactionID = INTER_LEVEL;
            // updateProgress keeps the value only when the target attribute exists, so release may
            // send an older level than this one.
            updateProgress(progress);
        }
    };

    private void handleOnClick(int mode) {
        Resources res = getActivity().getResources();
        switch (mode) {
            case INTER_COLOR: //when color is truned on.
                circularController.setControllerMode(1);
                wcSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_temp_off));
                colorSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_on));
                // The subclass is told of the switch after the controller mode and icons have
                // changed.
                onModeSwitch(typeReportItem, mode);
                break;
            case INTER_WARM:
                circularController.setControllerMode(2);
                wcSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_temp_on));
                colorSwitch.setImageDrawable(res.getDrawable(R.drawable.rgb_off));
                onModeSwitch(typeReportItem, mode);
                break;
            default:
                break;
        }
        currentMode = mode;
    }
}

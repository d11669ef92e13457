/*
 * Keeps a boolean state and mirrors it in the view's text and colours. A click flips it through
 * performClick and reports fromUser true, while setState reports fromUser false. Touch down and up
 * go to the listener separately, before the normal click handling runs.
 */
package com.aldato.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * An on/off switch: a tap turns it over and reports the change as the user's. setState reports
 * its change too, as not the user's.
 */
public class StateController extends TextView {

    public interface StatesListner {
        void onStateChange(boolean isOn, String message, boolean fromUser);

        void onTouch();

        void onRelease();
    }

    private StatesListner listener;
    private boolean state;

    public StateController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Runs before any listener can be set, so the initial OFF look is applied without a
        // report.
        setState(false, false);
    }

    public void setOnStateChangeListner(StatesListner listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        setState(on, false);
    }

    private void setState(boolean on, boolean fromUser) {
        state = on;
        setText(on ? "ON" : "OFF");
        setTextColor(on ? Color.WHITE : Color.BLACK);
        setBackgroundColor(on ? Color.rgb(46, 125, 50) : Color.LTGRAY);
        if (listener != null) {
            // The message is the text just set, "ON" or "OFF".
            listener.onStateChange(on, getText().toString(), fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onTouch();
        } else if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onRelease();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Flips before calling super, so any click listener already sees the new state.
        setState(!state, true);
        return super.performClick();
    }
}

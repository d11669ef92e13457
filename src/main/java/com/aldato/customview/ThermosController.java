/*
 * Maps a touch to a temperature by its angle around the centre and moves either the heating or the
 * cooling setpoint. Which one moves is chosen on ACTION_DOWN and kept in draggingHeat for the
 * whole gesture. The mode decides which setpoints can move and which are drawn. In AUTO a moved
 * setpoint is held back so it never comes closer than the gap to the other. Every change goes
 * through changed, which redraws and reports both setpoints, the measured temperature and the
 * mode.
 */
package com.aldato.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A thermostat dial with two setpoints, heating (orange) and cooling (blue), and the measured
 * temperature. Dragging along the ring moves the nearest setpoint of an enabled side, in half
 * degrees; the setpoints stay the sum of both margins apart. The ring spans 5..35 °C (41..95 °F)
 * clockwise from the bottom left.
 */
public class ThermosController extends View {

    public enum ThermostatMode {
        AUTO, COOLING, HEATING, OFF
    }

    public interface OnThermosControllerChangeListener {
        void onProgressChanged(ThermosController picker, double progressHeating, double progressCooling,
                               double currentTemp, boolean fromUser, ThermostatMode mode);

        void onStartTrackingTouch(ThermosController picker);

        void onStopTrackingTouch(ThermosController picker);

        void onModeChange(ThermostatMode mode, boolean userChange);
    }

    private static final float START = 135;
    private static final float SWEEP = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnThermosControllerChangeListener listener;
    private ThermostatMode mode = ThermostatMode.AUTO;
    /**
     * 0 means °C and 1 means °F. min and max treat any other value as °C.
     */
    private int unit;
    private double heating;
    private double cooling;
    private double heatingMargin;
    private double coolingMargin;
    private double currentTemp;
    /**
     * True when the current gesture moves the heating setpoint, false for cooling. It is set on
     * ACTION_DOWN only.
     */
    private boolean draggingHeat;

    public ThermosController(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnThermosChangeListener(OnThermosControllerChangeListener listener) {
        this.listener = listener;
    }

    /** (disabled, disabled) is OFF, (enabled, enabled) AUTO, else the enabled side. */
    public void setThermostatMode(boolean heatingDisabled, boolean coolingDisabled, boolean fromUser) {
        // Only the mode changes; the setpoints stay as they are. onModeChange fires even when the
        // mode is the same as before.
        mode = heatingDisabled ? (coolingDisabled ? ThermostatMode.OFF : ThermostatMode.COOLING)
                : (coolingDisabled ? ThermostatMode.HEATING : ThermostatMode.AUTO);
        invalidate();
        if (listener != null) {
            listener.onModeChange(mode, fromUser);
        }
    }

    public ThermostatMode getThermostatMode() {
        return mode;
    }

    /** 0: °C, 1: °F. */
    public void setCurrentUnit(int unit) {
        this.unit = unit;
        invalidate();
    }

    /**
     * Stored without a redraw or report. The sum is the least distance kept between the setpoints
     * while dragging in AUTO.
     */
    public void setProgressMargin(double heatingMargin, double coolingMargin) {
        this.heatingMargin = heatingMargin;
        this.coolingMargin = coolingMargin;
    }

    public double getmProgressHeatingMargin() {
        return heatingMargin;
    }

    public double getmProgressCoolingMargin() {
        return coolingMargin;
    }

    /** Also reported to the listener, as not the user's. */
    public void setProgress(double heatTo, double coolTo) {
        // Taken as given, without clamping to the scale or applying the margins.
        heating = heatTo;
        cooling = coolTo;
        changed(false);
    }

    public double getmProgressHeating() {
        return heating;
    }

    public double getmProgressCooling() {
        return cooling;
    }

    public void setCurrentTemp(double currentTemp) {
        this.currentTemp = currentTemp;
        invalidate();
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, heating, cooling, currentTemp, fromUser, mode);
        }
    }

    private double min() {
        return unit == 1 ? 41 : 5;
    }

    private double max() {
        return unit == 1 ? 95 : 35;
    }

    private float angleOf(double temp) {
        // Clamps temp to the scale, then maps it linearly onto the 270° sweep that starts at 135°
        // (bottom left) and runs clockwise. 20 °C gives 135 + 270 × 15/30 = 270°, straight up.
        return (float) (START + SWEEP * (Math.max(min(), Math.min(max(), temp)) - min()) / (max() - min()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in OFF declines the gesture, so none of its later events arrive.
        if (mode == ThermostatMode.OFF) {
            return false;
        }
        // Gives the angle measured clockwise from the scale's start, in 0..360. A touch straight
        // above the centre gives (-90 - 135 + 720) % 360 = 135.
        double angle = (Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f))
                - START + 720) % 360;
        // Angles past the 270° sweep fall in the gap at the bottom: up to 315° they clamp to the
        // top of the scale, and beyond that to the bottom. The result is rounded to half degrees,
        // so angle 135 in °C gives 5 + 0.5 × 30 = 20.
        double temp = Math.round((min() + (angle > (SWEEP + 360) / 2 ? 0 : Math.min(angle, SWEEP)) / SWEEP * (max() - min())) * 2) / 2d;
        double gap = heatingMargin + coolingMargin;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In AUTO the setpoint nearer the touch is taken, with heating winning a tie.
                // HEATING always takes heating, and COOLING always takes cooling.
                draggingHeat = mode == ThermostatMode.HEATING
                        || (mode == ThermostatMode.AUTO && Math.abs(temp - heating) <= Math.abs(temp - cooling));
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touched point counts too
            case MotionEvent.ACTION_MOVE:
                if (draggingHeat) {
                    // With cooling at 24 and margins of 1 and 1, a drag to 23.5 puts heating at
                    // 22, keeping the 2° gap.
                    heating = mode == ThermostatMode.AUTO ? Math.min(temp, cooling - gap) : temp;
                } else {
                    cooling = mode == ThermostatMode.AUTO ? Math.max(temp, heating + gap) : temp;
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = r * 0.12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r + stroke, cy - r + stroke, cx + r - stroke, cy + r - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        if (mode == ThermostatMode.AUTO || mode == ThermostatMode.HEATING) {
            paint.setColor(Color.rgb(241, 158, 32));
            // Each setpoint is a 6° mark centred on its angle. The measured temperature is drawn
            // as a 2° black mark.
            canvas.drawArc(oval, angleOf(heating) - 3, 6, false, paint);
        }
        if (mode == ThermostatMode.AUTO || mode == ThermostatMode.COOLING) {
            paint.setColor(Color.rgb(80, 194, 205));
            canvas.drawArc(oval, angleOf(cooling) - 3, 6, false, paint);
        }
        paint.setColor(Color.BLACK);
        canvas.drawArc(oval, angleOf(currentTemp) - 1, 2, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.3f);
        canvas.drawText(mode.name(), cx, cy + r * 0.1f, paint);
    }
}

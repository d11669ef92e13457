/*
 * Turns touches into angles around the view's centre. A drag that starts on the outer ring sets a
 * 0..100 level; one that starts on the inner disc picks a hue or a white temperature. Each change
 * is redrawn and pushed to the listener. The ring-or-disc choice is made once on ACTION_DOWN and
 * kept in onRing for the rest of the gesture. The setters store a value and invalidate, and onDraw
 * reads progress, mode, color and temperature.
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

import com.aldato.util.Utils;

/**
 * A circular level dial (0..100 %, clockwise from the top) around a centre disc. Dragging on the
 * ring sets the level. Dragging on the disc picks, by the angle, a colour (mode 1) or a
 * cold/warm white mix (mode 2).
 */
public class CircularController extends View {

    public interface OnSeekArcChangeListener {
        void onStartTrackingTouch(CircularController seekArc);

        void onStopTrackingTouch(CircularController seekArc);

        void onProgressChanged(CircularController seekArc, int progress, boolean fromUser);

        void onColorChanged(int color);

        void onCWChanged(int cold, int warm);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnSeekArcChangeListener listener;
    private int progress;
    private int color = Color.WHITE;
    private int temperature = 50;
    private int mode = 1;
    /**
     * Set on ACTION_DOWN. True means the gesture began farther than 0.7 of the radius from the
     * centre, so it drives the level rather than the disc.
     */
    private boolean onRing;

    public CircularController(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    /** Also reported to the listener, with fromUser false. */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /** Set values are drawn at once; the dial has no animation to start. */
    public void setStartAnimation(boolean start) {
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** A white temperature from 0 (cold) to 100 (warm). */
    public void setTemperature(int temperature) {
        this.temperature = Math.max(0, Math.min(100, temperature));
        invalidate();
    }

    /** 1: the disc picks a colour; 2: the disc picks cold/warm white. */
    public void setControllerMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Clamps to 0..100 before storing, so 130 becomes 100 and -5 becomes 0. The listener gets the
     * clamped value.
     */
    private void updateProgress(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2(dx, -dy) measures clockwise from straight up, since screen y grows downward.
        // Adding 360 and taking the remainder maps it to 0..360. A touch right of centre gives
        // 90°, so fraction 0.25 and a level of 25.
        float fraction = (float) ((Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360 / 360);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches between 0.6 and 0.7 of the radius fall outside the drawn disc but still
                // count as disc touches.
                onRing = Math.hypot(dx, dy) > radius() * 0.7;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touched point counts too
            case MotionEvent.ACTION_MOVE:
                if (onRing) {
                    updateProgress(Math.round(fraction * 100), true);
                } else if (mode == 2) {
                    int[] coldWarm = new int[2];
                    Utils.convertToWC(Math.round(fraction * 100), coldWarm);
                    setTemperature(Utils.convertToTemp(coldWarm));
                    if (listener != null) {
                        listener.onCWChanged(coldWarm[0], coldWarm[1]);
                    }
                } else {
                    // Any mode other than 2 picks a fully saturated, full-brightness hue, so
                    // fraction 0.5 gives hue 180.
                    setColor(Color.HSVToColor(new float[]{fraction * 360, 1, 1}));
                    if (listener != null) {
                        listener.onColorChanged(color);
                    }
                }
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

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float stroke = r * 0.15f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r + stroke, cy - r + stroke, cx + r - stroke, cy + r - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.DKGRAY);
        // The level arc starts at -90° (the top) and sweeps clockwise 3.6° per percent, so 50 %
        // draws half the ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // In mode 2 the disc fades from white at temperature 0 to rgb(255, 155, 55) at 100. At 50
        // it is rgb(255, 205, 155).
        paint.setColor(mode == 2 ? Color.rgb(255, 255 - temperature, 255 - temperature * 2) : color);
        canvas.drawCircle(cx, cy, r * 0.6f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(r * 0.25f);
        canvas.drawText(progress + "%", cx, cy + r * 0.1f, paint);
    }
}

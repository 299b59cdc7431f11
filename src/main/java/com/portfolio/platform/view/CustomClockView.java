package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A clock face with twelve hour marks and one hand. The user picks an hour by touching the face:
 * the screen sets its hour listener, which is also the view's touch listener, and the listener
 * turns the touch into an hour.
 */
public class CustomClockView extends View {
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts with the hand on 12.
     */
    private int currentHour = 12;

    /**
     * Told of the hour chosen when the finger leaves the face.
     */
    public interface OnHourPickedListener extends View.OnTouchListener {
        void onHourPicked(int hour);

        @Override
        default boolean onTouch(View view, MotionEvent event) {
            // Touches on a disabled clock, or on any other view, fall through so other handlers
            // can take them.
            if (!(view instanceof CustomClockView) || !view.isEnabled()) {
                return false;
            }
            int hour = ((CustomClockView) view).trackTouch(event);
            // Every touch event moves the hand, but only lifting the finger reports an hour. A
            // cancelled gesture leaves the hand moved and reports nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onHourPicked(hour);
            }
            // Claiming the down event is what keeps the move and up events coming to this
            // listener.
            return true;
        }
    }

    /**
     * Told of the hour chosen when the finger leaves the face.
     */
    public interface HourSelectionListener extends View.OnTouchListener {
        void onHourSelected(int hour);

        @Override
        default boolean onTouch(View view, MotionEvent event) {
            // Same handling as OnHourPickedListener, reporting through onHourSelected.
            if (!(view instanceof CustomClockView) || !view.isEnabled()) {
                return false;
            }
            int hour = ((CustomClockView) view).trackTouch(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onHourSelected(hour);
            }
            return true;
        }
    }

    public CustomClockView(Context context) {
        this(context, null);
    }

    public CustomClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(2 * density);
        dialPaint.setColor(0xFF9B9B9B);
        markPaint.setColor(0xFF9B9B9B);
        handPaint.setColor(0xFF4A4A4A);
        handPaint.setStrokeWidth(4 * density);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF4A4A4A);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public int getCurrentHour() {
        return currentHour;
    }

    /**
     * Hours are 1 to 12; other values are taken modulo 12, with 0 shown as 12.
     */
    public void setCurrentHour(int hour) {
        // Also maps negative hours, e.g. -1 gives 11 and 25 gives 1.
        int normalized = ((hour % 12) + 12) % 12;
        currentHour = normalized == 0 ? 12 : normalized;
        invalidate();
    }

    /**
     * Moves the hand to the hour under the touch and returns that hour.
     */
    int trackTouch(MotionEvent event) {
        // Used by the touch listeners; the returned hour is already normalized.
        setCurrentHour(hourAt(event.getX(), event.getY()));
        return currentHour;
    }

    /**
     * The hour whose mark is nearest to the angle of the point around the centre, 12 at the top.
     */
    int hourAt(float x, float y) {
        // Angle clockwise from the top: screen y grows downward, so centre y minus y points up. A
        // point straight right of the centre gives 90 degrees, which is hour 3.
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        // Each hour owns 30 degrees centred on its mark, e.g. 350 degrees rounds to 12, wraps to 0
        // and is returned as 12.
        int hour = (int) Math.round(angle / 30.0) % 12;
        return hour == 0 ? 12 : hour;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring is not clipped at the view's edge.
        float radius = Math.min(cx, cy) - dialPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, dialPaint);
        for (int hour = 1; hour <= 12; hour++) {
            // Hour 12 lands at 360 degrees, the top, matching hourAt.
            double angle = Math.toRadians(hour * 30);
            float mx = cx + (float) Math.sin(angle) * radius * 0.8f;
            float my = cy - (float) Math.cos(angle) * radius * 0.8f;
            // Shifting the baseline by half of ascent plus descent centres the digit vertically on
            // its mark point.
            canvas.drawText(String.valueOf(hour), mx, my - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        double handAngle = Math.toRadians(currentHour * 30);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(handAngle) * radius * 0.6f, cy - (float) Math.cos(handAngle) * radius * 0.6f, handPaint);
        canvas.drawCircle(cx, cy, handPaint.getStrokeWidth(), handPaint);
    }
}

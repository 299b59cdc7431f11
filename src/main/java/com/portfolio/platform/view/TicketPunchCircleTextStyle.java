/*
 * Draws a circle in the label's own text colour behind the text. The text colour switches with the
 * state: white on a filled circle when selected, the original colour on an outline otherwise.
 * Every call to setTicketState applies the state and repaints.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A unit choice (ft, cm, lbs, ...) drawn as a round ticket: filled when selected, outlined when
 * not.
 */
public class TicketPunchCircleTextStyle extends FlexibleTextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TicketState ticketState = TicketState.DESELECT;
    private int color;

    public enum TicketState {
        SELECT,
        DESELECT
    }

    public TicketPunchCircleTextStyle(Context context) {
        this(context, null);
    }

    public TicketPunchCircleTextStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This is read before applyState runs, because applyState may turn the text white. The
        // circle and the deselected text both use this captured colour.
        color = getCurrentTextColor();
        circlePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        applyState();
    }

    public TicketState getTicketState() {
        return ticketState;
    }

    public void setTicketState(TicketState ticketState) {
        this.ticketState = ticketState;
        applyState();
    }

    private void applyState() {
        boolean selected = ticketState == TicketState.SELECT;
        setSelected(selected);
        circlePaint.setColor(color);
        circlePaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
        setTextColor(selected ? 0xFFFFFFFF : color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking off the stroke width keeps the outline inside the view. For example, 100 by 80 px
        // at density 2 gives a 4 px stroke and a radius of 40 - 4 = 36.
        float radius = Math.min(getWidth(), getHeight()) / 2f - circlePaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}

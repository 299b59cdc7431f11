package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring cut into one arc per colour, the first arc starting at the top and going clockwise. The
 * chosen arc is drawn thicker. The user picks an arc by touching it: the screen sets its arc
 * listener, which is also the view's touch listener.
 */
public class AnnularView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = new int[0];
    private int currentArc;

    /**
     * Told of the arc under the finger when it leaves the ring.
     */
    public interface OnArcSelectedListener extends View.OnTouchListener {
        void onArcSelected(int arc);

        @Override
        default boolean onTouch(View view, MotionEvent event) {
            // Touches on a disabled view are not consumed.
            if (!(view instanceof AnnularView) || !view.isEnabled()) {
                return false;
            }
            AnnularView annularView = (AnnularView) view;
            int arc = annularView.arcAt(event.getX(), event.getY());
            // The chosen arc follows the finger while it moves, but the listener hears only the
            // arc under the finger at release.
            if (arc >= 0) {
                annularView.setCurrentArc(arc);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onArcSelected(arc);
                }
            }
            // Every event is consumed, even ones off the arcs, because the view gets the rest of a
            // gesture only if ACTION_DOWN was consumed.
            return true;
        }
    }

    public AnnularView(Context context) {
        this(context, null);
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Colours as "#RRGGBB" strings, one arc each.
     */
    public void setColorArray(String[] colorArray) {
        // A null array clears the ring. parseColor throws IllegalArgumentException on a string it
        // cannot read.
        colors = new int[colorArray == null ? 0 : colorArray.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorArray[i]);
        }
        invalidate();
    }

    public void setCurrentArc(int arc) {
        currentArc = arc;
        invalidate();
    }

    public int getCurrentArc() {
        return currentArc;
    }

    /**
     * The arc under the point, or -1 when there are no arcs.
     */
    int arcAt(float x, float y) {
        if (colors.length == 0) {
            return -1;
        }
        // This is the angle clockwise from 12 o'clock, matching how the arcs are drawn. For
        // example, a point right of centre gives 90. Only the angle counts, so a touch at the
        // centre or outside the ring still picks an arc.
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        // For example, with 4 arcs of 90 degrees each, 200 degrees gives arc 2. The modulo covers
        // an angle that rounds to 360.
        return (int) (angle / (360.0 / colors.length)) % colors.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        // The ring is inset by the thickness so the chosen arc, 1.6 times as thick, stays inside
        // the view. For example, 200 px gives thickness 20, radius 80, and a chosen stroke of 32
        // that reaches 96 from the centre.
        float thickness = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - thickness;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        float sweep = 360f / colors.length;
        for (int i = 0; i < colors.length; i++) {
            arcPaint.setColor(colors[i]);
            // A currentArc outside the range of arcs leaves every arc at normal thickness.
            arcPaint.setStrokeWidth(i == currentArc ? thickness * 1.6f : thickness);
            // Canvas angles start at 3 o'clock; -90 puts arc 0 at the top. A 1 degree gap parts
            // the arcs.
            canvas.drawArc(oval, -90 + i * sweep + 0.5f, sweep - 1f, false, arcPaint);
        }
    }
}

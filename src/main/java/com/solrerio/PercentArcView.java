/*
 * Draws one progress arc, clockwise from 12 o'clock, inside a square centered in the view, with
 * its sweep proportional to a percent capped at 100. drawRing sizes the bounds and sweep from the
 * current size and percent, then drawArc paints them in the progress color; the percent setters
 * only store the value.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class PercentArcView extends BaseChartView {

    private RectF arcBounds;
    private final Paint arcPaint;
    private int minStrokeWidth = 1;
    private int strokeWidth = 10;
    private float percent = 0;
    private float sweepAngle;

    public PercentArcView(Context context, int normalColor, int progressColor, int trackColor, int minStrokeWidth, int strokeWidth, boolean showCircle, int shadowRadius, int shadowDx, int shadowDy, int shadowColor, boolean squaredStroke, boolean showShadow, Drawable drawable) {
        super(context);
        this.normalColor = normalColor;
        this.arcColor = progressColor;
        this.trackColor = trackColor;
        this.minStrokeWidth = minStrokeWidth;
        this.strokeWidth = strokeWidth;

        // E.g. min 12 with stroke 10 gives 12. The paint is first set from the argument, but
        // drawArc reapplies this field on every draw.
        if (this.minStrokeWidth > this.strokeWidth) {
            this.strokeWidth = this.minStrokeWidth;
        }
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        if (squaredStroke) {
            arcPaint.setDither(true);
            arcPaint.setStrokeJoin(Paint.Join.ROUND);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }


    void drawArc(Canvas canvas) {

        arcPaint.setStrokeWidth(strokeWidth);

        arcPaint.setColor(arcColor);
        // Requires arcBounds and sweepAngle, which drawRing sets just before calling.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
    }

    @Override
    public void drawRing(Canvas canvas) {
        float sw = strokeWidth;
        float width = this.getWidth();
        float height = this.getHeight();
        float xOffset = this.getWidth() / 2;
        float yOffset = this.getHeight() / 2;
        // leave room for a shadow (radius 35, offsets 8 and 14)
        float min = Math.min(width, height) - strokeWidth - sw - 35.0f - Math.max(14, 8);

        arcBounds = new RectF(xOffset - min / 2.0f, yOffset - min / 2.0f, xOffset + min / 2.0f, yOffset + min / 2.0f);
        // 25 gives 90°, 150 is capped at 360°, and a negative percent gives a negative sweep.
        this.sweepAngle = 360 * (Math.min(100, this.percent)) / 100;

        drawArc(canvas);
    }

    @Override
    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public void setPercentDecimal(float percent) {
        this.percent = percent;

    }

    @Override
    public int getCurrentPercent() {
        // Math.round, so 42.5 becomes 43.
        return Math.round(percent);
    }
}

/*
 * Draws a circular progress ring inside the view's padded square: a faint full track, then an arc
 * for percent from the top going clockwise, with a round cap. Colors and ring width come from XML
 * attributes when present, and from defaults scaled by screen density when not. setPercent,
 * setPercentDecimal and setMaxGoal store a value and call invalidate. onDraw works out the
 * geometry again on every pass from the current size, padding, percent and maxGoal.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.skagen.connected.R;

/**
 * Progress ring: a faint track and, from the top clockwise, an arc for the percent reached
 * (capped at a full ring). With a goal count above 1 the ring is cut into that many segments, one
 * per step of the goal.
 */
public class ProcessCircle extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Any float is stored here; onDraw clamps it to 0..100 only when drawing, so getCurrentPercent
     * can return a value outside that range.
     */
    private float percent;
    /**
     * Zero by default. Any value of 1 or less, including a negative one, draws the ring whole.
     */
    private int maxGoal;

    public ProcessCircle(Context context) {
        this(context, null);
    }

    public ProcessCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the default 8 dp ring width into pixels, for example 24 px at density 3. A
        // ringWidth attribute replaces it with its own dimension.
        float density = getResources().getDisplayMetrics().density;
        int progressColor = 0xFF03A9F4;
        int trackColor = 0;
        float ringWidth = 8 * density;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProcessCircle);
            progressColor = typedArray.getColor(R.styleable.ProcessCircle_progressColor, progressColor);
            trackColor = typedArray.getColor(R.styleable.ProcessCircle_trackColor, 0);
            ringWidth = typedArray.getDimension(R.styleable.ProcessCircle_ringWidth, ringWidth);
            typedArray.recycle();
        }
        // A track color of 0 counts as "not set", so an explicitly transparent track is also
        // replaced. The replacement keeps the progress color's RGB and sets alpha to 0x33, about
        // 20% opacity.
        if (trackColor == 0) {
            trackColor = (progressColor & 0x00FFFFFF) | 0x33000000;
        }
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
        }
        // Only the progress arcs get round caps. These caps reach past the arc's ends by half the
        // stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
    }

    /**
     * The percent shown, rounded.
     */
    public int getCurrentPercent() {
        // Math.round on the float rounds halves up, so 42.5 gives 43 and -0.5 gives 0.
        return Math.round(percent);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setPercentDecimal(float percent) {
        this.percent = percent;
        invalidate();
    }

    /**
     * Number of segments of the ring; 0 or 1 draws it whole.
     */
    public void setMaxGoal(int maxGoal) {
        this.maxGoal = maxGoal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is pulled in by half the stroke width on every side, so the stroke stays inside
        // the square instead of being clipped at the view's edges.
        float inset = progressPaint.getStrokeWidth() / 2f;
        // The side is the smaller of the padded width and height. The next two lines center that
        // square in the padded area, for example with an offset of (300-200)/2 = 50 px on the
        // longer axis.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Example: percent 60 gives a sweep of 216 degrees. Percent -5 gives 0 and percent 130
        // gives 360.
        float sweep = 360f * Math.max(0f, Math.min(percent, 100f)) / 100f;
        if (maxGoal > 1) {
            float segment = 360f / maxGoal;
            // The gap between segments is 4 degrees, or a quarter of a segment when segments are
            // small. With maxGoal 4: segment 90, gap 4. With maxGoal 200: segment 1.8, gap 0.45.
            float gap = Math.min(4f, segment / 4f);
            for (int i = 0; i < maxGoal; i++) {
                float start = i * segment;
                canvas.drawArc(oval, -90 + start + gap / 2f, segment - gap, false, trackPaint);
                // With maxGoal 4 and sweep 216, the fills are 90, 90, 36 and -54. The last one is
                // skipped, and the third is drawn as 36-4 = 32 degrees.
                float filled = Math.min(segment, sweep - start);
                if (filled > 0) {
                    // The 0.1 degree floor keeps a sliver when the fill is smaller than the gap,
                    // and the round cap shows it as a dot.
                    canvas.drawArc(oval, -90 + start + gap / 2f, Math.max(filled - gap, 0.1f), false, progressPaint);
                }
            }
        } else {
            // The whole track can start at 0 because a full circle has no visible start. The
            // progress arc starts at -90, which is the top, since canvas angles grow clockwise
            // from 3 o'clock.
            canvas.drawArc(oval, 0, 360, false, trackPaint);
            if (sweep > 0) {
                canvas.drawArc(oval, -90, sweep, false, progressPaint);
            }
        }
    }
}

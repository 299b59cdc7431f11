/*
 * Draws a circular progress ring split into partCount equal segments: first a background track,
 * then one gradient-coloured arc for each completed segment. With inset 0 the track is drawn piece
 * by piece; otherwise it is one full ring. Angles pass between the methods as percent of the
 * circle (0–100), and drawSegment and drawTrackSegment turn them into canvas degrees measured from
 * 12 o'clock. initPaints builds the three shared paints from roundCaps and strokeWidth, and
 * setParts may rebuild them. drawChart recomputes outerRect and arcRect on every call, so both are
 * null until the first draw.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.view.View;

public class CircleProgressView extends BaseChartView
{
    protected Paint progressPaint;
    protected int backgroundColor;
    /**
     * Used for the shadow layer blur and offset; shadowRadius also shrinks the ring by three radii
     * so the shadow fits inside the view.
     */
    protected int shadowOffsetY = 10;
    protected int shadowRadius = 20;
    protected Paint shadowPaint;
    /**
     * Degrees left empty between neighbouring segments, taken half from each end of a segment;
     * enlarged in initPaints when caps are round.
     */
    protected float gapAngle = 2;
    protected RectF arcRect;
    protected float percent = 0;
    protected double degreesPerPart = 2;
    protected int startColor;
    protected int partCount = 1;
    protected int strokeWidth = 5;
    /**
     * Stroke width of the progress arcs; the dashed empty track uses twice this.
     */
    protected float ringWidth = 0;
    protected boolean roundCaps;
    protected Paint trackPaint;
    /**
     * Stroke width of the background track pieces and ring.
     */
    protected float trackWidth = 0;
    protected boolean shadowEnabled = false;
    /**
     * 0 selects the segmented track; any other value draws one full ring pulled inward by this
     * many pixels on each side.
     */
    protected int inset = 0;
    protected RectF outerRect;

    /**
     * Parameter names differ from the fields they fill: gap becomes ringWidth, lineSize becomes
     * trackWidth and innerColor becomes fillColor.
     */
    public CircleProgressView(Context context, int backgroundColor, int startColor, int doneColor, int innerColor, int lineSize, int gap, boolean borderRounded, int inset, int numSegments)
    {
        super(context);
        this.backgroundColor = backgroundColor;
        this.doneColor = doneColor;
        this.partCount = numSegments;
        this.fillColor = innerColor;
        this.ringWidth = gap;
        this.trackWidth = lineSize;
        this.startColor = startColor;
        this.roundCaps = borderRounded;
        this.inset = inset;
        initPaints();
    }

    @Override
    public int getDoneColor()
    {
        return doneColor;
    }

    protected void initPaints()
    {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        if (roundCaps)
        {
            progressPaint.setDither(true);
            progressPaint.setStrokeJoin(Paint.Join.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            // Round caps extend past each arc end, so the gap is widened. With the defaults this
            // gives 2 + 2 + 5 = 9 degrees, and each further call while roundCaps is true adds to
            // it again.
            gapAngle = gapAngle + gapAngle + strokeWidth;
        }
        // Track and shadow paints copy progressPaint after the cap settings, so they share its
        // stroke style, caps and antialiasing.
        trackPaint = new Paint(progressPaint);
        shadowPaint = new Paint(progressPaint);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowOffsetY, Color.BLACK);
        shadowPaint.setAlpha(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Puts the view on a software layer so that the shadow layer on shadowPaint is
            // rendered for the arcs.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setShadowEnabled(boolean shadowEnabled)
    {
        this.shadowEnabled = shadowEnabled;
    }

    @Override
    public void drawChart(Canvas canvas)
    {
        degreesPerPart = 360.0f / partCount;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setColor(backgroundColor);
        float circleCenterX = getWidth()/2;
        float circleCenterY = getHeight()/2;
        float width = getWidth();
        float height = getHeight();
        // setting up full 'outer' rect
        float outerRectDiameter = Math.min(width, height) - ringWidth - shadowRadius*3;
        outerRect = new RectF(circleCenterX - outerRectDiameter / 2 , circleCenterY - outerRectDiameter / 2, circleCenterX + outerRectDiameter / 2, circleCenterY + outerRectDiameter / 2);
        // setting up inner rect for the track
        float rectDiameter = outerRectDiameter - ringWidth + trackWidth;
        arcRect = new RectF(circleCenterX - rectDiameter / 2 + inset, circleCenterY - rectDiameter / 2 + inset, (circleCenterX + rectDiameter / 2 - inset), circleCenterY + rectDiameter / 2 - inset);
        float partPercentage = 100f / partCount;
        // Completed segments are rounded to the nearest whole segment. With partCount 8 each
        // segment is 12.5; percent 30 gives 2.4, so 2 segments are drawn. Percent above 100 is
        // clamped to 100.
        float parts = (float) Math.round(Math.min(percent, 100f) / partPercentage);
        float startAngle = 0;
        // After this loop startAngle has reached about 100, which maps to the same 12 o'clock
        // position as 0, so the progress segments still begin at the top.
        if (inset == 0)
        {
            startAngle = 0;
            for (int i = 0; i < partCount; i++)
            {
                float endAngle = startAngle + partPercentage;
                drawTrackSegment(canvas, startAngle, endAngle);
                startAngle = endAngle;
            }
        }
        else
        {
            drawBackgroundRing(canvas);
            // The dashed outline appears only when progress is exactly 0.
            if (percent == 0)
            {
                drawDashedTrack(canvas);
            }
        }
        Shader shader = new SweepGradient(width / 2, height / 2, startColor, doneColor);
        Matrix gradientMatrix = new Matrix();
        // A SweepGradient starts at 3 o'clock; rotating it 270° about the centre moves the colour
        // seam to 12 o'clock, where progress begins.
        gradientMatrix.preRotate(270, width / 2, height / 2);
        shader.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(shader);
        // When the shadow is enabled it is drawn first, so each coloured arc paints over its own
        // shadow.
        for (int i = 0; i < parts; i++)
        {
            float endAngle = startAngle + partPercentage;
            if (shadowEnabled)
            {
                drawSegment(canvas, startAngle, endAngle, shadowPaint);
            }
            drawSegment(canvas, startAngle, endAngle, progressPaint);
            startAngle = endAngle;
        }
    }

    protected void drawDashedTrack(Canvas canvas)
    {
        trackPaint.setColor(backgroundColor);
        // Dashes are 3 px on and 5 px off with phase 1. The effect is removed afterwards because
        // trackPaint is shared with the other track drawing.
        PathEffect effect = new DashPathEffect(new float[]{3, 5}, 1);
        trackPaint.setPathEffect(effect);
        trackPaint.setStrokeWidth(ringWidth*2);
        canvas.drawArc(outerRect, 0f, 360.0f, false, trackPaint);
        trackPaint.setPathEffect(null);
    }

    protected void drawBackgroundRing(Canvas canvas)
    {
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // At 100% or more the inside is filled with fillColor. The radius is cut by half the track
        // width so the fill meets the inner edge of the track stroke. The style stays FILL until
        // drawChart resets it to STROKE at its next start.
        if (percent >= 100)
        {
            trackPaint.setColor(fillColor);
            trackPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(arcRect.left + arcRect.width() / 2, arcRect.top + arcRect.height() / 2, arcRect.width() / 2 - trackWidth / 2, trackPaint);
        }
        trackPaint.setColor(backgroundColor);
    }

    protected void drawSegment(Canvas canvas, float startAngle, float endAngle, Paint paint)
    {
        // Percent of the circle becomes degrees with 0 at 12 o'clock, because canvas 0° is 3
        // o'clock. With 4 parts and gapAngle 2, segment 0–25 maps to −90..0 and is trimmed to
        // −89..−1, a sweep of 88°. A single part is not trimmed, so it draws a closed ring.
        float start = 360f * startAngle / 100f - 90f;
        float end = 360f * endAngle / 100f - 90f;
        paint.setStrokeWidth(ringWidth);
        if (partCount > 1)
        {
            start += gapAngle / 2;
            end -= (gapAngle / 2);
        }
        // Progress arcs go on outerRect, while track pieces go on the smaller arcRect.
        canvas.drawArc(outerRect, start, end - start, false, paint);
    }

    protected void drawTrackSegment(Canvas canvas, float startAngle, float endAngle)
    {
        float start = 360f * startAngle / 100f - 90f;
        float end = 360f * endAngle / 100f - 90f;
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setColor(backgroundColor);
        if (partCount > 1)
        {
            start += gapAngle / 2;
            end -= (gapAngle / 2);
        }
        canvas.drawArc(arcRect, start, end - start, false, trackPaint);
    }

    @Override
    public void setPercent(int percent)
    {
        this.percent = percent;
    }

    @Override
    public void setPercentDecimal(float percent)
    {
        this.percent = percent;
    }

    @Override
    public void setParts(int parts)
    {
        this.partCount = parts;
        // Above 50 parts, round caps are switched off and the stroke, ring and track widths are
        // halved before the paints are rebuilt. gapAngle is then fixed at 1 degree. Because
        // roundCaps becomes false, this runs at most once.
        if (roundCaps && partCount > 50)
        {
            roundCaps = false;
            strokeWidth = (int) (strokeWidth/2);
            ringWidth = ringWidth / 2;
            trackWidth = trackWidth / 2;
            initPaints();
            gapAngle = 1;
        }
    }

    @Override
    public int getCurrentPercent()
    {
        // Rounds half up, so 49.5 reports 50.
        return Math.round(percent);
    }
}

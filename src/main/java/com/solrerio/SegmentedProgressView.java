/*
 * Circular progress ring that overrides draw itself and sizes the ring from the view width, its
 * padding and a 12 dp margin. Track and progress pieces are drawn on the same inner arcRect. At
 * each segment boundary, drawGlow adds a short, wide arc. Progress arcs are drawn in the flat
 * startColor held by progressPaint.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class SegmentedProgressView extends CircleProgressView
{
    public SegmentedProgressView(Context context, int backgroundColor, int startColor, int doneColor, int lineSize, int gap, boolean borderRounded, int inset, int numSegments)
    {
        // doneColor is also passed as the inner fill colour, so the full-circle fill at 100% uses
        // doneColor.
        super(context, backgroundColor, startColor, doneColor, doneColor, lineSize, gap, borderRounded, inset, numSegments);
    }

    @Override
    public void draw(Canvas canvas)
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
        float padding = ChartUtils.dpToPx(12f);
        // Example: width 400, zero padding and a 12 dp margin of 36 px give 2 × (200 − 36) = 328
        // px.
        float outerRectDiameter = 2 * (circleCenterX - getPaddingStart() - getPaddingEnd() - padding);
        outerRect = new RectF(circleCenterX - outerRectDiameter / 2 , circleCenterY - outerRectDiameter / 2, circleCenterX + outerRectDiameter / 2, circleCenterY + outerRectDiameter / 2);
        // setting up inner rect for the track and segments
        float rectDiameter = outerRectDiameter - ringWidth + trackWidth;
        // Shrunk by the inset plus twice trackWidth on each side, which leaves room for the glow
        // rectangle that reaches trackWidth outside arcRect.
        arcRect = new RectF(circleCenterX - rectDiameter / 2 + inset + trackWidth*2, circleCenterY - rectDiameter / 2 + inset + trackWidth*2, (circleCenterX + rectDiameter / 2 - inset - trackWidth*2), circleCenterY + rectDiameter / 2 - inset - trackWidth*2);
        float partPercentage = 100f / partCount;
        float parts = (float) Math.round(Math.min(percent, 100f) / partPercentage);
        float startAngle = 0;
        // As in the parent, the track loop leaves startAngle near 100, which is the same 12
        // o'clock position as 0.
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
            if (percent == 0)
                drawDashedTrack(canvas);
        }
        Shader shader = new SweepGradient(width / 2, height / 2, startColor, doneColor);
        Matrix gradientMatrix = new Matrix();
        gradientMatrix.preRotate(270, width / 2, height / 2);
        shader.setLocalMatrix(gradientMatrix);
        progressPaint.setColor(startColor);
        for (int i = 0; i < parts; i++)
        {
            float endAngle = startAngle + partPercentage;

            if (shadowEnabled)
                drawSegment(canvas, startAngle, endAngle, shadowPaint);
            // A glow in the progress colour marks the end boundary of each completed segment and
            // is drawn before that segment's arc.
            drawGlow(canvas, startAngle + partPercentage, progressPaint.getColor());
                drawSegment(canvas, startAngle, endAngle, progressPaint);
            startAngle = endAngle;
        }

    }

    @Override
    public void drawTrackSegment(Canvas canvas, float startAngle, float endAngle)
    {
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setColor(backgroundColor);
        // Unlike the parent, the gap is trimmed even when there is only one part.
        float start = (360f * startAngle / 100f - 90f) + (gapAngle / 2);
        float end = (360f * endAngle / 100f - 90f) - (gapAngle / 2);
        // Each track piece gets a glow in the background colour at its start boundary.
        drawGlow(canvas, startAngle, trackPaint.getColor());
        canvas.drawArc(arcRect, start, end - start, false, trackPaint);
    }

    @Override
    public void drawSegment(Canvas canvas, float startAngle, float endAngle, Paint paint)
    {
        // Progress is stroked at ringWidth on arcRect, the same circle as the track.
        paint.setStrokeWidth(ringWidth);
        float start = (360f * startAngle / 100f - 90f) + (gapAngle / 2);
        float end = (360f * endAngle / 100f - 90f) - (gapAngle / 2);
        canvas.drawArc(arcRect, start, end - start, false, paint);
    }

    public void drawGlow(Canvas canvas, float startAngle, int color)
    {
        // Draws a gapAngle-wide arc centred on the boundary angle. startAngle 25 with gapAngle 2
        // maps to 0°, giving an arc from −1° with a sweep of 2°.
        float angle = 360f * startAngle / 100f - 90f;
        float start = angle + (gapAngle / 2);
        float end = angle - (gapAngle / 2);
        // Uses a fresh copy of progressPaint on each call, so the shared paint's width and colour
        // are left unchanged.
        Paint paint = new Paint(progressPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(trackWidth*3);
        paint.setColor(color);
        RectF glowRect = new RectF(arcRect.left - trackWidth, arcRect.top - trackWidth, arcRect.right + trackWidth, arcRect.bottom + trackWidth);
        canvas.drawArc(glowRect, end, start - end, false, paint);
    }
}

/*
 * Scales a parent ring to the view. Each draw sets trackWidth and ringWidth as percentages of the
 * smaller side, derives gapAngle, then calls the parent's drawRing.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;

public class ProportionalRingView extends CircleProgressView {


    float strokePercent;
    float gapPercent;

    public ProportionalRingView(Context context, int normalColor, int trackColor, int progressColor, int minStrokeWidth, int strokeWidth, int gapAngle, boolean showCircle, int shadowRadius, int shadowColor, float strokePercent, float gapPercent) {
        super(context, normalColor, trackColor, progressColor, minStrokeWidth, strokeWidth, gapAngle, showCircle, shadowRadius, shadowColor);
        this.strokePercent = strokePercent;
        this.gapPercent = gapPercent;
        // Forced to 0 after the parent constructor, whatever shadowRadius was passed.
        this.shadowRadius = 0;

    }

    private void applyPercents(int boundSize) {
        // A percent of 0 or less keeps the current width.
        if (strokePercent > 0) {
            this.trackWidth = (strokePercent * boundSize) / 100f;
        }

        if (gapPercent > 0) {
            this.ringWidth = (gapPercent * boundSize) / 100f;
        }
    }

    @Override
    public void drawRing(Canvas canvas) {
        int boundSize = Math.min(this.getWidth(), this.getHeight());
        applyPercents(boundSize);
        // For side 200 with percents 10 and 5: trackWidth 20, ringWidth 10, length π·200 ≈ 628.3,
        // gapAngle ≈ 11.5°.
        float length = (float) (Math.PI * (boundSize - ringWidth * 2 + trackWidth));
        gapAngle = 360f * trackWidth / length;

        super.drawRing(canvas);
    }
}

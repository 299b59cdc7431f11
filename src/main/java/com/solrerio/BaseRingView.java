/*
 * Base custom view whose onDraw passes each frame to drawContent, an empty hook that
 * SegmentedRingView overrides. It also holds a color, red by default, and an empty setParts hook
 * for a segment count.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

@SuppressWarnings({"unused", "UnusedParameters"})
public class BaseRingView extends View {

    protected int normalColor = Color.RED;

    public BaseRingView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {

    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setParts(int parts) {

    }
}

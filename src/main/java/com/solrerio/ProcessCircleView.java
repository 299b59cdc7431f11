package com.solrerio;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The marker that a chart shows over the touched point: a dot with a line hanging down to the
 * bar. It lives in a container of the chart's screen and is added there when first shown.
 */
public class ProcessCircleView extends View {
    public static final int CIRCLE_RADIUS = Math.round(ChartUtils.dpToPx(6));
    public static final int CIRCLE_SIZE = CIRCLE_RADIUS * 2;
    public static final int circleSize = CIRCLE_SIZE;
    public static final float indicatorRadius = CIRCLE_RADIUS;
    private final FrameLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float lineLength;

    public ProcessCircleView(Activity activity, FrameLayout container) {
        this(activity, container, 2);
    }

    /**
     * lineWidth is the width of the hanging line in dp.
     */
    public ProcessCircleView(Activity activity, FrameLayout container, int lineWidth) {
        this(activity, container, lineWidth, CIRCLE_SIZE);
    }

    /**
     * size is the dot's diameter in pixels (a chart passes its bar width).
     */
    public ProcessCircleView(Activity activity, FrameLayout container, int lineWidth, float size) {
        super(activity);
        this.container = container;
        this.radius = size / 2f;
        paint.setColor(0xFF03A9F4);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(ChartUtils.dpToPx(lineWidth));
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPaintLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * Puts the dot's top left corner at (x, y) of the container, with a line of lineLength below
     * the dot.
     */
    public void showAt(float x, float y, float lineLength) {
        this.lineLength = Math.max(lineLength, 0f);
        if (getParent() == null && container != null) {
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setX(x);
        setY(y);
        setVisibility(VISIBLE);
        requestLayout();
        invalidate();
    }

    public void show(float x, float y, float lineLength) {
        showAt(x, y, lineLength);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * Takes the marker out of its container.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.round(radius * 2), Math.round(radius * 2 + lineLength));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(radius, radius * 2, radius, radius * 2 + lineLength, linePaint);
        canvas.drawCircle(radius, radius, radius, paint);
    }
}

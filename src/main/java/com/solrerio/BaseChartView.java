package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A ring or arc that shows a percent. Subclasses draw it in drawChart (by default their ring)
 * with the colours kept here.
 */
public abstract class BaseChartView extends View {
    protected int doneColor;
    protected int fillColor;
    protected int arcColor;
    protected int normalColor;
    protected int trackColor;

    public BaseChartView(Context context) {
        super(context);
    }

    public int getDoneColor() {
        return doneColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The chart is drawn after the view's own drawing.
        drawChart(canvas);
    }

    public void drawChart(Canvas canvas) {
        drawRing(canvas);
    }

    public void drawRing(Canvas canvas) {
    }

    public abstract void setPercent(int percent);

    public void setPercentDecimal(float percent) {
        // Rounds to the nearest whole percent, e.g. 49.5 gives 50 and 33.3 gives 33.
        setPercent(Math.round(percent));
    }

    /**
     * Charts without parts ignore this.
     */
    public void setParts(int parts) {
    }

    public abstract int getCurrentPercent();
}

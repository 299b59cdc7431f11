package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The cubic chart whose labels can take a custom typeface.
 */
public class SKCubicChart extends CubicChart {
    /**
     * The constructor does not apply it. textPaint keeps its default typeface until something sets
     * it.
     */
    protected Typeface customTypeface;

    public SKCubicChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

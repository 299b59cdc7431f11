/*
 * Extends the cubic chart so its label text can use a font from the app's assets, named by the
 * first attribute of its styleable; an empty name skips loading, but a typeface already held in
 * customTypeface is still applied.
 */
package com.portfolio.platform.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.skagen.connected.R;
import com.evlaria.chart.lib.SKCubicChart;

public class ModifiedCubicChart extends SKCubicChart {
    public ModifiedCubicChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ModifiedCubicChart, 0, 0);
        try {
            String string = obtainStyledAttributes.getString(0);
            if (!TextUtils.isEmpty(string)) {
                this.customTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + string);
            }
            if (this.customTypeface != null) {
                this.textPaint.setTypeface(this.customTypeface);
            }
        } finally {
            // Recycling in finally returns the typed array even when loading the font throws.
            obtainStyledAttributes.recycle();
        }
    }
}

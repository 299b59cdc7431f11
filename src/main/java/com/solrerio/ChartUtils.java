package com.solrerio;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Measuring and hit-testing helpers shared by the charts.
 */
public class ChartUtils {

    public static float dpToPx(float dp) {
        // This uses the system display density and needs no Context. For example, 8 dp at density
        // 2 is 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rounds half up to the given number of decimals: round(2.25f, 1) is 2.3.
     */
    public static float round(float value, int decimals) {
        float factor = (float) Math.pow(10, decimals);
        // Math.round rounds halves up, so -2.25 at one decimal gives -2.2.
        return Math.round(value * factor) / factor;
    }

    public static float getTextWidth(Paint paint, String text) {
        // A null text measures 0 wide.
        return text == null ? 0f : paint.measureText(text);
    }

    public static float getTextHeight(Paint paint, String text) {
        if (text == null) {
            return 0f;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // This is the height of the glyphs actually drawn, so it varies with the text: "ace" is
        // shorter than "Ag".
        return bounds.height();
    }

    public static boolean containsX(RectF rect, float x) {
        // Both edges count as inside.
        return x >= rect.left && x <= rect.right;
    }

    /**
     * With onlyX, a touch anywhere in the rectangle's column counts.
     */
    public static boolean isTouchInRect(RectF rect, float x, boolean onlyX) {
        return onlyX ? containsX(rect, x) : rect.contains(x, rect.centerY());
    }

    /**
     * Centres each value's label under its bounds, kept inside [left, left + width].
     */
    public static void layoutLabels(List<? extends ChartValue> values, float left, float width, Paint paint) {
        for (ChartValue value : values) {
            RectF bounds = value.getBounds();
            if (bounds == null || value.getLabel() == null) {
                continue;
            }
            Rect labelRect = new Rect();
            paint.getTextBounds(value.getLabel(), 0, value.getLabel().length(), labelRect);
            float labelLeft = bounds.centerX() - labelRect.width() / 2f;
            // Clamping keeps the whole label inside the chart. A 40 px label centred at left + 5
            // starts at left instead of left - 15.
            labelLeft = Math.max(left, Math.min(left + width - labelRect.width(), labelLeft));
            // The label's top sits at the bottom of its value's bounds.
            labelRect.offsetTo(Math.round(labelLeft), Math.round(bounds.bottom));
            value.setLabelRect(labelRect);
        }
    }
}

/*
 * Raises spanned text by a fraction of the font's ascent, both when measuring and when drawing.
 */
package com.solrerio;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomRelativeSpan extends MetricAffectingSpan {
	double ratio = 0.5;
	public CustomRelativeSpan(double ratio) {
	this.ratio = ratio;
	}
	@Override
	public void updateDrawState(TextPaint tp) {
		// Ascent is negative, so with ascent -20 and ratio 0.5 the baseline moves by -10, which
		// lifts the text.
		tp.baselineShift += (int) (tp.ascent() * ratio);
	}

	@Override
	public void updateMeasureState(TextPaint tp) {
		tp.baselineShift += (int) (tp.ascent() * ratio);
	}
}

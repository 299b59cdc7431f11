/*
 * Custom view that draws a text string at a set point and a small filled triangle above the text's
 * horizontal middle. The two paints must be assigned before drawing. setPosition attaches the view
 * to parentLayout on first use and otherwise redraws it.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class SpeechBubbleView extends View {
	Paint textPaint;
	Paint bubblePaint;
	float x, y;
	String text;
	FrameLayout parentLayout;

	public SpeechBubbleView(Context context) {
		super(context);
	}

	public void setText(String str) {
		text = str;
	}

	public String getText() {
		return text;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		// The first call needs parentLayout to be set, since the view is added there; later calls
		// only request a redraw.
		if (getParent() == null) {
			parentLayout.addView(this);
		} else {
			invalidate();
		}
	}

	public Rect getTextViewSize() {
		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(text, x, y, textPaint);
		int textWidth = getTextViewSize().width();
		// With stroke width 0, x 100, y 200 and text width 60, the path runs through (145,170),
		// (130,155) and (115,170). That makes a triangle 30 wide, with its apex 15 above the base,
		// centered on x plus half the text width.
		Point point = new Point((int) (x + (textPaint.getStrokeWidth() / 2F))
				- 15, (int) (y - textPaint.getStrokeWidth()));
		Point point1 = new Point((int) (x + (textPaint.getStrokeWidth() / 2F))
				+ 15, (int) (y - textPaint.getStrokeWidth()));
		Point point2 = new Point((int) (x + (textPaint.getStrokeWidth() / 2F)),
				((int) (y - textPaint.getStrokeWidth())) - 15);
		Path path = new Path();
		path.setFillType(android.graphics.Path.FillType.EVEN_ODD);
		path.moveTo(
				(point1.x - (textPaint.getStrokeWidth() / 2.0F)) + (textWidth / 2),
				point1.y - 30);
		path.lineTo(
				(point1.x - (textPaint.getStrokeWidth() / 2.0F)) + (textWidth / 2),
				point1.y - 30);
		path.lineTo(
				(point2.x - (textPaint.getStrokeWidth() / 2.0F)) + (textWidth / 2),
				point2.y - 30);
		path.lineTo(
				(point.x - (textPaint.getStrokeWidth() / 2.0F)) + (textWidth / 2),
				point.y - 30);
		path.close();
		canvas.drawPath(path, bubblePaint);
	}
}

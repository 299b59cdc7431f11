/*
 * A custom view that draws a filled circle of the public radius, centred in its bounds, in a
 * colour read from the Circle styled attributes. An angle value is held for callers through its
 * getter and setter.
 */
package com.portfolio.platform.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.skagen.connected.R;

public class Circle extends View {
    public float radius = 10;
    private final Paint paint;
    private float angle;
    private int bgColor = Color.RED;
    private int fgColor = Color.RED;
    private int color = fgColor;
    private int strokeWidth = 40; //pixels


    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 and 1 are read as the background and foreground colours, each falling back to
        // red. The finally block recycles the array even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Circle);
        try {
            bgColor = typedArray.getColor(0, Color.RED);
            fgColor = typedArray.getColor(1, Color.RED);
            color = fgColor;
        } finally {
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        //setup paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        angle = 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        // The centre uses integer division, so a 101-pixel-wide view centres at x 50. Radius is
        // read on every draw, so a changed value appears at the next redraw.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}

/*
 * While shimmering is on, the controller feeds sweep positions in through setShimmerPosition. Each
 * redraw builds the shader once per width, moves it by the current position and puts it on the
 * text paint before the normal text drawing runs.
 */
package com.portfolio.platform.shared.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.portfolio.platform.view.FlexibleTextView;

/**
 * Text that a band of light can sweep across while a value is being synced. The sweep position
 * (0 to 1 across the text) is set by ShimmerController.
 */
public class ShimmerTextView extends FlexibleTextView {
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private boolean shimmering;
    private float position;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShimmering() {
        return shimmering;
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        // onDraw leaves the shader on the paint, so it has to be dropped here. Otherwise the last
        // sweep frame would stay frozen on the text.
        if (!shimmering) {
            getPaint().setShader(null);
        }
        invalidate();
    }

    public void setShimmerPosition(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            int color = getCurrentTextColor();
            int light = 0xFFFFFFFF;
            if (gradient == null) {
                // The gradient spans one text width just left of the view and runs from text
                // colour to white and back. CLAMP extends the text colour beyond both ends, and
                // the gradient is cached until the size changes.
                gradient = new LinearGradient(-getWidth(), 0, 0, 0, new int[]{color, light, color},
                        new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            }
            // Shifting by position times twice the width carries the band across the text. At 0 it
            // lies wholly to the left; at 0.5 the shift is w, the band covers 0..w and its white
            // middle sits at the centre; at 1 it lies wholly to the right.
            matrix.setTranslate(position * 2 * getWidth(), 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }
}

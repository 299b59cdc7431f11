/*
 * Draws the image mirrored left to right when the view's layout direction is right to left, and
 * draws it normally otherwise.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image that is mirrored when the layout runs right to left.
 */
public class RTLImageView extends AppCompatImageView {
    public RTLImageView(Context context) {
        super(context);
    }

    public RTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Saving and restoring around the flip limits the mirroring to the image, so anything
            // drawn on this canvas afterwards is not reversed.
            canvas.save();
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

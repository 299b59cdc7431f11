package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-sync frame of the dashboard pages. While its child is not touchable (a chart is being
 * scrubbed, a page is animating) it takes no touches at all, so neither a pull nor the page sees
 * them.
 */
public class CustomPtrFrameLayout extends PtrFrameLayout {
    private boolean childTouchable = true;

    public CustomPtrFrameLayout(Context context) {
        super(context);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildTouchable(boolean childTouchable) {
        this.childTouchable = childTouchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops the whole event, including the down, so the frame and its children
        // miss the rest of that gesture even if touch is switched back on midway.
        return childTouchable ? super.dispatchTouchEvent(event) : false;
    }
}

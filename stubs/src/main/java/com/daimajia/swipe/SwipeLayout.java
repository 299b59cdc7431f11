// Stand-in for AndroidSwipeLayout's SwipeLayout (not served): a FrameLayout whose top child (the
// surface) slides sideways to reveal the view added for that edge, on a horizontal drag or by
// close().
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Right }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final int touchSlop;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean swipeEnabled = true;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        requestLayout();
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        // Here disabling swipes also snaps the surface shut; the library's setSwipeEnabled only
        // stores the flag.
        if (!enabled) {
            close();
        }
    }

    /** Slides the surface back over the bottom views. */
    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            // Jumps closed at once with no listener call, unlike the library's close(), which by
            // default animates smoothly and notifies its SwipeListeners.
            surface.setTranslationX(0);
        }
    }

    /** The top child that is not a drag view. */
    private View getSurfaceView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!dragViews.containsValue(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each bottom view sits at its own edge, under the surface.
        for (Map.Entry<DragEdge, View> entry : dragViews.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int x = entry.getKey() == DragEdge.Left ? getPaddingLeft() : right - left - getPaddingRight() - width;
            view.layout(x, view.getTop(), x + width, view.getBottom());
        }
    }

    /** The offset range that the enabled edges allow: negative reveals the right view. */
    private float clamp(float offset) {
        View rightView = rightSwipeEnabled ? dragViews.get(DragEdge.Right) : null;
        View leftView = leftSwipeEnabled ? dragViews.get(DragEdge.Left) : null;
        float min = rightView != null ? -rightView.getWidth() : 0;
        float max = leftView != null ? leftView.getWidth() : 0;
        return Math.max(min, Math.min(max, offset));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (!swipeEnabled || surface == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (!swipeEnabled || surface == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(clamp(startOffset + event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half of the bottom view it opens fully, otherwise it closes.
                float offset = surface.getTranslationX();
                float open = clamp(offset < 0 ? -Float.MAX_VALUE : Float.MAX_VALUE);
                surface.setTranslationX(open != 0 && Math.abs(offset) > Math.abs(open) / 2 ? open : 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

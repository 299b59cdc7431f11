package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the daily chart pagers whose scrolling can be switched off while a chart is
 * touched.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // When scrolling is off, neither direction scrolls. When it is on, the orientation still
        // decides which direction the base allows.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}

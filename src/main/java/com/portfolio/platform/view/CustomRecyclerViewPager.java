package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * The paging RecyclerView of the chart pagers (LazyLoadingViewPagerFragment).
 */
public class CustomRecyclerViewPager extends RecyclerViewPager {
    public CustomRecyclerViewPager(Context context) {
        super(context);
    }

    public CustomRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the page at position again.
     */
    public void loadPage(int position) {
        // Without an adapter nothing happens. Otherwise only the page at that adapter position is
        // bound again.
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
    }
}

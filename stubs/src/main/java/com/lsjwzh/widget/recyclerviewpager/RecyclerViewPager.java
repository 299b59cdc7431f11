// Stand-in for RecyclerViewPager (not served): a RecyclerView that snaps page by page, through
// the support library's PagerSnapHelper, and reports the page it rests on.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private float triggerOffset = 0.25f;
    private float flingFactor = 0.15f;
    private boolean singlePageFling;
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        // In this stub, the AttributeSet goes only to RecyclerView. The trigger offset, fling
        // factor and single-page fling are not read from layout attributes as the library reads
        // them, so they keep their field defaults until their setters are called.
        super(context, attrs);
        new PagerSnapHelper() {
            // A drag moves on when the page left its place by more than the trigger offset.
            @Override
            public View findSnapView(LayoutManager layoutManager) {
                View current = layoutManager.findViewByPosition(currentPosition);
                int size = current == null ? 0 : pageSize(current);
                if (size == 0) {
                    return super.findSnapView(layoutManager);
                }
                float moved = -(float) (layoutManager.canScrollHorizontally() ? current.getLeft() - getPaddingLeft() : current.getTop() - getPaddingTop()) / size;
                int target = moved > triggerOffset ? currentPosition + 1 : moved < -triggerOffset ? currentPosition - 1 : currentPosition;
                View view = layoutManager.findViewByPosition(target);
                return view != null ? view : current;
            }

            // A fling moves one page, or with singlePageFling off as many as the fling factor gives.
            @Override
            public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
                if (layoutManager.getItemCount() == 0) {
                    return NO_POSITION;
                }
                int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
                int size = layoutManager.canScrollHorizontally() ? getWidth() : getHeight();
                int pages = singlePageFling || size == 0 ? 1 : Math.max(1, Math.round(Math.abs(velocity) * flingFactor / size));
                int target = currentPosition + (velocity > 0 ? pages : -pages);
                return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
            }
        }.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getScrollState() == SCROLL_STATE_IDLE) {
                    setCurrentPosition(findPageAtStart());
                }
            }
        });
    }

    private int pageSize(View page) {
        return getLayoutManager().canScrollHorizontally() ? page.getWidth() : page.getHeight();
    }

    /** The adapter position of the child nearest the start edge, or the current one. */
    private int findPageAtStart() {
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getLayoutManager().canScrollHorizontally() ? child.getLeft() - getPaddingLeft() : child.getTop() - getPaddingTop());
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION && distance < bestDistance) {
                best = position;
                bestDistance = distance;
            }
        }
        return best == NO_POSITION ? currentPosition : best;
    }

    private void setCurrentPosition(int position) {
        int old = currentPosition;
        currentPosition = position;
        if (old != position) {
            for (OnPageChangedListener listener : new ArrayList<>(listeners)) {
                listener.OnPageChanged(old, position);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPosition(position);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }
}

package com.portfolio.platform.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.view.CustomRecyclerViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A horizontal pager of one page fragment per date (a day, a week or a month). It starts with the
 * pages around currentDate and, when the user settles near either end, loads another batch of
 * bufferPageCount pages there, keeping at most maxPageCount pages. Subclasses say which page a
 * date gets, how dates step, and which dates exist (getDateAtOffset returns null past the ends).
 */
public abstract class LazyLoadingViewPagerFragment extends Fragment implements RecyclerViewPager.OnPageChangedListener {
    protected CustomRecyclerViewPager viewPager;
    protected List<Fragment> fragments = new ArrayList<>();
    protected PageListener pageListener;
    /**
     * The date the first pages are built around.
     */
    protected Date currentDate = new Date();
    protected int currentPosition;
    protected int previousPosition;
    /**
     * With rightPageCount 0 the first build covers offsets -7 to 0: up to 8 pages ending at
     * currentDate.
     */
    protected int leftPageCount = 7;
    protected int rightPageCount = 0;
    /**
     * Also the distance from either end at which more pages are loaded.
     */
    protected int bufferPageCount = 7;
    protected int maxPageCount = 30;
    /**
     * The offset reached by the last loadPreviousPages; -1 when it added nothing.
     */
    protected int lastOffset = -1;
    protected boolean isPreloading;
    protected boolean isLoadingPages;
    /**
     * Set once an older page could not be made because its data is being fetched, so that no
     * further fetch is started until the pages are refreshed.
     */
    protected boolean isFetchingData;
    /**
     * While set, subclasses send no page-change broadcasts.
     */
    protected boolean isSilentScroll;

    /**
     * Told the date of the page that was settled on.
     */
    public interface PageListener {
        void onDateSelected(Date date, Bundle extra);
    }

    protected abstract Fragment createFragment(Date date);

    /**
     * Called before the pages older than time are loaded; count is the reason code.
     */
    protected abstract void onDataLoaded(long time, int count);

    protected abstract Date getFirstDate();

    protected abstract Date getLastDate();

    /**
     * The date offset pages away from date, or null when there is no such page (yet).
     */
    protected abstract Date getDateAtOffset(Date date, int offset);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new CustomRecyclerViewPager(inflater.getContext());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangedListener(this);
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LazyLoadingViewPagerFragment.this.onScrollStateChanged(newState, false);
            }
        });
        // Pages kept from an earlier view are reused; they are only built when the list is empty.
        if (fragments.isEmpty()) {
            initPages();
        }
        setupViewPager(false);
        return viewPager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void setupViewPager(boolean animate) {
        viewPager.setLayoutManager(new LinearLayoutManager(viewPager.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter each time, so every page is bound again at currentPosition.
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        if (animate) {
            viewPager.smoothScrollToPosition(currentPosition);
        } else {
            viewPager.scrollToPosition(currentPosition);
        }
    }

    /**
     * Builds the pages from leftPageCount before currentDate to rightPageCount after it, none in
     * the future; the page of currentDate (or the newest before it) is shown.
     */
    protected synchronized void initPages() {
        isPreloading = true;
        isLoadingPages = true;
        fragments.clear();
        currentPosition = 0;
        Date now = new Date();
        for (int offset = -leftPageCount; offset <= rightPageCount; offset++) {
            Date date = getDateAtOffset(currentDate, offset);
            // A missing date before currentDate means older data is still being fetched; one after
            // it is just skipped.
            if (date == null) {
                if (offset < 0) {
                    isFetchingData = true;
                }
                continue;
            }
            // Later offsets only give later dates, so the first future date ends the build.
            if (date.after(now)) {
                break;
            }
            fragments.add(createFragment(date));
            // Leaves currentPosition on the last page at or before currentDate; 0 when nothing was
            // added.
            if (offset <= 0) {
                currentPosition = fragments.size() - 1;
            }
        }
        previousPosition = currentPosition;
        isLoadingPages = false;
        isPreloading = false;
    }

    /**
     * Appends up to bufferPageCount newer pages (never past now) and drops the oldest ones over
     * maxPageCount. Returns false when nothing was added.
     */
    protected synchronized boolean loadNextPages() {
        Date lastDate = getLastDate();
        Date now = new Date();
        int added = 0;
        for (int offset = 1; offset <= bufferPageCount; offset++) {
            Date date = getDateAtOffset(lastDate, offset);
            if (date == null || date.after(now)) {
                break;
            }
            fragments.add(createFragment(date));
            added++;
        }
        // Trims the oldest pages. E.g. 34 pages with a cap of 30: the first 4 go and
        // currentPosition drops by 4, so the same page stays shown.
        int size = fragments.size();
        if (size > maxPageCount) {
            int removed = size - maxPageCount;
            fragments = new ArrayList<>(fragments.subList(removed, size));
            currentPosition -= removed;
        }
        return added > 0;
    }

    /**
     * Prepends up to bufferPageCount older pages, keeping the shown page, and drops the newest
     * ones over maxPageCount. Returns false when nothing was added.
     */
    protected boolean loadPreviousPages() {
        Date firstDate = getFirstDate();
        // Runs before any page is made, even when none gets added.
        onDataLoaded(firstDate.getTime(), 5);
        int offset = -1;
        // Steps the offset -1, -2, ... down to -bufferPageCount. Each prepend moves the shown page
        // one index right, so currentPosition follows it.
        while (-offset <= bufferPageCount) {
            Date date = getDateAtOffset(firstDate, offset);
            if (date == null) {
                isFetchingData = true;
                break;
            }
            fragments.add(0, createFragment(date));
            currentPosition++;
            offset--;
        }
        // One below the last offset used: -8 after 7 pages, -1 when the first date was missing.
        lastOffset = offset;
        if (fragments.size() > maxPageCount) {
            // Trimming the tail leaves the earlier indices as they were, so currentPosition is not
            // shifted.
            fragments = new ArrayList<>(fragments.subList(0, maxPageCount));
        }
        // True exactly when at least one page was prepended.
        return offset != -1;
    }

    protected boolean hasPrevious() {
        return !fragments.isEmpty();
    }

    /**
     * On the idle state (0), loads more pages when the user moved towards an end and is within
     * bufferPageCount of it.
     */
    public synchronized void updatePages(int state, boolean pageScroll) {
        // State 0 is RecyclerView's idle state; loading is deferred until a scroll settles.
        if (state != 0 || fragments.isEmpty()) {
            return;
        }
        boolean changed = false;
        // E.g. 30 pages and a buffer of 7: older pages load at position 7 or less after moving
        // left, newer ones at position 22 or more after moving right.
        if (currentPosition <= bufferPageCount && previousPosition > currentPosition && hasPrevious()) {
            changed = loadPreviousPages();
        } else if (currentPosition >= fragments.size() - bufferPageCount - 1 && previousPosition < currentPosition) {
            changed = loadNextPages();
        }
        if (changed) {
            // The list changed under the adapter, so it is told and the same page is shown at its
            // new index without animation.
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.scrollToPosition(currentPosition);
        } else if (pageScroll) {
            viewPager.scrollToPosition(currentPosition);
        }
    }

    public void onScrollStateChanged(int state, boolean silent) {
        // Set before updatePages so that subclasses see it while pages are being loaded; the
        // scroll listener always passes false.
        isSilentScroll = silent;
        updatePages(state, silent);
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // Both positions are stored before onPageSelected, and updatePages later compares them to
        // tell the direction of travel.
        setPreFocusedPosition(oldPosition);
        setFocusedPosition(newPosition);
        onPageSelected(oldPosition, newPosition);
    }

    public void setPreFocusedPosition(int position) {
        previousPosition = position;
    }

    public void setFocusedPosition(int position) {
        currentPosition = position;
    }

    /**
     * The pager settled on newPosition; currentPosition already points at it.
     */
    public void onPageSelected(int oldPosition, int newPosition) {
    }

    public void resetFragments() {
        // Leaves the adapter as is; refreshPages rebuilds the pages and sets a new adapter.
        fragments.clear();
        currentPosition = 0;
        previousPosition = 0;
    }

    /**
     * Rebuilds the pages around currentDate and shows them again.
     */
    public void refreshPages(boolean animate) {
        // Cleared first so initPages can set it again if older data is still missing.
        isFetchingData = false;
        initPages();
        // Before onCreateView there is no pager; the rebuilt pages are used once the view is made,
        // because the list is then not empty.
        if (viewPager != null) {
            setupViewPager(animate);
        }
    }

    private class PagesAdapter extends FragmentStatePagerAdapter {
        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            return fragments.get(position);
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}

package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.view.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Horizontal day-by-day pager of daily charts that grows in batches at either end and is capped at
 * maxPageCount pages.
 */
public class DailyCubicLineViewpagerFragment extends LazyLoadingViewPagerFragment {
    protected static final String TAG = DailyCubicLineViewpagerFragment.class.getSimpleName();
    CustomGridLayoutManager layoutManager;
    protected DateChangeListener listener;
    protected BroadcastReceiver receiver = new ScrollEnabledReceiver();
    private BroadcastReceiver pageChangeReceiver = new PageChangeReceiver();
    private int pageIndex;
    private View rootView;

    /**
     * Turns horizontal scrolling on or off, but only for broadcasts tagged with fragment_type 196;
     * all others are ignored.
     */
    class ScrollEnabledReceiver extends BroadcastReceiver {
        ScrollEnabledReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to true, so scrolling is enabled.
            boolean scrollEnabled = intent.getBooleanExtra("VIEWPAGER_SCROLL_ENABLED", true);
            if (intent.getIntExtra("fragment_type", -1) == 196) {
                DailyCubicLineViewpagerFragment.this.layoutManager.setScrollEnabled(scrollEnabled);
            }
        }
    }

    /**
     * Reacts when the outer vertical pager moves to page index 1, refreshing the focused state of
     * the visible chart.
     */
    class PageChangeReceiver extends BroadcastReceiver {
        PageChangeReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("pageIndex", -1) == 1) {
                DailyCubicLineViewpagerFragment.this.setCurrentPageFocused(FitnessHelper.getInstance().hasLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS));
            }
        }
    }

    public interface DateChangeListener {
        void onDateChanged(Date date);
    }

    /**
     * Listener and pageIndex live in fields, not in the arguments bundle, so they rely on
     * setRetainInstance(true) to survive a configuration change.
     */
    public static DailyCubicLineViewpagerFragment newInstance(DateChangeListener dateChangeListener, int pageIndex) {
        DailyCubicLineViewpagerFragment fragment = new DailyCubicLineViewpagerFragment();
        fragment.setArguments(new Bundle());
        fragment.listener = dateChangeListener;
        fragment.pageIndex = pageIndex;
        fragment.setRetainInstance(true);
        return fragment;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once per view lifecycle, so the scroll listener is attached only
        // once for each view.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Intent intent = new Intent();
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", newState);
                    DailyCubicLineViewpagerFragment.this.sendPageChangedBroadcast(intent);
                }
            });
            setRetainInstance(true);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void sendPageChangedBroadcast(Intent intent) {
        // While a scroll is silent, no page-changed broadcasts are sent.
        if (!this.isSilentScroll) {
            intent.setAction("DailyCubicLineViewpagerFragment.action.activity.page.changed");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    public void setCurrentPageFocused(boolean playTextViewAnimation) {
        // The position is checked against the list size because fragments can be trimmed or
        // replaced under the pager.
        if (this.viewPager != null && this.viewPager.getCurrentPosition() < this.fragments.size()) {
            ActivityDayDetailFragment dailyChartFragment = (ActivityDayDetailFragment) this.fragments.get(this.viewPager.getCurrentPosition());
            if (dailyChartFragment != null) {
                dailyChartFragment.reloadIfDataUpdated(playTextViewAnimation);
            }
        }
    }

    /**
     * Broadcasts the focus change, then reports the newly focused page's date; the size check
     * skips the callback when currentPosition is outside the list.
     */
    public void onPageSelected(int oldPosition, int newPosition) {
        super.onPageSelected(oldPosition, newPosition);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        intent.putExtra("preFocused", oldPosition);
        intent.putExtra("focused", newPosition);
        sendPageChangedBroadcast(intent);
        if (this.listener != null && this.fragments.size() > this.currentPosition) {
            this.listener.onDateChanged(((ActivityDayDetailFragment) this.fragments.get(this.currentPosition)).getDate());
        }
    }

    protected Fragment createFragment(Date date) {
        Fragment fragment = ActivityDayDetailFragment.newInstance(date);
        // Page fragments are not retained; they are rebuilt from their date.
        fragment.setRetainInstance(false);
        return fragment;
    }

    protected void onDataLoaded(long time, int count) {
    }

    protected Date getFirstDate() {
        return ((ActivityDayDetailFragment) this.fragments.get(0)).getDate();
    }

    protected Date getLastDate() {
        return ((ActivityDayDetailFragment) this.fragments.get(this.fragments.size() - 1)).getDate();
    }

    /**
     * Moves the date to midnight (hour, minute, second and millisecond set to 0) and shifts it by offset days. A
     * forward shift always returns a date. A backward shift returns null only when the result is
     * older than the oldest synced date, no backend request is pending and the result is still
     * after the minimum date. In that case a fetch starts instead.
     */
    protected Date getDateAtOffset(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.add(6, offset);
        Date minDate = DailyAverageHelper.getRegisterDateStart();
        if (offset > 0) {
            return calendar.getTime();
        }
        Date oldestSyncDate = DataSyncTimes.getSampleRawStartTime();
        Date shiftedDate = calendar.getTime();
        if (oldestSyncDate == null || this.isFetchingData || !shiftedDate.before(oldestSyncDate) || !shiftedDate.after(minDate)) {
            return calendar.getTime();
        }
        // Older than the locally available data: request it from the backend instead of adding a page
        BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper.formatDate(oldestSyncDate));
        return null;
    }

    /**
     * Adds up to bufferPageCount days after the last page and never goes past the current moment.
     * Returns false when no page can be added at all.
     */
    protected boolean loadNextPages() {
        Date lastPageDate = getLastDate();
        Date now = new Date();
        Date shiftedDate = getDateAtOffset(lastPageDate, 1);
        // Here "now" includes the time of day, while page dates are at midnight, so the equals
        // checks rarely match. The after(now) test is what stops the list at today.
        if (shiftedDate == null || shiftedDate.after(now) || (shiftedDate.equals(now) && lastPageDate.equals(now))) {
            MFLogger.d(TAG, "Reach to last page! RETURN");
            return false;
        }
        int size = this.fragments.size();
        boolean reachedLastPage = false;
        int dayOffset = 1;
        // The loop variable only counts bufferPageCount iterations; dayOffset is the day offset from the
        // last page, starting at 1.
        for (int i = size - this.bufferPageCount; i < size; i++) {
            Date pageDate = getDateAtOffset(lastPageDate, dayOffset);
            if (pageDate == null || (!pageDate.before(now) && !pageDate.equals(now))) {
                MFLogger.d(TAG, "Reach to last page! BREAK");
                reachedLastPage = true;
                break;
            }
            this.fragments.add(createFragment(pageDate));
            dayOffset++;
        }
        int newSize = this.fragments.size();
        // Trims the oldest pages from the front to respect maxPageCount. currentPosition moves back
        // by the number removed, so it stays on the same page. Example: 35 pages with a maximum of
        // 30 drops 5 pages and currentPosition goes from 32 to 27.
        if (newSize > this.maxPageCount) {
            int removedCount = newSize - this.maxPageCount;
            this.fragments = new ArrayList(this.fragments.subList(removedCount, newSize));
            this.currentPosition -= removedCount;
        } else if (reachedLastPage) {
            this.currentPosition = newSize - 1;
        }
        return true;
    }

    /**
     * Inserts up to bufferPageCount earlier days at the front. Each insert shifts currentPosition by
     * one so the same page stays focused. Stops early when getDateAtOffset returns null, which
     * happens when a backend fetch was started.
     */
    protected boolean loadPreviousPages() {
        Date firstPageDate = getFirstDate();
        onDataLoaded(firstPageDate.getTime(), 5);
        int dayOffset = -1;
        for (int i = this.bufferPageCount - 1; i >= 0; i--) {
            Date shiftedDate = getDateAtOffset(firstPageDate, dayOffset);
            if (shiftedDate == null) {
                break;
            }
            this.fragments.add(0, createFragment(shiftedDate));
            this.currentPosition++;
            dayOffset--;
        }
        // Trims excess pages from the end, the newest dates; currentPosition is unaffected by this.
        if (this.fragments.size() > this.maxPageCount) {
            this.fragments = new ArrayList(this.fragments.subList(0, this.maxPageCount));
        }
        // dayOffset stays -1 only if no page was inserted.
        return dayOffset != -1;
    }

    protected void setupViewPager(boolean animate) {
        super.setupViewPager(animate);
        this.layoutManager = new CustomGridLayoutManager(PortfolioApp.getInstance(), 0, false);
        this.layoutManager.setScrollEnabled(true);
        this.viewPager.setLayoutManager(this.layoutManager);
        // Restores the pager to the focused page after the layout manager is replaced.
        this.viewPager.scrollToPosition(this.currentPosition);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach, so broadcasts arrive only while the
        // fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.receiver, new IntentFilter("action.set.viewpager.scroll.enabled"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangeReceiver, new IntentFilter("action.activity.page.changed"));
    }

    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.receiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageChangeReceiver);
    }

    /**
     * State 0 is taken as idle. Reaching within bufferPageCount of either end while moving toward it
     * loads another batch. Example with 30 pages and a batch of 7: focus at 22 or higher while
     * moving forward appends; focus at 7 or lower while moving back prepends.
     */
    public void onScrollStateChanged(int state, boolean silent) {
        this.isSilentScroll = silent;
        if (state == 0) {
            int size = this.fragments.size();
            if (size != 0) {
                boolean pagesLoaded;
                if (this.currentPosition <= this.bufferPageCount && this.previousPosition > this.currentPosition) {
                    if (loadPreviousPages()) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    } else {
                        // For silent scrolls the position is re-applied even when no pages were
                        // loaded.
                        if (silent) {
                            this.viewPager.scrollToPosition(this.currentPosition);
                        }
                        return;
                    }
                } else if (this.currentPosition < (size - this.bufferPageCount) - 1 || this.previousPosition >= this.currentPosition) {
                    pagesLoaded = false;
                    if (pagesLoaded) {
                        this.viewPager.getAdapter().notifyDataSetChanged();
                    } else if (silent) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    }
                    return;
                } else if (loadNextPages()) {
                    this.viewPager.scrollToPosition(this.currentPosition);
                } else {
                    if (silent) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    }
                    return;
                }
                pagesLoaded = true;
                if (pagesLoaded) {
                    this.viewPager.getAdapter().notifyDataSetChanged();
                } else if (silent) {
                    this.viewPager.scrollToPosition(this.currentPosition);
                }
            }
        }
    }
}

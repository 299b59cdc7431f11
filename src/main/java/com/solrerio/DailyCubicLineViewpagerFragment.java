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
            boolean booleanExtra = intent.getBooleanExtra("VIEWPAGER_SCROLL_ENABLED", true);
            if (intent.getIntExtra("fragment_type", -1) == 196) {
                DailyCubicLineViewpagerFragment.this.layoutManager.setScrollEnabled(booleanExtra);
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
    public static DailyCubicLineViewpagerFragment newInstance(DateChangeListener dateChangeListener, int i) {
        DailyCubicLineViewpagerFragment dailyCubicLineViewpagerFragment = new DailyCubicLineViewpagerFragment();
        dailyCubicLineViewpagerFragment.setArguments(new Bundle());
        dailyCubicLineViewpagerFragment.listener = dateChangeListener;
        dailyCubicLineViewpagerFragment.pageIndex = i;
        dailyCubicLineViewpagerFragment.setRetainInstance(true);
        return dailyCubicLineViewpagerFragment;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is built once per view lifecycle, so the scroll listener is attached only
        // once for each view.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);
                    Intent intent = new Intent();
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", i);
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

    public void setCurrentPageFocused(boolean z) {
        // The position is checked against the list size because fragments can be trimmed or
        // replaced under the pager.
        if (this.viewPager != null && this.viewPager.getCurrentPosition() < this.fragments.size()) {
            ActivityDayDetailFragment dailyChartFragment = (ActivityDayDetailFragment) this.fragments.get(this.viewPager.getCurrentPosition());
            if (dailyChartFragment != null) {
                dailyChartFragment.reloadIfDataUpdated(z);
            }
        }
    }

    /**
     * Broadcasts the focus change, then reports the newly focused page's date; the size check
     * skips the callback when currentPosition is outside the list.
     */
    public void onPageSelected(int i, int i2) {
        super.onPageSelected(i, i2);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        intent.putExtra("preFocused", i);
        intent.putExtra("focused", i2);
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

    protected void onDataLoaded(long j, int i) {
    }

    protected Date getFirstDate() {
        return ((ActivityDayDetailFragment) this.fragments.get(0)).getDate();
    }

    protected Date getLastDate() {
        return ((ActivityDayDetailFragment) this.fragments.get(this.fragments.size() - 1)).getDate();
    }

    /**
     * Moves the date to midnight (hour, minute, second and millisecond set to 0) and shifts it by i days. A
     * forward shift always returns a date. A backward shift returns null only when the result is
     * older than the oldest synced date, no backend request is pending and the result is still
     * after the minimum date. In that case a fetch starts instead.
     */
    protected Date getDateAtOffset(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.add(6, i);
        Date minDate = DailyAverageHelper.getRegisterDateStart();
        if (i > 0) {
            return instance.getTime();
        }
        Date oldestSyncDate = DataSyncTimes.getSampleRawStartTime();
        Date time = instance.getTime();
        if (oldestSyncDate == null || this.isFetchingData || !time.before(oldestSyncDate) || !time.after(minDate)) {
            return instance.getTime();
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
        Date date = new Date();
        Date shiftedDate = getDateAtOffset(lastPageDate, 1);
        // Here "now" includes the time of day, while page dates are at midnight, so the equals
        // checks rarely match. The after(date) test is what stops the list at today.
        if (shiftedDate == null || shiftedDate.after(date) || (shiftedDate.equals(date) && lastPageDate.equals(date))) {
            MFLogger.d(TAG, "Reach to last page! RETURN");
            return false;
        }
        int size = this.fragments.size();
        boolean z = false;
        int i = 1;
        // The loop variable only counts bufferPageCount iterations; i is the day offset from the
        // last page, starting at 1.
        for (int i2 = size - this.bufferPageCount; i2 < size; i2++) {
            Date shiftedDate2 = getDateAtOffset(lastPageDate, i);
            if (shiftedDate2 == null || (!shiftedDate2.before(date) && !shiftedDate2.equals(date))) {
                MFLogger.d(TAG, "Reach to last page! BREAK");
                z = true;
                break;
            }
            this.fragments.add(createFragment(shiftedDate2));
            i++;
        }
        int size2 = this.fragments.size();
        // Trims the oldest pages from the front to respect maxPageCount. currentPosition moves back
        // by the number removed, so it stays on the same page. Example: 35 pages with a maximum of
        // 30 drops 5 pages and currentPosition goes from 32 to 27.
        if (size2 > this.maxPageCount) {
            int i3 = size2 - this.maxPageCount;
            this.fragments = new ArrayList(this.fragments.subList(i3, size2));
            this.currentPosition -= i3;
        } else if (z) {
            this.currentPosition = size2 - 1;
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
        int i = -1;
        for (int i2 = this.bufferPageCount - 1; i2 >= 0; i2--) {
            Date shiftedDate = getDateAtOffset(firstPageDate, i);
            if (shiftedDate == null) {
                break;
            }
            this.fragments.add(0, createFragment(shiftedDate));
            this.currentPosition++;
            i--;
        }
        // Trims excess pages from the end, the newest dates; currentPosition is unaffected by this.
        if (this.fragments.size() > this.maxPageCount) {
            this.fragments = new ArrayList(this.fragments.subList(0, this.maxPageCount));
        }
        // i stays -1 only if no page was inserted.
        return i != -1;
    }

    protected void setupViewPager(boolean z) {
        super.setupViewPager(z);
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
    public void onScrollStateChanged(int i, boolean z) {
        this.isSilentScroll = z;
        if (i == 0) {
            int size = this.fragments.size();
            if (size != 0) {
                boolean z2;
                if (this.currentPosition <= this.bufferPageCount && this.previousPosition > this.currentPosition) {
                    if (loadPreviousPages()) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    } else {
                        // For silent scrolls the position is re-applied even when no pages were
                        // loaded.
                        if (z) {
                            this.viewPager.scrollToPosition(this.currentPosition);
                        }
                        return;
                    }
                } else if (this.currentPosition < (size - this.bufferPageCount) - 1 || this.previousPosition >= this.currentPosition) {
                    z2 = false;
                    if (z2) {
                        this.viewPager.getAdapter().notifyDataSetChanged();
                    } else if (z) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    }
                    return;
                } else if (loadNextPages()) {
                    this.viewPager.scrollToPosition(this.currentPosition);
                } else {
                    if (z) {
                        this.viewPager.scrollToPosition(this.currentPosition);
                    }
                    return;
                }
                z2 = true;
                if (z2) {
                    this.viewPager.getAdapter().notifyDataSetChanged();
                } else if (z) {
                    this.viewPager.scrollToPosition(this.currentPosition);
                }
            }
        }
    }
}

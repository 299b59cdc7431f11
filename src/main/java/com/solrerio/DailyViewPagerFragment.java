/*
 * Shows a swipeable run of day pages on top of LazyLoadingViewPagerFragment, each page an activity
 * summary or a sleep duration page depending on trackerType. The base class asks this subclass for
 * the date at an offset, a page for a date, and the first and last loaded dates. getDateAtOffset
 * returns null and starts a backend download when the requested day lies before the locally synced
 * data but after registration. Scroll-state changes and page selections go out as local
 * broadcasts. A page selection also passes the date of the page at currentPosition to
 * pageListener.
 */
package com.solrerio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.util.Calendar;
import java.util.Date;

public class DailyViewPagerFragment extends LazyLoadingViewPagerFragment {
    protected static final String TAG = DailyViewPagerFragment.class.getSimpleName();
    /**
     * Shared by every instance and only ever raised; newInstance logs it after each creation.
     */
    private static int instanceCount = 0;
    /**
     * 192 selects activity summary pages in createFragment, getFirstDate, getLastDate and
     * onPageSelected, and any other value selects sleep pages; broadcastPageChange instead tests
     * for 191.
     */
    protected int trackerType;
    private View rootView;

    /**
     * The settings go into fields rather than arguments, so they last only as long as this
     * fragment object does.
     */
    public static DailyViewPagerFragment newInstance(PageListener callback, int type) {
        DailyViewPagerFragment f = new DailyViewPagerFragment();
        f.pageListener = callback;
        f.trackerType = type;
        DailyViewPagerFragment.instanceCount++;
        MFLogger.d(TAG, DailyViewPagerFragment.instanceCount + "");
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per view lifecycle, so the scroll listener is attached only once
        // for each view.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(inflater, container, savedInstanceState);
            // Scroll-state changes carry what 0 with the new state, and page selections carry what
            // 1, so receivers can tell the two apart.
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Intent intent = new Intent();
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", newState);
                    DailyViewPagerFragment.this.broadcastPageChange(intent);
                }
            });
            // Keeps this object across configuration changes, so trackerType and pageListener from
            // newInstance are not lost, while onDestroyView clearing rootView still forces a fresh
            // view.
            setRetainInstance(true);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void broadcastPageChange(Intent intent) {
        // Only 191 gets the sleep action; every other value, 192 included, gets the activity
        // action.
        if (this.trackerType == 191) {
            intent.setAction("DailyViewpagerFragment.action.sleep.page.changed");
        } else {
            intent.setAction("DailyViewpagerFragment.action.activity.page.changed");
        }
        // Nothing is sent while isSilentScroll is set, though the action is already written into the
        // intent.
        if (!this.isSilentScroll) {
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPageSelected(int pre, int selected) {
        super.onPageSelected(pre, selected);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        intent.putExtra("preFocused", pre);
        intent.putExtra("focused", selected);
        broadcastPageChange(intent);
        // The date is read from the page at the base class's currentPosition, and the cast needs
        // that page to be the class createFragment makes for this trackerType, or it throws
        // ClassCastException.
        if (this.pageListener != null) {
            Date date;
            if (this.trackerType == 192) {
                date = ((ActivitySummaryFragment) this.fragments.get(this.currentPosition)).getDate();
            } else {
                date = ((SleepDurationFragment) this.fragments.get(this.currentPosition)).getDate();
            }
            this.pageListener.onDateSelected(date, null);
        }
    }

    // Returns null while older data for the requested day still has to be fetched.
    @Override
    protected Date getDateAtOffset(Date baseDate, int delta) {
        Date firstDataDate;
        boolean needFetchData = false;
        // Moves to the start of the base day, then by delta days. Fields 11, 12, 13 and 14 are
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and 6 is DAY_OF_YEAR.
        Calendar baseDateCalendar = Calendar.getInstance();
        baseDateCalendar.setTime(baseDate);
        baseDateCalendar.set(11, 0);
        baseDateCalendar.set(12, 0);
        baseDateCalendar.set(13, 0);
        baseDateCalendar.set(14, 0);
        baseDateCalendar.add(6, delta);
        Date newDate = baseDateCalendar.getTime();
        // A day on or before the register start never triggers a download and is returned as is.
        Date firstRegisterDate = DailyAverageHelper.getRegisterDateStart();
        // Days after the base day skip every fetch check; delta 0 is checked like a backward move.
        if (delta > 0) {
            firstDataDate = null;
        } else if (this.trackerType == 192) {
            firstDataDate = DataSyncTimes.getSampleRawStartTime();
            // The download starts only when firstDataDate is known, newDate is strictly before it,
            // newDate is strictly after the register start, and no fetch is running. Example: base
            // 15:30 with delta -1 gives midnight of the day before. If raw samples begin at 08:00
            // on the base day, that midnight is earlier, so the download starts and null is
            // returned.
            if (!(firstDataDate == null || !newDate.before(firstDataDate) || !newDate.after(firstRegisterDate) || this.isFetchingData)) {
                BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper.toStartDate(firstDataDate));
                return null;
            }
        } else {
            firstDataDate = DataSyncTimes.getSleepSessionStartTime();
            // Sessions and days are checked separately, so one call can start both downloads, and
            // null is returned if either started.
            if (!(firstDataDate == null || this.isFetchingData || !newDate.before(firstDataDate) || !newDate.after(firstRegisterDate))) {
                UploadSleepSessionIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.toStartDate(firstDataDate));
                needFetchData = true;
            }
            firstDataDate = DataSyncTimes.getSleepDayStartTime();
            if (!(firstDataDate == null || this.isFetchingData || !newDate.before(firstDataDate) || !newDate.after(firstRegisterDate))) {
                UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.toStartDate(firstDataDate));
                needFetchData = true;
            }
            if (needFetchData) {
                return null;
            }
        }
        // The same instant as newDate: midnight of the base day moved by delta days.
        return baseDateCalendar.getTime();
    }

    @Override
    protected Fragment createFragment(Date d) {
        Fragment fragment;
        if (this.trackerType == 192) {
            fragment = ActivitySummaryFragment.newInstance(d);
        } else {
            fragment = SleepDurationFragment.newInstance(d);
        }
        // Each page object is kept across configuration changes, as this pager is.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    protected Date getFirstDate() {
        if (this.trackerType == 192) {
            // Needs at least one page; an empty fragments list throws IndexOutOfBoundsException
            // here and in getLastDate.
            return ((ActivitySummaryFragment) this.fragments.get(0)).getDate();
        }
        return ((SleepDurationFragment) this.fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        if (this.trackerType == 192) {
            return ((ActivitySummaryFragment) this.fragments.get(this.fragments.size() - 1)).getDate();
        }
        return ((SleepDurationFragment) this.fragments.get(this.fragments.size() - 1)).getDate();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(true);
    }

    @Override
    protected void onDataLoaded(long duration, int numSteps) {
    }
}

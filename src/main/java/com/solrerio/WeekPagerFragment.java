/*
 * Hosts a lazily loaded pager of week pages and builds sleep or activity week fragments according
 * to fragmentType, which newInstance sets and saved state restores. getDateAtOffset turns a date
 * and a week offset into a week start date, and createFragment builds the page for that date. For
 * past weeks older than the locally synced range, getDateAtOffset instead starts a backend
 * download and returns null. A local broadcast for the matching page-changed action passes the
 * current page whether its data is updated, and page selection reports the shown week's date to
 * the PageListener.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepDayIntentService;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeekPagerFragment extends LazyLoadingViewPagerFragment {
    private static final String TAG = WeekPagerFragment.class.getSimpleName();
    protected int fragmentType;
    private View rootView;

    private BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Reacts only when the broadcast's pageIndex is 2, and a missing extra reads as -1;
            // type 192 checks the activity week update flag, any other type the sleep week one,
            // and the flag goes to the current page.
            if (intent.getIntExtra("pageIndex", -1) == 2) {
                boolean updated;
                if (fragmentType == 192) {
                    updated = FitnessHelper.getInstance().isUpdated(LastUpdatedType.ACTIVITY_WEEK);
                } else {
                    updated = SleepDataManager.getInstance().isUpdated(LastUpdatedType.SLEEP_WEEK);
                }
                updateLoadedState(updated);
            }
        }
    };

    /**
     * Sets fields directly instead of using fragment arguments, so after recreation fragmentType
     * comes back only from saved state and pageListener is not restored.
     */
    public static WeekPagerFragment newInstance(PageListener delegate, int fragmentType) {
        WeekPagerFragment f = new WeekPagerFragment();
        f.fragmentType = fragmentType;
        f.pageListener = delegate;
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once, so later calls return the same view instead of inflating a
        // new one.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (savedInstanceState != null) {
            this.fragmentType = savedInstanceState.getInt("FRAGMENT_TYPE_KEY");
        }
        return this.rootView;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate and onCreateView can restore the type, since newInstance does not
        // put it in arguments.
        outState.putInt("FRAGMENT_TYPE_KEY", this.fragmentType);
        super.onSaveInstanceState(outState);
    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.fragmentType = savedInstanceState.getInt("FRAGMENT_TYPE_KEY");
        }
        // Registered here and unregistered in onDetach; the action depends on the type, so
        // activity and sleep pagers each hear only their own page changes.
        if (fragmentType == 192) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pageChangeReceiver, new IntentFilter("action.activity.page.changed"));
        } else {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pageChangeReceiver, new IntentFilter("action.sleep.page.changed"));
        }
    }

    public void onDetach() {
        super.onDetach();
        this.pageListener = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.pageChangeReceiver);
    }

    @Override
    public void onPageSelected(int retry, int offset) {
        // Reports the date of the page at currentPosition; type 191 casts it to a sleep week page,
        // any other type to an activity week page, and the second argument is always null.
        super.onPageSelected(retry, offset);
        if (this.pageListener != null) {
            Date date;
            if (this.fragmentType == 191) {
                date = ((SleepWeekFragment) this.fragments.get(this.currentPosition)).getDate();
            } else {
                date = ((ActivityWeekFragment) this.fragments.get(this.currentPosition)).getDate();
            }
            this.pageListener.onDateSelected(date, null);
        }
    }

    @Override
    protected void onDataLoaded(long when, int direction) {
    }

    public void updateLoadedState(boolean result) {
        if (this.viewPager != null) {
            // Uses the page at the pager's current position: sleep pages get scheduleRefresh and
            // activity pages get onViewDisplayed with the same flag, and a page of the other kind
            // is ignored.
            Fragment currentFragment = (Fragment) this.fragments.get(this.viewPager.getCurrentPosition());
            if (this.fragmentType == 191) {
                if (currentFragment != null && (currentFragment instanceof SleepWeekFragment)) {
                    ((SleepWeekFragment) currentFragment).scheduleRefresh(result);
                }
            } else if (currentFragment != null && (currentFragment instanceof ActivityWeekFragment)) {
                ((ActivityWeekFragment) currentFragment).onViewDisplayed(result);
            }
        }
    }

    @Override
    protected Fragment createFragment(Date date) {
        // Type 191 builds a sleep week page and any other type an activity week page, each for the
        // given date and not retained across configuration changes.
        Fragment fragment;
        if (this.fragmentType == 191) {
            MFLogger.d(TAG, "create sleep week with date=" + date);
            fragment = SleepWeekFragment.newInstance(date);
        } else {
            fragment = ActivityWeekFragment.newInstance(date);
        }
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    protected Date getDateAtOffset(Date date, int nextWeek) {
        // Moves date to Sunday 00:00:00 of its week through DAY_OF_WEEK, HOUR_OF_DAY, MINUTE and
        // SECOND (milliseconds are kept), then by whole weeks through DAY_OF_YEAR; the US locale
        // keeps Sunday as the first day, so for Wednesday Mar 13 and nextWeek -1 this gives Sunday
        // Mar 10, then Mar 3.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        calendar.set(7, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.add(6, 7 * nextWeek);
        // The normalized week start and the registration week serve only the download test below;
        // the method returns either the calendar's date or null.
        Date weekStartDate = DateHelper.normalizeWeekStart(calendar).getTime();
        Date registerDate = DateHelper.getWeekStartCalendar(DailyAverageHelper.getRegisterDateStart()).getTime();
        // While preloading, no download is ever started and a date is always returned; this early
        // return only adds a log line when fewer pages exist than leftPageCount and the offset
        // lies within it.
        if (isPreloading) {
            int pageSize = this.fragments.size();
            if (pageSize < this.leftPageCount && (-nextWeek) < this.leftPageCount) {
                MFLogger.d(TAG, "pageSize = " + pageSize + ", delta = " + nextWeek);
                return calendar.getTime();
            }
        }
        // Only past weeks are tested; a week before the registration week, or a type with no known
        // sync start, falls through and still gets a date.
        if (nextWeek < 0) {
            Date startSyncTime;
            Date rangeStartTime;
            // Weeks older than the synced range start a download and yield no page yet
            if (fragmentType == 192) {
                startSyncTime = DataSyncTimes.getSampleRawStartTime();
                if (startSyncTime != null) {
                    rangeStartTime = DateHelper.getWeekStartCalendar(startSyncTime).getTime();
                    if (!isPreloading && weekStartDate.before(rangeStartTime) && (weekStartDate.equals(registerDate) || weekStartDate.after(registerDate))) {
                        // The download starts from the synced start time as converted for activity
                        // data, not from the requested week.
                        BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper.toActivityRangeStart(startSyncTime));
                        return null;
                    }
                }
            } else {
                startSyncTime = DataSyncTimes.getSleepDayStartTime();
                if (startSyncTime != null) {
                    rangeStartTime = DateHelper.getWeekStartCalendar(startSyncTime).getTime();
                    if (!isPreloading && weekStartDate.before(rangeStartTime) && (weekStartDate.equals(registerDate) || weekStartDate.after(registerDate))) {
                        // The sleep branch starts its download from the synced sleep start time in
                        // the same way.
                        UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.toSleepRangeStart(startSyncTime));
                        return null;
                    }
                }
            }
        }
        return calendar.getTime();
    }

    @Override
    protected Date getFirstDate() {
        // Date of the page at index 0; type 191 reads it as a sleep week page, any other type as
        // an activity week page.
        if (this.fragmentType == 191) {
            return ((SleepWeekFragment) this.fragments.get(0)).getDate();
        }
        return ((ActivityWeekFragment) this.fragments.get(0)).getDate();
    }

    @Override
    protected Date getLastDate() {
        // Date of the page at the last index, cast by type the same way as in getFirstDate.
        int size = this.fragments.size();
        if (this.fragmentType == 191) {
            return ((SleepWeekFragment) this.fragments.get(size - 1)).getDate();
        }
        return ((ActivityWeekFragment) this.fragments.get(size - 1)).getDate();
    }
}

/*
 * Hosts a vertical pager of four activity pages (daily history, day detail, weekly, monthly)
 * inside a pull-to-sync layout. onCreateView builds the pull header, the adapter and the page
 * list. onResume compares the last save time and time zone, kept in DashboardPreferences, with the
 * present and replaces only the pages whose day, week or month has passed. Sync progress arrives
 * as a local broadcast, registered in onAttach and removed in onDetach, which updates syncState
 * and closes the pull header. Child pages report their date through onCurrentDateChanged, and
 * numbered dashboard actions route refresh requests to them.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.FitnessOnboarding3Activity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.fragment.activity.DailyHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.MonthlyHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.WeeklyHistoryActivityFragment;
import com.portfolio.platform.view.CustomPtrFrameLayout;
import com.portfolio.platform.view.ReleaseToSyncHeader;
import com.portfolio.platform.view.VerticalViewPager;
import com.skagen.connected.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ActivityDashboardFragment extends BaseDashboardFragment implements DailyHistoryActivityFragment.OnDateChangedListener {
    protected static final String TAG = ActivityDashboardFragment.class.getSimpleName();
    /**
     * Date last reported by the daily page, or restored from the "currentDate" bundle key;
     * isAbleToSync only allows a pull while DateHelper.isToday accepts it.
     */
    protected Date currentDate;
    protected DailyHistoryActivityFragment dailyHistoryFragment;
    protected ActivityDetailFragment activityDetailFragment;
    protected MonthlyHistoryActivityFragment monthlyHistoryFragment;
    /**
     * Slot order is 0 daily, 1 detail, 2 weekly, 3 monthly. onResume replaces entries with
     * set(index), so the list must already hold four entries, which setupPageFragments ensures.
     */
    protected List<Fragment> pages = new ArrayList();
    protected DashboardPagerAdapter pagerAdapter;
    protected Date savedDate;
    protected SyncState syncState = SyncState.NORMAL;
    protected CustomPtrFrameLayout pullToSyncLayout;
    protected BroadcastReceiver syncStateReceiver = new SyncStateReceiver();
    protected VerticalViewPager viewPager;
    /**
     * When false, the pager's touch listener consumes events and isAbleToSync refuses a pull.
     */
    protected boolean viewPagerTouchable;
    protected WeeklyHistoryActivityFragment weeklyHistoryFragment;

    /**
     * Translates the SYNC_STATUS extra into the sync callbacks. A missing extra counts as a
     * failure, and states not listed in the switch are ignored.
     */
    class SyncStateReceiver extends BroadcastReceiver {
        SyncStateReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            if (syncState != null) {
                switch (syncState) {
                    case SYNCING:
                        ActivityDashboardFragment.this.onSyncStarted();
                        return;
                    case SYNCING_SUCCESS:
                        ActivityDashboardFragment.this.onSyncSucceeded();
                        return;
                    case SYNCING_FAILED:
                        ActivityDashboardFragment.this.onSyncFailed();
                        return;
                    // UNALLOWED is handled like a failure so the pull header still closes.
                    case UNALLOWED:
                        ActivityDashboardFragment.this.onSyncFailed();
                        return;
                    default:
                        return;
                }
            }
            ActivityDashboardFragment.this.onSyncFailed();
        }
    }

    public class DashboardPagerAdapter extends FragmentStatePagerAdapter {
        public DashboardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns null for a slot the list does not yet hold, for example before
         * setupPageFragments has filled it.
         */
        public Fragment getItem(int position) {
            return position < ActivityDashboardFragment.this.pages.size() ? (Fragment) ActivityDashboardFragment.this.pages.get(position) : null;
        }

        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged makes the pager drop
            // and re-create its items. This is how fragments swapped into pages by onResume get
            // shown.
            return -2;
        }

        public int getCount() {
            // The count is fixed, so it has to match the four entries setupPageFragments adds.
            return 4;
        }

        /**
         * FragmentStatePagerAdapter can hand back a fragment restored from saved state instead of
         * the one in pages. The fields are re-pointed at whatever the pager actually shows, and
         * the casts rely on the fixed slot order.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    ActivityDashboardFragment.this.dailyHistoryFragment = (DailyHistoryActivityFragment) fragment;
                    break;
                case 1:
                    ActivityDashboardFragment.this.activityDetailFragment = (ActivityDetailFragment) fragment;
                    break;
                case 2:
                    ActivityDashboardFragment.this.weeklyHistoryFragment = (WeeklyHistoryActivityFragment) fragment;
                    break;
                case 3:
                    ActivityDashboardFragment.this.monthlyHistoryFragment = (MonthlyHistoryActivityFragment) fragment;
                    break;
            }
            return fragment;
        }
    }

    public static ActivityDashboardFragment newInstance() {
        ActivityDashboardFragment fragment = new ActivityDashboardFragment();
        // The instance is retained across configuration changes, so its fields outlive the
        // activity; onDetach clears the child fragment manager for that reason.
        fragment.setRetainInstance(true);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            MFLogger.d(TAG, "today time=" + savedInstanceState.getLong("today"));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // The date is stored as milliseconds, and onCreateView restores it only when the value is
        // above zero.
        if (this.currentDate != null) {
            outState.putLong("currentDate", this.currentDate.getTime());
        }
        super.onSaveInstanceState(outState);
        MFLogger.d(TAG, "Inside " + TAG + ".onSaveInstanceState - Saving today=" + new Date());
        // The save time and time zone written here are what onResume reads back to decide which
        // pages are stale.
        DashboardPreferences.getInstance().setLong(TAG + "today", System.currentTimeMillis());
        DashboardPreferences.getInstance().setString("com.evlaria.portfolio.APP_TIME_ZONE", TimeZone.getDefault().getID());
    }

    public void onResume() {
        super.onResume();
        // The default of -1 means nothing has been saved yet; in that case no page is rebuilt.
        long savedTime = DashboardPreferences.getInstance().getLong(TAG + "today", -1);
        String savedTimeZone = DashboardPreferences.getInstance().getString("com.evlaria.portfolio.APP_TIME_ZONE", "");
        if (savedTime > 0) {
            this.savedDate = new Date(savedTime);
            Date now = new Date();
            boolean sameDay = DateHelper.isSameDay(this.savedDate, now);
            boolean sameWeek = DateHelper.isSameWeek(this.savedDate, now);
            boolean sameMonth = DateHelper.isSameMonth(this.savedDate.getTime(), now.getTime());
            boolean sameTimeZone = savedTimeZone.equals(TimeZone.getDefault().getID());
            // A changed time zone rebuilds every page
            if (!sameTimeZone) {
                sameWeek = false;
                sameDay = false;
                sameMonth = false;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - isSameDay=" + sameDay + ", isSameWeek=" + sameWeek + ", isSameMonth=" + sameMonth + ", isSameTimezone = " + sameTimeZone);
            // Any exception, for example from set on a list with fewer than four entries, is
            // logged, and the remaining replacements are skipped.
            try {
                // The daily and detail pages both depend on the day, so they are rebuilt together.
                // Example: saved yesterday in the same week, month and zone, only slots 0 and 1
                // are replaced.
                if (!sameDay) {
                    this.dailyHistoryFragment = DailyHistoryActivityFragment.newInstance(this);
                    this.pages.set(0, this.dailyHistoryFragment);
                    this.activityDetailFragment = ActivityDetailFragment.newInstance(this);
                    this.pages.set(1, this.activityDetailFragment);
                }
                if (!sameWeek) {
                    this.weeklyHistoryFragment = WeeklyHistoryActivityFragment.newInstance(this);
                    this.pages.set(2, this.weeklyHistoryFragment);
                }
                if (!sameMonth) {
                    this.monthlyHistoryFragment = MonthlyHistoryActivityFragment.newInstance(this);
                    this.pages.set(3, this.monthlyHistoryFragment);
                }
                // One notify covers every replacement; with POSITION_NONE it re-creates all four
                // items.
                if (!sameDay || !sameWeek || !sameMonth) {
                    this.pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".onResume - e=" + e);
            }
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - today is NULL");
        }
    }

    /**
     * The order of add calls, not the order of creation, fixes the slot index of each page.
     */
    private void setupPageFragments() {
        this.pages.clear();
        this.dailyHistoryFragment = DailyHistoryActivityFragment.newInstance(this);
        this.weeklyHistoryFragment = WeeklyHistoryActivityFragment.newInstance(this);
        this.monthlyHistoryFragment = MonthlyHistoryActivityFragment.newInstance(this);
        this.activityDetailFragment = ActivityDetailFragment.newInstance(this);
        this.pages.add(this.dailyHistoryFragment);
        this.pages.add(this.activityDetailFragment);
        this.pages.add(this.weeklyHistoryFragment);
        this.pages.add(this.monthlyHistoryFragment);
    }

    /**
     * The flag is also passed to the pull layout so that a pull cannot start while child touches
     * are blocked.
     */
    public void setViewPagerTouchable(boolean viewPagerTouchable) {
        this.viewPagerTouchable = viewPagerTouchable;
        this.pullToSyncLayout.setChildTouchable(viewPagerTouchable);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is missing, so the check below leaves
            // currentDate unchanged in that case.
            long currentDateMillis = savedInstanceState.getLong("currentDate");
            if (currentDateMillis > 0) {
                this.currentDate = new Date(currentDateMillis);
            }
        }
        View rootView = layoutInflater.inflate(R.layout.fragment_dashboard_activity, container, false);
        this.pullToSyncLayout = (CustomPtrFrameLayout) rootView.findViewById(R.id.pull_to_sync_layout);
        ReleaseToSyncHeader releaseToSyncHeader = new ReleaseToSyncHeader(PortfolioApp.getInstance());
        releaseToSyncHeader.setup(this.pullToSyncLayout);
        releaseToSyncHeader.setResColor(R.color.headerSyncActivity);
        releaseToSyncHeader.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.headerTextSyncActivity));
        this.pullToSyncLayout.setKeepHeaderWhenRefresh(false);
        this.pullToSyncLayout.setHeaderView(releaseToSyncHeader);
        this.pullToSyncLayout.addPtrUIHandler(releaseToSyncHeader);
        // onRefreshBegin only starts the app-wide sync. The pull header closes later, when
        // SyncStateReceiver sees the result and calls refreshComplete.
        this.pullToSyncLayout.setPtrHandler(new PtrHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                PortfolioApp.getInstance().startSync(false, 12);
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return ActivityDashboardFragment.this.isAbleToSync();
            }
        });
        this.viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_view_pager);
        // Each new view starts touchable, whatever an earlier view had set.
        this.viewPagerTouchable = true;
        this.pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager());
        setupPageFragments();
        this.viewPager.setAdapter(this.pagerAdapter);
        // With four pages and a limit of 4, every page stays instantiated, so instantiateItem
        // assigns all four fields shortly after the first layout.
        this.viewPager.setOffscreenPageLimit(4);
        // The stored index is reset to 0 because a new pager starts on the first page.
        DashboardPreferences.getInstance().setInt("dashboardVerticalViewpagerIndex", 0);
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, which stops the pager from scrolling while
                // touches are disabled.
                return !ActivityDashboardFragment.this.viewPagerTouchable;
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the position at the time the listener is created and is then updated on each
            // selection.
            private int previousPosition = ActivityDashboardFragment.this.viewPager.getCurrentItem();

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                MFLogger.d(ActivityDashboardFragment.TAG, "Inside " + ActivityDashboardFragment.TAG + ".onPageSelected - oldPos=" + this.previousPosition + ", newPos=" + position + ", size=" + ActivityDashboardFragment.this.pages.size());
                DashboardPreferences.getInstance().setInt("dashboardVerticalViewpagerIndex", position);
                // The broadcast goes out only on a real change. DailyCubicLineViewpagerFragment
                // listens for this action and reloads its focused day when pageIndex is 1.
                if (this.previousPosition != position) {
                    Intent intent = new Intent("action.activity.page.changed");
                    intent.putExtra("pageIndex", position);
                    LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
                }
                this.previousPosition = position;
                // getCurrentPageDate reads this field to choose which child supplies the date.
                ActivityDashboardFragment.this.currentPageIndex = position;
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        return rootView;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // LocalBroadcastManager works through a single application-wide instance, so unregistering
        // through PortfolioApp in onDetach reaches the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
    }

    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
        super.onDetach();
        // Clear the child fragment manager so a retained instance does not reuse a stale one
        try {
            Field childFragmentManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManagerField.setAccessible(true);
            childFragmentManagerField.set(this, null);
        } catch (NoSuchFieldException e) {
            // If the field cannot be found or set, detaching fails with a RuntimeException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void onSyncStarted() {
        // Only marks a pending response; the pull header stays open until a success or failure
        // broadcast arrives.
        this.syncState = SyncState.SYNCING_WAIT_FOR_RESPONSE;
    }

    protected void onSyncSucceeded() {
        this.syncState = SyncState.NORMAL;
        // refreshComplete closes the pull header that onRefreshBegin left open.
        this.pullToSyncLayout.refreshComplete();
        VersionComparator.setTabDataChanged(192, true);
    }

    protected void onSyncFailed() {
        // On failure, syncState is left as it was, and only the header is closed.
        this.pullToSyncLayout.refreshComplete();
    }

    private boolean isAbleToSync() {
        MFLogger.d(TAG, "Inside " + TAG + ".isAbleToSync - syncing=" + PortfolioApp.getInstance().isSyncing() + ", currentDate=" + this.currentDate + ", viewpagerTouchable=" + this.viewPagerTouchable + ", viewPager.getScrollY()=" + this.viewPager.getScrollY() + ", viewPager.getCurrentItem()=" + this.viewPager.getCurrentItem());
        // Every condition must hold: no sync running, touches enabled, the pager scrolled to its
        // top, the first (daily) page showing, and currentDate accepted by DateHelper.isToday.
        return !PortfolioApp.getInstance().isSyncing() && this.viewPagerTouchable && this.viewPager.getScrollY() <= 0 && this.viewPager.getCurrentItem() == 0 && DateHelper.isToday(this.currentDate);
    }

    public void onCurrentDateChanged(Date date) {
        this.currentDate = date;
    }

    public void eventDashBoardFragmentListener(int action) {
        super.eventDashBoardFragmentListener(action);
        // Codes without a case do nothing beyond the superclass handling.
        switch (action) {
            case 0:
                FitnessOnboarding3Activity.startForResult(getActivity(), 10001);
                return;
            case 5:
                this.viewPager.setCurrentItem(0);
                return;
            case 6:
            case 7:
                // Both codes refresh the day-based pages. This relies on instantiateItem having
                // already set the fields.
                this.dailyHistoryFragment.refreshDailyData();
                this.activityDetailFragment.refreshDetails();
                return;
            case 8:
                this.monthlyHistoryFragment.refreshMonthlyData();
                return;
            case 9:
                this.weeklyHistoryFragment.refreshWeeklyData();
                return;
            case 12:
            case 13:
                ApiUrlUtils.open(getActivity());
                return;
            case 14:
                ReplaceBatteryActivity.start(getActivity(), PortfolioApp.getInstance().getActiveDeviceSerial());
                return;
            default:
                return;
        }
    }

    public Date getCurrentPageDate() {
        Date date;
        // An index outside 0 to 3 falls back to the current time.
        switch (this.currentPageIndex) {
            case 0:
                date = this.dailyHistoryFragment.getSelectedDate();
                break;
            case 1:
                date = this.activityDetailFragment.getSelectedDate();
                break;
            case 2:
                date = this.weeklyHistoryFragment.getSelectedDate();
                break;
            case 3:
                date = this.monthlyHistoryFragment.getSelectedDate();
                break;
            default:
                date = new Date();
                break;
        }
        return date;
    }
}

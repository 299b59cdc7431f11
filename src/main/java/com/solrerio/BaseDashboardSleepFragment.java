/*
 * Hosts the sleep dashboard as a vertical pager of four child pages (daily, detail, weekly,
 * monthly) inside a pull-to-sync layout. onCreateView builds the view once, fills the shared
 * fragments list through initFragments and hands it to SleepPagerAdapter, whose instantiateItem
 * keeps the typed page fields pointing at the instances the pager really shows. Sync progress
 * arrives through a local broadcast receiver registered in onAttach and removed in onDetach, which
 * also drops rootView so the next onCreateView rebuilds everything. onSaveInstanceState records
 * the save time and time zone, and onResume uses them to replace pages whose day, week or month
 * has passed.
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
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.FitnessOnboarding4Activity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.activity.SleepSessionActivity;
import com.portfolio.platform.fragment.sleep.DailyHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.MonthlyHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.WeeklyHistorySleepFragment;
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

/**
 * The inherited currentPageIndex is written by the page listener and read by getCurrentDate, so
 * page indices 0 to 3 must keep the order set in initFragments.
 */
public abstract class BaseDashboardSleepFragment extends BaseDashboardFragment implements DailyHistorySleepFragment.DateChangeListener {
    protected final static String TAG = BaseDashboardSleepFragment.class.getSimpleName();
    protected View rootView;
    protected VerticalViewPager viewPager;
    /**
     * Gate for pull-to-sync: isAbleToSync refuses a refresh while this is false, and
     * setViewPagerTouchable mirrors it into the pull layout.
     */
    protected boolean viewPagerTouchable;
    protected SleepPagerAdapter pagerAdapter;
    protected DailyHistorySleepFragment dailyFragment;
    protected SleepDetailFragment detailFragment;
    protected WeeklyHistorySleepFragment weeklyFragment;
    protected MonthlyHistorySleepFragment monthlyFragment;
    /**
     * Date reported by the daily page through setCurrentDate; it is saved in the instance bundle
     * and checked by isAbleToSync, so a pull only starts when the daily page shows today.
     */
    protected Date currentDate;
    protected Date today;
    protected CustomPtrFrameLayout pullToSyncLayout;
    /**
     * Becomes SYNCING_WAIT_FOR_RESPONSE when a sync starts and NORMAL again on success; a failed
     * sync leaves it unchanged.
     */
    protected SyncState syncState = SyncState.NORMAL;
    /**
     * Page list indexed by pager position: 0 daily, 1 detail, 2 weekly, 3 monthly. onResume
     * replaces entries in place with set, which throws on a list shorter than four; that exception
     * is caught and logged there.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status counts as failure, and UNALLOWED is handled like SYNCING_FAILED so
            // the pull header is released; any other status is ignored.
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            if (syncState != null) {
                switch (syncState) {
                    case SYNCING:
                        onSyncing();
                        break;
                    case SYNCING_SUCCESS:
                        onSyncSuccess();
                        break;
                    case SYNCING_FAILED:
                        onSyncFailed();
                        break;
                    case UNALLOWED:
                        onSyncFailed();
                        break;
                }
            } else {
                onSyncFailed();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The date goes in the bundle only when known; onCreateView treats a missing or
        // non-positive value as absent.
        if (currentDate != null) {
            outState.putLong("currentDate", currentDate.getTime());
        }
        super.onSaveInstanceState(outState);
        MFLogger.d(TAG, "Inside " + TAG + ".onSaveInstanceState - Saving today=" + new Date());
        // The save time and time-zone ID go to preferences, not the bundle, so onResume can
        // compare them with the clock each time the fragment returns, even when it was not
        // recreated.
        DashboardPreferences.getInstance().setLong(TAG + "today", System.currentTimeMillis());
        DashboardPreferences.getInstance().setString("com.evlaria.portfolio.APP_TIME_ZONE", TimeZone.getDefault().getID());
    }

    @Override
    public void onResume() {
        super.onResume();
        long todayMillis = DashboardPreferences.getInstance().getLong(TAG + "today", -1);
        String timeZone = DashboardPreferences.getInstance().getString("com.evlaria.portfolio.APP_TIME_ZONE", "");
        // The default of -1 means nothing was saved yet, so no pages are rebuilt.
        if (todayMillis > 0) {
            today = new Date(todayMillis);
            Date now = new Date();
            boolean isSameDay = DateHelper.isSameDay(today, now);
            boolean isSameWeek = DateHelper.isSameWeek(today, now);
            boolean isSameMonth = DateHelper.isSameMonth(today.getTime(), now.getTime());
            // A time-zone change forces all three flags false, so every page is rebuilt even when
            // the calendar checks pass. For example, saved at 10:00 and resumed at 14:00 the same
            // day after the zone ID changed, all four pages are replaced.
            boolean isSameTimezone = timeZone.equals(TimeZone.getDefault().getID());
            if (!isSameTimezone) {
                isSameDay = false;
                isSameWeek = false;
                isSameMonth = false;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - isSameDay=" + isSameDay + ", isSameWeek=" + isSameWeek + ", isSameMonth=" + isSameMonth + ", isSameTimezone = " + isSameTimezone);
            try {
                if (!isSameDay) {
                    // A new day replaces both the daily page and its detail page, since both show
                    // the selected day.
                    dailyFragment = DailyHistorySleepFragment.newInstance(this);
                    fragments.set(0, dailyFragment);

                    detailFragment = SleepDetailFragment.newInstance(this);
                    fragments.set(1, detailFragment);
                }
                if (!isSameWeek) {
                    weeklyFragment = WeeklyHistorySleepFragment.newInstance();
                    fragments.set(2, weeklyFragment);
                }
                if (!isSameMonth) {
                    monthlyFragment = MonthlyHistorySleepFragment.newInstance();
                    fragments.set(3, monthlyFragment);
                }
                // getItemPosition returns -2, which is PagerAdapter.POSITION_NONE, so this
                // notification makes the pager destroy and re-instantiate every page, not only the
                // replaced ones.
                if (!isSameDay || !isSameWeek || !isSameMonth) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".onResume - e=" + e);
            }
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - today is NULL");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to every child fragment of this fragment so the pages can react to
        // it; a null list from the child manager is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected void initFragments() {
        // Clearing first keeps the list at exactly four entries when the view is rebuilt after
        // onDetach; the add order below fixes the page positions.
        fragments.clear();
        dailyFragment = DailyHistorySleepFragment.newInstance(this);
        weeklyFragment = WeeklyHistorySleepFragment.newInstance();
        monthlyFragment = MonthlyHistorySleepFragment.newInstance();
        detailFragment = SleepDetailFragment.newInstance(this);
        fragments.add(dailyFragment);
        fragments.add(detailFragment);
        fragments.add(weeklyFragment);
        fragments.add(monthlyFragment);
    }

    public void setViewPagerTouchable(boolean viewPagerTouchable) {
        this.viewPagerTouchable = viewPagerTouchable;
        // Also stops the pull layout from passing touches to its child while the pager is locked.
        pullToSyncLayout.setChildTouchable(viewPagerTouchable);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // This runs on every call, even when the retained view is reused; getLong returns 0 for a
        // missing key, which the positive check ignores.
        if (savedInstanceState != null) {
            long newTime = savedInstanceState.getLong("currentDate");
            if (newTime > 0) {
                currentDate = new Date(newTime);
            }
        }
        // setRetainInstance(true) below keeps this view and pager setup for later onCreateView
        // calls until onDetach clears rootView. Only the saved date above is read every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dashboard_sleep, container, false);
            pullToSyncLayout = (CustomPtrFrameLayout) rootView.findViewById(R.id.pull_to_sync_layout);
            //header
            ReleaseToSyncHeader releaseToSyncHeader = new ReleaseToSyncHeader(PortfolioApp.getInstance());
            releaseToSyncHeader.setup(pullToSyncLayout);
            releaseToSyncHeader.setResColor(R.color.headerSyncSleep);
            releaseToSyncHeader.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.headerTextSyncSleep));
            pullToSyncLayout.setKeepHeaderWhenRefresh(false);
            pullToSyncLayout.setHeaderView(releaseToSyncHeader);
            pullToSyncLayout.addPtrUIHandler(releaseToSyncHeader);
            // checkCanDoRefresh decides whether a pull may start; onRefreshBegin starts the
            // app-wide sync, whose progress comes back through syncReceiver and ends the refresh
            // in onSyncSuccess or onSyncFailed.
            pullToSyncLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    PortfolioApp.getInstance().startSync(false, 12);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return isAbleToSync();
                }
            });
            viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_view_pager);
            //Default is touchable
            viewPagerTouchable = true;
            initFragments();
            pagerAdapter = new SleepPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // A limit of 4 covers every neighbour any of the four pages can have, so all pages
            // stay attached once created.
            viewPager.setOffscreenPageLimit(4);
            // Resets the stored page index on each rebuild, matching a fresh pager at page 0.
            DashboardPreferences.getInstance().setInt("dashboardSleepVerticalViewpagerIndex",  //save default index is 0;
                    0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Captured when the listener is created; compared with each selection so the
                // page-changed broadcast is sent only when the position really moves.
                private int lastPosition = viewPager.getCurrentItem();

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    MFLogger.d(TAG, "Inside " + TAG + ".onPageSelected - oldPos=" + lastPosition + ", newPos=" + position + ", size=" + fragments.size());
                    DashboardPreferences.getInstance().setInt("dashboardSleepVerticalViewpagerIndex",
                            position);
                    // Reselecting the same page still stores the index and page number but sends
                    // no broadcast.
                    if (lastPosition != position) {
                        Intent intent = new Intent("action.sleep.page.changed");
                        intent.putExtra("pageIndex", position);
                        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
                    }
                    lastPosition = position;
                    // getCurrentDate asks the page at this index for its date.
                    currentPageIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            setRetainInstance(true);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister call in onDetach so sync updates only reach an attached
        // fragment.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver,
                new IntentFilter("action.sync.state"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the child fragment manager so a detached instance does not reuse it
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Unregisters through the application instance; LocalBroadcastManager resolves any context
        // to its application context, so this reaches the manager used in onAttach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncReceiver);
        // The pager adapter is bound to the child manager dropped above, so the view is rebuilt
        rootView = null;
    }

    /**
     * Serves pages from the shared fragments list and reports a fixed count of four.
     */
    public class SleepPagerAdapter extends FragmentStatePagerAdapter {

        public SleepPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list end give null, which only happens if initFragments has not
            // filled the list.
            return position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // On restore FragmentStatePagerAdapter can return a fragment rebuilt from saved state
            // instead of the one from getItem, so the typed fields are reassigned to whatever
            // instance the pager holds; the casts depend on the page order from initFragments.
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    dailyFragment = (DailyHistorySleepFragment) createdFragment;
                    break;
                case 1:
                    detailFragment = (SleepDetailFragment) createdFragment;
                    break;
                case 2:
                    weeklyFragment = (WeeklyHistorySleepFragment) createdFragment;
                    break;
                case 3:
                    monthlyFragment = (MonthlyHistorySleepFragment) createdFragment;
                    break;
            }
            return createdFragment;
        }
    }

    protected void onSyncing() {
        syncState = SyncState.SYNCING_WAIT_FOR_RESPONSE;
    }

    /**
     * Only success resets syncState; success and failure both call refreshComplete so the pull
     * header does not stay open.
     */
    protected void onSyncSuccess() {
        syncState = SyncState.NORMAL;
        pullToSyncLayout.refreshComplete();
        VersionComparator.setTabDataChanged(191, true);
    }

    protected void onSyncFailed() {
        pullToSyncLayout.refreshComplete();
    }

    protected boolean isAbleToSync() {
        MFLogger.d(TAG, "Inside " + TAG + ".isAbleToSync - syncing=" + PortfolioApp.getInstance().isSyncing() + ", currentDate=" + currentDate + ", viewpagerTouchable=" + viewPagerTouchable
                + ", viewPager.getScrollY()=" + viewPager.getScrollY() + ", viewPager.getCurrentItem()=" + viewPager.getCurrentItem());
        // A pull starts only when no sync is running, touches are allowed, the pager is scrolled
        // to its top, the daily page is showing and its date is today; a pull on an older day or
        // another page is refused.
        return !PortfolioApp.getInstance().isSyncing() && viewPagerTouchable && viewPager.getScrollY() <= 0 && viewPager.getCurrentItem() == 0 && DateHelper.isToday(currentDate);
    }

    @Override
    public void eventDashBoardFragmentListener(int action) {
        super.eventDashBoardFragmentListener(action);
        // Actions 6 and 7 both reload the daily and detail pages; all reloads use the typed fields
        // that instantiateItem keeps on the shown instances. Unlisted actions only reach the base
        // class.
        switch (action) {
            case 0:
                FitnessOnboarding4Activity.startForResult(getActivity(), 10002);
                break;
            case 4:
                SleepSessionActivity.start(getActivity());
                break;
            case 5:
                viewPager.setCurrentItem(0);
                break;
            case 6:
            case 7:
                dailyFragment.reloadData();
                detailFragment.reloadData();
                break;
            case 8:
                monthlyFragment.reloadData();
                break;
            case 9:
                weeklyFragment.reloadData();
                break;
            case 14:
                ReplaceBatteryActivity.start(getActivity(), PortfolioApp.getInstance().getActiveDeviceSerial());
                break;
        }
    }

    /**
     * Called by the daily page through DateChangeListener; this value is what gets saved and
     * checked by isAbleToSync, while getCurrentDate reads the pages directly.
     */
    @Override
    public void setCurrentDate(Date date) {
        currentDate = date;
    }

    public Date getCurrentDate() {
        try {
            // An index outside 0 to 3, a null page or any exception from the page falls through to
            // the current time below.
            switch (currentPageIndex) {
                case 0:
                    return dailyFragment.getCurrentDate();
                case 1:
                    return detailFragment.getCurrentDate();
                case 2:
                    return weeklyFragment.getCurrentDate();
                case 3:
                    return monthlyFragment.getCurrentDate();
            }
        } catch (Exception e) {
            //ignore
        }

        return new Date();
    }
}

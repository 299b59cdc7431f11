package com.portfolio.platform.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.fragment.goal.PastGoalFragment;
import com.portfolio.platform.fragment.goal.PastGoalViewpagerFragment;
import com.portfolio.platform.request.auth.MFGetUserSettingsRequest;
import com.portfolio.platform.request.auth.UpdatedPolicyPin;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.skagen.connected.R;
import com.solrerio.ActionItem;
import com.solrerio.ActivityDashboardFragment;
import com.solrerio.AppPreferences;
import com.solrerio.BaseActivity;
import com.solrerio.BaseDashboardFragment;
import com.solrerio.BaseDashboardSleepFragment;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.DeviceEvents;
import com.solrerio.DrawerMenuHelper;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.LinkSlimContainerFragment;
import com.solrerio.Localization;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.UserSettings;
import com.solrerio.VersionComparator;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The dashboard: a drawer with the navigation menu, a header (title, options button, battery
 * banner), and one tab per part of the app (link, activity, sleep, goal) in a pager. The options
 * button lists the actions of the page shown; a picked action goes to that tab. Goal reached
 * celebrations show over the tabs until tapped.
 */
public abstract class BaseDashboardActivity extends BaseActivity {
    protected CustomDrawerLayout drawerLayout;
    protected DrawerMenuHelper navAdapter;
    protected View rlRootLayout;
    protected View statusBarView;
    protected View btnRightMenu;
    protected View layoutBatteryContainer;
    protected View layoutGoalReached;
    protected View layoutHeader;
    protected TextView tvTitle;
    protected TextView tvGoalReachedTitle;
    protected ProcessCircle circleGoal;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected OptionsDialogFragment actionPopup;
    protected int itemCount;
    protected final List<DashboardTab> tabs = new ArrayList<>();
    protected DashboardTab currentTab = DashboardTab.TAB_ACTIVITY;
    protected LinkSlimContainerFragment linkFragment;
    protected ActivityDashboardFragment activityFragment;
    protected BaseDashboardFragment sleepFragment;
    protected BaseDashboardFragment goalFragment;

    /**
     * The sleep tab as the dashboard shows it.
     */
    public static class DashboardSleepFragment extends BaseDashboardSleepFragment {
    }

    /**
     * The goal tab: the day rings of the active goal, or, when there is none, the start-new-goal
     * item and the ended goals; picked again each time the tab shows. An active goal whose period
     * has ended opens the completion screen: keep going (result 101) runs the goal on with no
     * end; after ending it (result 100) the freed button gets another feature.
     */
    public static class GoalDashboardFragment extends BaseDashboardFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.content);
            // Only on first creation: after a restore the completion screen is not opened again.
            if (savedInstanceState == null) {
                GoalTracking goalTracking = GoalTrackingHelper.getActiveGoalTracking();
                Date endDate = goalTracking == null ? null : GoalTrackingHelper.getPeriodEndDate(goalTracking);
                // Only a period that ended before today's midnight counts: a goal ending yesterday
                // at 23:00 opens the screen, one ending today does not.
                if (endDate != null && endDate.before(DateHelper.getStartOfDay(new Date()))) {
                    GoalCelebrationActivity.startForResult(this, getActivity(), 1);
                }
            }
            return frame;
        }

        @Override
        public void onResume() {
            super.onResume();
            GoalTracking goalTracking = GoalTrackingHelper.getActiveGoalTracking();
            // Picked again on every resume so a goal started or ended meanwhile shows at once.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content, goalTracking == null ? new PastGoalsFragment() : DayViewHistoryFragment.newInstance(goalTracking))
                    .commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 101) {
                GoalTrackingHelper.reactivateGoalTracking(GoalTrackingHelper.getActiveGoalTracking());
            } else if (resultCode == 100) {
                // Result 100 carries the freed button's mapping in MAPPING, opened for the active
                // watch.
                SelectFeatureSlimActivity.launch(getActivity(), (Mapping) data.getParcelableExtra("MAPPING"), PortfolioApp.getInstance().getActiveDeviceSerial());
            }
        }
    }

    /**
     * The goal tab with no active goal: pages of two items, the start-new-goal item first, then
     * the ended goals, each of which opens its history.
     */
    public static class PastGoalsFragment extends PastGoalViewpagerFragment {
        @Override
        protected void initPageFragments() {
            List<Long> goalIds = new ArrayList<>();
            // -1000 is the id of the start-new-goal item, so it always fills the first slot.
            goalIds.add(-1000L);
            for (GoalTracking goalTracking : DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(GoalStatus.INACTIVE)) {
                goalIds.add(goalTracking.getId());
            }
            // Cleared so running again does not append the same pages twice.
            pages.clear();
            for (int i = 0; i < goalIds.size(); i += 2) {
                // Ids are paired two per page; an odd count pads with 0. [-1000, a, b] gives pages
                // (-1000, a) and (b, 0).
                pages.add(PastGoalFragment.newInstance(goalIds.get(i), i + 1 < goalIds.size() ? goalIds.get(i + 1) : 0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        drawerLayout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
        rlRootLayout = findViewById(R.id.rl_root);
        statusBarView = findViewById(R.id.v_status_bar);
        layoutHeader = findViewById(R.id.rl_header);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnRightMenu = findViewById(R.id.btn_right_menu);
        layoutBatteryContainer = findViewById(R.id.ll_battery_container);
        layoutGoalReached = findViewById(R.id.rl_goal_reached);
        tvGoalReachedTitle = (TextView) findViewById(R.id.tv_goal_reached_title);
        circleGoal = (ProcessCircle) findViewById(R.id.circle_goal);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        navAdapter = new DrawerMenuHelper(this);
        // The tabs must be filled before the adapter is set, as the page count is tabs.size().
        onNavigationSetup();
        initTabs();
        // Made once here; TabsAdapter hands out these same instances.
        linkFragment = new LinkSlimContainerFragment();
        activityFragment = ActivityDashboardFragment.newInstance();
        sleepFragment = new DashboardSleepFragment();
        goalFragment = new GoalDashboardFragment();
        // All tabs stay alive, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        setupTabs();
        setupListeners();
        // currentTab is a DashboardTab ordinal; missing or out of range picks the activity tab,
        // and a tab not in tabs gives -1, which becomes page 0.
        int requested = getIntent().getIntExtra("currentTab", -1);
        int index = requested >= 0 && requested < DashboardTab.values().length
                ? getTabIndex(DashboardTab.values()[requested]) : getTabIndex(DashboardTab.TAB_ACTIVITY);
        viewPager.setCurrentItem(Math.max(index, 0), false);
        // currentTab follows the page actually shown, which is the first one when the requested
        // tab is absent.
        currentTab = getTabAt(viewPager.getCurrentItem());
        // Checked only when coming from the splash screen, so once per app start.
        if (getIntent().getBooleanExtra("key_start_from_splash_screen", false)) {
            askForUpdatedPolicy();
        }
        showWhatsNew();
    }

    /**
     * At the app's start, the account's settings tell whether the user has accepted the current
     * terms of use and privacy policy; the new policy screen asks for those that changed
     * (SCREEN_TYPE 0 privacy, 1 terms, 2 both) and uploads the current versions.
     */
    private void askForUpdatedPolicy() {
        MFNetwork.getInstance(this).execute(new MFGetUserSettingsRequest(this), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                UserSettings settings = ((MFGetUserSettingsRespond) response).getUserSettings();
                UpdatedPolicyPin accepted = settings.getAcceptedPolicy();
                // TextUtils.equals takes nulls, and two nulls count as equal. Terms changed only
                // gives 1, privacy only 0, both 2.
                boolean terms = !TextUtils.equals(settings.getTermOfUse(), accepted.getAcceptedTOSVersion());
                boolean privacy = !TextUtils.equals(settings.getPrivacy(), accepted.getAcceptedPrivacyVer());
                // Stored whether or not anything changed.
                PolicyAndTermsBox.getInstance().setUserSetting(settings);
                if (terms || privacy) {
                    NewPolicyActivity.start(BaseDashboardActivity.this, terms ? (privacy ? 2 : 1) : 0);
                }
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
            }
        });
    }

    /**
     * The day screens tell of a goal reached on the tab shown (fragment_type 192 steps, 191 sleep,
     * 193 goal tracking); it is celebrated once a day.
     */
    private final BroadcastReceiver goalReachedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("fragment_type", -1);
            int value = intent.getIntExtra("VALUE", 0);
            // The active goal is looked up only for goal tracking (193).
            GoalTracking goalTracking = type == 193 ? GoalTrackingHelper.getActiveGoalTracking() : null;
            // Marked shown before celebrating, for the intent's date and, for 193, the goal's uri.
            VersionComparator.setGoalReachedShown(type, intent.getStringExtra("date"), goalTracking == null ? null : goalTracking.getUri());
            if (type == 192) {
                showFitnessCelebration(value, intent.getIntExtra("ACTIVITY_GOAL_POINTS", 0));
            } else if (type == 191) {
                showSleepCelebration(value, intent.getIntExtra("ACTIVITY_GOAL_POINTS", 0));
            } else if (goalTracking != null) {
                // 193 with no active goal celebrates nothing; value is passed as both total and
                // today.
                showGoalTrackingCelebration(intent.getIntExtra("MAX_VALUE", 0), value, value);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground: goals reached while paused are not celebrated
        // here.
        LocalBroadcastManager.getInstance(this).registerReceiver(goalReachedReceiver, new IntentFilter("action.goal.reached"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(goalReachedReceiver);
        super.onPause();
    }

    /**
     * The drawer's entries are a list handled by onItemClick; a navigation menu item only closes
     * the drawer.
     */
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // True marks the item handled.
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * A changed profile (e.g. after a social sign-in) redraws the drawer, which shows the user.
     */
    public void onProfileChange(com.evlaria.frameworks.profile.MFUser mfUser) {
        navAdapter.refresh();
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // getTabAt falls back to the activity tab; the activity tab and any tab not listed get
            // activityFragment.
            switch (getTabAt(position)) {
                case TAB_CUSTOM_LINK:
                    return linkFragment;
                case TAB_SLEEP:
                    return sleepFragment;
                case TAB_GOAL:
                    return goalFragment;
                default:
                    return activityFragment;
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Fills tabs in display order.
     */
    protected abstract void initTabs();

    /**
     * Creates one tab per entry of tabs; subclasses then give them their views.
     */
    protected void setupTabs() {
        // Must run after the adapter is set, since the tabs are built from its pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Wires the tab changes and the drawer.
     */
    protected void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                onMenuOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                onMenuClosed();
            }
        });
    }

    /**
     * The day screens of the tab shown refresh on its fragment_type (192 steps, 191 sleep, 193 goal
     * tracking).
     */
    protected void onTabChanged(TabLayout.Tab tab) {
        currentTab = getTabAt(tab.getPosition());
        resetActionPopup();
        // The link tab sends -1, so no day screen takes it as its own.
        int type = currentTab == DashboardTab.TAB_ACTIVITY ? 192 : currentTab == DashboardTab.TAB_SLEEP ? 191
                : currentTab == DashboardTab.TAB_GOAL ? 193 : -1;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action.dashboard.change.tab").putExtra("fragment_type", type));
    }

    public DashboardTab getTabAt(int index) {
        // An out-of-range index gives the activity tab instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : DashboardTab.TAB_ACTIVITY;
    }

    public int getTabIndex(DashboardTab tab) {
        // -1 when tab is not shown.
        return tabs.indexOf(tab);
    }

    public DashboardTab getCurrentTab() {
        return currentTab;
    }

    public LinkSlimContainerFragment getLinkFragment() {
        return linkFragment;
    }

    /**
     * Same fragment as getLinkFragment and getLinkNavigator.
     */
    public LinkSlimContainerFragment getCustomLinkFragment() {
        return linkFragment;
    }

    /**
     * The link tab moves between its own screens (mapping, favourite set, new set).
     */
    /**
     * True once the activity's state is saved: fragments cannot be changed until it resumes.
     */
    public boolean isStateSaved() {
        return getSupportFragmentManager().isStateSaved();
    }

    public LinkSlimContainerFragment getLinkNavigator() {
        return linkFragment;
    }

    protected abstract void setupRightMenu();

    /**
     * Picks the options popup for the tab shown.
     */
    protected void resetActionPopup() {
    }

    /**
     * Called once the options button is wired.
     */
    protected void onRightMenuReady() {
    }

    /**
     * Fills the options popup for a page of a tab; a picked action goes to that tab.
     */
    protected void showActionPopup(final DashboardTab tab, int position, Date date) {
        // Subclasses pick the popup here; actionPopup must be set by then, as items are added to
        // it below.
        resetActionPopup();
        List<ActionItem> actions = new ArrayList<>();
        // The pages are 0 day, 1 day detail, 2 week, 3 month: each jumps back to the present, and
        // the lower ones to the top.
        if (position <= 1 && !DateHelper.isToday(date)) {
            // Action ids: 6 jumps to today from the day page, 7 from the day detail, 9 this week,
            // 8 this month, 5 to the top.
            actions.add(actionItem(position == 0 ? 6 : 7, R.string.jump_to_today));
        } else if (position == 2 && !DateHelper.isCurrentWeek(date)) {
            actions.add(actionItem(9, R.string.jump_to_this_week));
        } else if (position == 3 && !DateHelper.isThisMonth(date)) {
            actions.add(actionItem(8, R.string.jump_to_this_month));
        }
        if (position > 0) {
            actions.add(actionItem(5, R.string.jump_to_top));
        }
        // Subclasses can append their own actions; 0 is passed as maxNotification.
        addExtraItems(actions, PortfolioApp.getInstance().getActiveDeviceSerial(), 0);
        if (!actions.isEmpty()) {
            // Only the last item gets type "1"; the rest keep the "0" from actionItem.
            actions.get(actions.size() - 1).setType("1");
        }
        for (ActionItem action : actions) {
            actionPopup.addItem(action);
        }
        itemCount = actions.size();
        actionPopup.setOnItemClickListener(new OptionsDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(OptionsDialogFragment source, int pos, int actionId) {
                // The tab is captured when the popup is filled, so a pick goes to that tab even if
                // another is shown by then. The link tab's picks go to activityFragment.
                BaseDashboardFragment fragment = tab == DashboardTab.TAB_SLEEP ? sleepFragment
                        : tab == DashboardTab.TAB_GOAL ? goalFragment : activityFragment;
                fragment.eventDashBoardFragmentListener(actionId);
            }
        });
    }

    /**
     * Adds the actions of the tab shown to the options popup: add a night (sleep) and its goal.
     */
    protected void addExtraItems(List<ActionItem> actions, String serial, int maxNotification) {
        if (currentTab == DashboardTab.TAB_SLEEP) {
            actions.add(actionItem(4, R.string.add_sleep_session));
            actions.add(actionItem(0, R.string.setting_sleep_goal));
        } else if (currentTab == DashboardTab.TAB_ACTIVITY) {
            actions.add(actionItem(0, R.string.setting_step_goal));
        }
    }

    private ActionItem actionItem(int actionId, int titleId) {
        return new ActionItem(actionId, Localization.getLocalizedString(this, titleId), null, "0");
    }

    public void setBatteryBannerVisible(boolean visible) {
        layoutBatteryContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSyncBannerVisible(boolean visible) {
        setBatteryBannerVisible(false);
    }

    public void setHeaderVisible(boolean visible) {
        layoutHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTabLayoutVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUpdateAppBanner(int visibility, boolean animate) {
    }

    public void setRateUsBanner(int visibility, boolean animate) {
    }

    /**
     * Opens what's new once: the flag is set again after an upgrade or a logout.
     */
    protected void showWhatsNew() {
        // The flag is set before opening, so a second onCreate does not open it again.
        if (!AppPreferences.isWhatsNewShowed(this)) {
            AppPreferences.setWhatsNewIsShowed(this, true);
            startActivity(new Intent(this, WhatsNewActivity.class));
        }
    }

    protected void onNavigationSetup() {
    }

    protected void onMenuOpened() {
    }

    protected void onMenuClosed() {
    }

    /**
     * Shows the goal reached panel over the tabs; a tap closes it.
     */
    protected void showCelebration() {
        setGoalReachedText();
        layoutGoalReached.setVisibility(View.VISIBLE);
        // A tap only hides the panel; the celebration is not shown again until the next one.
        layoutGoalReached.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutGoalReached.setVisibility(View.GONE);
            }
        });
    }

    protected void setGoalReachedText() {
    }

    protected void showGoalTrackingCelebration(int goalTrackingGoal, int goalTrackingTotal, int goalTrackingToday) {
        showCelebration();
    }

    protected void showFitnessCelebration(int totalSteps, int goal) {
        showCelebration();
    }

    protected void showSleepCelebration(int totalSleepInMonth, int sleepGoal) {
        showCelebration();
    }

    @Subscribe
    public void onDeviceSyncedSucceeded(DeviceEvents.SyncSucceededEvent event) {
        setSyncBannerVisible(false);
    }

    @Subscribe
    public void onDeviceSyncedFailed(DeviceEvents.SyncFailedEvent event) {
        setSyncBannerVisible(false);
    }

    @Subscribe
    public void onDeviceSyncing(DeviceEvents.SyncingEvent event) {
        setSyncBannerVisible(true);
    }

    @Subscribe
    public void onDeviceSyncUnAllow(DeviceEvents.SyncUnallowedEvent event) {
        setSyncBannerVisible(false);
    }

    @Subscribe
    public void onDeviceConnectionStateChanged(DeviceEvents.ConnectionStateChangedEvent event) {
    }
}

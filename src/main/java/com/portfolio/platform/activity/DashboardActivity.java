/*
 * Runs the main dashboard with four tabs: custom link, activity, sleep and goal. Static start
 * methods build the launching intent, putting a tab value in the currentTab extra and clearing the
 * task for every entry point except start. Each tab change or resume goes through
 * checkColorBackground, which resolves the selected tab, stores it on the activity and in
 * PortfolioApp, and restyles backgrounds, status bar, title and header buttons. The right-menu
 * button opens an options popup fed by the current tab's fragment. Opening and closing the drawer
 * toggles window fullscreen and a static flag that onResume reapplies.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.Localization;
import com.solrerio.DrawerMenuHelper;
import com.solrerio.DeviceEvents;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.NumberFormatUtils;
import com.solrerio.SleepDataManager;
import com.solrerio.ActionItem;
import com.solrerio.OptionsDialogFragment;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.squareup.otto.Subscribe;

import java.util.List;

public class DashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemClickListener, MFProfile.OnProfileChange, LoadDeviceManager.Listener {
    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Static, so the drawer-driven fullscreen state is shared by every instance and survives
     * recreation of the activity. onMenuOpened and onMenuClosed write it, and onResume reads it
     * back to restore the window flags.
     */
    private static Boolean fullScreen = false;
    /**
     * Registered on navAdapter in onNavigationSetup. When the adapter reports true it runs
     * onMenuClosed, which drops fullscreen and hides the status bar spacer. A false result changes
     * nothing.
     */
    private DrawerMenuHelper.Callback connectionListener = new DrawerMenuHelper.Callback() {
        @Override
        public void onResult(Boolean isSee) {
            if (isSee.booleanValue()) {
                DashboardActivity.this.onMenuClosed();
            }
        }
    };
    private TextView activityDescription;
    private ImageView featureButton;

    /**
     * Delegates to startAtTabIndex with -1, the same tab value startFromSplash sends, so this
     * entry point also gets the new-task and clear-task flags.
     */
    public static void startWithoutTab(Context context) {
        startAtTabIndex(context, -1);
    }

    /**
     * Unlike the other starters it adds no flags and no currentTab extra, so the dashboard is
     * pushed onto the caller's existing task.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    public static void startAtTabIndex(Context context, int tabPosition) {
        Intent intent = new Intent(context, DashboardActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        // Any int is passed through unchecked. startAtTab and startFromSplash write the same
        // currentTab key.
        intent.putExtra("currentTab", tabPosition);
        context.startActivity(intent);
    }

    /**
     * Sends tab.ordinal(), a value taken from the declaration order of DashboardTab. It goes under
     * the same currentTab key that startAtTabIndex fills with a raw position.
     */
    public static void startAtTab(Context context, DashboardTab tab) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addFlags(268468224);
        intent.putExtra("currentTab", tab.ordinal());
        context.startActivity(intent);
    }

    /**
     * Also records the splash-screen launch under key_start_from_splash_screen and fixes the tab
     * value at -1, using the same flags as startAtTabIndex.
     */
    public static void startFromSplash(Context context, boolean fromSplashScreen) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addFlags(268468224);
        intent.putExtra("key_start_from_splash_screen", fromSplashScreen);
        intent.putExtra("currentTab", -1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupRightMenu dereferences btnRightMenu, so it must follow super.onCreate, the only
        // earlier step here that can have set it. navAdapter is then attached to the drawer
        // layout.
        super.onCreate(savedInstanceState);
        setupRightMenu();
        this.navAdapter.attachTo(this.drawerLayout);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // activityDescription and featureButton are only looked up here. checkColorBackground and
        // the celebration methods dereference them, so they stay null until this runs.
        this.activityDescription = (TextView) findViewById(com.skagen.connected.R.id.tv_activity_description);
        this.featureButton = (ImageView) findViewById(com.skagen.connected.R.id.bt_feature);
        this.featureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingSupportDeviceFeaturesActivity.start(DashboardActivity.this, false);
            }
        });
        // Sizes statusBarView to the system status bar height, so the spacer that onMenuOpened
        // later shows matches it.
        adjustStatusBar();
    }

    @Override
    protected void onTabChanged(TabLayout.Tab tab) {
        super.onTabChanged(tab);
        MFLogger.d(TAG, "onDashboardTabSelected");
        // Every tab switch restyles the screen through checkColorBackground.
        checkColorBackground();
    }

    private void checkColorBackground() {
        MFLogger.d(TAG, "checkColorBackground");
        // The selected position is mapped back to a DashboardTab and shared with PortfolioApp. The
        // right-menu click handler reads this same currentTab field.
        this.currentTab = getTabAt(this.tabLayout.getSelectedTabPosition());
        PortfolioApp.getInstance().setCurrentTab(this.currentTab);
        // Activity, sleep and goal all show the right-menu button, hide the feature button and use
        // the brand title; they differ in root, tab bar and status bar colors. Only the custom
        // link tab swaps in the feature button and the localized customized_device title.
        if (this.currentTab == DashboardTab.TAB_ACTIVITY) {
            this.rlRootLayout.setBackgroundResource(com.skagen.connected.R.color.white);
            this.tabLayout.setBackgroundResource(com.skagen.connected.R.color.cerulean);
            setStatusBarColor(getResources().getColor(com.skagen.connected.R.color.white));
            this.btnRightMenu.setVisibility(View.VISIBLE);
            this.featureButton.setVisibility(View.GONE);
            this.tvTitle.setText(getResources().getString(com.skagen.connected.R.string.brand_name));
        } else if (this.currentTab == DashboardTab.TAB_SLEEP) {
            this.rlRootLayout.setBackgroundResource(com.skagen.connected.R.color.paleGrey);
            this.tabLayout.setBackgroundResource(com.skagen.connected.R.color.deepSeaBlue);
            setStatusBarColor(getResources().getColor(com.skagen.connected.R.color.paleGrey));
            // The sleep branch alone also paints statusBarView and sets the light-status-bar flag
            // (8192, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) on the decor view. It also gives the
            // decor an opaque white background, since -1 is 0xFFFFFFFF as ARGB.
            this.statusBarView.setBackgroundResource(com.skagen.connected.R.color.paleGrey);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(8192);
            // setTextAlignment exists only from API 17, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                decor.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            getWindow().getDecorView().setBackgroundColor(-1);
            this.btnRightMenu.setVisibility(View.VISIBLE);
            this.featureButton.setVisibility(View.GONE);
            this.tvTitle.setText(getResources().getString(com.skagen.connected.R.string.brand_name));
        } else if (this.currentTab == DashboardTab.TAB_GOAL) {
            this.rlRootLayout.setBackgroundResource(com.skagen.connected.R.color.white);
            this.tabLayout.setBackgroundResource(com.skagen.connected.R.color.brightOrange);
            setStatusBarColor(getResources().getColor(com.skagen.connected.R.color.white));
            this.btnRightMenu.setVisibility(View.VISIBLE);
            this.featureButton.setVisibility(View.GONE);
            this.tvTitle.setText(getResources().getString(com.skagen.connected.R.string.brand_name));
        } else if (this.currentTab == DashboardTab.TAB_CUSTOM_LINK) {
            this.rlRootLayout.setBackgroundResource(com.skagen.connected.R.color.white);
            this.tabLayout.setBackgroundResource(com.skagen.connected.R.color.coolGrey);
            setStatusBarColor(getResources().getColor(com.skagen.connected.R.color.white));
            this.btnRightMenu.setVisibility(View.GONE);
            this.featureButton.setVisibility(View.VISIBLE);
            this.tvTitle.setText(Localization.getLocalizedString(this, com.skagen.connected.R.string.customized_device));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restyling comes first. The static fullScreen flag then decides whether the window
        // re-enters or leaves fullscreen, so a resumed or recreated instance matches the last
        // drawer state.
        checkColorBackground();
        if (fullScreen.booleanValue()) {
            onMenuOpened();
        } else {
            onMenuClosed();
        }
    }

    @Override
    protected void showWhatsNew() {
        super.showWhatsNew();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setupRightMenu() {
        // The popup is built here with the two-argument constructor. resetActionPopup later
        // replaces it with tab-specific variants.
        this.actionPopup = new OptionsDialogFragment(this, 1);
        this.btnRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the activity, sleep and goal tabs feed the popup, each with its own
                // fragment's selected position and date. On the custom link tab none of these
                // branches run, but the itemCount check below still does.
                if (DashboardActivity.this.currentTab == DashboardTab.TAB_ACTIVITY) {
                    DashboardActivity.this.showActionPopup(DashboardActivity.this.currentTab, DashboardActivity.this.activityFragment.getSelectedPosition(), DashboardActivity.this.activityFragment.getSelectedDate());
                } else if (DashboardActivity.this.currentTab == DashboardTab.TAB_SLEEP) {
                    DashboardActivity.this.showActionPopup(DashboardActivity.this.currentTab, DashboardActivity.this.sleepFragment.getSelectedPosition(), DashboardActivity.this.sleepFragment.getSelectedDate());
                } else if (DashboardActivity.this.currentTab == DashboardTab.TAB_GOAL) {
                    DashboardActivity.this.showActionPopup(DashboardActivity.this.currentTab, DashboardActivity.this.goalFragment.getSelectedPosition(), DashboardActivity.this.goalFragment.getSelectedDate());
                }
                // The popup opens only when itemCount is non-zero, and a visible battery banner is
                // hidden before it opens.
                if (DashboardActivity.this.itemCount != 0) {
                    if (DashboardActivity.this.layoutBatteryContainer.isShown()) {
                        DashboardActivity.this.setBatteryBannerVisible(false);
                    }
                    DashboardActivity.this.actionPopup.show(view);
                }
            }
        });
        // Called after the click listener is attached, so the button is already live when
        // onRightMenuReady runs.
        onRightMenuReady();
    }

    @Override
    protected void resetActionPopup() {
        // Sleep gets 0 as the third constructor argument, while activity and goal get 1. On the
        // custom link tab the existing popup is kept unchanged.
        switch (this.currentTab) {
            case TAB_ACTIVITY:
                this.actionPopup = new OptionsDialogFragment(this, 1, 1);
                return;
            case TAB_SLEEP:
                this.actionPopup = new OptionsDialogFragment(this, 1, 0);
                return;
            case TAB_GOAL:
                this.actionPopup = new OptionsDialogFragment(this, 1, 1);
                return;
            default:
                return;
        }
    }

    @Override
    protected void initTabs() {
        // Tabs are added in this order. setupTabs later walks the same list and looks up each
        // tab's position with getTabIndex.
        this.tabs.add(DashboardTab.TAB_CUSTOM_LINK);
        this.tabs.add(DashboardTab.TAB_ACTIVITY);
        this.tabs.add(DashboardTab.TAB_SLEEP);
        this.tabs.add(DashboardTab.TAB_GOAL);
    }

    @Override
    protected void setupTabs() {
        super.setupTabs();
        // The custom link view is built ahead of the loop and marked selected; the other three
        // views are created inside the loop.
        View deviceTabView = createTabView(com.skagen.connected.R.drawable.ic_slim_tab, DashboardTab.TAB_CUSTOM_LINK);
        deviceTabView.setSelected(true);
        for (DashboardTab tab : this.tabs) {
            int index = getTabIndex(tab);
            switch (tab) {
                case TAB_CUSTOM_LINK:
                    // TabLayout.getTabAt returns null when no tab exists at that index, which
                    // would throw here. Tabs must therefore already exist for every list entry
                    // once super.setupTabs returns.
                    this.tabLayout.getTabAt(index).setCustomView(deviceTabView);
                    break;
                case TAB_ACTIVITY:
                    this.tabLayout.getTabAt(index).setCustomView(createTabView(com.skagen.connected.R.drawable.ic_active_tab, DashboardTab.TAB_ACTIVITY));
                    break;
                case TAB_SLEEP:
                    this.tabLayout.getTabAt(index).setCustomView(createTabView(com.skagen.connected.R.drawable.ic_sleep_tab, DashboardTab.TAB_SLEEP));
                    break;
                case TAB_GOAL:
                    this.tabLayout.getTabAt(index).setCustomView(createTabView(com.skagen.connected.R.drawable.ic_goal_tab, DashboardTab.TAB_GOAL));
                    break;
                default:
                    break;
            }
        }
    }

    protected View createTabView(int resId, final DashboardTab tab) {
        // Inflated without a parent, so layout params from the XML root are not applied until
        // TabLayout attaches it as a custom view.
        View view = LayoutInflater.from(this).inflate(com.skagen.connected.R.layout.view_dashboard_tab_item, null);
        ((ImageView) view.findViewById(com.skagen.connected.R.id.tab_title)).setImageResource(resId);
        // Only the custom link tab view gets a click listener, which pages the view pager to that
        // tab's index. The other tab views get no listener here.
        if (tab == DashboardTab.TAB_CUSTOM_LINK) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardActivity.this.viewPager.setCurrentItem(DashboardActivity.this.getTabIndex(tab));
                }
            });
        }
        return view;
    }

    @Override
    protected void addExtraItems(List<ActionItem> actions, String serial, int maxNotification) {
        // Adds nothing beyond the base class's items.
        super.addExtraItems(actions, serial, maxNotification);
    }

    @Override
    @Subscribe
    public void onDeviceSyncedSucceeded(DeviceEvents.SyncSucceededEvent event) {
        // Base handling runs first, and celebrations are then triggered through FitnessHelper with
        // this activity as host.
        super.onDeviceSyncedSucceeded(event);
        // The streak and best day screens open from here.
        FitnessHelper.getInstance().showCelebrations(this);
    }

    @Override
    @Subscribe
    public void onDeviceSyncedFailed(DeviceEvents.SyncFailedEvent event) {
        super.onDeviceSyncedFailed(event);
    }

    @Override
    @Subscribe
    public void onDeviceSyncing(DeviceEvents.SyncingEvent event) {
        super.onDeviceSyncing(event);
    }

    @Override
    @Subscribe
    public void onDeviceSyncUnAllow(DeviceEvents.SyncUnallowedEvent event) {
        super.onDeviceSyncUnAllow(event);
    }

    @Override
    @Subscribe
    public void onDeviceConnectionStateChanged(DeviceEvents.ConnectionStateChangedEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }

    @Override
    protected void showGoalTrackingCelebration(int goalTrackingGoal, int goalTrackingTotal, int goalTrackingToday) {
        super.showGoalTrackingCelebration(goalTrackingGoal, goalTrackingTotal, goalTrackingToday);
        this.circleGoal.setPercent(1);
        String goalTrackingPattern;
        // Plural strings are used when the total is above 1, and weekly or daily wording follows
        // the active goal tracking's frequency. For example, a total of 3 with a weekly goal
        // formats the weekly plural pattern with "3"; a total of 0 or 1 takes the singular strings
        // below. The goal and today values only reach the base class.
        if (goalTrackingTotal > 1) {
            goalTrackingPattern = Localization.getLocalizedString(PortfolioApp.getInstance(), GoalTrackingHelper.getActiveGoalTracking().getFrequency() == Frequency.WEEKLY ? com.skagen.connected.R.string.goal_tracking_frequency_week_plural : com.skagen.connected.R.string.goal_tracking_frequency_day_plural);
            this.activityDescription.setText(String.format(goalTrackingPattern, new Object[]{String.valueOf(goalTrackingTotal)}));
            return;
        }
        goalTrackingPattern = Localization.getLocalizedString(PortfolioApp.getInstance(), GoalTrackingHelper.getActiveGoalTracking().getFrequency() == Frequency.WEEKLY ? com.skagen.connected.R.string.goal_tracking_frequency_week : com.skagen.connected.R.string.goal_tracking_frequency_day);
        this.activityDescription.setText(String.format(goalTrackingPattern, new Object[]{String.valueOf(goalTrackingTotal)}));
    }

    @Override
    protected void setGoalReachedText() {
        this.tvGoalReachedTitle.setText(Localization.getLocalizedString(this, com.skagen.connected.R.string.goal_reached).toUpperCase());
    }

    @Override
    protected void showFitnessCelebration(int totalSteps, int goal) {
        super.showFitnessCelebration(totalSteps, goal);
        this.circleGoal.setPercent(1);
        this.tvGoalReachedTitle.setText(Localization.getLocalizedString(this, com.skagen.connected.R.string.activity_goal_reached));
        // The goal argument is replaced by FitnessHelper's current step goal, so the text shows
        // that value rather than the one passed in, and totalSteps is used only by the base class.
        // A goal of 10000 picks of_steps; a goal of 1 or less picks of_step.
        goal = FitnessHelper.getInstance().getStepGoal();
        this.activityDescription.setText(String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), goal > 1 ? com.skagen.connected.R.string.of_steps : com.skagen.connected.R.string.of_step), new Object[]{NumberFormatUtils.formatNumber(goal)}));
    }

    @Override
    protected void showSleepCelebration(int totalSleepInMonth, int sleepGoal) {
        super.showSleepCelebration(totalSleepInMonth, sleepGoal);
        this.circleGoal.setPercent(1);
        this.tvGoalReachedTitle.setText(getString(com.skagen.connected.R.string.sleep_goal_reached));
        // The last sleep goal is divided by 60 and shown with one decimal through the hour
        // strings. For example, 450 gives 7.5 and of_hours, while 60 gives 1.0, which is not above
        // 1 and picks of_hour. Both parameters go only to the base class.
        float sleepGoalDisplay = SleepDataManager.getInstance().getLastSleepGoal2() / 60.0f;
        this.activityDescription.setText(String.format(PortfolioApp.getInstance().getString(sleepGoalDisplay > 1.0f ? com.skagen.connected.R.string.of_hours : com.skagen.connected.R.string.of_hour), new Object[]{NumberFormatUtils.formatDecimal(sleepGoalDisplay, 1)}));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void adjustStatusBar() {
        // Runs only from API 20 upward, since the check is strictly above KitKat. The spacer is
        // hidden and given the status bar height, so when onMenuOpened shows it during fullscreen
        // it fills that strip. The cast requires statusBarView's layout params to be
        // RelativeLayout params.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            findViewById(com.skagen.connected.R.id.nav_view).setFitsSystemWindows(true);
            this.statusBarView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.statusBarView.getLayoutParams();
            params.height = getStatusBarHeight();
            this.statusBarView.setLayoutParams(params);
        }
    }

    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension by name. getIdentifier returns 0 when
        // it is absent, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void onMenuOpened() {
        super.onMenuOpened();
        fullScreen = Boolean.valueOf(true);
        this.statusBarView.setVisibility(View.VISIBLE);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the system status bar
        // while the drawer is open; statusBarView is shown in its place.
        getWindow().setFlags(1024, 1024);
    }

    @Override
    protected void onMenuClosed() {
        super.onMenuClosed();
        fullScreen = Boolean.valueOf(false);
        this.statusBarView.setVisibility(View.GONE);
        // Clears the same fullscreen flag and hides the spacer. This is also reached from
        // connectionListener and from onResume.
        getWindow().clearFlags(1024);
    }

    @Override
    protected void onNavigationSetup() {
        super.onNavigationSetup();
        // Hooks connectionListener to the nav adapter after the base navigation setup.
        this.navAdapter.setListener(this.connectionListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}

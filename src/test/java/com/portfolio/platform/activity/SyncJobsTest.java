package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.ble.shine.SyncResult;
import com.solrerio.ChartGroup;
import com.solrerio.ChartValue;
import com.evlaria.chart.lib.MultiGoalSleepDayBarChart;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.response.fitness.MFSampleRawByRangeResponse;
import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.view.CustomPtrFrameLayout;
import com.portfolio.platform.view.VerticalViewPager;
import com.portfolio.platform.view.chart.FitnessHourlyView;
import com.skagen.connected.R;
import com.solrerio.ActivityDayDetailFragment;
import com.solrerio.ActivityMonthFragment;
import com.solrerio.ActivitySummaryFragment;
import com.portfolio.platform.model.CalendarDate;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.SampleRawRequest;
import com.solrerio.SleepDurationFragment;
import com.solrerio.SleepMonthFragment;
import com.solrerio.SleepSessionRequest;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The sync, activity, sleep, ongoing notification and celebration jobs, from the launcher with the
 * simulated watch paired and a signed-up user on the stand-in server. The watch holds 2000 steps
 * (1500 m) of the last hour and a night of 8 hours that ended 4 hours ago.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    private static final String SERIAL = "HW0A000001";
    private PortfolioApp app;
    private SimulatedWatch watch;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        TestServer.signUp("sy");
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        DataManager.getInstance().reset();
        app.setActiveDevice(SERIAL, false);
        idle(100);
    }

    /**
     * The app's singletons outlive a test here, unlike a process: the screens leave the app's
     * bus, and the next app gets its own broadcast manager and dashboard preferences.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause();
        }
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(DashboardPreferences.class, "instance", null);
    }

    /**
     * Job 14: pull to sync on the dashboard; the records reach the app and the server, once even
     * when a second sync uploads before the first upload is answered, and the watch gets the goal
     * that the app shows.
     */
    @Test
    public void pullToSyncBringsTheWatchRecordsToTheAppAndTheServer() throws Exception {
        DashboardActivity dashboard = launch();
        sync(dashboard);
        // Again from the sleep tab.
        dashboard.tabLayout.getTabAt(dashboard.getTabIndex(DashboardTab.TAB_SLEEP)).select();
        sync(dashboard);
        assertEquals(2000f, FitnessHelper.getInstance().getSteps(new Date(), true), 0);
        assertTrue(watch.activityFile.activities.isEmpty());
        assertEquals(FitnessHelper.DEFAULT_STEP_GOAL, watch.stepGoal);
        // The uploads of both syncs run one after the other; the answers reach the app (on the
        // main looper) only after both.
        runStartedServices();
        await(() -> DataManager.getInstance().getPinProvider().getPinObjects("SampleRawUpload").isEmpty()
                && DataManager.getInstance().getPinProvider().getPinObjects("SleepSessionUpload").isEmpty());
        String today = DateHelper.formatDate(new Date());
        double steps = 0;
        for (SampleRaw sample : ((MFSampleRawByRangeResponse) ask(new SampleRawRequest(app, today, today, 0, 100))).getListSampleRaw()) {
            steps += sample.getSteps();
        }
        assertEquals(2000, steps, 0);
        assertEquals(1, ((MFGetSleepSessionsListResponse) ask(new SleepSessionRequest(app, today, today, 0, 100))).getSleepSession().size());
    }

    /**
     * Job 21: the activity tab shows the steps by day, day detail (the distance in the user's
     * unit, miles), week and month.
     */
    @Test
    public void activityScreensShowTheStepsByDayWeekAndMonth() throws Exception {
        MFProfile.getInstance().getCurrentUser().setUserUnitsDistance(MFUser.Unit.IMPERIAL);
        DashboardActivity dashboard = launch();
        sync(dashboard);
        View tab = dashboard.activityFragment.getView();
        assertEquals("2,000", text(todayPage(dashboard, ActivitySummaryFragment.class).getView(), R.id.tv_activity_count));
        // The user swipes up to the day's curve, then the week and the month.
        VerticalViewPager pages = find(tab, VerticalViewPager.class).get(0);
        pages.setCurrentItem(1);
        awaitText(tab, R.id.tv_distance, "0.93 mi");
        assertEquals("2000 steps", text(tab, R.id.tv_steps));
        pages.setCurrentItem(2);
        awaitText(tab, R.id.tv_date_week_info, "2000 steps");
        pages.setCurrentItem(3);
        idle(1000);
        assertEquals(1, todayCell(find(dashboard.getSupportFragmentManager(), ActivityMonthFragment.class).get(0).getView()));
    }

    /**
     * Job 21: with a goal of 1000 steps, reached by the watch's first record, the day's curve
     * still shows the whole day's distance when the user leaves an hour shown for the week and
     * comes back.
     */
    @Test
    public void dayCurveShowsTheWholeDayAfterTheGoalWasReached() throws Exception {
        MFProfile.getInstance().getCurrentUser().setUserUnitsDistance(MFUser.Unit.IMPERIAL);
        MFProfile.getInstance().getCurrentUser().setCurrentStepGoal(1000);
        DashboardActivity dashboard = launch();
        sync(dashboard);
        View tab = dashboard.activityFragment.getView();
        VerticalViewPager pages = find(tab, VerticalViewPager.class).get(0);
        pages.setCurrentItem(1);
        idle(1000);
        awaitText(tab, R.id.tv_distance, "0.93 mi");
        // The user touches an hour without steps (12 hours away from now), then moves up to the
        // week.
        FitnessHourlyView hours = find(todayPage(dashboard, ActivityDayDetailFragment.class).getView(), FitnessHourlyView.class).get(0);
        float slot = (hours.getWidth() - hours.getPaddingLeft() - hours.getPaddingRight()) / 24f;
        float x = hours.getPaddingLeft() + slot * ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24 + 0.5f);
        long time = SystemClock.uptimeMillis();
        hours.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10, 0));
        awaitText(tab, R.id.tv_distance, "0.00 mi");
        pages.setCurrentItem(2);
        await(() -> !"0.00 mi".equals(text(tab, R.id.tv_distance)));
        pages.setCurrentItem(1);
        idle(1000);
        assertEquals("0.93 mi", text(tab, R.id.tv_distance));
        assertEquals("2000 steps", text(tab, R.id.tv_steps));
    }

    /**
     * Job 20: the dashboard opens what's new once; the drawer's Link row reads the brand's name
     * and a tap on it opens the Link onboarding as the drawer closes.
     */
    @Test
    public void dashboardOpensWhatsNewOnceAndTheDrawersLinkRow() throws Exception {
        DashboardActivity dashboard = launch();
        assertEquals(WhatsNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        idle(1000);
        String link = String.format(app.getString(R.string.link), app.getString(R.string.brand_name));
        ListView menu = (ListView) dashboard.findViewById(R.id.lv_navigation);
        View row = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (link.equals(text(menu.getChildAt(i), R.id.tv_navigation_list_item_name))) {
                row = menu.getChildAt(i).findViewById(R.id.rl_custom_list_item);
            }
        }
        assertTrue(row != null && row.isShown());
        row.performClick();
        frames(dashboard, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(LinkSlimOnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screens.add(Robolectric.buildActivity(DashboardActivity.class).setup());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 22: the sleep tab shows the night by day, week and month. */
    @Test
    public void sleepScreensShowTheNightByDayWeekAndMonth() throws Exception {
        DashboardActivity dashboard = launch();
        dashboard.tabLayout.getTabAt(dashboard.getTabIndex(DashboardTab.TAB_SLEEP)).select();
        sync(dashboard);
        awaitText(todayPage(dashboard, SleepDurationFragment.class).getView(), R.id.tv_sleep_count, "8h 0m");
        // Up to the week: the night of 8 hours fills today's bar to the goal's height (8 units).
        find(dashboard.sleepFragment.getView(), VerticalViewPager.class).get(0).setCurrentItem(2);
        MultiGoalSleepDayBarChart week = find(dashboard.sleepFragment.getView(), MultiGoalSleepDayBarChart.class).get(0);
        await(() -> {
            float total = 0;
            for (ChartGroup bar : week.getData()) {
                for (ChartValue value : bar.getItems()) {
                    total += value.getValue();
                }
            }
            return Math.abs(total - 8) < 0.01;
        });
        assertEquals(2, todayCell(find(dashboard.getSupportFragmentManager(), SleepMonthFragment.class).get(0).getView()));
    }

    /** Job 24: a third day in a row at the step goal opens the streak celebration after the sync. */
    @Test
    public void threeDaysAtTheGoalOpenTheStreakCelebration() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (int days = 1; days <= 2; days++) {
            watch.activityFile.activities.add(new SyncResult.Activity(now - days * 86400, now - days * 86400 + 600, 1200, 48f, 900f));
        }
        DashboardActivity dashboard = launch();
        MFProfile.getInstance().getCurrentUser().setCurrentStepGoal(1000);
        sync(dashboard);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(WeekStreakActivity.class.getName())) {
            // screens started before the celebration
        }
        assertNotNull(next);
        assertEquals(FitnessHelper.WeekStreakType.THREE_DAYS.ordinal(), next.getIntExtra("keytypeofcelebration", -1));
    }

    /** A sync that the watch fails: nothing is stored or sent, the pull ends. */
    @Test
    public void failedSyncKeepsTheRecordsOnTheWatch() throws Exception {
        watch.failures.put(ShineActionID.SYNC, ShineProfile.ResultCode.FAILED);
        DashboardActivity dashboard = launch();
        sync(dashboard);
        assertEquals(0f, FitnessHelper.getInstance().getSteps(new Date(), true), 0);
        assertEquals(2, watch.activityFile.activities.size());
        assertFalse(((CustomPtrFrameLayout) dashboard.activityFragment.getView().findViewById(R.id.pull_to_sync_layout)).isRefreshing());
        assertTrue(DataManager.getInstance().getPinProvider().getPinObjects("SampleRawUpload").isEmpty());
    }

    /** A sync that brings no records. */
    @Test
    public void syncWithNoRecordsSendsNothing() throws Exception {
        watch.activityFile.activities.clear();
        watch.activityFile.sleeps.clear();
        DashboardActivity dashboard = launch();
        sync(dashboard);
        assertTrue(DataManager.getInstance().getPinProvider().getPinObjects("SampleRawUpload").isEmpty());
        assertTrue(DataManager.getInstance().getPinProvider().getPinObjects("SleepSessionUpload").isEmpty());
        assertEquals(View.VISIBLE, todayPage(dashboard, ActivitySummaryFragment.class).getView().findViewById(R.id.tv_activity_no_data).getVisibility());
    }

    /**
     * Job 25: the ongoing notification shows the goals and the day's steps; its Sync button syncs.
     * Row 23: goals chosen then from the tabs' options (12,500 steps, 7 hours) show at once on the
     * day pages and the notification.
     */
    @Test
    public void ongoingNotificationShowsTheStepsAndSyncs() throws Exception {
        Robolectric.buildService(MFDeviceService.class).create();
        String shown = texts(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1)
                .bigContentView.apply(app, null));
        assertTrue(shown, shown.contains("[of 10000 steps]") && shown.contains("[of 8 hours]"));
        DashboardActivity dashboard = launch();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1).actions[0].actionIntent.send();
        // The watch's records are taken (the steps may show already from an earlier test here).
        await(() -> watch.activityFile.activities.isEmpty() && texts(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1).bigContentView.apply(app, null)).contains("[2,000]"));
        chooseGoal(dashboard, DashboardTab.TAB_ACTIVITY, R.string.setting_step_goal, 23);
        chooseGoal(dashboard, DashboardTab.TAB_SLEEP, R.string.setting_sleep_goal, 6);
        awaitText(todayPage(dashboard, ActivitySummaryFragment.class).getView(), R.id.tv_activity_description, "of 12,500 steps");
        awaitText(todayPage(dashboard, SleepDurationFragment.class).getView(), R.id.tv_sleep_description, "of 7 hours");
        shown = texts(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1)
                .bigContentView.apply(app, null));
        assertTrue(shown, shown.contains("[of 12500 steps]") && shown.contains("[of 7 hours]"));
    }

    /**
     * On the tab, the options button's goal row opens the goal screen, whose picker is set to the
     * position and continued; the dashboard then resumes.
     */
    @SuppressWarnings("unchecked")
    private void chooseGoal(DashboardActivity dashboard, DashboardTab tab, int rowTitle, int position) throws Exception {
        dashboard.tabLayout.getTabAt(dashboard.getTabIndex(tab)).select();
        idle(500);
        dashboard.findViewById(R.id.btn_right_menu).performClick();
        ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (app.getString(rowTitle).equals(text(rows.getChildAt(i), R.id.tv_goal_title))) {
                row = rows.getChildAt(i);
            }
        }
        assertTrue(row != null && row.isShown());
        row.performClick();
        ActivityController<DashboardActivity> dashboardScreen = (ActivityController<DashboardActivity>) screens.get(screens.size() - 1);
        dashboardScreen.pause();
        Intent start = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        ActivityController<?> goalScreen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(start.getComponent().getClassName()), start).setup();
        Activity goal = goalScreen.get();
        ((NumberPicker) goal.findViewById(R.id.number_picker_one)).setValue(position);
        goal.findViewById(R.id.bt_continue).performClick();
        await(goal::isFinishing);
        goalScreen.pause().stop().destroy();
        dashboardScreen.resume();
        idle(1000);
    }

    private DashboardActivity launch() {
        ActivityController<SplashScreenActivity> splashScreen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        screens.add(splashScreen);
        SplashScreenActivity splash = splashScreen.get();
        idle(3100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboardScreen = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        screens.add(dashboardScreen);
        DashboardActivity dashboard = dashboardScreen.get();
        idle(1000);
        return dashboard;
    }

    /** Drags the tab shown down, as the user does to sync, and waits for the sync to end. */
    private void sync(DashboardActivity dashboard) throws Exception {
        Fragment tab = dashboard.getCurrentTab() == DashboardTab.TAB_SLEEP ? dashboard.sleepFragment : dashboard.activityFragment;
        CustomPtrFrameLayout pull = (CustomPtrFrameLayout) tab.getView().findViewById(R.id.pull_to_sync_layout);
        // Its header scrolls by re-posting itself at once, which a paused test clock never ends.
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        long time = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue("the drag starts no sync", app.isSyncing());
        idle(1000);
        await(notSyncing());
        idle(3000);
    }

    private Callable<Boolean> notSyncing() {
        return () -> !app.isSyncing();
    }

    /** Runs the intent services that the app started, as Android would. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            }
        }
        idle(100);
    }

    private static MFResponse ask(MFBaseRequest request) throws Exception {
        final MFResponse[] answer = {null};
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                answer[0] = response;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** The page of today among the tab's day pages. */
    private static <T extends Fragment> T todayPage(DashboardActivity dashboard, Class<T> type) throws Exception {
        for (T page : find(dashboard.getSupportFragmentManager(), type)) {
            Date date = ReflectionHelpers.callInstanceMethod(page, "getDate");
            if (DateHelper.isToday(date)) {
                return page;
            }
        }
        throw new AssertionError("no page of today");
    }

    /** The type of today's cell in a month calendar (0 no data, 1 data, 2 goal met). */
    private static int todayCell(View month) {
        GridView grid = find(month, GridView.class).get(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDate cell = (CalendarDate) grid.getAdapter().getItem(i);
            if (DateHelper.isToday(cell.getDate())) {
                return cell.getType();
            }
        }
        throw new AssertionError("no cell of today");
    }

    private static void awaitText(View root, int id, String expected) throws Exception {
        for (int i = 0; i < 400 && !expected.equals(text(root, id)); i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertEquals(expected, text(root, id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        for (TextView text : find(view, TextView.class)) {
            out.append('[').append(text.getText()).append(']');
        }
        return out.toString();
    }

    private static <T> List<T> find(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
            if (fragment != null) {
                found.addAll(find(fragment.getChildFragmentManager(), type));
            }
        }
        return found;
    }

    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Lets millis of frames pass, the window drawn as a screen would: this moves the drawer. */
    private static void frames(Activity activity, long millis) {
        Canvas screen = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        for (long time = 0; time < millis; time += 16) {
            idle(16);
            activity.getWindow().getDecorView().draw(screen);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertTrue("timed out", done.call());
    }
}

/*
 * Drives the goal tracking screens end to end under Robolectric, with the SimulatedWatch of SERIAL
 * as the active device and a user signed up through TestServer. Each test builds the next activity
 * from the intent the previous screen started, read off Robolectric's shadows, and moves the main
 * looper's clock with idle and await instead of waiting for real time. Helpers add a goal through
 * GoalAddActivity, map the top button through SelectFeatureSlimActivity, run the started
 * BackendGoalTrackingService work by hand and ask the server through MFNetwork. The
 * GoalTrackingProvider taken in setUp is read back to check the local side of each step.
 */
package com.portfolio.platform.activity.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.AddGoalNotificationActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.NotificationGoalTrackingSettingActivity;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.data.source.remote.APIClient;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.fragment.goal.MonthViewHistoryGoalFragment;
import com.portfolio.platform.fragment.goal.PastGoalFragment;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;
import com.portfolio.platform.response.goalTracking.MFGetGoalListRespond;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.view.PastGoalItemView;
import com.portfolio.platform.view.StartNewGoalView;
import com.skagen.connected.R;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.GoalEventRequest;
import com.solrerio.GoalTrackingRequest;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The goal tracking jobs through their screens, with the simulated watch as the active device and
 * a signed-up user on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalJobsTest {
    /**
     * One TestServer wraps every test of the class, so the tests share it.
     */
    @ClassRule
    public static final TestServer server = new TestServer();

    /**
     * Resolved to the watch in setUp, made the active device there, and passed as the device extra
     * to GoalAddActivity and to SelectFeatureSlimActivity.
     */
    private static final String SERIAL = "HW0A000001";
    /**
     * Its getValue() keys both the watch's mappings and its button presses.
     */
    private static final Gesture TOP = Gesture.SAM_BT1_PRESSED;
    private PortfolioApp app;
    private SimulatedWatch watch;
    /**
     * Taken after DataManager.reset(), in that order, and read back by the tests and helpers.
     */
    private GoalTrackingProvider goals;

    @Before
    public void setUp() throws Exception {
        // Robolectric prints the app's log calls to standard output from here on.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Reset comes before find, so the watch that is looked up is the one the reset left.
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestServer.signUp("goal");
        DataManager.getInstance().reset();
        goals = DataManager.getInstance().getGoalTrackingProvider();
        app.setActiveDevice(SERIAL, false);
        idle(100);
    }

    /**
     * Row 26, from the launcher: the goal tab's start-new-goal item adds a goal, which reaches the
     * server, shows on the tab and is put on a button; a second goal added ends the first, and a
     * period picked but turned off again is not kept. Made weekly from the goal tab's edit, for the
     * next two weeks, it runs on as a new goal for two weeks.
     */
    @Test
    public void goalIsAddedAndPutOnAButton() throws Exception {
        // Set before the splash is built; the splash's started intent is then built as a
        // DashboardActivity without checking its class.
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 3.1 s of looper time lets the splash's delayed routing run.
        idle(3100);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        DashboardActivity dashboard = controller.get();
        // What's new opens over the dashboard at its first start.
        assertEquals(com.portfolio.platform.activity.WhatsNewActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(dashboard.getTabIndex(DashboardTab.TAB_GOAL)).select();
        idle(1000);
        // view() searches depth-first and returns null when no StartNewGoalView is shown, so a
        // missing item fails as a NullPointerException.
        view(find(dashboard.getSupportFragmentManager(), PastGoalFragment.class).getView(), StartNewGoalView.class).performClick();
        // Three times a day; 0 days means the goal has no end.
        GoalTracking goal = addGoal(shadowOf(dashboard).getNextStartedActivity(), 3, 0);
        assertEquals(3, goal.getTarget());
        // Asserts on what the server lists, which also proves that the upload finished, not just
        // that the goal was stored locally.
        MFGoalTrackingResParse stored = serverGoal(goal.getServerId());
        assertEquals("Drink water", stored.getName());
        assertTrue(stored.isActive());
        // Runs the dashboard's pause and resume paths with the goal now stored before its day view
        // is looked up.
        controller.pause().resume();
        idle(500);
        // The goal's day view, injected by the app component.
        assertNotNull(((DayViewHistoryFragment) find(dashboard.getSupportFragmentManager(), DayViewHistoryFragment.class)).mappingSetRepository);
        // Four days are picked and then switched off again, so the period must read 0 both locally
        // and on the server.
        GoalTracking second = addGoal(null, 2, 4, false);
        assertEquals(0, second.getPeriodValue());
        assertEquals(0, serverGoal(second.getServerId()).getGoalTracking().getPeriodValue());
        // Adding the second goal ends the first, which leaves exactly one goal active.
        assertEquals(1, goals.getGoalTracking(GoalStatus.ACTIVE).size());
        assertEquals(GoalStatus.INACTIVE, goals.getGoalTracking(goal.getId()).getStatus());
        // The goal tab intent that the helper returns is not needed here.
        putOnTopButton();
        // The same action value is checked again after the weekly edit, which shows that the edit
        // keeps the button's mapping.
        assertEquals(1000, watch.mappings.get(TOP.getValue()).getAction());
        DashboardActivity tab = goalTab();
        tab.findViewById(R.id.tv_goal_edit).performClick();
        GoalEditActivity edit = Robolectric.buildActivity(GoalEditActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        idle(500);
        // The second goal was saved without a period, so the edit screen opens with for-the-next
        // off.
        assertFalse(((CompoundButton) edit.findViewById(R.id.for_the_next)).isChecked());
        // 2 times per week: the unit is picked by its displayed name, then the count.
        pick(edit, R.id.how_often_holder, 2, app.getString(R.string.times_per_week));
        edit.findViewById(R.id.for_the_next).performClick();
        pick(edit, R.id.how_long_holder, 2, app.getString(R.string.week));
        // The how-long row reads the count and unit picked: 2 and week give "2 weeks".
        assertEquals("2 weeks", ((TextView) edit.findViewById(R.id.how_long)).getText().toString());
        edit.findViewById(R.id.save_goal).performClick();
        // Lets the dialog's fragment transaction run before the dialog is looked up by its tag.
        idle(100);
        // Confirms that the change is saved as a new goal.
        dialog(edit, "GOAL_EDIT_NEW_GOAL").getView().findViewById(R.id.btn_yes).performClick();
        await(finished(edit));
        // The weekly goal is the new active goal, and it has a server id only once the server has
        // answered.
        GoalTracking weekly = activeGoalOnServer();
        assertEquals(PeriodType.WEEK, weekly.getPeriodType());
        assertEquals(2, weekly.getPeriodValue());
        assertEquals(PeriodType.WEEK, serverGoal(weekly.getServerId()).getGoalTracking().getPeriodType());
        assertEquals(1000, watch.mappings.get(TOP.getValue()).getAction());
    }

    /**
     * Row 27: presses of the goal's button, made with the dashboard open, count on the goal's day
     * when the user comes back to the goal tab, in its history (the month met on every day so far)
     * and on the server, once each.
     */
    @Test
    public void pressOfTheGoalButtonReachesTheGoalsDayAndHistory() throws Exception {
        // Once a day, no end.
        final GoalTracking goal = addGoal(null, 1, 0);
        // The dashboard is built from the goal tab intent that the feature list starts when it is
        // done.
        DashboardActivity tab = Robolectric.buildActivity(DashboardActivity.class, putOnTopButton()).setup().get();
        idle(1000);
        // No presses yet.
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_goal_count)).getText().toString());
        for (int i = 0; i < 3; i++) {
            // Each press must be accepted by the watch; three presses give the count of 3 awaited
            // below.
            assertTrue(watch.pressButton(TOP.getValue()));
        }
        // Waits until all three presses are stored for today before the tab is checked.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GoalTrackingHelper.getTotalCountOnDate(goal, new Date()) == 3;
            }
        });
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tab_layout);
        // Leaving the goal tab and coming back makes the tab show the stored count.
        tabs.getTabAt(tab.getTabIndex(DashboardTab.TAB_ACTIVITY)).select();
        idle(500);
        tabs.getTabAt(tab.getTabIndex(DashboardTab.TAB_GOAL)).select();
        idle(1000);
        assertEquals("3", ((TextView) tab.findViewById(R.id.tv_goal_count)).getText().toString());
        // The history's month line: met on every day so far.
        final GoalDetailActivity detail = detail(goal.getId());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The month fragment may not be added yet, so a null is retried; the text of the
                // root's second child is read as the month line.
                Fragment history = find(detail.getSupportFragmentManager(), MonthViewHistoryGoalFragment.class);
                return history != null && ((TextView) ((ViewGroup) history.getView()).getChildAt(1)).getText().toString().contains(" 100% ");
            }
        });
        // The goal events wait in the pin provider until the started service runs; the await that
        // follows checks that the queue drains.
        runStartedServices();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getPinProvider().getPinObjects(BackendGoalTrackingService.PIN_GOAL_EVENTS).isEmpty();
            }
        });
        // Exactly three events on the server shows that each press was sent once.
        assertEquals(3, ((MFGetGoalEventRespond) fromServer(new GoalEventRequest(app, goal.getServerId(), 100, 0))).getGoalEventParses().size());
    }

    /** Row 28: the goal is edited, ended, resumed and deleted, on the server too. */
    @Test
    public void goalIsEditedEndedResumedAndDeleted() throws Exception {
        final GoalTracking goal = addGoal(null, 3, 0);
        // Edit: five times a day.
        GoalEditActivity edit = editGoal(goal.getId());
        // Once the edit is saved, the target must read 5 both locally and on the server.
        pick(edit, R.id.how_often_holder, 5);
        edit.findViewById(R.id.save_goal).performClick();
        await(finished(edit));
        assertEquals(5, goals.getGoalTracking(goal.getId()).getTarget());
        assertEquals(5, serverGoal(goal.getServerId()).getGoalTracking().getTarget());
        // End.
        edit = editGoal(goal.getId());
        // Ending the goal makes it inactive and puts it first in the paged summaries, which the
        // check after it reads with a page of one.
        edit.findViewById(R.id.end_goal).performClick();
        await(finished(edit));
        assertEquals(GoalStatus.INACTIVE, goals.getGoalTracking(goal.getId()).getStatus());
        assertEquals(goal.getId(), goals.getGoalTrackingSummariesPaging(0, 1).get(0).getGoalTracking().getId());
        assertFalse(serverGoal(goal.getServerId()).isActive());
        // Resume, from the goal's history that the goal tab lists.
        DashboardActivity tab = goalTab();
        // The first PastGoalItemView in the tab is the ended goal, the only one in this test.
        View ended = view(find(tab.getSupportFragmentManager(), PastGoalFragment.class).getView(), PastGoalItemView.class);
        assertTrue(ended.isShown());
        ended.performClick();
        GoalDetailActivity detail = Robolectric.buildActivity(GoalDetailActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        idle(500);
        // Resuming is checked locally and on the server in the same poll, since the server is
        // updated later.
        detail.findViewById(R.id.btn_start_goal).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The goal is resumed here first, then on the server.
                return goals.getGoalTracking(goal.getId()).getStatus() == GoalStatus.ACTIVE && serverGoal(goal.getServerId()).isActive();
            }
        });
        // Delete.
        final GoalDetailActivity deleting = detail(goal.getId());
        deleting.findViewById(R.id.ln_goal_delete).performClick();
        idle(100);
        // The delete button sits in the dialog tagged GOAL_DELETE, which is found once the idle
        // above has let it show.
        dialog(deleting, "GOAL_DELETE").getView().findViewById(R.id.btn_delete_goal).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // serverGoal skips goals flagged deleted, so a deletion on the server also reads
                // as null.
                return goals.getGoalTracking(goal.getId()) == null && serverGoal(goal.getServerId()) == null;
            }
        });
    }

    /**
     * A goal whose end date has passed opens the completion screen from the goal tab; keeping
     * it going runs it on with no end.
     */
    @Test
    public void goalWhoseEndDateHasPassedOpensTheCompletionScreen() throws Exception {
        // Twice a day for 3 days.
        final GoalTracking goal = addGoal(null, 2, 3);
        GoalPhase phase = goals.getGoalPhases(goal.getId()).get(0);
        // Moves the first phase's start back 5 days (5 × 86,400,000 ms), so its 3-day period ended
        // 2 days ago.
        phase.setStartDate(phase.getStartDate() - 5 * 86400000L);
        goals.saveGoalPhase(phase);
        DashboardActivity tab = goalTab();
        // The goal tab starts the completion screen for a result, so it is read from the
        // for-result queue.
        Intent completion = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(GoalCelebrationActivity.class.getName(), completion.getComponent().getClassName());
        GoalCelebrationActivity celebration = Robolectric.buildActivity(GoalCelebrationActivity.class, completion).setup().get();
        idle(500);
        assertEquals(app.getString(R.string.label_end_goal), ((TextView) celebration.findViewById(R.id.btn_goal_celebration_left_side)).getText().toString());
        assertEquals(app.getString(R.string.label_keep_going), ((TextView) celebration.findViewById(R.id.btn_goal_celebration_right_side)).getText().toString());
        // Keep going, on the right; the left button ends the goal.
        celebration.findViewById(R.id.btn_goal_celebration_right_side).performClick();
        idle(500);
        // Hands the celebration's result code and intent to the tab as its activity result.
        shadowOf(tab).receiveResult(completion, shadowOf(celebration).getResultCode(), shadowOf(celebration).getResultIntent());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A period value of 0 means the goal runs on with no end.
                return goals.getGoalTracking(goal.getId()).getPeriodValue() == 0;
            }
        });
        assertEquals(GoalStatus.ACTIVE, goals.getGoalTracking(goal.getId()).getStatus());
    }

    /** A server refusal (404: the goal is gone there) keeps the pending update for a later replay. */
    @Test
    public void serverRefusalKeepsThePendingRequest() throws Exception {
        final GoalTracking goal = addGoal(null, 3, 0);
        final int[] code = {0};
        // Deletes the goal on the server behind the app's back, so the app's next update is
        // refused.
        APIClient.GoalTrackingAPI.deleteGoalTracking(app, goal.getServerId(), callback(code));
        // code stays 0 until the callback has stored an HTTP code.
        await(answered(code));
        GoalEditActivity edit = editGoal(goal.getId());
        pick(edit, R.id.how_often_holder, 4);
        edit.findViewById(R.id.save_goal).performClick();
        await(finished(edit));
        // The refused update stays as exactly one pending GOAL_TRACKING_UPDATE entry.
        assertEquals(1, DataManager.getInstance().getPinProvider()
                .getPinObjects(GoalsRemoteDataSource.GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name()).size());
    }

    /** Row 29: the active goal's notification is switched on and listed. */
    @Test
    public void goalNotificationIsAdded() throws Exception {
        addGoal(null, 3, 0);
        final NotificationGoalTrackingSettingActivity settings = Robolectric.buildActivity(NotificationGoalTrackingSettingActivity.class).setup().get();
        idle(500);
        settings.findViewById(R.id.btn_add).performClick();
        final AddGoalNotificationActivity add = Robolectric.buildActivity(AddGoalNotificationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The second row is the active goal's, switched off so far.
        rows(add, R.id.recycler_view, 2).getChildAt(1).performClick();
        add.findViewById(R.id.btn_close).performClick();
        // The switch is stored in the dashboard preferences as soon as the screen is closed.
        assertTrue(DashboardPreferences.getInstance().getBoolean("keygoalnotificationactivegoalenable", false));
        NotificationGoalTrackingSettingActivity again = Robolectric.buildActivity(NotificationGoalTrackingSettingActivity.class).setup().get();
        // A new settings screen lists the goal's notification with its type.
        assertEquals(app.getString(R.string.daily_goal_complete), ((TextView) rows(again, R.id.recycler_view, 2).getChildAt(1)
                .findViewById(R.id.tv_goal_type)).getText().toString());
        // The add button is disabled once the notification is added.
        assertFalse(again.findViewById(R.id.btn_add).isEnabled());
    }

    /**
     * Adds a goal on GoalAddActivity, started by the intent or as the goal tab starts it: "drink
     * water", the given times a day, for the given days (0: no end), saved; the onboarding dialog
     * that follows is closed. Waits until the server knows it.
     */
    private GoalTracking addGoal(Intent start, int timesADay, int days) throws Exception {
        // Without the flag, the days picked would be switched off again.
        return addGoal(start, timesADay, days, true);
    }

    /** As above; without forTheNext the days picked are turned off again before saving. */
    private GoalTracking addGoal(Intent start, int timesADay, int days, boolean forTheNext) throws Exception {
        if (start == null) {
            // The same extras as the goal tab's intent: the device serial and the current user's
            // id.
            start = new Intent(app, GoalAddActivity.class).putExtra("EXTRA_DEVICE_ID", SERIAL)
                    .putExtra("EXTRA_USER_ID", MFProfile.getInstance().getCurrentUser().getUserId());
        }
        final GoalAddActivity add = Robolectric.buildActivity(GoalAddActivity.class, start).setup().get();
        // The drink water preset gives the name "Drink water", which the first test asserts on the
        // server.
        add.findViewById(R.id.drink_water).performClick();
        idle(100);
        pick(add, R.id.how_often_holder, timesADay);
        // The row pluralises: 1 gives "1 time per day", 3 gives "3 times per day".
        assertEquals(timesADay + (timesADay > 1 ? " times per day" : " time per day"), ((TextView) add.findViewById(R.id.how_often)).getText().toString());
        // 0 days leaves for-the-next off, so the goal has no end.
        if (days > 0) {
            add.findViewById(R.id.for_the_next).performClick();
            pick(add, R.id.how_long_holder, days);
            if (!forTheNext) {
                add.findViewById(R.id.for_the_next).performClick();
            }
        }
        add.findViewById(R.id.start_goal).performClick();
        // After saving, the screen either finishes at once or first shows the onboarding dialog;
        // the check waits for either.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing() || dialog(add, "ONBOARDING_GOAL") != null;
            }
        });
        if (!add.isFinishing()) {
            // Closing the onboarding dialog is what finishes the screen when the dialog shows.
            dialog(add, "ONBOARDING_GOAL").getView().findViewById(R.id.ok).performClick();
        }
        assertTrue(add.isFinishing());
        // Returns the goal only once the server has given it an id.
        return activeGoalOnServer();
    }

    /** The active goal, once the server knows it. */
    private GoalTracking activeGoalOnServer() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The goal is stored locally before the server answers, so a null server id means
                // it has not been uploaded yet.
                GoalTracking goal = goals.getActiveGoalTracking();
                return goal != null && goal.getServerId() != null;
            }
        });
        return goals.getActiveGoalTracking();
    }

    /**
     * Customize: the top button gets goal tracking on the feature list; returns the goal tab
     * that the list opens when done.
     */
    private Intent putOnTopButton() throws Exception {
        // A bare FragmentActivity is only the context that launches the feature list.
        FragmentActivity customize = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the list for the top button with its current action set to 0.
        SelectFeatureSlimActivity.launch(customize, new Mapping(TOP, 0), SERIAL);
        final SelectFeatureSlimActivity select = Robolectric.buildActivity(SelectFeatureSlimActivity.class,
                shadowOf(customize).getNextStartedActivity()).setup().get();
        String goalTracking = FeatureLink.GOAL_TRACKING.getFeature();
        View row = row(select, R.id.rv_features, goalTracking);
        // A row shows two features, one at each end; the click goes to whichever end shows goal
        // tracking.
        row.findViewById(goalTracking.equals(((TextView) row.findViewById(R.id.tv_feature_start)).getText().toString())
                ? R.id.ll_wrapper_start : R.id.ll_wrapper_end).performClick();
        // The row is looked up again, since the list may have rebound its rows after the click.
        row(select, R.id.rv_features, goalTracking).findViewById(R.id.bt_feature_set).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued, so the return line below can still take it.
                return shadowOf(select).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(select).getNextStartedActivity();
    }

    /** Runs the goal service's work that the app started, as Android does. */
    private void runStartedServices() throws Exception {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Only BackendGoalTrackingService is run; every other started service is dropped from
            // the queue without running.
            if (BackendGoalTrackingService.class.getName().equals(started.getComponent().getClassName())) {
                // Runs its start command with flags 0 and start id 1.
                Robolectric.buildService(BackendGoalTrackingService.class, started).create().startCommand(0, 1).get();
                // Lets the main looper handle what the service posted before the next service
                // starts.
                idle(100);
            }
        }
    }

    private DashboardActivity goalTab() {
        // currentTab takes the tab's ordinal, so the dashboard opens on the goal tab.
        DashboardActivity tab = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app, DashboardActivity.class).putExtra("currentTab", DashboardTab.TAB_GOAL.ordinal())).setup().get();
        idle(1000);
        return tab;
    }

    private GoalEditActivity editGoal(long goalId) {
        // The goal is passed by its local id, not its server id.
        GoalEditActivity edit = Robolectric.buildActivity(GoalEditActivity.class,
                new Intent(app, GoalEditActivity.class).putExtra("GOAL_ID", goalId)).setup().get();
        idle(500);
        return edit;
    }

    private GoalDetailActivity detail(long goalId) {
        // The detail screen takes the goal's local id under goalTrackingId.
        GoalDetailActivity detail = Robolectric.buildActivity(GoalDetailActivity.class,
                new Intent(app, GoalDetailActivity.class).putExtra("goalTrackingId", goalId)).setup().get();
        idle(500);
        return detail;
    }

    /** Opens the picker of the row and picks the value. */
    private static void pick(Activity activity, int holderId, int value) {
        activity.findViewById(holderId).performClick();
        // Relies on the picker's layout: its first child is a group whose first child is the
        // number picker, and its second child is the confirm button.
        ViewGroup picker = (ViewGroup) activity.findViewById(R.id.choose_time_picker);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).setValue(value);
        picker.getChildAt(1).performClick();
    }

    /** Opens the picker of the row and picks the value and the unit that the picker shows by that name. */
    private static void pick(Activity activity, int holderId, int value, String unit) {
        activity.findViewById(holderId).performClick();
        ViewGroup pickers = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.choose_time_picker)).getChildAt(0);
        // The second picker of the group holds the units.
        NumberPicker units = (NumberPicker) pickers.getChildAt(1);
        // The unit's position among the displayed names is used as the picker's value, which
        // matches the unit only when the picker's minimum is 0.
        int index = Arrays.asList(units.getDisplayedValues()).indexOf(unit);
        assertTrue(unit + " in " + Arrays.toString(units.getDisplayedValues()), index >= 0);
        units.setValue(index);
        ((NumberPicker) pickers.getChildAt(0)).setValue(value);
        ((ViewGroup) activity.findViewById(R.id.choose_time_picker)).getChildAt(1).performClick();
    }

    /** The goal as the server lists it, or null when it is gone. */
    private MFGoalTrackingResParse serverGoal(String serverId) throws Exception {
        // Fetches the goal list in one request and matches the goal by its object id.
        MFGetGoalListRespond list = (MFGetGoalListRespond) fromServer(new GoalTrackingRequest(app, "", "", 0, 100, ""));
        for (MFGoalTrackingResParse goal : list.getGoalTrackingParse()) {
            if (goal.getObjectId().equals(serverId) && !goal.isDeleted()) {
                return goal;
            }
        }
        return null;
    }

    private static MFResponse fromServer(MFBaseRequest request) throws Exception {
        final int[] code = {0};
        final MFResponse[] answer = {null};
        // The same shared MFNetwork instance that the app uses.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                answer[0] = response;
                code[0] = 200;
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                // A failure sets the code but leaves the answer null, so the assertion that
                // follows fails on any code other than 200.
                code[0] = httpCode;
            }
        });
        await(answered(code));
        assertEquals(200, code[0]);
        return answer[0];
    }

    /**
     * Records only the HTTP code, 200 on success, for answered() to poll.
     */
    private static MFNetwork.MFServerResultCallback callback(final int[] code) {
        return new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                code[0] = 200;
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                code[0] = httpCode;
            }
        };
    }

    /**
     * Any stored code ends the wait; it relies on no real answer arriving as 0.
     */
    private static Callable<Boolean> answered(final int[] code) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code[0] != 0;
            }
        };
    }

    /**
     * Turns the activity's isFinishing() into a condition that await can poll.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** The dialog shown under the tag by one of the activity's fragments. */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Searches depth-first, looking only in each fragment's child manager and not in the given
     * manager itself, and returns null when no tag matches.
     */
    private static DialogFragment dialog(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = fragment.getChildFragmentManager().findFragmentByTag(tag);
            if (found == null) {
                found = dialog(fragment.getChildFragmentManager(), tag);
            }
            if (found != null) {
                return (DialogFragment) found;
            }
        }
        return null;
    }

    /** The list's row that shows the text, once the list has one. */
    private static View row(Activity activity, int recyclerId, final String text) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        final View[] found = {null};
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laying the list out on a 1000 × 5000 area makes the RecyclerView create its row
                // views, which a list that was never laid out does not have.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 5000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (contains(list.getChildAt(i), text)) {
                        // When several rows match, the last one is kept.
                        found[0] = list.getChildAt(i);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The list, laid out once it shows the given number of rows. */
    private static RecyclerView rows(Activity activity, int recyclerId, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 5000);
                // The rows must match the count exactly, so a list that shows more rows keeps
                // waiting until the timeout.
                return list.getChildCount() == count;
            }
        });
        return list;
    }

    /**
     * Returns the first match in depth-first order, or null when there is none.
     */
    private static View view(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = view(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the type in depth-first order, looking into each fragment's
     * child manager; null when there is none.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // Matches only whole, equal text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the main looper's clock forward and runs every task due within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 600 tries: each sleeps 10 ms of real time so that background threads such as
        // network calls can progress, then moves the looper 50 ms, giving about 6 s of real time
        // and 30 s of looper time.
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        // Checks the condition once more, so a condition met on the last idle still passes.
        assertTrue("timed out", done.call());
    }
}

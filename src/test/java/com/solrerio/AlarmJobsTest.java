/*
 * Drives the alarm, countdown and second-time-zone screens under Robolectric and checks what each
 * action leaves on the simulated watch, in the DataManager stores and, for deletions, on the
 * server. setUp resets the simulated watch, signs up a user, reopens the stores and makes the
 * watch the active device before any screen opens. Tests build activities with
 * Robolectric.buildActivity, click their views and call await to poll for work done off the main
 * thread. Each await round sleeps in real time and also advances the main looper. Deletions are
 * confirmed with assertGoneFromServer, which repeats the delete and expects a 404.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.activity.WhatsNewActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;
import com.portfolio.platform.activity.countdown.AddCountDownDetailActivity;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity;
import com.portfolio.platform.model.SecondTimezone;
import com.skagen.connected.R;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The alarm, countdown and second time zone jobs through their screens, with the simulated watch
 * as the active device and a signed-up user on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
    /**
     * Serial under which the simulated watch is looked up and made the active device; the alarm
     * list also receives it as EXTRA_DEVICE_ID.
     */
    private static final String SERIAL = "HW0A000001";
    private PortfolioApp app;
    private SimulatedWatch watch;

    @Before
    public void setUp() throws Exception {
        // The reset comes before find, so the watch that the tests read comes from the reset
        // state.
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        TestServer.signUp("al");
        // As after a log-in, the stores open under the new user.
        DataManager.getInstance().reset();
        app.setActiveDevice(SERIAL, false);
        // Runs the main-looper tasks that the device switch posted, over 100 ms of looper time.
        idle(100);
    }

    /**
     * Saves a 07:30 alarm, then switches it off, then deletes it, checking the watch, the store
     * and the server after each step.
     */
    @Test
    public void alarmIsSetSwitchedOffAndDeleted() throws Exception {
        AlarmMainActivity main = openAlarms();
        final AlarmSetActivity set = openNewAlarm(main);
        TimePicker time = (TimePicker) set.findViewById(R.id.tp_alarm_time);
        time.setCurrentHour(7);
        time.setCurrentMinute(30);
        ((EditText) set.findViewById(R.id.et_alarm_title)).setText("Run");
        set.findViewById(R.id.bt_save_alarm).performClick();
        // The save is done when the set screen finishes; only after that are the watch's alarms
        // read.
        await(finished(set));
        assertEquals(1, watch.alarms.size());
        assertEquals(7, watch.alarms.get(0).getHour());
        assertEquals(30, watch.alarms.get(0).getMinute());
        final List<Alarm> stored = DataManager.getInstance().getAlarmProvider().getAllAlarms();
        assertEquals(1, stored.size());
        // The server's id comes back with its answer to the insert.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getAlarmProvider().findAlarm(stored.get(0).getUri()).getObjectId() != null;
            }
        });
        // Kept for the final check, which repeats the delete on the server under this id.
        String objectId = DataManager.getInstance().getAlarmProvider().findAlarm(stored.get(0).getUri()).getObjectId();

        // A fresh list screen, so its rows come from the store that now holds the alarm.
        main = openAlarms();
        final View row = firstRow(main, R.id.rv_alarms);
        row.findViewById(R.id.sw_alarm_active).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DataManager.getInstance().getAlarmProvider().getAlarms().get(0).isActive();
            }
        });
        // The stored alarm is inactive and the watch holds none, so switching the alarm off took
        // it off the watch.
        assertTrue(watch.alarms.isEmpty());

        firstRow(main, R.id.rv_alarms).findViewById(R.id.iv_delete_alarm).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getAlarmProvider().getAlarms().isEmpty();
            }
        });
        assertGoneFromServer(new DeleteAlarmRequest(app, objectId));
    }

    @Test
    public void alarmThatTheWatchRefusesIsNotStored() throws Exception {
        // Every SET_ALARM sent to the watch now answers FAILED.
        watch.failures.put(ShineActionID.SET_ALARM, ShineProfile.ResultCode.FAILED);
        AlarmSetActivity set = openNewAlarm(openAlarms());
        set.findViewById(R.id.bt_save_alarm).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for any toast, then checks that it is the alarm error.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(app.getString(R.string.alarm_set_error), ShadowToast.getTextOfLatestToast());
        // The screen stays open and nothing reaches the watch or the store.
        assertFalse(set.isFinishing());
        assertTrue(watch.alarms.isEmpty());
        assertTrue(DataManager.getInstance().getAlarmProvider().getAlarms().isEmpty());
    }

    /**
     * Row 41: a countdown added from the drawer's countdown screen is shown there with its edit and
     * delete, reaches the watch, ends at its end and is shown completed when the screen reopens.
     */
    @Test
    public void countdownAddedFromTheDrawerIsShownAndEndsAtItsEnd() throws Exception {
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        ActivityController<CountDownActivity> controller = openCountDownFromDrawer();
        CountDownActivity screen = controller.get();
        View addButton = screen.findViewById(R.id.bt_add_count_down);
        assertTrue(addButton.isShown());
        addButton.performClick();
        // Intent of the add screen, which addCountDown opens on its own; the countdown screen is
        // paused and stopped meanwhile, as it would be behind it.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 30);
        CountDown countDown = addCountDown(add, end);
        // Hands the list screen the RESULT_OK that the add screen set, before the screen restarts.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
        // The time left is computed when the screen resumes, somewhere between before and after;
        // the text may match either bound if a minute turns over in between.
        long before = Calendar.getInstance().getTimeInMillis();
        controller.restart().resume();
        idle(100);
        long after = Calendar.getInstance().getTimeInMillis();
        View running = screen.findViewById(R.id.ll_wrapper_1);
        assertTrue(running.isShown());
        String shown = texts(running);
        assertTrue(shown, shown.equals(timeLeft(countDown, before)) || shown.equals(timeLeft(countDown, after)));
        assertFalse(screen.findViewById(R.id.ll_wrapper_2).isShown());
        // While a countdown runs, its row replaces the add button.
        assertFalse(addButton.isShown());
        screen.findViewById(R.id.btn_countdown).performClick();
        String options = texts(shadowOf(app).getLatestPopupWindow().getContentView());
        assertTrue(options, options.contains("[Edit countdown]") && options.contains("[Delete countdown]"));
        // The watch keeps the end in seconds and the store keeps it in milliseconds.
        assertEquals(countDown.getEndedAt() / 1000, watch.countdownEnd);
        // Within the hour the end itself is scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager().peekNextScheduledAlarm();
        // A tolerance of 1000 ms allows for the seconds that the pickers drop.
        assertEquals(countDown.getEndedAt(), alarm.triggerAtTime, 1000);
        alarmManager().fireAlarm(alarm);
        idle(100);
        assertEquals(CountDownStatus.COMPLETED, DataManager.getInstance().getCountDownProvider().getActiveCountDown().getStatus());
        // Notification id 4 is the one that the ended countdown posts.
        Notification ended = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);
        assertEquals("Trip", ended.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Completed!", ended.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A freshly built screen reads the completed countdown from the store.
        screen = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        idle(100);
        View completed = screen.findViewById(R.id.ll_wrapper_2);
        assertTrue(completed.isShown());
        assertEquals("[Completed!]", texts(completed));
        assertFalse(screen.findViewById(R.id.ll_wrapper_1).isShown());
    }

    /**
     * The days, hours and minutes that a countdown screen shows as left at the given time, the
     * minutes rounded up.
     */
    private static String timeLeft(CountDown countDown, long at) {
        // Adding 59999 before dividing rounds partial minutes up, e.g. 29 min 40 s left is 1780000
        // ms, and (1780000 + 59999) / 60000 = 30, shown as "[0][days][0][h][30][m]".
        long minutes = (countDown.getEndedAt() - at + 59999) / 60000;
        return "[" + minutes / (24 * 60) + "][days][" + minutes / 60 % 24 + "][h][" + minutes % 60 + "][m]";
    }

    @Test
    public void countdownWhoseEndHasPassedCompletesAtOnceAndIsNotScheduledAgain() throws Exception {
        // An end two minutes in the past.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, -2);
        // The intent is built directly, because no countdown screen is involved.
        addCountDown(new Intent(app, AddCountDownDetailActivity.class), end);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager().peekNextScheduledAlarm();
        // The alarm for a past end is due now or earlier, so firing it right away matches a real
        // alarm manager.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis());
        alarmManager().fireAlarm(alarm);
        idle(100);
        assertEquals(CountDownStatus.COMPLETED, DataManager.getInstance().getCountDownProvider().getActiveCountDown().getStatus());
        // After a restart a completed countdown gets no alarm.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarmManager().getScheduledAlarms().isEmpty());
    }

    @Test
    public void secondTimezoneIsChosenReachesTheWatchAndIsRemoved() throws Exception {
        // Bluetooth is switched on before the dashboard opens.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SecondTimeZoneDashboardActivity dashboard = Robolectric.buildActivity(SecondTimeZoneDashboardActivity.class).setup().get();
        // With no zone yet, the intro opens; "set up now" opens the city search.
        Intent intro = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // The intro is answered with result code 1, and the screen that the dashboard then starts
        // is read next.
        shadowOf(dashboard).receiveResult(intro, 1, null);
        ActivityController<SecondTimeZoneAddActivity> controller = Robolectric.buildActivity(SecondTimeZoneAddActivity.class,
                shadowOf(dashboard).getNextStartedActivity());
        // The activity is taken before setup so that focus can be set before onCreate runs.
        final SecondTimeZoneAddActivity add = controller.get();
        // Robolectric reports the focus only when told; the screen opens the keyboard on it.
        shadowOf(add).setCurrentFocus(new View(add));
        controller.setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The city list fills asynchronously; typing before it has rows would filter
                // nothing.
                return ((RecyclerView) add.findViewById(R.id.rv_second_time_zone_add)).getAdapter().getItemCount() > 0;
            }
        });
        ((EditText) add.findViewById(R.id.et_city_name)).setText("Tokyo");
        firstRow(add, R.id.rv_second_time_zone_add).performClick();
        await(finished(add));
        // Tokyo is UTC+9, and the watch receives the offset in minutes: 9 * 60 = 540.
        assertEquals(9 * 60, watch.secondTimezoneOffset);
        final SecondTimezone chosen = DataManager.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone();
        assertEquals("Asia/Tokyo", chosen.getTimezoneId());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone().getObjectId() != null;
            }
        });
        String objectId = DataManager.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone().getObjectId();

        // A new dashboard lists the stored zone, whose row carries the remove button.
        dashboard = Robolectric.buildActivity(SecondTimeZoneDashboardActivity.class).setup().get();
        firstRow(dashboard, R.id.rv_second_time_zone).findViewById(R.id.rl_remove_second_timezone).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataManager.getInstance().getSecondTimezoneProvider().getAllSecondTimezones().isEmpty();
            }
        });
        // Once the zone is removed, the watch offset falls back to 0.
        assertEquals(0, watch.secondTimezoneOffset);
        assertGoneFromServer(new DeleteSecondTimezoneRequest(app, objectId));
    }

    /**
     * Adds a countdown on its screen, ending at the given minute, and waits until it is stored.
     */
    private CountDown addCountDown(Intent intent, Calendar end) throws Exception {
        final AddCountDownDetailActivity add = Robolectric.buildActivity(AddCountDownDetailActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_count_down_name)).setText("Trip");
        ((DatePicker) add.findViewById(R.id.dp_count_down_end)).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) add.findViewById(R.id.tp_count_down_end);
        time.setCurrentHour(end.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(end.get(Calendar.MINUTE));
        add.findViewById(R.id.bt_save_count_down).performClick();
        // The result is set by the click itself, before any background work.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both ends of the save: an alarm is scheduled on the device and the
                // watch has received the end.
                return !alarmManager().getScheduledAlarms().isEmpty() && watch.countdownEnd != 0;
            }
        });
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        assertNotNull(countDown);
        return countDown;
    }

    /**
     * From the launcher to the dashboard, whose drawer's countdown row opens the countdown screen.
     */
    private ActivityController<CountDownActivity> openCountDownFromDrawer() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 3.1 s of looper time lets the splash screen move on and start its next screen.
        idle(3100);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(1000);
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        ListView menu = (ListView) dashboard.findViewById(R.id.lv_navigation);
        // Without a measure and layout, the ListView creates no child rows, and getChildCount
        // would return 0.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // contentEquals compares the row's CharSequence text with the label.
            if ("Countdown".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_navigation_list_item_name)).getText())) {
                menu.getChildAt(i).findViewById(R.id.rl_custom_list_item).performClick();
            }
        }
        // The tap closes the drawer; frames are drawn as a screen would, which moves its slide.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each move about 960 ms of looper time.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            dashboard.getWindow().getDecorView().draw(screen);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        // A What's New screen may be started before the countdown screen; if it is, it is skipped.
        if (started.getComponent().getClassName().equals(WhatsNewActivity.class.getName())) {
            started = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals(CountDownActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CountDownActivity.class, started).setup();
    }

    /** The texts that a view shows, each in brackets. */
    private static String texts(View view) {
        // A TextView yields its text in brackets; groups are searched depth first; any other view
        // yields "". A row holding TextViews "0" and "days" gives "[0][days]".
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private AlarmMainActivity openAlarms() {
        return Robolectric.buildActivity(AlarmMainActivity.class,
                new Intent(app, AlarmMainActivity.class).putExtra("EXTRA_DEVICE_ID", SERIAL)).setup().get();
    }

    /**
     * The add button of the alarm list opens the screen that sets a new alarm.
     */
    private static AlarmSetActivity openNewAlarm(AlarmMainActivity main) {
        main.findViewById(R.id.iv_add_alarm).performClick();
        // The intent that the add button started becomes the set screen, built through setup.
        return Robolectric.buildActivity(AlarmSetActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The first row of the list, once the list has one.
     */
    private static View firstRow(Activity activity, int recyclerId) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(recyclerId);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // measure(0, 0) uses unspecified specs; laying out 1000x2000 makes the RecyclerView bind
        // its rows, so child 0 is the top row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Asks the server to delete the item again: the requests go out one after another, so this
     * one is answered 404 when the app's delete reached the server before it.
     */
    private static void assertGoneFromServer(MFBaseRequest request) throws Exception {
        // A one-element array lets the callbacks write the code; 0 means no answer yet, and 200
        // stands for any success.
        final int[] code = {0};
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                code[0] = 200;
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                code[0] = httpCode;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code[0] != 0;
            }
        });
        // Only a 404 passes, meaning the app's own delete reached the server first.
        assertEquals(404, code[0]);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 400 rounds: each sleeps 10 ms of real time so other threads can run, and advances
        // the looper by 50 ms, for about 4 s real and 20 s looper time in all.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        // The check runs once more, so a condition that became true on the last round still
        // passes.
        assertTrue("timed out", done.call());
    }
}

/*
 * Robolectric tests drive the notification settings screens through their real activities, while a
 * simulated watch records what reaches it as counters and angles. Each screen is built from the
 * intent that the previous screen started, so the steps must follow the app's own navigation
 * order. Notifications, calls and SMS are fed straight into the listener service and the receivers
 * instead of through the system. Time passes only when idle or await advance the main looper's
 * clock, so every check of asynchronous work goes through one of them. Every test also depends on
 * the state that setUp prepares.
 */
package com.portfolio.platform.activity.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.AppActivity;
import com.portfolio.platform.activity.AppSearchActivity;
import com.portfolio.platform.activity.CodeWordsActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.activity.notification.NotificationActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.receiver.PhonecallReceiver;
import com.portfolio.platform.receiver.SmsMmsReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.view.EditListItem;
import com.skagen.connected.R;
import com.solrerio.AppFilterManager;
import com.solrerio.AppPreferences;
import com.solrerio.DataManager;
import com.solrerio.NoOpFeatureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Under Robolectric the main looper does not run on its own, so each test moves simulated time
 * forward itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    /**
     * Device id of the watch with hands: setUp looks it up as the simulated watch, makes it the
     * active device, and openMain passes it as EXTRA_DEVICE_ID.
     */
    private static final String SERIAL = "HW0A000001";
    /**
     * Device id used only by the tracker test, as the active device and as the overview's
     * EXTRA_DEVICE_ID.
     */
    private static final String TRACKER = "TR0A000001";
    private PortfolioApp app;
    /**
     * Simulated watch for SERIAL; tests read its handsNotifications, notificationDegrees,
     * notificationVibe and vibrations counters to see what the screens and receivers sent.
     */
    private SimulatedWatch watch;

    @Before
    public void setUp() throws Exception {
        // Reset comes before find, so the watch the tests read is looked up after the reset.
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        TestServer.signUp("no");
        // Marks the user's onboarding done, so the flows below are not sent through it.
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        DataManager.getInstance().reset();
        // Every screen opened through openMain then works against SERIAL.
        app.setActiveDevice(SERIAL, false);
        // Bluetooth starts enabled; only the vibration-only test turns it off, and it turns it
        // back on later in the same test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The contacts, call and SMS paths read contacts, phone state and messages, so these
        // runtime permissions are granted up front for every test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    /**
     * Row 34: the overview, opened from the launcher's drawer, shows its onboarding and then the
     * system's notification access; it asks again while access is missing, and not once granted.
     */
    @Test
    public void overviewFromLauncherAsksOnboardingThenAccess() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Gives the splash screen 3.1 s of simulated time before its started intent is read and
        // turned into the dashboard.
        idle(3100);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(1000);
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        ListView menu = (ListView) dashboard.findViewById(R.id.lv_navigation);
        // A ListView creates its child rows only during layout, so without measure and layout
        // getChildCount would be zero and the loop would find nothing.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // getText returns a CharSequence, possibly styled, so contentEquals compares the
            // characters rather than relying on String.equals.
            if ("Notifications".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_navigation_list_item_name)).getText())) {
                menu.getChildAt(i).findViewById(R.id.rl_custom_list_item).performClick();
            }
        }
        // The tap closes the drawer; frames are drawn as a screen would, which moves its slide.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each advance the clock by 960 ms in total.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            dashboard.getWindow().getDecorView().draw(screen);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationsMainActivity.class.getName(), started.getComponent().getClassName());
        NotificationsMainActivity main = Robolectric.buildActivity(NotificationsMainActivity.class, started).setup().get();
        idle(500);
        // The overview starts the onboarding for a result; this intent is kept so that the result
        // can be delivered back to it further down.
        Intent onboardingIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        NotificationsOnboardingActivity onboarding = Robolectric.buildActivity(NotificationsOnboardingActivity.class, onboardingIntent).setup().get();
        // Page by page, as the dots below the pages are tapped: Skip on each, and Done, which asks
        // for access, only on the last, where it takes the dots' place.
        View done = onboarding.findViewById(R.id.bt_submit);
        // The first child of the tabs view holds one dot per page, so its child at index page
        // selects that page.
        ViewGroup dots = (ViewGroup) ((ViewGroup) onboarding.findViewById(R.id.tabs)).getChildAt(0);
        // Page 0 is already showing, so only pages 1 and 2 need a dot tap; on each page Skip must
        // be visible and Done only where page equals 2.
        for (int page = 0; page < 3; page++) {
            if (page > 0) {
                dots.getChildAt(page).performClick();
                idle(500);
            }
            assertTrue(onboarding.findViewById(R.id.bt_right).isShown());
            assertEquals("Done on page " + (page + 1), page == 2, done.isShown());
        }
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        // Drains the queue of started intents so the next read sees only what the overview starts
        // after receiving the result.
        onboardingStarted();
        // An OK result makes the overview open the system's notification listener settings, which
        // the next line checks by action.
        shadowOf(main).receiveResult(onboardingIntent, Activity.RESULT_OK, null);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Access is still not granted, so opening the overview again must start the onboarding
        // again.
        openMain();
        assertTrue(onboardingStarted());
        grantAccess();
        openMain();
        assertFalse(onboardingStarted());
    }

    /** Row 34: the onboarding's right button reads Skip and closes it without asking for access. */
    @Test
    public void onboardingSkipClosesWithoutAskingForAccess() throws Exception {
        NotificationsMainActivity main = openMain();
        Intent onboardingIntent = shadowOf(main).getNextStartedActivity();
        NotificationsOnboardingActivity onboarding = Robolectric.buildActivity(NotificationsOnboardingActivity.class, onboardingIntent).setup().get();
        TextView skip = (TextView) onboarding.findViewById(R.id.bt_right);
        assertTrue(skip.isShown());
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertTrue(onboarding.isFinishing());
        // The overview receives whatever code the skipped onboarding set, and must then start
        // nothing, not even the access settings.
        shadowOf(main).receiveResult(onboardingIntent, shadowOf(onboarding).getResultCode(), null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Rows 35, 37, 39: an app chosen with an hour (previewed on the watch) moves the hands there;
     * another app sends nothing, nor does the chosen one once the overview's switch is off.
     */
    @Test
    public void chosenAppNotifiesAtItsHourAndOthersDoNot() throws Exception {
        installApp("com.example.chat", "Chat");
        installApp("com.example.news", "News");
        grantAccess();
        chooseApp(openMain(), "Chat");
        Activity hour = editRow(openMain(), "Chat");
        // Hour 3 gives 3 × 30 = 90 degrees, which is the angle expected for both hands in the
        // preview.
        pickHour(hour, 3);
        await(() -> watch.handsNotifications == 1);
        assertArrayEquals(new int[]{90, 90}, watch.notificationDegrees);
        save(hour);
        // Only create() is run; the test calls onNotificationPosted itself as the system would.
        PortfolioNotificationListenerService listener = Robolectric.buildService(PortfolioNotificationListenerService.class).create().get();
        listener.onNotificationPosted(notification("com.example.chat", "Lunch?"));
        await(() -> watch.handsNotifications == 2);
        assertArrayEquals(new int[]{90, 90}, watch.notificationDegrees);
        // The news app was never chosen; a negative result is checked with a fixed idle, since
        // await would only time out.
        listener.onNotificationPosted(notification("com.example.news", "Rain"));
        idle(500);
        assertEquals(2, watch.handsNotifications);
        openMain().findViewById(R.id.notifications_switch).performClick();
        // Waits until the switch has disabled Chat's stored filter for SERIAL's device family
        // before posting again.
        await(() -> !AppFilterManager.getInstance().getAppFilterByType("com.example.chat", DeviceHelper.getDeviceFamily(SERIAL)).isEnabled());
        listener.onNotificationPosted(notification("com.example.chat", "Lunch?"));
        idle(500);
        assertEquals(2, watch.handsNotifications);
    }

    /**
     * Rows 36, 37, 39: a chosen contact's calls and messages play its hour with the call and text
     * vibes; a call from a contact not chosen sends nothing.
     */
    @Test
    public void chosenContactCallsAndMessagesReachTheWatch() throws Exception {
        // Registers the Contacts provider below under the contacts authority, so the contact
        // search lists Ann Lee and Bob Day.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        grantAccess();
        NotificationsMainActivity main = openMain();
        row(main, "Contacts").findViewById(R.id.add).performClick();
        NotificationsSearchContactActivity contacts = Robolectric.buildActivity(NotificationsSearchContactActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        row(contacts, "Ann Lee").findViewById(R.id.contact_title).performClick();
        contacts.findViewById(R.id.right_button).performClick();
        await(contacts::isFinishing);
        Activity hour = editRow(openMain(), "Ann Lee");
        idle(500);
        // Hour 6 gives 6 × 30 = 180 degrees, which is checked after Ann's call.
        pickHour(hour, 6);
        await(() -> watch.handsNotifications == 1);
        save(hour);
        // Bob Day was not chosen, so only Ann's call advances the count from the preview's 1 to 2.
        call("+1 555 0199");
        call("+1 555 0100");
        await(() -> watch.handsNotifications == 2);
        assertArrayEquals(new int[]{180, 180}, watch.notificationDegrees);
        assertEquals(SAMEnum.VibeEnum.CALL.ordinal(), watch.notificationVibe);
        // SMS_RECEIVED carries the raw PDUs under "pdus" and their encoding under "format", as the
        // platform sends them.
        new SmsMmsReceiver().onReceive(app, new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{SMS_FROM_ANN}).putExtra("format", "3gpp"));
        await(() -> watch.handsNotifications == 3);
        assertEquals(SAMEnum.VibeEnum.TEXT.ordinal(), watch.notificationVibe);
    }

    /** Row 37: on a tracker, which has no hours, an app's row opens the colour screen. */
    @Test
    public void trackerAppRowOpensColourScreen() throws Exception {
        installApp("com.example.chat", "Chat");
        grantAccess();
        app.setActiveDevice(TRACKER, false);
        chooseApp(openMain(), "Chat");
        NotificationsMainActivity main = Robolectric.buildActivity(NotificationsMainActivity.class,
                new Intent(app, NotificationsMainActivity.class).putExtra("EXTRA_DEVICE_ID", TRACKER)).setup().get();
        row(main, "Chat").performClick();
        NotificationsEditColorActivity colour = Robolectric.buildActivity(NotificationsEditColorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(colour.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NoOpFeatureView);
    }

    /**
     * Row 37: with Bluetooth off picking an hour shows the Bluetooth error only; a vibration-only
     * choice vibrates as preview, and the app's notifications then only vibrate.
     */
    @Test
    public void vibrationOnlyAppOnlyVibratesAndBluetoothOffPlaysNothing() throws Exception {
        installApp("com.example.chat", "Chat");
        grantAccess();
        chooseApp(openMain(), "Chat");
        // The hour screen is opened while Bluetooth is still on; it is turned off only before the
        // hour is picked.
        NotificationsEditHourActivity hour = editRow(openMain(), "Chat");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        pickHour(hour, 3);
        idle(500);
        // The error fragment sits in the child fragment manager of the hour screen's first
        // fragment, under this tag.
        assertNotNull(hour.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("ERROR_BLUETOOTH_CLOSED"));
        assertEquals(0, watch.handsNotifications);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        hour.findViewById(R.id.vibration_only_panel).performClick();
        await(() -> watch.vibrations == 1);
        save(hour);
        Robolectric.buildService(PortfolioNotificationListenerService.class).create().get()
                .onNotificationPosted(notification("com.example.chat", "Lunch?"));
        await(() -> watch.vibrations == 2);
        // The posted notification only vibrated; no hand movement was sent.
        assertEquals(0, watch.handsNotifications);
    }

    /**
     * Row 37, legacy screen: an app chosen with the add button of its Apps section shows its
     * default hour's colour as chosen in its row's drawer, which offers the server's colours, whose
     * hand positions the watch previews, and vibration only, which the watch plays as preview and
     * which then shows as chosen.
     */
    @Test
    public void legacyScreenChosenAppTakesAColourOrVibration() throws Exception {
        installApp("com.example.chat", "Chat");
        grantAccess();
        // The server's hand angles of the watch give the screen its colours and their hand positions.
        TestServer.get().setHandAngles(SERIAL, new org.json.JSONArray()
                .put(new org.json.JSONObject().put("hour", 45).put("minute", 45).put("subEye", -1).put("color", 0xFF0000))
                .put(new org.json.JSONObject().put("hour", 90).put("minute", 90).put("subEye", -1).put("color", 0x0000FF)));
        // The controller is kept so the legacy screen can be paused while the app list is open and
        // resumed afterwards, as when leaving a screen and returning.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        Activity legacy = screen.get();
        row(legacy, "Apps").performClick();
        screen.pause();
        AppActivity apps = Robolectric.buildActivity(AppActivity.class, shadowOf(legacy).getNextStartedActivity()).setup().get();
        apps.findViewById(R.id.btn_add).performClick();
        AppSearchActivity chooser = Robolectric.buildActivity(AppSearchActivity.class, shadowOf(apps).getNextStartedActivity()).setup().get();
        row(chooser, "Chat").performClick();
        chooser.findViewById(R.id.right_button).performClick();
        await(chooser::isFinishing);
        apps.findViewById(R.id.btn_close).performClick();
        screen.resume();
        row(legacy, "Chat").performClick();
        drawFrames(legacy);
        assertTrue(legacy.findViewById(R.id.color1).isSelected());
        View red = legacy.findViewById(R.id.color0);
        // The server sent colour 0xFF0000 without alpha; the swatch shows it fully opaque as
        // 0xFFFF0000.
        assertEquals(0xFFFF0000, ((android.graphics.drawable.ColorDrawable) red.getBackground()).getColor());
        red.performClick();
        // The first server entry has hour 45 and minute 45, so choosing red previews the hands at
        // {45, 45}.
        await(() -> java.util.Arrays.equals(new int[]{45, 45}, watch.notificationDegrees));
        View vibration = legacy.findViewById(R.id.vibration);
        assertTrue(vibration.isShown());
        // Baseline taken here so that only the vibration tap below is counted; the lambda needs
        // this value to be effectively final.
        int vibrations = watch.vibrations;
        vibration.performClick();
        await(() -> watch.vibrations == vibrations + 1 && legacy.findViewById(R.id.underline).isShown());
    }

    /**
     * Row 38: code words, opened from the overview's section, up to five; a notification of an
     * unfiltered app vibrates the watch only when it holds one.
     */
    @Test
    public void codeWordInANotificationVibratesTheWatch() throws Exception {
        // Touch mode is set as on a real touch screen before the code words' text fields are
        // focused and edited.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        grantAccess();
        NotificationsMainActivity main = openMain();
        View open = row(main, "Code word").findViewById(R.id.add);
        assertTrue(open.isShown());
        open.performClick();
        CodeWordsActivity codeWords = Robolectric.buildActivity(CodeWordsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView message = (TextView) codeWords.findViewById(R.id.message_text_view);
        RecyclerView list = (RecyclerView) codeWords.findViewById(R.id.recycler_view);
        for (int i = 1; i <= 5; i++) {
            codeWords.findViewById(R.id.btn_add).performClick();
            // A copy of i that the lambda can capture, since the loop variable changes.
            int count = i;
            // Each add must show the new count out of five and add one list row before that row's
            // field is filled.
            await(() -> message.getText().toString().contains(count + "/5") && list.getChildCount() == count);
            EditText word = ((EditListItem) list.getChildAt(i - 1).findViewById(R.id.editItem)).getTitleEditTextView();
            word.requestFocus();
            word.setText("pizza" + i);
            // The Done action on the keyboard commits the typed word to its row.
            word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertFalse(codeWords.findViewById(R.id.btn_add).isEnabled());
        PortfolioNotificationListenerService listener = Robolectric.buildService(PortfolioNotificationListenerService.class).create().get();
        // com.example.mail was never chosen as an app, so only the code words decide whether it
        // reaches the watch.
        listener.onNotificationPosted(notification("com.example.mail", "No words here"));
        idle(500);
        assertEquals(0, watch.vibrations);
        // The saved word is pizza3 in lower case; the test expects this capitalised text to match
        // it all the same.
        listener.onNotificationPosted(notification("com.example.mail", "Pizza3 tonight?"));
        await(() -> watch.vibrations == 1);
    }

    /** A 3GPP SMS-DELIVER from +15550100 (Ann Lee) saying "hi". */
    private static final byte[] SMS_FROM_ANN = {0x00, 0x04, 0x08, (byte) 0x91, 0x51, 0x55, 0x10, 0x00, 0x00, 0x00,
            0x21, 0x10, 0x10, 0x10, 0x10, 0x10, 0x00, 0x02, (byte) 0xE8, 0x34};

    /**
     * Calls the phone-state receiver directly with a ringing state and the caller's number, then
     * idles 500 ms for the work it posts.
     */
    private void call(String number) {
        new PhonecallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle(500);
    }

    /** Whether the notifications onboarding was started since the last call. */
    private boolean onboardingStarted() {
        boolean started = false;
        // Reads every queued started intent; implicit intents such as the settings action have no
        // component and are skipped, and |= keeps a match once found.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started |= intent.getComponent() != null && intent.getComponent().getClassName().equals(NotificationsOnboardingActivity.class.getName());
        }
        return started;
    }

    private void grantAccess() {
        // Marks the onboarding as shown so the overview does not start it again.
        AppPreferences.setNotificationOnboardingDidShow(app, true);
        // Android keeps the enabled notification listeners in this secure setting as flattened
        // component names; putting the app's listener there counts as access granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, PortfolioNotificationListenerService.class).flattenToString());
    }

    private NotificationsMainActivity openMain() {
        // setup() runs create, start and resume; the 500 ms idle after it lets the screen's posted
        // loading finish.
        NotificationsMainActivity main = Robolectric.buildActivity(NotificationsMainActivity.class,
                new Intent(app, NotificationsMainActivity.class).putExtra("EXTRA_DEVICE_ID", SERIAL)).setup().get();
        idle(500);
        return main;
    }

    /** Picks the app in the app search screen that the overview's Apps button opens, and saves. */
    private void chooseApp(NotificationsMainActivity main, String label) throws Exception {
        // The Apps row's add button opens the app search screen, which is built from the
        // overview's started intent.
        row(main, "Apps").findViewById(R.id.add).performClick();
        NotificationsSearchAppActivity apps = Robolectric.buildActivity(NotificationsSearchAppActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        row(apps, label).performClick();
        // The right button saves the selection and closes the search screen.
        apps.findViewById(R.id.right_button).performClick();
        await(apps::isFinishing);
    }

    private NotificationsEditHourActivity editRow(NotificationsMainActivity main, String text) throws Exception {
        row(main, text).performClick();
        // The row tap starts the hour editor; the editor is built from that intent.
        return Robolectric.buildActivity(NotificationsEditHourActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void save(Activity hour) throws Exception {
        // The right button saves; waiting for finish confirms the save has completed.
        hour.findViewById(R.id.right_button).performClick();
        await(hour::isFinishing);
    }

    /** Touches the clock face at the mark of the hour. */
    private static void pickHour(Activity activity, int hour) {
        View clock = activity.findViewById(R.id.hour_view);
        // A 200 × 200 layout puts the centre at (100, 100); the touch lands 80 pixels from it.
        clock.layout(0, 0, 200, 200);
        // Each hour mark is 30 degrees clockwise from twelve; sine gives x and minus cosine gives
        // y because screen y grows downward.
        double angle = Math.toRadians(hour * 30);
        // For hour 3: angle 90°, x = 100 + 80 = 180, y = 100 − 0 = 100, the right edge's mark.
        float x = 100 + (float) Math.sin(angle) * 80;
        float y = 100 - (float) Math.cos(angle) * 80;
        // A DOWN followed by an UP at the same point is a tap at that point.
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private StatusBarNotification notification(String packageName, String text) {
        // The channel id "c" only satisfies the builder; the listener reads the title "Hi" and the
        // given text.
        Notification notification = new Notification.Builder(app, "c").setContentTitle("Hi").setContentText(text).build();
        // The package is passed as both posting and op package, so the listener sees the
        // notification as coming from that app.
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0);
    }

    /** An installed app that the launcher lists. */
    private void installApp(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // Installing the package makes the package manager know the app; the launcher entry below
        // makes it listable.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = packageInfo.applicationInfo;
        launcher.nonLocalizedLabel = label;
        // Queries for MAIN/LAUNCHER activities now return this entry, whose nonLocalizedLabel is
        // the name that the search screens show.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** The first row of the list that shows the text, once the list has one. */
    private static View row(Activity activity, String text) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Holds the match in a one-element array, because the lambda cannot assign a local
        // variable.
        View[] found = {null};
        await(() -> {
            // Measure and layout are repeated on every poll so that rows bound since the last poll
            // become children; 5000 pixels of height leaves room for many rows.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                ArrayList<View> views = new ArrayList<>();
                // Matches the text anywhere in the row's views; the row itself, not the matching
                // view, is returned so that callers can click it or search inside it.
                list.getChildAt(i).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                found[0] = views.isEmpty() ? null : list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Two people with phone numbers: Ann Lee (7) and Bob Day (8). */
    public static class Contacts extends ContentProvider {
        private static final Object[][] PEOPLE = {{7, "Ann Lee", "+1 555 0100"}, {8, "Bob Day", "+1 555 0199"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor exposes the five columns used by contact queries, using the data table's
            // names such as data1 for the number.
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "display_name", "data1", "has_phone_number", "sort_key"});
            for (Object[] person : PEOPLE) {
                // Email queries get no rows; "contact_id=7" returns only Ann Lee, "contact_id=9"
                // returns nothing, and a null or other selection returns both people.
                if (!uri.getPath().endsWith("/emails")
                        && (selection == null || !selection.startsWith("contact_id=") || selection.equals("contact_id=" + person[0]))) {
                    // Each person is marked as having a phone number, and sorts by their display
                    // name.
                    cursor.addRow(new Object[]{person[0], person[1], person[2], 1, person[1]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }
        @Override
        public String getType(Uri uri) { return null; }
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /** Draws the screen frame by frame for a second, as the display does while a drawer slides. */
    private static void drawFrames(Activity activity) {
        // The bitmap only gives draw a target; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis, running every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each wait; each round sleeps 10 ms of real time and
        // moves simulated time by 50 ms, up to 400 rounds, which is 20 s of simulated time.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        // The final check fails the test with "timed out" if the condition never held.
        assertTrue("timed out", done.call());
    }
}

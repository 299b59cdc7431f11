package com.portfolio.platform.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.frameworks.buttonservice.utils.SharePreferencesUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.data.OwnershipDeviceBox;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy;
import com.skagen.connected.R;
import com.solrerio.DashboardPreferences;
import com.solrerio.DataManager;
import com.solrerio.DeviceSyncManager;
import com.solrerio.DevicesAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The onboarding, pairing and watch-settings jobs through their screens, from the launcher, with
 * a signed-up user on the stand-in server and the simulated watch in range.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingJobsTest {
    private static final String SERIAL = "HW0A000001";
    private static final String PASSWORD = "secret7a";
    private PortfolioApp app;
    private SimulatedWatch watch;
    private String email;
    /** The screens that next() started, so that the one left can be paused as Android does. */
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        SimulatedWatch.reset();
        // As a new process has it: the device loader of this test's app,
        ReflectionHelpers.setStaticField(LoadDeviceManager.class, "instance", null);
        // and its button preferences, so that no watch has the auto mapping of an earlier pairing.
        ReflectionHelpers.setStaticField(SharePreferencesUtils.class, "instance", null);
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A model with no firmware built into the app: only the server's firmware is offered.
        watch.modelNumber = "HW.0.1";
        email = signUp();
        idle(100);
    }

    /**
     * The app's singletons outlive a test here, unlike a process: the next app gets its own
     * broadcast manager, without the receivers of the screens left open, and its own sync manager,
     * without a sync that the test's end cut short.
     */
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(DeviceSyncManager.class, "instance", null);
    }

    @Test
    public void newUserPairsUpdatesCalibratesAndSetsUpFromTheLauncher() throws Exception {
        watch.modelNumber = "HW.0.2";
        TestServer.get().addFirmware(watch.modelNumber, "HW0.0.2r", new byte[]{1, 2, 3, 4});
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(5000);
        Activity onboarding = chooseWatch(next(splash), R.id.prl_hybrid_smartwatch_container);
        onboarding.findViewById(R.id.bt_continue).performClick();
        final ScanActivity scan = (ScanActivity) next(onboarding);
        pair(scan);
        assertEquals(app.getString(R.string.pairing_complete_update_firmware),
                ((TextView) scan.findViewById(R.id.bt_get_started_in_get_started_state)).getText().toString());
        scan.findViewById(R.id.bt_get_started_in_get_started_state).performClick();

        final Activity update = next(scan);
        final View calibrate = update.findViewById(R.id.bt_update_firmware_celibrate_your_watch);
        assertEquals(View.GONE, calibrate.getVisibility());
        await(() -> calibrate.getVisibility() == View.VISIBLE);
        assertEquals("HW0.0.2r", watch.firmwareVersion);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, watch.installedFirmware);
        // Left on "Update complete" and opened again, the app holds the watch's new firmware, goes
        // on with set-up and does not offer the update again.
        await(() -> "HW0.0.2r".equals(DataManager.getInstance().getDeviceProvider().getDeviceById(SERIAL).getFirmwareRevision()));
        assertEquals(SetupUnitsActivity.class.getName(), relaunch());
        calibrate.performClick();

        Activity calibration = next(update);
        idle(500);
        assertTrue(watch.handsControlled);
        int[] hands = watch.hands.clone();
        tap(calibration.findViewById(R.id.iv_rotate_right));
        idle(3000);
        assertFalse(Arrays.equals(hands, watch.hands));
        for (int i = 0; i < 4; i++) {
            calibration.findViewById(R.id.bt_next).performClick();
            idle(500);
        }
        Activity units = next(calibration);
        units.findViewById(R.id.ticket_ft).performClick();
        units.findViewById(R.id.ticket_kg).performClick();
        units.findViewById(R.id.continue_btn).performClick();
        Activity height = next(units);
        ((NumberPicker) height.findViewById(R.id.number_picker_one)).setValue(5);
        ((NumberPicker) height.findViewById(R.id.number_picker_two)).setValue(9);
        height.findViewById(R.id.continue_btn).performClick();
        Activity weight = next(height);
        // The user picks the weight once the height is saved: the save's answer rewrites the
        // profile on the phone, and a load queued behind it ends after it.
        boolean[] heightSaved = {false};
        MFProfile.getInstance().loadUserInfo(callback(heightSaved));
        await(heightSaved);
        ((NumberPicker) weight.findViewById(R.id.number_picker_one)).setValue(72);
        weight.findViewById(R.id.bt_continue).performClick();
        Activity steps = awaitNext(weight);
        ((NumberPicker) steps.findViewById(R.id.number_picker_one)).setValue(16);
        steps.findViewById(R.id.bt_continue).performClick();
        Activity sleep = awaitNext(steps);
        assertEquals(9000, watch.stepGoal);
        ((NumberPicker) sleep.findViewById(R.id.number_picker_one)).setValue(7);
        sleep.findViewById(R.id.bt_continue).performClick();
        assertEquals(SetupCompletedActivity.class, awaitNext(sleep).getClass());
        assertEquals(DashboardActivity.class.getName(), relaunch());

        // What the server holds for the user and the watch: a device reload keeps the new firmware.
        reloadDevices();
        assertEquals("HW0.0.2r", DataManager.getInstance().getDeviceProvider().getDeviceById(SERIAL).getFirmwareRevision());
        boolean[] loaded = {false};
        MFProfile.getInstance().loadUserInfo(callback(loaded));
        await(loaded);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        assertEquals(MFUser.Unit.IMPERIAL, user.getUserUnitsHeight());
        assertEquals(MFUser.Unit.METRIC, user.getUserUnitsWeight());
        assertEquals(175, user.getHeightInCentimeters());
        assertEquals(72000, user.getWeightInGrams());
        assertEquals(9000, user.getCurrentStepGoal());
        assertEquals(7 * 60 + 30, user.getCurrentSleepGoal());
        // Signed in again where the phone kept nothing, set-up counts as done.
        MFProfileUtils.getInstance().logOut(app);
        boolean[] loggedIn = {false};
        MFProfile.getInstance().loginWithEmail(email, PASSWORD, callback(loggedIn));
        await(loggedIn);
        await(() -> MFProfile.getInstance().getCurrentUser().isAllOnboardingComplete());
    }

    /**
     * With the watch models on the server, a new user who signs up from the launcher and pairs a
     * watch gets its model's default buttons on it, and My Devices, opened from the dashboard's
     * drawer once set-up is done, names it after its model.
     */
    @Test
    public void newUserSigningUpGetsItsWatchModelsDefaultButtonsAndName() throws Exception {
        TestServer.get().addSku("SKW6100", DeviceHelper.getSerialPrefix(SERIAL), "Hagen Hybrid", "SE1_Skagen Hagen");
        MFProfileUtils.getInstance().logOut(app);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(5000);
        Activity welcome = next(splash);
        click(welcome.findViewById(R.id.bt_sign_up));
        click(welcome.findViewById(R.id.bt_sign_up_email));
        Activity signUp = next(welcome);
        type(signUp, R.id.et_first_name, "Ann");
        type(signUp, R.id.et_last_name, "Lee");
        type(signUp, R.id.et_email, "new" + email);
        type(signUp, R.id.et_password, PASSWORD);
        click(signUp.findViewById(R.id.et_birthday));
        idle(10);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerThree)).setValue(1990);
        picker.findViewById(R.id.buttonSave).performClick();
        click(signUp.findViewById(R.id.cb_policy));
        click(signUp.findViewById(R.id.bt_create_account));
        Activity progress = awaitNext(signUp);
        click(progress.findViewById(R.id.tv_yes));
        Activity onboarding = chooseWatch(awaitNext(progress), R.id.prl_hybrid_smartwatch_container);
        click(onboarding.findViewById(R.id.bt_continue));
        ScanActivity scan = (ScanActivity) next(onboarding);
        pair(scan);
        assertModelsDefaultButtonsOnTheWatch();

        // Set-up, with the values it offers, up to the dashboard.
        click(scan.findViewById(R.id.bt_get_started_in_get_started_state));
        Activity calibration = awaitNext(scan);
        for (int i = 0; i < 4; i++) {
            click(calibration.findViewById(R.id.bt_next));
            idle(500);
        }
        Activity units = next(calibration);
        click(units.findViewById(R.id.continue_btn));
        Activity height = next(units);
        click(height.findViewById(R.id.continue_btn));
        Activity weight = next(height);
        click(weight.findViewById(R.id.bt_continue));
        Activity steps = awaitNext(weight);
        click(steps.findViewById(R.id.bt_continue));
        Activity sleep = awaitNext(steps);
        click(sleep.findViewById(R.id.bt_continue));
        Activity completed = awaitNext(sleep);
        click(completed.findViewById(R.id.bt_continue));
        Activity tips = next(completed);
        ((ViewPager) tips.findViewById(R.id.viewpager)).setCurrentItem(1);
        click(tips.findViewById(R.id.bt_start));
        Activity dashboard = next(tips);
        idle(1000);

        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        ListView menu = (ListView) dashboard.findViewById(R.id.lv_navigation);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        View myDevices = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (app.getString(R.string.my_devices).contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_navigation_list_item_name)).getText())) {
                myDevices = menu.getChildAt(i).findViewById(R.id.rl_custom_list_item);
            }
        }
        click(myDevices);
        // The tap closes the drawer; frames are drawn as a screen would, which moves its slide.
        Canvas screen = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            dashboard.getWindow().getDecorView().draw(screen);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Activity devices = next(dashboard);
        assertEquals(MyDevicesActivity.class, devices.getClass());
        final RecyclerView list = (RecyclerView) devices.findViewById(R.id.rv_my_devices);
        await(() -> row(list, SERIAL) != null);
        assertEquals("Hagen Hybrid", ((TextView) row(list, SERIAL).findViewById(R.id.tv_device_name)).getText().toString());
    }

    /**
     * With the watch models on the server, a user who signs in from the launcher and pairs a watch
     * gets its model's default buttons on it.
     */
    @Test
    public void userSigningInGetsItsWatchModelsDefaultButtons() throws Exception {
        TestServer.get().addSku("SKW6100", DeviceHelper.getSerialPrefix(SERIAL), "Hagen Hybrid", "SE1_Skagen Hagen");
        MFProfileUtils.getInstance().logOut(app);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(5000);
        Activity welcome = next(splash);
        click(welcome.findViewById(R.id.bt_log_in));
        Activity login = next(welcome);
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        Activity onboarding = awaitNext(login);
        onboarding.findViewById(R.id.bt_continue).performClick();
        pair((ScanActivity) next(onboarding));
        assertModelsDefaultButtonsOnTheWatch();
    }

    /** The buttons of the model's group: the two top ones and the three presses of the bottom one. */
    private void assertModelsDefaultButtonsOnTheWatch() {
        int[][] buttons = {{Gesture.SAM_BT1_PRESSED.getValue(), 2003}, {Gesture.SAM_BT2_PRESSED.getValue(), 2006},
                {Gesture.SAM_BT3_SINGLE_PRESS.getValue(), 101}, {Gesture.SAM_BT3_DOUBLE_PRESS.getValue(), 102},
                {Gesture.SAM_BT3_SINGLE_PRESS_AND_HOLD.getValue(), 103}};
        assertEquals(buttons.length, watch.mappings.size());
        for (int[] button : buttons) {
            assertEquals(button[1], watch.mappings.get(button[0]).getAction());
        }
    }

    /** The Wear OS branch of pairing, from the launcher, sends the user to the store's page of the Wear OS app. */
    @Test
    public void touchscreenWatchOpensTheWearOsStorePage() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(5000);
        Activity wear = chooseWatch(next(splash), R.id.prl_touchscreen_container);
        click(wear.findViewById(R.id.bt_download_now));
        assertEquals("market://details?id=com.google.android.wearable.app", shadowOf(wear).getNextStartedActivity().getDataString());
    }

    /** Getting-started tips, the tutorial cards and what's new page through to their end. */
    @Test
    public void tipsTutorialsAndWhatsNewPageThroughToTheirEnd() throws Exception {
        pairFromScan();
        Activity completed = Robolectric.buildActivity(SetupCompletedActivity.class).setup().get();
        completed.findViewById(R.id.bt_continue).performClick();
        Activity tips = next(completed);
        ((ViewPager) tips.findViewById(R.id.viewpager)).setCurrentItem(1);
        tips.findViewById(R.id.bt_start).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        Activity news = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        news.findViewById(R.id.bt_get_started).performClick();
        assertTrue(news.isFinishing());
        Activity cards = Robolectric.buildActivity(DeviceSpecificOnboardingCardViewPagerActivity.class,
                new Intent(app, DeviceSpecificOnboardingCardViewPagerActivity.class).putExtra("keyisaddgoalsuccess", true)).setup().get();
        ((ViewPager) cards.findViewById(R.id.pager)).setCurrentItem(1);
        cards.findViewById(R.id.btn_got_it).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
    }

    /**
     * A second watch is added from the device list, which shows the first one's battery; the first
     * is made active again and then removed.
     */
    @Test
    public void watchesAreAddedListedMadeActiveAndRemoved() throws Exception {
        pairFromScan();
        SimulatedWatch second = new SimulatedWatch("HW0A000002", "Second Watch");
        SimulatedWatch.getWatches().add(second);
        Activity devices = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        idle(1000);
        devices.findViewById(R.id.btn_add).performClick();
        Activity onboarding = chooseWatch(next(devices), R.id.prl_hybrid_smartwatch_container);
        onboarding.findViewById(R.id.bt_continue).performClick();
        pair((ScanActivity) next(onboarding));
        assertEquals(second.serial, app.getActiveDeviceSerial());

        Activity detail = openDetail(" 80%");
        detail.findViewById(R.id.bt_make_active).performClick();
        await(() -> SERIAL.equals(app.getActiveDeviceSerial()));
        detail.findViewById(R.id.btn_remove_device).performClick();
        Intent confirmIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity confirm = Robolectric.buildActivity(ConfirmRemoveDeviceActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.bt_remove_device).performClick();
        shadowOf(detail).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        assertTrue(detail.isFinishing());
        assertEquals(Collections.singletonList(second.serial), DeviceHelper.getAllDeviceSerials());
        assertEquals(second.serial, app.getActiveDeviceSerial());
        // The server let it go too: a device reload does not bring it back.
        reloadDevices();
        assertEquals(Collections.singletonList(second.serial), DeviceHelper.getAllDeviceSerials());
        // The server holds the added watch as connected, with no firmware update date.
        DeviceModel added = DataManager.getInstance().getDeviceProvider().getDeviceById(second.serial);
        assertNotNull(ReflectionHelpers.getField(added, "lastConnection"));
        assertNull(ReflectionHelpers.getField(added, "lastFirmwareUpdate"));
    }

    /**
     * From the watch's screen: its picture from the server, its vibration strength, battery
     * replacement help and locating it.
     */
    @Test
    public void vibrationBatteryHelpAndLocateFromTheWatchScreen() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        TestServer.get().addAsset(DeviceHelper.getSerialPrefix(SERIAL), "large", png.toByteArray());
        pairFromScan();
        Activity detail = openDetail("");
        ImageView picture = (ImageView) detail.findViewById(R.id.iv_device_image);
        await(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() == 5);
        detail.findViewById(R.id.ll_device_setting).performClick();
        Activity settings = next(detail);
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.recycler_view_settings);
        layout(rows);
        rows.getChildAt(0).performClick();
        Activity vibration = next(settings);
        RecyclerView levels = (RecyclerView) vibration.findViewById(R.id.rv_vibration_strength);
        layout(levels);
        levels.getChildAt(0).findViewById(R.id.rl_root).performClick();
        await(() -> DashboardPreferences.getInstance().getVibrationStrength(SERIAL) == 50 && watch.vibeStrength == 50);

        detail.findViewById(R.id.tv_replace_battery).performClick();
        Activity battery = next(detail);
        battery.findViewById(R.id.tv_shop_batteries).performClick();
        assertEquals(BaseWebViewActivity.class.getName(), shadowOf(battery).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.ll_find_my_device).performClick();
        next(detail).findViewById(R.id.bt_locate).performClick();
        await(() -> watch.vibrations > 0);
    }

    /**
     * A watch that another account owns is listed as such; pairing takes it over, and its former
     * owner's app lets it go and says so.
     */
    @Test
    public void watchOfAnotherAccountIsTakenOverAndItsOwnerIsTold() throws Exception {
        pairFromScan();
        signUp();
        pairFromScan();
        assertTrue(OwnershipDeviceBox.getInstance().isOwnBy(OwnershipDeviceBox.OwnerShip.OtherOwn, SERIAL));

        boolean[] loggedIn = {false};
        MFProfile.getInstance().loginWithEmail(email, PASSWORD, callback(loggedIn));
        await(loggedIn);
        DataManager.getInstance().reset();
        Robolectric.buildActivity(MyDevicesActivity.class).setup();
        LoadDeviceManager.getInstance(app).loadDevices();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PopupDeviceOwnershipChangedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DeviceHelper.getAllDeviceSerials().isEmpty());
    }

    /** A watch that does not answer the connection ends pairing with the connection error card. */
    @Test
    public void watchThatDoesNotConnectEndsWithTheConnectionError() throws Exception {
        final ScanActivity scan = launchScan();
        awaitScanning(scan);
        watch.inRange = false;
        ((ListView) scan.findViewById(R.id.lv_device_list)).performItemClick(null, 0, 0);
        await(() -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        Intent error = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT, error.getSerializableExtra(ErrorOnboardingActivity.EXTRA_ERROR));
        Activity card = Robolectric.buildActivity(ErrorOnboardingActivity.class, error).setup().get();
        card.findViewById(R.id.bt_continue).performClick();
        shadowOf(scan).receiveResult(error, shadowOf(card).getResultCode(), null);
        assertTrue(scan.isFinishing());
        assertTrue(DeviceHelper.getAllDeviceSerials().isEmpty());
    }

    /** Every error card shows, and its main button either leaves it or leads on. */
    @Test
    public void everyErrorCardLeadsOn() throws Exception {
        for (ErrorOnboardingActivity.Error error : ErrorOnboardingActivity.Error.values()) {
            Activity card = Robolectric.buildActivity(ErrorOnboardingActivity.class,
                    new Intent(app, ErrorOnboardingActivity.class).putExtra(ErrorOnboardingActivity.EXTRA_ERROR, error)).setup().get();
            View button = card.findViewById(R.id.bt_continue) != null ? card.findViewById(R.id.bt_continue) : card.findViewById(R.id.bt_ok);
            assertNotNull(error.name(), button);
            button.performClick();
            assertTrue(error.name(), card.isFinishing() || shadowOf(card).peekNextStartedActivity() != null);
        }
    }

    /** The firmware card of a watch in set-up: "Contact support" opens the call page, "Continue" goes on with set-up. */
    @Test
    public void finalFirmwareCardOfAWatchSaysWhatItsButtonsDo() throws Exception {
        Activity card = Robolectric.buildActivity(ErrorOnboardingActivity.class, new Intent(app, ErrorOnboardingActivity.class)
                .putExtra(ErrorOnboardingActivity.EXTRA_ERROR, ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH)).setup().get();
        TextView support = (TextView) card.findViewById(R.id.bt_continue);
        assertEquals(app.getString(R.string.label_contact_support), support.getText().toString());
        click(support);
        assertTrue(shadowOf(card).getNextStartedActivity().getDataString().contains("call"));
        TextView goOn = (TextView) card.findViewById(R.id.tv_close);
        assertEquals(app.getString(R.string.label_continue), goOn.getText().toString());
        click(goOn);
        assertEquals(SetupUnitsActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    private String signUp() throws Exception {
        String email = "pa" + System.nanoTime() + "@example.com";
        boolean[] signedUp = {false};
        MFProfile.getInstance().signUp(app, email, PASSWORD, callback(signedUp));
        await(signedUp);
        // The sign-up's own profile load answers after its callback; a load queued behind it ends
        // after it, so a test that signs out next is not met by that load's late answer.
        boolean[] loaded = {false};
        MFProfile.getInstance().loadUserInfo(callback(loaded));
        await(loaded);
        // As after a log-in, the stores open under the new user.
        DataManager.getInstance().reset();
        return email;
    }

    private ScanActivity launchScan() {
        return Robolectric.buildActivity(ScanActivity.class,
                new Intent(app, ScanActivity.class).putExtra("keyiswatchselected", true)).setup().get();
    }

    /** Pairs the watch on the scan screen, as a precondition. */
    private void pairFromScan() throws Exception {
        pair(launchScan());
    }

    private static MFProfile.Callback callback(final boolean[] done) {
        return new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(MFResponse error, int code) {
            }
        };
    }

    /** Opens the device list and, once the watch's row ends with rowEnd (its battery), its screen. */
    private Activity openDetail(final String rowEnd) throws Exception {
        Activity devices = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) devices.findViewById(R.id.rv_my_devices);
        await(() -> row(list, SERIAL) != null
                && ((TextView) row(list, SERIAL).findViewById(R.id.tv_connected)).getText().toString().endsWith(rowEnd));
        tap(row(list, SERIAL));
        return next(devices);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** The row of the device list that shows the serial, or null. */
    private static View row(RecyclerView list, String serial) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            MyDeviceData data = ((DevicesAdapter) list.getAdapter()).getDevices().get(list.getChildAdapterPosition(list.getChildAt(i)));
            if (data.getSerialNumber().equals(serial)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void awaitScanning(final ScanActivity scan) throws Exception {
        await(() -> scan.getScanState() == FossilDevicePairingStrategy.ScanState.SCANNING);
    }

    /** Waits until the scan lists the watch, picks it, and waits until it is paired. */
    private void pair(final ScanActivity scan) throws Exception {
        awaitScanning(scan);
        ((ListView) scan.findViewById(R.id.lv_device_list)).performItemClick(null, 0, 0);
        await(() -> scan.getScanState() == FossilDevicePairingStrategy.ScanState.GET_STARTED);
    }

    /** Taps the watch tile of the device-type screen, then the kind of watch; the screen that follows. */
    private Activity chooseWatch(Activity select, int kind) throws Exception {
        click(select.findViewById(R.id.fl_watch_container));
        Activity chooser = next(select);
        click(chooser.findViewById(kind));
        return next(chooser);
    }

    /** Starts the app again from the launcher; the class name of the screen it goes to. */
    private String relaunch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(5000);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** Loads the user's watches from the server again, as the app does at start, and waits for it. */
    private void reloadDevices() throws Exception {
        final boolean[] loaded = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loaded[0] = true;
            }
        }, new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED"));
        LoadDeviceManager.getInstance(app).loadDevices();
        await(loaded);
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /** A click on a view that the user can see. */
    private static void click(View view) {
        assertTrue(view.isShown());
        view.performClick();
    }

    /** A short tap on a view, as a finger gives it. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The next screen, once the one before has started it (after a server call). */
    private Activity awaitNext(final Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Starts the screen that the given one started last, as Android would, pausing the one left. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> left = screens.remove(from);
        if (left != null && !from.isFinishing()) {
            left.pause();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(final boolean[] done) throws Exception {
        await(() -> done[0]);
    }

    /**
     * Waits for the app's threads and the server while the looper's clock, which the app's waits
     * (the scan's 5 s, the watch's answers) follow, runs ahead.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertTrue("timed out", done.call());
    }
}

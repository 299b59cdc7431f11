package com.evlaria.frameworks.buttonservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.SimulatedWatch;
import com.evlaria.ble.shine.SyncResult;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FitnessHelper;
import com.solrerio.DashboardPreferences;
import com.solrerio.DeviceEvents;
import com.solrerio.DeviceSyncManager;
import com.solrerio.SetMappingsUseCase;
import com.solrerio.SleepDataManager;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The app's watch jobs against the simulated watch, through the ButtonService that PortfolioApp
 * binds when it starts (TestPortfolioApp registers its binder), and the answers that the screens
 * listen to: the bus events, the ACTION_SERVICE_BLE_RESPONSE broadcast and "action.sync.state".
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonServiceTest {
    private static final String SERIAL = "HW0A000001";
    private final List<Object> events = new ArrayList<>();
    private final List<Intent> responses = new ArrayList<>();
    private final List<SyncState> syncStates = new ArrayList<>();
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DeviceSyncManager.ACTION_SYNC_STATE.equals(intent.getAction())) {
                syncStates.add((SyncState) intent.getSerializableExtra(DeviceSyncManager.EXTRA_SYNC_STATUS));
            } else {
                responses.add(intent);
            }
        }
    };
    private PortfolioApp app;
    private SimulatedWatch watch;

    /**
     * What a use case reported.
     */
    private static class Result implements UseCase.UseCaseCallback<Object, Object> {
        Boolean success;

        @Override
        public void onSuccess(Object response) {
            success = true;
        }

        @Override
        public void onError(Object error) {
            success = false;
        }
    }

    @Before
    public void setUp() {
        SimulatedWatch.reset();
        watch = SimulatedWatch.find(SERIAL);
        app = PortfolioApp.getInstance();
        PortfolioApp.register(this);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.registerReceiver(recorder, new IntentFilter(app.getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        broadcasts.registerReceiver(recorder, new IntentFilter(DeviceSyncManager.ACTION_SYNC_STATE));
        idle(100);
        assertNotNull("the app did not bind ButtonService", PortfolioApp.getButtonService());
    }

    @After
    public void tearDown() {
        PortfolioApp.unregister(this);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(recorder);
    }

    @Subscribe
    public void onEvent(DeviceEvents.SerialEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(DeviceEvents.SetAlarmEvent event) {
        events.add(event);
    }

    /** The scan screen's calls: the scan finds the watch, linking it ends with its profile. */
    @Test
    public void scanFindsTheWatchAndPairsIt() throws Exception {
        ButtonService service = PortfolioApp.getButtonService();
        service.deviceStartScan();
        idle(1000);
        service.deviceStopScan();
        ShineDevice found = first(DeviceEvents.ShineDeviceEvent.class).getShineDevice();
        assertEquals(SERIAL, found.getSerial());
        service.deviceConnectLinkProfile(found.getSerial(), found.getName(), true);
        idle(5000);
        EvlariaDeviceProfile profile = first(DeviceEvents.DeviceProfileEvent.class).getProfile();
        assertEquals(SERIAL, profile.getDeviceSerial());
        assertEquals(watch.firmwareVersion, profile.getFirmwareVersion());
        assertResponse(CommunicateMode.LINK, 0);
    }

    /** Pull-to-sync: the watch's activity and sleep records end in the app's stores. */
    @Test
    public void syncBringsTheWatchRecordsIntoTheApp() {
        SyncResult.Activity activity = watch.activityFile.activities.get(0);
        SyncResult.Sleep sleep = watch.activityFile.sleeps.get(0);
        app.setActiveDevice(SERIAL, false);
        app.startSync(false, 12);
        idle(5000);
        assertEquals(SyncState.SYNCING, syncStates.get(0));
        assertEquals(SyncState.SYNCING_SUCCESS, syncStates.get(syncStates.size() - 1));
        assertFalse(app.isSyncing());
        assertTrue(DashboardPreferences.getInstance().getLong(DeviceSyncManager.KEY_LAST_SYNC_TIME, 0) > 0);
        double steps = 0;
        for (SampleRaw sample : FitnessHelper.getInstance().getSampleRaws(new Date(activity.startTime * 1000), true)) {
            steps += sample.getSteps();
        }
        assertTrue("steps " + steps, steps >= activity.steps);
        assertFalse(SleepDataManager.getInstance().getSleepSessionsByMillis(sleep.startTime * 1000).isEmpty());
    }

    /** A mapping set by SetMappingsUseCase: the watch holds it and the use case hears of it. */
    @Test
    public void setMappingsReachesTheWatch() {
        Mapping mapping = new Mapping(Gesture.SAM_BT1_SINGLE_PRESS, 505);
        SetMappingsUseCase useCase = new SetMappingsUseCase(app.getAppComponent().getMappingsRepository(), LocalBroadcastManager.getInstance(app));
        useCase.registerReceiver();
        Result result = run(useCase, new SetMappingsUseCase.SetMappingsRequest(SERIAL, Collections.singletonList(mapping)));
        useCase.unregisterReceiver();
        assertTrue(result.success);
        assertEquals(505, watch.mappings.get(Gesture.SAM_BT1_SINGLE_PRESS.getValue()).getAction());
        assertResponse(CommunicateMode.SET_LINK_MAPPING, 0);
    }

    /** Sessions that fail, each on another branch, end with their failure code. */
    @Test
    public void failedSessionsEndWithTheirFailureCode() throws Exception {
        // Out of range: linking gives up when the connect state times out.
        watch.inRange = false;
        PortfolioApp.getButtonService().deviceConnectLinkProfile(SERIAL, watch.name, true);
        idle(31000);
        assertResponse(CommunicateMode.LINK, BleSession.FAILURE_CONNECT);
        assertEquals(SERIAL, first(DeviceEvents.SerialNoticeEvent.class).getSerial());
        // The watch never answers the alarm: its state times out.
        watch.inRange = true;
        watch.silent.add(ShineActionID.SET_ALARM);
        app.setAlarm(SERIAL, new Alarm());
        idle(31000);
        assertResponse(CommunicateMode.SET_ALARM, 1311);
        assertFalse(first(DeviceEvents.SetAlarmEvent.class).isSuccess());
        // The watch answers the sync with a failure: the screens hear SYNCING_FAILED and the code.
        watch.failures.put(ShineActionID.SYNC, ShineProfile.ResultCode.FAILED);
        app.setActiveDevice(SERIAL, false);
        app.startSync(false, 12);
        idle(2000);
        assertEquals(SyncState.SYNCING_FAILED, syncStates.get(syncStates.size() - 1));
        assertEquals(SyncSession.FAILURE_SYNC, first(DeviceEvents.SyncFailedEvent.class).getFailureCode());
        assertFalse(app.isSyncing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the use case as the presenters do and waits for its answer.
     */
    @SuppressWarnings("unchecked")
    private static Result run(UseCase useCase, UseCase.RequestValues request) {
        Result result = new Result();
        UseCaseHandler.getInstance().execute(useCase, request, result);
        for (int i = 0; i < 500 && result.success == null; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
            idle(50);
        }
        assertNotNull("the use case did not answer", result.success);
        return result;
    }

    private <T> T first(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    /**
     * The last answer of the service for the mode ended with the code (0: SUCCEEDED).
     */
    private void assertResponse(CommunicateMode mode, int failureCode) {
        Intent last = null;
        for (Intent response : responses) {
            if (response.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) == mode.ordinal()) {
                last = response;
            }
        }
        assertNotNull("no answer for " + mode, last);
        assertEquals(failureCode, last.getIntExtra(ButtonService.EXTRA_FAILURE_CODE, -1));
        ServiceActionResult result = failureCode == 0 ? ServiceActionResult.SUCCEEDED : ServiceActionResult.FAILED;
        assertEquals(result.ordinal(), last.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1));
    }
}

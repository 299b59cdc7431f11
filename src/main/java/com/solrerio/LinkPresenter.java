/*
 * Drives the link settings screen for one device. On start it issues three use-case calls that
 * load the current button mappings, the ringtone list and the active goal, and keeps the results
 * in fields that later user actions read. The view is told about loading, the mode found in the
 * mappings, the ringtone name or music action, and whether linking is on, which follows the
 * per-device DashboardPreferences value. onContinue, selectLinkMode and onDisableLink send new or
 * cleared mappings through the use-case handler after a Bluetooth check. start registers two
 * receivers that stop unregisters, so the two calls must be paired.
 */
package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.LinkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkPresenter implements LinkContract.LinkPresenterContract {
    private final UseCaseHandler useCaseHandler;
    private Analytics analyticsHelper;
    private GetActiveGoalUseCase getActiveGoalUseCase;
    private GetMappingsUseCase getMappingsUseCase;
    private GetRingtonesUseCase getRingtonesUseCase;
    private SetMappingsUseCase setMappingsUseCase;
    private ClearMappingsUseCase disableMappingsUseCase;
    private SetMappingUseCase postRingtoneMappingUseCase;
    private final Context mApplicationContext;
    private final LinkContract.LinkViewContract view;
    /**
     * Built from the active goal's creation time in start(). It is null until that callback runs
     * and empty after an error, and selectLinkMode refuses goal tracking in both cases.
     */
    private String goalId;
    /**
     * True until the first successful mappings load; it controls the loading spinner in start()
     * and the one-time sync check.
     */
    private boolean firstLoad;
    /**
     * Last known mappings. The success callbacks refill this list in place, and onContinue resends
     * a copy of it when it is not empty.
     */
    private List<Mapping> mappings;
    /**
     * The default 101 is shown until a CONTROL_MUSIC mapping supplies its action; selectLinkMode
     * passes this value on for music mode.
     */
    private int musicAction;
    /**
     * Starts as the injected id, but start() overwrites it with the app's active device serial,
     * and every later request uses that serial.
     */
    private String mDeviceId;
    private SharedPreferencesManager mSharedPreferencesManager;
    private final String TAG;
    /**
     * Ringtone name taken from a RING_PHONE mapping's extra info, falling back to "Callisto" when
     * that is empty.
     */
    private String ringPhoneExtraInfo;
    /**
     * Loaded once; it stays null after a failed fetch, so the next start tries again.
     */
    private ArrayList<Ringtone> ringtones;
    private UserManager soundManager;
    private String userId;

    /**
     * All fourteen arguments are checked for null, and a missing one throws a NullPointerException
     * naming it. The tag, list, music action and firstLoad flag are set before the checks.
     */
    public LinkPresenter(Context applicationContext, Analytics analyticsHelper, SharedPreferencesManager sharedPreferencesManager, UserManager soundManager, UseCaseHandler useCaseHandler, String userId, String deviceId, LinkContract.LinkViewContract view, GetMappingsUseCase getMappingsUseCase, GetRingtonesUseCase getRingtonesUseCase, SetMappingsUseCase setMappingsUseCase, ClearMappingsUseCase disableMappingsUseCase, SetMappingUseCase postRingtoneMappingUseCase, GetActiveGoalUseCase getActiveGoalUseCase) {
        this.TAG = "LinkPresenter";
        this.mappings = new ArrayList();
        this.musicAction = 101;
        this.firstLoad = true;
        this.mApplicationContext = Preconditions.checkNotNull(applicationContext, "applicationContext cannot be null!");
        this.analyticsHelper = Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be null!");
        this.mSharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        this.soundManager = Preconditions.checkNotNull(soundManager, "soundManager cannot be null!");
        this.userId = Preconditions.checkNotNull(userId, "userId cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.view = Preconditions.checkNotNull(view, "linkView cannot be null!");
        this.getMappingsUseCase = Preconditions.checkNotNull(getMappingsUseCase, "getMappings cannot be null!");
        this.getRingtonesUseCase = Preconditions.checkNotNull(getRingtonesUseCase, "getRingtones cannot be null!");
        this.setMappingsUseCase = Preconditions.checkNotNull(setMappingsUseCase, "setMappings cannot be null!");
        this.disableMappingsUseCase = Preconditions.checkNotNull(disableMappingsUseCase, "disableMappings cannot be null!");
        this.postRingtoneMappingUseCase = Preconditions.checkNotNull(postRingtoneMappingUseCase, "postRingtoneMapping cannot be null!");
        this.getActiveGoalUseCase = Preconditions.checkNotNull(getActiveGoalUseCase, "getActiveGoal cannot be null!");
    }

    /**
     * Hands this presenter to the view so the view can forward user actions to it.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        this.analyticsHelper.logEvent("Link_Dashboard");
        // Both receivers are released in stop(), so start and stop must be called in pairs.
        this.setMappingsUseCase.registerReceiver();
        this.disableMappingsUseCase.registerReceiver();
        // Refreshing the serial before any request makes the mappings, family, sync and enable
        // lookups below all use the active device.
        this.mDeviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        if (this.view.isActive()) {
            MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(this.mDeviceId);
            this.view.showDeviceFamily(deviceFamily);
        }
        // The notification prompt appears once: the flag is saved right after showing it, so later
        // starts skip it.
        if (!AppPreferences.isLinkOnboardingDidShow(PortfolioApp.getInstance())) {
            this.view.showNotificationPrompt();
            AppPreferences.setLinkOnboardingDidShow(PortfolioApp.getInstance(), true);
        }
        // Only the first load shows the spinner; later starts refresh without it.
        if (this.firstLoad) {
            this.view.showLoading();
        }
        MFLogger.d("LinkPresenter", "GetMappings - mDeviceId: " + this.mDeviceId);
        this.useCaseHandler.execute(this.getMappingsUseCase, new GetMappingsUseCase.GetMappingsRequest(this.mDeviceId), new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetMappingsUseCase.GetMappingsResponse response) {
                LinkPresenter.this.view.hideLoading();
                List<Mapping> mappings = response.getMappings();
                // A null list swaps in a new empty list rather than clearing the old one, so the
                // field is never null after this.
                if (mappings != null) {
                    LinkPresenter.this.mappings.clear();
                    LinkPresenter.this.mappings.addAll(mappings);
                } else {
                    LinkPresenter.this.mappings = new ArrayList();
                }
                // For example, mappings decoded as RING_PHONE with an empty extra info display the
                // name "Callisto", and with no mappings at all the same fallback is used.
                LinkMode linkMode = LinkMode.fromMappings(LinkPresenter.this.mappings);
                switch (linkMode) {
                    case RING_PHONE:
                        if (LinkPresenter.this.mappings.size() > 0) {
                            LinkPresenter.this.ringPhoneExtraInfo = ((Mapping) LinkPresenter.this.mappings.get(0)).getExtraInfo();
                            LinkPresenter.this.ringPhoneExtraInfo = TextUtils.isEmpty(LinkPresenter.this.ringPhoneExtraInfo) ? "Callisto" : LinkPresenter.this.ringPhoneExtraInfo;
                        } else {
                            LinkPresenter.this.ringPhoneExtraInfo = "Callisto";
                        }
                        LinkPresenter.this.view.showRingtoneName(LinkPresenter.this.ringPhoneExtraInfo);
                        break;
                    case CONTROL_MUSIC:
                        // The music action is read only when the device can show it; otherwise the
                        // previous or default value of 101 is displayed.
                        if (LinkPresenter.this.mappings.size() > 0 && DeviceHelper.canShowMusicAction(LinkPresenter.this.mDeviceId)) {
                            LinkPresenter.this.musicAction = ((Mapping) LinkPresenter.this.mappings.get(0)).getAction();
                        }
                        LinkPresenter.this.view.showMusicAction(LinkPresenter.this.musicAction);
                        break;
                }
                // The sync check runs once, on the first successful load, passing whether the
                // stored link-enable value equals 2.
                if (LinkPresenter.this.firstLoad) {
                    LinkPresenter.this.checkSyncRequired(LinkPresenter.this.mDeviceId, linkMode, DashboardPreferences.getInstance().getIsEnableLinkFeature(LinkPresenter.this.mDeviceId) == 2);
                    LinkPresenter.this.firstLoad = false;
                }
                MFLogger.d(LinkPresenter.this.TAG, "GetMappings onSuccess - linkMode: " + linkMode + " - linkEnable: " + true);
                LinkPresenter.this.view.showLinkMode(linkMode);
                // Only the stored value 2 turns the link switch on. Any other value, including the
                // 0 written by a successful disable, turns it off.
                if (DashboardPreferences.getInstance().getIsEnableLinkFeature(LinkPresenter.this.mDeviceId) == 2) {
                    LinkPresenter.this.view.setLinkEnabled(true);
                } else {
                    LinkPresenter.this.view.setLinkEnabled(false);
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(LinkPresenter.this.TAG, "GetMappings onError");
                LinkPresenter.this.view.hideLoading();
                LinkPresenter.this.view.showRingtoneName("Callisto");
                if (DashboardPreferences.getInstance().getIsEnableLinkFeature(LinkPresenter.this.mDeviceId) == 2) {
                    LinkPresenter.this.view.setLinkEnabled(true);
                } else {
                    LinkPresenter.this.view.setLinkEnabled(false);
                }
            }
        });
        if (this.ringtones == null) {
            this.useCaseHandler.execute(this.getRingtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.GetRingtonesResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetRingtonesUseCase.GetRingtonesResponse response) {
                    LinkPresenter.this.ringtones = response.getRingtones();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                }
            });
        }
        MFLogger.d(LinkPresenter.this.TAG, "GetActiveGoal");
        this.useCaseHandler.execute(this.getActiveGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GetActiveGoalResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveGoalUseCase.GetActiveGoalResponse responseValue) {
                // The goal id is the creation time modulo 255 written as a decimal string; for
                // example, a createdAt of 1000 gives "235".
                String goalId = String.valueOf(responseValue.getGoalTracking().getCreatedAt() % 255);
                MFLogger.d(LinkPresenter.this.TAG, "GetActiveGoal onSuccess - goalId: " + goalId);
                LinkPresenter.this.goalId = goalId;
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(LinkPresenter.this.TAG, "GetActiveGoal");
                // An empty id makes later goal-tracking selections show an error instead of
                // sending mappings.
                LinkPresenter.this.goalId = "";
            }
        });
    }

    @Override
    public void stop() {
        this.setMappingsUseCase.unregisterReceiver();
        this.disableMappingsUseCase.unregisterReceiver();
    }

    @Override
    public void onContinue() {
        // With existing mappings, the same configuration is resent as a copy, so the success
        // callback can clear and refill this.mappings without altering the request's list. With
        // none, ring phone is the default.
        if (this.mappings.size() > 0) {
            setMappings(new ArrayList(this.mappings));
        } else {
            selectLinkMode(LinkMode.RING_PHONE);
        }
    }

    @Override
    public void onDisableLink() {
        // The Bluetooth check shows the unavailable message itself, so nothing else is done when
        // it fails.
        if (!isBluetoothUnavailable()) {
            this.view.showLoading();
            this.useCaseHandler.execute(this.disableMappingsUseCase, new ClearMappingsUseCase.ClearMappingsRequest(this.mDeviceId, this.mappings), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    MFLogger.d(LinkPresenter.this.TAG, "disableLink disable mappings success");
                    LinkPresenter.this.view.hideLoading();
                    // Success stores 0 and turns the switch off, while failure below stores 2 and
                    // keeps it on, so the stored value and the switch agree after either outcome.
                    DashboardPreferences.getInstance().setEnableLinkFeature(0, LinkPresenter.this.mDeviceId);
                    LinkPresenter.this.view.setLinkEnabled(false);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(LinkPresenter.this.TAG, "disableLink disable mappings failed");
                    LinkPresenter.this.view.hideLoading();
                    LinkPresenter.this.view.setLinkEnabled(true);
                    DashboardPreferences.getInstance().setEnableLinkFeature(2, LinkPresenter.this.mDeviceId);
                    LinkPresenter.this.view.showSetMappingsError();
                }
            });
        }
    }

    @Override
    public void selectLinkMode(LinkMode linkMode) {
        // Modes with no extra data, such as TAKE_PHOTO, are sent with an empty value and action 0.
        String hourValue = "";
        int musicAction = 0;
        switch (linkMode) {
            case RING_PHONE:
                // Reuses the ringtone name stored by the last mappings load.
                hourValue = this.ringPhoneExtraInfo;
                break;
            case CONTROL_MUSIC:
                musicAction = this.musicAction;
                break;
            case GOAL_TRACKING:
                // Goal tracking needs a goal id from start(). If it is null or empty, the user id
                // goes to the error view and nothing is sent.
                if (!TextUtils.isEmpty(this.goalId)) {
                    hourValue = this.goalId;
                    break;
                } else {
                    this.view.showGoalTrackingError(this.userId);
                    return;
                }
        }
        // LinkUtils builds the mapping list for the mode; for example, GOAL_TRACKING with goalId
        // "235" passes "235" as the hour value and 0 as the action.
        setMappings(LinkUtils.getMappingModes(linkMode, this.mDeviceId, hourValue, musicAction));
    }

    public void setMappings(List<Mapping> mappings) {
        if (!isBluetoothUnavailable()) {
            MFLogger.d(this.TAG, "setMappings mode: " + LinkMode.fromMappings(mappings));
            this.view.showLoading();
            this.useCaseHandler.execute(this.setMappingsUseCase, new SetMappingsUseCase.SetMappingsRequest(this.mDeviceId, mappings), new UseCase.UseCaseCallback<SetMappingsUseCase.SetMappingsResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(SetMappingsUseCase.SetMappingsResponse response) {
                    MFLogger.d(LinkPresenter.this.TAG, "setMappings onSuccess");
                    LinkPresenter.this.view.hideLoading();
                    List<Mapping> mappings = response.getMappings();
                    if (mappings != null) {
                        LinkPresenter.this.mappings.clear();
                        LinkPresenter.this.mappings.addAll(mappings);
                    }
                    LinkMode linkMode = LinkMode.fromMappings(mappings);
                    // Ring-phone and music details are read from the first stored mapping,
                    // refreshing the name and action that later selections reuse.
                    switch (linkMode) {
                        case RING_PHONE:
                            LinkPresenter.this.ringPhoneExtraInfo = ((Mapping) LinkPresenter.this.mappings.get(0)).getExtraInfo();
                            LinkPresenter.this.ringPhoneExtraInfo = TextUtils.isEmpty(LinkPresenter.this.ringPhoneExtraInfo) ? "Callisto" : LinkPresenter.this.ringPhoneExtraInfo;
                            LinkPresenter.this.view.showRingtoneName(LinkPresenter.this.ringPhoneExtraInfo);
                            break;
                        case CONTROL_MUSIC:
                            // Without music-action support, the stored action and its display are
                            // left untouched.
                            if (DeviceHelper.canShowMusicAction(LinkPresenter.this.mDeviceId)) {
                                LinkPresenter.this.musicAction = ((Mapping) LinkPresenter.this.mappings.get(0)).getAction();
                                LinkPresenter.this.view.showMusicAction(LinkPresenter.this.musicAction);
                                break;
                            }
                            break;
                    }
                    LinkPresenter.this.view.showLinkMode(linkMode);
                    // Success always turns linking on and stores 2, then reports the linked mode
                    // for this device.
                    LinkPresenter.this.view.setLinkEnabled(true);
                    DashboardPreferences.getInstance().setEnableLinkFeature(2, LinkPresenter.this.mDeviceId);
                    LinkPresenter.this.view.showDeviceLinked(LinkPresenter.this.mDeviceId, linkMode);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    // A failed set leaves the mappings, the switch and the stored enable value as
                    // they were, and only shows an error.
                    MFLogger.d(LinkPresenter.this.TAG, "setMappings onError");
                    LinkPresenter.this.view.hideLoading();
                    LinkPresenter.this.view.showSetMappingsError();
                }
            });
        }
    }

    /**
     * A sync prompt is needed only when linking is enabled, the mode is CONTROL_MUSIC or
     * TAKE_PHOTO, and the app reports HID state 0 for the serial; for example, RING_PHONE never
     * prompts.
     */
    private boolean needsSyncPrompt(String serial, LinkMode linkMode, boolean isEnableLink) {
        return PortfolioApp.getInstance().getHIDState(serial) == 0 && isEnableLink && (linkMode == LinkMode.CONTROL_MUSIC || linkMode == LinkMode.TAKE_PHOTO);
    }

    /**
     * Returns whether the prompt was shown; start() ignores the result.
     */
    public boolean checkSyncRequired(String serial, LinkMode linkMode, boolean isEnableLink) {
        if (needsSyncPrompt(serial, linkMode, isEnableLink)) {
            this.view.showSyncRequired();
            return true;
        }
        return false;
    }

    /**
     * When Bluetooth is off, this returns true and shows the Bluetooth-unavailable message as a
     * side effect, so callers only need to return early.
     */
    public boolean isBluetoothUnavailable() {
        if (BluetoothUtils.isBluetoothEnable()) {
            return false;
        }
        this.view.showBluetoothUnavailable();
        return true;
    }
}

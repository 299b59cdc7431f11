/*
 * Drives the screen that assigns an action code to one button gesture of a device. start()
 * registers the feature-link receiver, shows the given mapping and loads the device's active
 * favorite mapping set. setAction then checks Bluetooth and, per action code, asks the view for
 * more input (ringtone, goal, second time zone, alarm), shows an error, or sends the action
 * through setFeatureSlim. Mutable fields link the asynchronous callbacks to later calls: the
 * loaded set, the active goal, cached ringtones, the chosen ringtone name and a queued action.
 * stop() must follow start() to unregister the receiver.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

public class ButtonMappingPresenter2 implements ButtonMappingContract.Presenter {
    private static final String TAG = ButtonMappingPresenter2.class.getSimpleName();

    private final UseCaseHandler useCaseHandler;
    private final GetActiveFavoriteMappingSetUseCase favoriteMappingSetUseCase;
    private final SetFeatureLinkUseCase setFeatureSlimUseCase;
    private final GetActiveGoalUseCase2 activeGoalUseCase;
    private final GetRingtonesUseCase ringtonesUseCase;
    private final Mapping mMapping;
    private final String mDeviceId;
    private final ButtonMappingContract.View view;
    private final PortfolioApp portfolioApp;
    /**
     * Null until the first successful load in start(); isActionAssigned treats null as nothing
     * assigned.
     */
    private FavoriteMappingSet favoriteMappingSet;
    /**
     * Set by each successful active-goal lookup for action 1000. It is read later for the goal id
     * extra and in checkActionAssigned.
     */
    private GoalTracking goalTracking;
    /**
     * Action to replay after the next successful mapping-set load. 0 means none, so an action code
     * of 0 cannot be queued.
     */
    private int pendingAction;
    private final UserManager soundManager;

    /**
     * Fetched on the first ringtone request and reused afterwards. playRingtone and
     * showRingtoneSelection index into it, so it must be loaded before either runs.
     */
    private ArrayList<Ringtone> ringtones;
    /**
     * Once this is non-empty, action 505 is sent directly instead of showing the picker again.
     */
    private String ringtoneName;

    ButtonMappingPresenter2(ButtonMappingContract.View view, Mapping mapping, String deviceId,
                    PortfolioApp portfolioApp, UseCaseHandler useCaseHandler,
                    GetActiveFavoriteMappingSetUseCase favoriteMappingSetUseCase,
                    SetFeatureLinkUseCase setFeatureSlimUseCase,
                    GetActiveGoalUseCase2 activeGoalUseCase,
                    GetRingtonesUseCase ringtonesUseCase,
                    UserManager soundManager) {

        // view, mapping, deviceId and portfolioApp are stored without checks. Only the handler,
        // the four use cases and soundManager go through checkNotNull.
        this.view = view;
        mMapping = mapping;
        mDeviceId = deviceId;
        this.portfolioApp = portfolioApp;
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.favoriteMappingSetUseCase = Preconditions.checkNotNull(favoriteMappingSetUseCase);
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase);
        this.activeGoalUseCase = Preconditions.checkNotNull(activeGoalUseCase);
        this.ringtonesUseCase = Preconditions.checkNotNull(ringtonesUseCase);
        this.soundManager = Preconditions.checkNotNull(soundManager, "soundManager cannot be null!");
    }

    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Registered here and unregistered in stop(), so the calls must pair.
        setFeatureSlimUseCase.registerReceiver();
        view.setDeviceId(mDeviceId);
        view.showMapping(mMapping);
        // On failure only a log line is written; favoriteMappingSet and pendingAction keep their
        // values.
        useCaseHandler.execute(favoriteMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet onSuccess");
                        // A queued action runs once, then the slot is cleared.
                        if (pendingAction != 0) {
                            setAction(pendingAction);
                            pendingAction = 0;
                        }

                        favoriteMappingSet = response.getMappingSet();
                        view.showMappings(favoriteMappingSet.getMappingList());
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet onError");
                    }
                });
    }

    @Override
    public void stop() {
        setFeatureSlimUseCase.unregisterReceiver();
    }

    @Override
    public void setAction(final int action) {
        // Every action stops here when Bluetooth is off, including the display-only 3001 and 3002.
        if (!BluetoothUtils.isBluetoothEnable()) {
            view.showBluetoothError();
            return;
        }
        switch (action) {
            case 505: // ringtone action
                // TextUtils.isEmpty treats null and "" alike. With no chosen name, the picker is
                // shown from the cached list, or after fetching it. setRingtoneName later stores
                // the name and re-enters this case, which then sends.
                if (TextUtils.isEmpty(ringtoneName)) {
                    if (ringtones != null && !ringtones.isEmpty()) {
                        showRingtoneSelection();
                    } else {
                        useCaseHandler.execute(ringtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.GetRingtonesResponse, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetRingtonesUseCase.GetRingtonesResponse response) {
                                ringtones = response.getRingtones();
                                showRingtoneSelection();
                            }

                            @Override
                            public void onError(UseCase.ErrorValue error) {
                                view.showRingtoneError();
                            }
                        });
                    }
                } else {
                    setFeatureSlim(action);
                }
                break;
            case 2002:
                // 2002 is sent at once only when the user has turned the notification warning off.
                if (!AppPreferences.isShowCustomizeOptionNotificationWarning(portfolioApp)) {
                    setFeatureSlim(action);
                } else {
                    view.showNotificationWarningDialog();
                }
                break;
            case 1000: // goal tracking action
                // The active goal is fetched again on every 1000 request, so goalTracking holds
                // the latest goal when the send builds its id extra.
                useCaseHandler.execute(activeGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase2.GetActiveGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveGoalUseCase2.GetActiveGoalResponse response) {
                        goalTracking = response.getGoalTracking();
                        MFLogger.d(TAG, "GetActiveGoal onSuccess - mActiveGoalTracking=" + goalTracking);
                        // If a gesture already carries this action, the goal's edit screen opens
                        // instead of sending again.
                        if (!isActionAssigned(action)) {
                            setFeatureSlim(action);
                        } else {
                            view.startEditGoalActivity(goalTracking.getId());
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        MFLogger.d(TAG, "GetActiveGoal onError");
                        view.showGoalWarningDialog();
                    }
                });
                break;
            case 2004:
                view.showLoading();
                // The providers are read synchronously, so loading is shown and hidden around the
                // reads.
                SecondTimezoneDataSource provider = DataManager.getInstance().getSecondTimezoneProvider();
                List<SecondTimezone> secondTimezoneList = provider.getAllSecondTimezones();
                SecondTimezone secondTimezone = provider.getActiveSecondTimezone();
                view.hideLoading();
                // Timezones stored but none active: the second time zone screen opens for the
                // gesture and nothing is sent. No timezones stored: the setup dialog is shown and
                // the action is still sent.
                if (secondTimezoneList != null && !secondTimezoneList.isEmpty()) {
                    if (!isActionAssigned(action)) {
                        if (secondTimezone == null) {
                            view.startSecondTimeZoneActivity(mMapping.getGesture());
                        } else {
                            setFeatureSlim(action);
                        }
                    } else {
                        // Opens it for the first gesture that already carries this action.
                        for (Mapping mapping : favoriteMappingSet.getMappingList()) {
                            if (mapping.getAction() == action) {
                                view.startSecondTimeZoneActivity(mapping.getGesture());
                                break;
                            }
                        }
                    }
                } else {
                    MFLogger.d(TAG, "isNewActionReadyForSet - secondTimezone == null");
                    view.showSecondTimeZoneDialog();
                    setFeatureSlim(action);
                }
                break;
            case 2005:
                view.showLoading();
                AlarmStore alarmsProvider = DataManager.getInstance().getAlarmProvider();
                List<Alarm> activeAlarms = alarmsProvider.getAlarms();
                List<Alarm> allAlarms = alarmsProvider.getAllAlarms();
                view.hideLoading();
                // Mirrors 2004. With no active alarms, the setup dialog is shown and the action is
                // still sent. With active alarms but an empty full list, the alarm screen opens.
                if (activeAlarms != null && !activeAlarms.isEmpty()) {
                    if (!isActionAssigned(action)) {
                        if (allAlarms == null || allAlarms.isEmpty()) {
                            view.startAlarmActivity(mMapping.getGesture());
                        } else {
                            setFeatureSlim(action);
                        }
                    } else {
                        // isActionAssigned returned true, so favoriteMappingSet is loaded and the
                        // scan is possible.
                        for (Mapping mapping : favoriteMappingSet.getMappingList()) {
                            if (mapping.getAction() == action) {
                                view.startAlarmActivity(mapping.getGesture());
                                break;
                            }
                        }
                    }
                } else {
                    MFLogger.d(TAG, "isNewActionReadyForSet - alarmList == null");
                    view.showAlarmSetupDialog();
                    setFeatureSlim(action);
                }
                break;
            case 2008:
                // The action is sent only while a countdown is active; otherwise an error is
                // shown.
                if (DataManager.getInstance().getCountDownProvider().getActiveCountDown() == null) {
                    view.showCountdownError();
                } else {
                    setFeatureSlim(action);
                }
                break;
            case 3001:
                // Display only: the view gets this mapping's gesture and extra info, and nothing
                // is sent.
                view.showGestureWithExtra(mMapping.getGesture(), mMapping.getExtraInfo());
                break;
            case 3002:
                view.showGestureClearedWithExtra(mMapping.getGesture(), mMapping.getExtraInfo());
                break;
            default:
                // All other codes need no set-up and are sent as they are.
                setFeatureSlim(action);
                break;
        }
    }

    @Override
    public void startCreateGoal() {
        view.startCreateGoalActivity(MFUser.getCurrentUser(portfolioApp).getUserId());
    }

    @Override
    public void checkActionAssigned(int action) {
        // An unloaded set, a null mapping list or an empty mapping list means nothing can match,
        // so the action is sent.
        if (favoriteMappingSet != null && favoriteMappingSet.getMappingList() != null && !favoriteMappingSet.getMappingList().isEmpty()) {
            // Stays true when no mapping matches, which leads to sending. False means a matching
            // mapping exists, so success is shown and nothing is sent.
            boolean isActionSet = true;
            loop:
            for (Mapping mapping : favoriteMappingSet.getMappingList()) {
                switch (mapping.getAction()) {
                    // A goal mapping matches only when its extra equals the current goal's
                    // createdAt % 255; for example, createdAt 1000 gives "235". A 1000 mapping for
                    // another goal, or any 1000 mapping while goalTracking is null, does not
                    // match, and the scan continues.
                    case 1000:
                        if (mapping.getAction() == action && goalTracking != null
                                && String.valueOf(goalTracking.getCreatedAt() % 255).equals(mapping.getExtraInfo())) {
                            isActionSet = false;
                            view.showSetSuccess();
                            break loop;
                        }
                        break;
                    default:
                        // Every other mapping matches on the action code alone.
                        if (mapping.getAction() == action) {
                            isActionSet = false;
                            view.showSetSuccess();
                            break loop;
                        }
                }
            }

            if (isActionSet) {
                setFeatureSlim(action);
            }
        } else {
            setFeatureSlim(action);
        }
    }

    @Override
    public void setRingtoneName(String ringtoneName) {
        // The name is stored before re-entering setAction so that case 505 finds it and sends it.
        this.ringtoneName = ringtoneName;
        setAction(505);
    }

    @Override
    public void playRingtone(int position) {
        // position indexes the list passed to showRingtones; ringtones must be loaded and position
        // must be in range.
        soundManager.playRingtone(ringtones.get(position));
    }

    @Override
    public void stopPlayingRingtone() {
        soundManager.stopRingtone();
    }

    @Override
    public void startSecondTimeZone() {
        view.startSecondTimeZoneActivity(mMapping.getGesture());
    }

    @Override
    public void startAlarm() {
        view.startAlarmActivity(mMapping.getGesture());
    }

    @Override
    public void queueAction(int action) {
        // Only unassigned actions are queued, and a later call overwrites an earlier one.
        if (!isActionAssigned(action)) {
            pendingAction = action;
        }
    }

    /**
     * Returns false while favoriteMappingSet has not been loaded by start().
     */
    private boolean isActionAssigned(int action) {
        if (favoriteMappingSet == null) {
            return false;
        }
        // Returns true on the first mapping with the same action code.
        for (Mapping mapping : favoriteMappingSet.getMappingList()) {
            if (mapping.getAction() == action) {
                return true;
            }
        }
        return false;
    }

    private void showRingtoneSelection() {
        // Defaults to the first ringtone. When this mapping already holds action 505, its extra
        // info is a ringtone name, and the last entry with that name wins because the loop never
        // breaks; for example, names [A, B, A] with extra A select index 2.
        int selected = 0;
        if (mMapping.getAction() == 505) {
            String customNameRingPhone = mMapping.getExtraInfo();
            for (int i = 0; i < ringtones.size(); i++) {
                if (ringtones.get(i).getName().equals(customNameRingPhone)) {
                    selected = i;
                }
            }
        }

        view.showRingtones(ringtones, selected);
    }

    private void setFeatureSlim(int action) {
        MFLogger.d(TAG, "mSetFeatureSlimUseCase");
        view.showLoading();
        // Sends the action for this screen's gesture on mDeviceId together with per-action extras.
        // The loading shown above is hidden on either result.
        useCaseHandler.execute(setFeatureSlimUseCase,
                new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(mDeviceId, action, mMapping.getGesture(), buildSetFeatureExtras(action)),
                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                        MFLogger.d(TAG, "mSetFeatureSlimUseCase onSuccess");
                        view.hideLoading();
                        view.showSetSuccess();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        MFLogger.d(TAG, "mSetFeatureSlimUseCase onError");
                        view.hideLoading();
                        view.showSetError();
                    }
                });
    }

    private Bundle buildSetFeatureExtras(int action) {
        Bundle bundle = new Bundle();
        // Only actions 1000 and 505 carry extras; every other action sends an empty Bundle. For
        // 1000, createdAt 1000 yields "235", and with no goal fetched the id is an empty string.
        if (action == 1000) {
            // The goal is identified by its creation time modulo 255
            bundle.putString("goalTrackingId", goalTracking != null ? String.valueOf(goalTracking.getCreatedAt() % 255) : "");
        } else if (action == 505) {
            bundle.putString("keyringtonenamelinkfeature_", ringtoneName);
        }
        return bundle;
    }
}

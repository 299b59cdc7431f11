/*
 * Drives a screen where the user picks which feature a device gesture is linked to. It loads the
 * device's active favorite mapping set, pairs the device's feature links into two-item rows for
 * the view, and writes a chosen link through SetFeatureLinkUseCase. Every fetch and write goes
 * through useCaseHandler with callbacks, and those callbacks update shared fields (mappingList,
 * goalTracking, ringtones, ringtoneName, pendingAction) that later decisions read. A pick flows
 * from checkAndSetFeature to isNewActionReadyForSet, which either sends the user to a setup screen
 * or dialog, or lets setFeatureSlim write the link. startSetMapping and pendingAction instead
 * refetch the set and let handleMappingSet decide whether a write is still needed.
 */
package com.solrerio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ButtonMappingPresenter implements SelectFeatureContract.Presenter {

    private static final String TAG = ButtonMappingPresenter.class.getName();

    private final SelectFeatureContract.View view;
    private String deviceSerial;

    /**
     * Plays and stops the ringtone previews picked in the chooser.
     */
    private UserManager soundManager;

    private GetActiveFavoriteMappingSetUseCase favoriteMappingSetUseCase;
    private GetActiveSecondTimezoneUseCase secondTimezoneUseCase;
    private GetRingtonesUseCase ringtonesUseCase;
    private SetFeatureLinkUseCase setFeatureSlimUseCase;
    private GetActiveGoalUseCase activeGoalUseCase;
    private Analytics commuteTimeUseCase;

    private UseCaseHandler useCaseHandler;

    private Mapping mapping;
    private List<Mapping> mappingList;

    private GoalTracking goalTracking;
    private CountDown countDown;
    /**
     * Action to apply once the next favorite-mapping-set load finishes; 0 means none, and both
     * load callbacks reset it to 0 after acting on it.
     */
    private int pendingAction;

    /**
     * Ringtones from GetRingtonesUseCase, filled either by start or by the ringtone branch of
     * isNewActionReadyForSet; playRingtone positions index into this list.
     */
    private ArrayList<Ringtone> ringtones;
    /**
     * Name picked in the ringtone chooser; while it is empty, picking the ringtone action opens
     * the chooser instead of writing a link.
     */
    private String ringtoneName;

    private List<FeatureLink> featureLinks;

    ButtonMappingPresenter(SelectFeatureContract.View view,
            Mapping mapping,
            GetActiveFavoriteMappingSetUseCase favoriteMappingSetUseCase,
            GetActiveSecondTimezoneUseCase secondTimezoneUseCase,
            GetRingtonesUseCase ringtonesUseCase,
            UserManager soundManager,
            SetFeatureLinkUseCase setFeatureSlimUseCase,
            GetActiveGoalUseCase activeGoalUseCase,
            UseCaseHandler useCaseHandler,
            String deviceSerial,
            Analytics commuteTimeUseCase) {
        // Each of the eleven collaborators is null-checked here, so a missing dependency fails at
        // construction rather than inside a later callback.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mapping = Preconditions.checkNotNull(mapping, "mapping cannot be null!");
        this.soundManager = Preconditions.checkNotNull(soundManager, "soundManager cannot be null!");
        this.favoriteMappingSetUseCase = Preconditions.checkNotNull(favoriteMappingSetUseCase);
        this.secondTimezoneUseCase = Preconditions.checkNotNull(secondTimezoneUseCase);
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase);
        this.ringtonesUseCase = Preconditions.checkNotNull(ringtonesUseCase);
        this.activeGoalUseCase = Preconditions.checkNotNull(activeGoalUseCase);
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.deviceSerial = Preconditions.checkNotNull(deviceSerial);
        this.commuteTimeUseCase = Preconditions.checkNotNull(commuteTimeUseCase);
    }

    /**
     * Called by ButtonMappingPresenter_MembersInjector right after construction, so the view
     * receives this presenter as part of injection.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadFavoriteMappingSet();
        // Ringtones are fetched only when none are cached; a failed fetch leaves the field as it
        // was, and the ringtone branch of isNewActionReadyForSet fetches again.
        if (ringtones == null || ringtones.isEmpty()) {
            useCaseHandler.run(ringtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.GetRingtonesResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetRingtonesUseCase.GetRingtonesResponse response) {
                    ringtones = response.getRingtones();

                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {

                }
            });
        }
        MFLogger.d(TAG, "GetActiveGoal");
        // The active goal is kept for the goal-tracking checks; on error it is set to null so
        // those checks see no goal.
        useCaseHandler.run(activeGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GetActiveGoalResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveGoalUseCase.GetActiveGoalResponse response) {
                goalTracking = response.getGoalTracking();
                MFLogger.d(TAG, "GetActiveGoal onSuccess - activeGoalTracking=" + goalTracking);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "GetActiveGoal onError");
                goalTracking = null;
            }
        });
        useCaseHandler.run(this.secondTimezoneUseCase, null, new UseCase.UseCaseCallback<GetActiveSecondTimezoneUseCase.Response2, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveSecondTimezoneUseCase.Response2 response) {
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {

            }
        });
        // The receiver registered here is released in stop, so start and stop are meant to be
        // called in pairs.
        setFeatureSlimUseCase.registerReceiver();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        setFeatureSlimUseCase.unregisterReceiver();
    }

    @Override
    public Mapping getMapping() {
        return mapping;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public void setDeviceSerial(String serialNumber) {
        deviceSerial = serialNumber;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public List<Mapping> getMappingList() {
        return mappingList;
    }

    public void setMappingList(List<Mapping> mappingList) {
        this.mappingList = mappingList;
    }

    /**
     * Loads the device's active favorite mapping set, stores its mapping list and turns the
     * device's feature links into rows of two. A pendingAction set before the load is then checked
     * against the fresh set, or, if the load fails, passed to startSetMapping.
     */
    public void loadFavoriteMappingSet() {
        useCaseHandler.run(favoriteMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- success");
                        FavoriteMappingSet set = response.getMappingSet();
                        mappingList = set.getMappingList();

                        List<FeatureSlimRow> listFeatureItem = new ArrayList<>();

                        featureLinks = FeatureLink.getFeatureSlimByDevice(deviceSerial);

                        // Links are taken two at a time, so with an odd count the last row has a
                        // null second item; five links give rows (0,1), (2,3) and (4,null).
                        for (int i = 0; i < featureLinks.size(); i += 2) {

                            FeatureSlimRow.FeatureSlimItem firstItem = buildFeatureItem(featureLinks.get(i), mappingList);
                            FeatureSlimRow.FeatureSlimItem secondItem = null;

                            if (i + 1 < featureLinks.size()) {
                                secondItem = buildFeatureItem(featureLinks.get(i + 1), mappingList);
                            }

                            listFeatureItem.add(new FeatureSlimRow(firstItem, secondItem, -1));

                        }

                        view.showFeatures(listFeatureItem);
                        // The pending action is handled after the rows are shown and then reset to
                        // 0, so a later reload does not apply it a second time.
                        if (pendingAction != 0) {
                            handleMappingSet(pendingAction, set);
                            pendingAction = 0;
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- fail");
                        if (pendingAction != 0) {
                            startSetMapping(pendingAction);
                            pendingAction = 0;
                        }
                    }
                });
    }

    /**
     * Opens the settings screen for an action code without writing any link; the gesture passed
     * along is the one of the mapping this screen edits, and unknown codes do nothing.
     */
    @Override
    public void startOtherActivity(int action) {
        MFLogger.d(TAG, "startOtherActivity - action=" + action);
        switch (action) {
            case 2004:
                view.startSecondTimeZoneActivity(mapping.getGesture());
                break;
            case 1000:
                view.startCreateGoalActivity(MFUser.getCurrentUser(PortfolioApp.getInstance()).getUserId(), deviceSerial);
                break;
            case 2008:
                view.startCountDownActivity(mapping.getGesture());
                break;
            case 2002:
                view.startNotificationsActivity(mapping.getGesture(), deviceSerial);
                break;
            case 2005:
                view.startAlarmActivity(mapping.getGesture(), deviceSerial);
                break;
            default:
                break;
        }
    }

    @Override
    public void startSetMapping(final int action) {
        useCaseHandler.run(favoriteMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        MFLogger.d(TAG, "startSetMapping - SUCCESS");
                        handleMappingSet(action, response.getMappingSet());
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "startSetMapping - FAILED");
                        setFeatureSlim(action);
                    }
                });
    }

    /**
     * Writes the link only when the fresh set does not already hold it. With no mapping list it
     * writes; for the six listed feature actions it writes when no mapping carries the action; for
     * goal tracking it reports success without writing when a mapping has the action and the
     * active goal's id. Actions matching no branch are neither written nor reported.
     */
    private void handleMappingSet(int action, FavoriteMappingSet set) {
        mappingList = set.getMappingList();

        if (mappingList == null) {
            setFeatureSlim(action);
        } else {

            if (action == FeatureLink.SECOND_TIMEZONE.getLinkAction()
                    || action == FeatureLink.NOTIFICATION.getLinkAction()
                    || action == FeatureLink.ALARM.getLinkAction()
                    || action == FeatureLink.WEATHER.getLinkAction()
                    || action == FeatureLink.COMMUTE_TIME.getLinkAction()
                    || action == FeatureLink.COUNTDOWN.getLinkAction()) {

                if (!hasMappingForAction(action)) {
                    setFeatureSlim(action);
                }
            } else if (action == FeatureLink.GOAL_TRACKING.getLinkAction()) {
                if (goalTracking != null) {
                    for (Mapping mapping : mappingList) {
                        // The goal id kept in a mapping's extra info is the goal's createdAt
                        // modulo 255 as text; createdAt 1000 gives 1000 % 255 = 235, so the
                        // mapping must carry "235". buildFeatureExtras uses the same formula when
                        // writing.
                        String goalTrackingId = String.valueOf(goalTracking.getCreatedAt() % 255);
                        if (mapping.getAction() == action && goalTrackingId.equals(mapping.getExtraInfo())) {
                            view.onSetMappingResult(true);
                            return;
                        }
                    }
                    setFeatureSlim(action);
                } else {
                    setFeatureSlim(action);
                }
            }
        }
    }

    /**
     * Marks the item selected when its action is the edited mapping's action, and gives it the
     * gesture of a mapping in the set that already uses that action. If several match, the last
     * one in the list wins; with none, the gesture stays Gesture.NONE.
     */
    private FeatureSlimRow.FeatureSlimItem buildFeatureItem(FeatureLink featureSlim, List<Mapping> mappings) {

        Boolean tempSelected = false;
        Gesture gesture = Gesture.NONE;

        if (mapping.getAction() == featureSlim.getLinkAction()) {
            tempSelected = true;
        }

        for (Mapping tempMapping : mappings) {
            if (tempMapping.getAction() == featureSlim.getLinkAction())
                gesture = tempMapping.getGesture();
        }

        return new FeatureSlimRow.FeatureSlimItem(featureSlim.getFeature(),
                featureSlim.getTitle(),
                featureSlim.getDescription(),
                featureSlim.getImage(),
                featureSlim.getImageActive(),
                tempSelected, gesture);
    }

    /**
     * Returns true only when a link for newAction can be written at once; otherwise it shows a
     * dialog or opens a setup or edit screen and returns false. Codes without a case here return
     * true.
     */
    private boolean isNewActionReadyForSet(int newAction) {
        MFLogger.d(TAG, "isNewActionReadyForSet - newAction=" + newAction);
        switch (newAction) {
            case 2004:
                // Loading is shown only around the reads from the timezone provider, and hidden
                // before any branch decides.
                view.showLoading();
                SecondTimezoneDataSource secondTimezoneSource = DataManager.getInstance().getSecondTimezoneProvider();
                List<SecondTimezone> secondTimezones = secondTimezoneSource.getAllSecondTimezones();
                SecondTimezone activeSecondTimezone = secondTimezoneSource.getActiveSecondTimezone();
                view.hideLoading();
                if (secondTimezones == null || secondTimezones.isEmpty()) {
                    MFLogger.d(TAG, "isNewActionReadyForSet - secondTimezone == null");
                    view.showSecondTimeZoneDialog();
                    return false;
                }

                // An action already mapped in the set is not rewritten; the user is sent to edit
                // it on the gesture that holds it.
                for (Mapping tmpMap : mappingList) {
                    if (tmpMap.getAction() == newAction) {
                        view.startSecondTimeZoneActivity(tmpMap.getGesture());
                        return false;
                    }
                }

                // need to configure second timezone first
                if (activeSecondTimezone != null)
                    return true;

                view.startSecondTimeZoneActivity(mapping.getGesture());
                return false;

            case 1000:
                // Without an active goal from start's fetch, only a warning is shown.
                if (goalTracking == null) {
                    view.showGoalWarningDialog();
                    return false;
                }
                for (Mapping tmpMap : mappingList) {
                    if (tmpMap.getAction() == newAction) {
                        view.startEditGoalActivity(goalTracking.getId());
                        return false;
                    }
                }
                return true;

            case 2008:
                // The active countdown is stored in the field; when a mapping already uses the
                // action, that countdown is selected by URI instead of writing.
                countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
                if (countDown == null) {
                    view.startCountDownActivity(mapping.getGesture());
                    return false;
                }
                for (Mapping tmpMap : mappingList) {
                    if (tmpMap.getAction() == newAction) {
                        view.selectCountDown(countDown.getUri());
                        return false;
                    }
                }
                return true;

            case 2005:
                view.showLoading();
                AlarmStore alarmStore = DataManager.getInstance().getAlarmProvider();
                // Both alarm lists are read: an empty getAlarms result shows the setup dialog,
                // while a non-empty getAllAlarms result is what allows the write.
                List<Alarm> enableAlarms = alarmStore.getAlarms();
                List<Alarm> alarms = alarmStore.getAllAlarms();
                view.hideLoading();
                if (enableAlarms == null || enableAlarms.isEmpty()) {
                    MFLogger.d(TAG, "isNewActionReadyForSet - alarmList == null");
                    view.showAlarmSetupDialog();
                    return false;
                }
                for (Mapping tmpMap : mappingList) {
                    if (tmpMap.getAction() == newAction) {
                        view.startAlarmActivity(tmpMap.getGesture(), deviceSerial);
                        return false;
                    }
                }
                // need to configure Alarm first
                if (alarms != null && !alarms.isEmpty())
                    return true;

                view.startAlarmActivity(mapping.getGesture(), deviceSerial);
                return false;

            case 2002:
                // While this stored preference is set, the notification action shows a warning
                // instead of writing.
                if (AppPreferences.isShowCustomizeOptionNotificationWarning(PortfolioApp.getInstance())) {
                    view.showNotificationWarningDialog();
                    return false;
                }
                break;

            case 505:
                // With no name chosen yet the chooser is shown and nothing is written;
                // setRingtoneName later stores the pick and calls checkAndSetFeature(505) again,
                // which then falls through to the write.
                if (TextUtils.isEmpty(ringtoneName)) {
                    int checkedItem = 0;
                    if (ringtones == null || ringtones.isEmpty()) {
                        // With no cached ringtones they are fetched here and the chooser is opened
                        // from the callback, not from the code further down.
                        useCaseHandler.run(ringtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.GetRingtonesResponse, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetRingtonesUseCase.GetRingtonesResponse response) {
                                ringtones = response.getRingtones();

                                int _checkedItem = 0;
                                // The preselected row is the ringtone whose name equals the edited
                                // mapping's extra info, only when that mapping already uses action
                                // 505; otherwise row 0.
                                if (mapping.getAction() == 505) {
                                    String ringToneExtraInfo = mapping.getExtraInfo();
                                    for (int i = 0; ringtones != null && i < ringtones.size(); i++) {
                                        if (ringtones.get(i).getName().equals(ringToneExtraInfo)) {
                                            _checkedItem = i;
                                        }
                                    }
                                }
                                if (ringtones != null) {
                                    view.showRingtoneChooser(ringtones, _checkedItem);
                                } else {
                                    view.showGeneralError();
                                }
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorValue) {
                                view.showGeneralError();
                            }
                        });

                        return false;
                    } else {
                        if (mapping.getAction() == 505) {
                            String ringToneExtraInfo = mapping.getExtraInfo();
                            // Here an empty extra info falls back to the name "Callisto"; if no
                            // ringtone has the sought name row 0 stays checked, and with duplicate
                            // names the last matching index wins.
                            if (TextUtils.isEmpty(ringToneExtraInfo))
                                ringToneExtraInfo = "Callisto";
                            for (int i = 0; i < ringtones.size(); i++) {
                                if (ringtones.get(i).getName().equals(ringToneExtraInfo)) {
                                    checkedItem = i;
                                }
                            }
                        }
                    }

                    if (ringtones != null) {
                        view.showRingtoneChooser(ringtones, checkedItem);
                    } else {
                        view.showGeneralError();
                    }

                    return false;
                }
                break;
            case 3001: {
                // For one brand value the weather action writes directly; for any other brand the
                // weather screen opens with the edited mapping's gesture and extra info.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                    return true;
                }
                view.startWeatherActivity(mapping.getGesture(), mapping.getExtraInfo());
                return false;
            }
            case 3002: {
                // Same brand rule as the weather case, opening the commute screen instead.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                    return true;
                }
                view.startCommuteActivity(mapping.getGesture(), mapping.getExtraInfo());
                return false;
            }
            default:
                break;
        }

        return true;
    }

    @Override
    public void setRingtoneName(String name) {
        // Because the name is now non-empty, the retried ringtone action passes
        // isNewActionReadyForSet and reaches setFeatureSlim.
        ringtoneName = name;
        checkAndSetFeature(505);
    }

    @Override
    public void showDeviceFamily() {
        // The adapter layout is chosen from the device family derived from the serial number.
        view.setupAdapter(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
    }

    /**
     * Extras sent with a link write: the goal id for 1000 (empty string when no goal is loaded),
     * the chosen ringtone name for 505, and an empty bundle for any other action.
     */
    private Bundle buildFeatureExtras(int newAction) {

        Bundle data = new Bundle();

        if (newAction == 1000) {
            data.putString("goalTrackingId", goalTracking != null ? String.valueOf(goalTracking.getCreatedAt() % 255) : "");
        } else if (newAction == 505) {
            data.putString("keyringtonenamelinkfeature_", ringtoneName);
        }

        return data;

    }

    @Override
    public void playRingtone(int position) {
        // position indexes the cached ringtones list shown in the chooser, so it must come from
        // that same list.
        soundManager.playRingtone(ringtones.get(position));
    }

    @Override
    public void stopPlayingRingtone() {
        soundManager.stopRingtone();
    }

    /**
     * The ring-phone volume from the ringtone chooser, 0 to 100, becomes the ring stream's volume.
     */
    @Override
    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) PortfolioApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Multiplying before dividing keeps precision in integer math: with a stream maximum of 7,
        // volume 50 gives 50 * 7 / 100 = 3, whereas 50 / 100 * 7 would give 0; the final 0 passes
        // no flags.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) / 100, 0);
    }

    @Override
    public void checkAndSetFeature(int action) {
        if (isNewActionReadyForSet(action))
            setFeatureSlim(action);
    }

    /**
     * Writes the link for action on the edited mapping's gesture with that action's extras,
     * keeping loading visible until the result and then reporting success or failure to the view.
     */
    private void setFeatureSlim(final int action) {
        MFLogger.d(TAG, "setFeatureSlimUseCase");
        view.showLoading();
        useCaseHandler.run(setFeatureSlimUseCase, new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(deviceSerial, action, mapping.getGesture(), buildFeatureExtras(action)), new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                MFLogger.d(TAG, "setFeatureSlimUseCase onSuccess");
                view.hideLoading();
                view.onSetMappingResult(true);
                // ringtoneName is cleared on both outcomes, so the next ringtone pick opens the
                // chooser again.
                ringtoneName = "";
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "setFeatureSlimUseCase onError");
                view.hideLoading();
                view.onSetMappingResult(false);
                ringtoneName = "";
            }
        });
    }

    @Override
    public void setPendingAction(int action) {
        if (!hasMappingForAction(action)) {
            pendingAction = action;
        }
    }

    /**
     * Linear scan of mappingList that stops at the first mapping with the action.
     */
    private boolean hasMappingForAction(int action) {
        for (Mapping mapping : mappingList) {
            if (mapping.getAction() == action) {
                return true;
            }
        }
        return false;
    }
}

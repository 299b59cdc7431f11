/*
 * Drives the add-goal detail screen. It keeps the form's name, how-often and how-long values,
 * enables the save button once they are complete, and runs the save flow through UseCaseHandler.
 * start registers two mapping receivers, draws the current values and loads the device's active
 * favorite mapping set, which isBluetoothBlocked reads later; stop unregisters those receivers.
 * Saving goes from startGoal to either a found goal, whose id resumeGoal later sends, or newGoal.
 * After either succeeds, the goal is linked to a device button through the old mapping path or the
 * custom-link path, and goalId carries the goal's id between these steps.
 */
package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.LinkUtils;

import java.util.Collections;
import java.util.List;

/**
 * Presenter for the add-goal detail screen.
 */
public class GoalAddDetailPresenter implements GoalAddContract.Presenter {

    private static final String TAG = "GoalAddDetailPresenter";

    /**
     * Null until updateGoalName or setGoalName runs; TextUtils.isEmpty treats null as empty, so
     * the save button stays disabled until a name is set.
     */
    private String mGoalName;
    private String mDeviceId;
    /**
     * Set by a successful lookup in startGoal or a successful save in newGoal, and read by
     * resumeGoal and both mapping paths; it holds 0 until one of those succeeds.
     */
    private long goalId;
    /**
     * DAY and DAILY apply until the view sets values; updateHowOften and updateHowLong push
     * periodType's value up to at least frequency's value.
     */
    private PeriodType periodType = PeriodType.DAY;
    private Frequency frequency = Frequency.DAILY;
    /**
     * Count per frequency period; it must be above zero for the save button to enable.
     */
    private int howOften;
    /**
     * When false, newGoal saves a period of 0 whatever howLong holds, and updateSaveButton ignores
     * howLong.
     */
    private boolean isHowLongEnabled;
    /**
     * Set only through setOnboarding. It picks the mapping path after a new goal is saved, and
     * when true the Bluetooth exemption in isBluetoothBlocked never applies.
     */
    private boolean isOnboarding;

    private Analytics analyticsHelper;
    private SharedPreferencesManager mSharedPreferencesManager;
    private UseCaseHandler useCaseHandler;
    private GetMappingsUseCase getMappingsUseCase;
    private GetGoalUseCase getGoalUseCase;
    private PutGoalUseCase putGoalUseCase;
    private ResumeGoalUseCase resumeGoalUseCase;
    private SetMappingsUseCase setMappingsUseCase;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    private SetFeatureLinkUseCase setFeatureSlimUseCase;

    private GoalAddContract.View view;

    private int howLong;

    /**
     * Filled only by the fetch in start. It stays null if that fetch fails or has not returned,
     * and isBluetoothBlocked treats null the same as a set without action 1000.
     */
    private FavoriteMappingSet activeFavoriteMappingSet;

    public GoalAddDetailPresenter(GoalAddContract.View view,
            String deviceId,
            Analytics analyticsHelper,
            SharedPreferencesManager sharedPreferencesManager,
            UseCaseHandler useCaseHandler,
            GetMappingsUseCase getMappingsUseCase,
            GetGoalUseCase getGoalUseCase,
            PutGoalUseCase putGoalUseCase,
            ResumeGoalUseCase resumeGoalUseCase,
            SetMappingsUseCase setMappingsUseCase,
            GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
            SetFeatureLinkUseCase setFeatureSlimUseCase) {
        // Every dependency is null-checked here, so a missing one fails at construction rather
        // than inside a later callback. deviceId may still be empty, which the save callbacks
        // treat as having no device to map.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.analyticsHelper = Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be null!");
        mSharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getMappingsUseCase = Preconditions.checkNotNull(getMappingsUseCase, "getMappings cannot be null!");
        this.getGoalUseCase = Preconditions.checkNotNull(getGoalUseCase, "getGoal cannot be null!");
        this.putGoalUseCase = Preconditions.checkNotNull(putGoalUseCase, "putGoal cannot be null!");
        this.setMappingsUseCase = Preconditions.checkNotNull(setMappingsUseCase, "setMappings cannot be null!");
        this.resumeGoalUseCase = Preconditions.checkNotNull(resumeGoalUseCase, "resumeGoal cannot be null!");
        this.getActiveFavoriteMappingSetUseCase =
                Preconditions.checkNotNull(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
    }

    public void bindView() {
        // Called by GoalAddDetailPresenter_MembersInjector right after construction.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Shows loading before the async fetch; both callbacks below hide it with hideLoading,
        // so every path that opens the loading state also closes it.
        view.showLoading();
        // Paired with stop, which unregisters both receivers.
        setMappingsUseCase.registerReceiver();
        setFeatureSlimUseCase.registerReceiver();
        analyticsHelper.logEvent("Goal_Create_Detail");
        // Draws whatever the setters stored before this call, so state restored through
        // setGoalName, setHowOften and setHowLong must be set before start.
        view.showGoalName(mGoalName);
        view.showHowOften(howOften, frequency);
        view.showForTheNext(isHowLongEnabled);
        view.showHowLong(howLong, periodType);
        updateSaveButton();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));

        useCaseHandler.execute(getActiveFavoriteMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(
                            GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse responseValue) {
                        MFLogger.d(TAG,
                                "start - GetActiveFavoriteMappingSet -- success");
                        view.hideLoading();
                        activeFavoriteMappingSet = responseValue.getMappingSet();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG,
                                "start - GetActiveFavoriteMappingSet -- error");
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void stop() {
        setMappingsUseCase.unregisterReceiver();
        setFeatureSlimUseCase.unregisterReceiver();
    }

    @Override
    public void updateGoalName(String goalName) {
        mGoalName = goalName;
        updateSaveButton();
    }

    @Override
    public void chooseHowOften() {
        view.showChooseHowOften(howOften, frequency);
    }

    @Override
    public void updateHowOften(int target, int howOftenUnit) {
        howOften = target;
        // howOftenUnit is the slider index, turned into a Frequency by fromInt.
        frequency = Frequency.fromInt(howOftenUnit);
        view.showHowOften(target, frequency);
        // Raises periodType only when a duration is already chosen and the new frequency unit is
        // larger. Example: frequency value 3 against periodType value 1 with howLong 5 sets
        // periodType to PeriodType.fromInt(3); with howLong 0 nothing changes.
        if (howLong > 0 && frequency.getValue() > periodType.getValue()) {
            periodType = PeriodType.fromInt(frequency.getValue());
            view.showHowLong(howLong, periodType);
        }
        updateSaveButton();
    }

    @Override
    public void updateHowLongEnabled(boolean isEnabled) {
        isHowLongEnabled = isEnabled;
        updateSaveButton();
    }

    @Override
    public void chooseHowLong() {
        view.showChooseHowLong(howLong, periodType, frequency);
    }

    @Override
    public void updateHowLong(int period, int howLongUnit) {
        // Any exception is only logged. Because howLong is assigned first, a failure later in the
        // block leaves howLong updated while periodType and the view keep their old values.
        try {
            howLong = period;
            // Clamps the requested period to the frequency unit at minimum. Frequency 2 with
            // unit 1 gives period 2; unit 3 stays 3.
            howLongUnit = frequency.getValue() > howLongUnit ? frequency.getValue() : howLongUnit;
            periodType = PeriodType.fromInt(howLongUnit);
            view.showHowLong(period, periodType);
            updateSaveButton();
        } catch (Exception e) {
            MFLogger.d(TAG, "updateHowLong - e=" + e);
        }
    }

    @Override
    public void startGoal() {
        MFLogger.d(TAG, "startGoal");
        // Save flow, step 1: look up an existing goal with the same name, frequency and target.
        // Its success path calls showCreateSameGoal; a miss falls through to creating a new goal.
        if (isBluetoothBlocked()) {
            MFLogger.d(TAG, "startGoal !isBluetoothEnable");
            view.showErrorBluetooth();
        } else {
            if (!PortfolioApp.getInstance().isNetworkAvailable()) {
                MFLogger.d(TAG, "startGoal not internet connection");
                view.showErrorNetworkConnection();
            } else {
                MFLogger.d(TAG, "startGoal GetGoal");
                // The match uses the name, frequency and howOften only; howLong and periodType
                // play no part in deciding whether the goal already exists.
                useCaseHandler.execute(getGoalUseCase,
                        new GetGoalUseCase.GetGoalRequestValues(mGoalName, frequency, howOften),
                        new UseCase.UseCaseCallback<GetGoalUseCase.GetGoalResponseValue, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetGoalUseCase.GetGoalResponseValue responseValue) {
                                MFLogger.d(TAG, "startGoal GetGoal onSuccess");
                                goalId = responseValue.getGoalTracking().getId();
                                view.showCreateSameGoal();
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorValue) {
                                MFLogger.d(TAG, "startGoal GetGoal onError");
                                // The error value is not inspected, so any error callback here
                                // leads to creating a new goal.
                                newGoal();
                            }
                        });
            }
        }
    }

    @Override
    public void newGoal() {
        MFLogger.d(TAG, "newGoal PutGoal");
        view.showLoading();
        // The period is 0 when the how-long switch is off, whatever howLong holds, and a new goal
        // is always ACTIVE.
        GoalTracking goalTracking = new GoalTracking(mGoalName, frequency, howOften, periodType, isHowLongEnabled ? howLong : 0, GoalStatus.ACTIVE);
        useCaseHandler.execute(putGoalUseCase,
                new PutGoalUseCase.PutGoalRequest(goalTracking),
                new UseCase.UseCaseCallback<PutGoalUseCase.PutGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(PutGoalUseCase.PutGoalResponse response) {
                        MFLogger.d(TAG, "newGoal PutGoal onSuccess");
                        goalId = response.getGoalTracking().getId();
                        view.hideLoading();
                        // An empty device id means there is no watch to map, so the flow ends at
                        // the dashboard. Otherwise onboarding maps without reading the current
                        // mappings, and the normal path checks them first.
                        if (TextUtils.isEmpty(mDeviceId)) {
                            view.startDashboard();
                        } else {
                            if (isOnboarding) {
                                setGoalMappingWithoutCheckingMapping();
                            } else {
                                checkMappingsAfterSave();
                            }
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "newGoal PutGoal onError");
                        view.hideLoading();
                        // The guard keeps the error off a view that is no longer active by the
                        // time the request returns.
                        if (view.isActive()) {
                            view.showErrorNetworkConnection();
                        }
                    }
                });
    }

    @Override
    public void resumeGoal() {
        MFLogger.d(TAG, "resumeGoal");
        if (isBluetoothBlocked()) {
            view.showErrorBluetooth();
        } else {
            view.showLoading();
            useCaseHandler.execute(resumeGoalUseCase,
                    new ResumeGoalUseCase.ResumeGoalRequest(goalId, mDeviceId),
                    new UseCase.UseCaseCallback<ResumeGoalUseCase.ResumeGoalResponse, ResumeGoalUseCase.ResumeGoalError>() {
                        @Override
                        public void onSuccess(ResumeGoalUseCase.ResumeGoalResponse responseValue) {
                            MFLogger.d(TAG, "resumeGoal onSuccess");
                            if (TextUtils.isEmpty(mDeviceId)) {
                                view.hideLoading();
                                view.startDashboard();
                            } else {
                                // Loading stays open here; checkMappingsWithDialog(true) hides it
                                // when the mapping lookup returns.
                                checkMappingsWithDialog(true);
                            }
                        }

                        @Override
                        public void onError(ResumeGoalUseCase.ResumeGoalError errorValue) {
                            // A failed resume still leaves for the dashboard after closing the
                            // loading state.
                            MFLogger.d(TAG, "resumeGoal onError");
                            view.hideLoading();
                            view.startDashboard();
                        }
                    });
        }
    }

    /**
     * newGoal has already hidden loading before calling this, so the mapping check is told not to
     * hide it again.
     */
    public void checkMappingsAfterSave() {
        checkMappingsWithDialog(false);
    }

    /**
     * needToHideDialog is true when the caller left loading open (resumeGoal) and false when it is
     * already closed (after newGoal). On success the current mappings lead to one of three
     * outcomes: the custom-link path, a prompt through showGoalSwitchLink to switch an existing
     * link mode, or a direct goal-tracking mapping.
     */
    public void checkMappingsWithDialog(final boolean needToHideDialog) {
        MFLogger.d(TAG, "checkMappings - needToHideDialog=" + needToHideDialog);
        useCaseHandler.execute(getMappingsUseCase,
                new GetMappingsUseCase.GetMappingsRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.GetMappingsResponse responseValue) {
                        MFLogger.d(TAG, "checkMappings - mGetMappings -- onSuccess");
                        if (needToHideDialog) {
                            view.hideLoading();
                        }
                        // Only the first of these link modes is ever offered for switching.
                        List<LinkMode> linkModes = LinkMode.getLinkModesFromMappings(responseValue.getMappings());
                        DeviceIdentityUtils.getDeviceFamily(mDeviceId);
                        // A hybrid watch whose brand supports custom links goes straight to the
                        // custom-link path without inspecting its mappings.
                        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(mDeviceId)) {
                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                setGoalTrackingToCustomLinkFeature();
                            } else {
                                // The prompt appears only when some link mode is mapped and none
                                // of them is GOAL_TRACKING. A null or empty list, or one already
                                // holding GOAL_TRACKING, writes the mapping directly.
                                if (linkModes != null &&
                                        !linkModes.isEmpty() && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                                    LinkMode linkMode = linkModes.get(0);
                                    MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                                    // Hides loading even if it was hidden above, since this branch
                                    // starts no further request and the view's prompt takes over.
                                    view.hideLoading();
                                    view.showGoalSwitchLink(mDeviceId, linkMode);
                                } else {
                                    setGoalTrackingToOldFeature();
                                }
                            }
                        } else {
                            // Same rule for other devices, but the fallback is setGoalMapping,
                            // which still picks a path by the brand's custom-link support.
                            if (linkModes != null &&
                                    !linkModes.isEmpty() && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                                LinkMode linkMode = linkModes.get(0);
                                MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                                view.hideLoading();
                                view.showGoalSwitchLink(mDeviceId, linkMode);
                            } else {
                                setGoalMapping();
                            }
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "checkMappings - mGetMappings -- onError");
                        if (needToHideDialog) {
                            view.hideLoading();
                        }
                        // A failed lookup does not stop the screen from finishing; the goal is
                        // already saved at this point.
                        view.showGoalOnboardingAndFinish(mSharedPreferencesManager.isNeedShowGoalOnboarding());
                    }
                });


    }

    @Override
    public void setGoalMapping() {
        // Chooses the path by the brand's custom-link support alone, with no hybrid-device check.
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            setGoalTrackingToCustomLinkFeature();
        } else {
            setGoalTrackingToOldFeature();
        }
    }

    public void setGoalTrackingToOldFeature() {
        MFLogger.d(TAG, "setGoalTrackingToOldFeature - goalId: " + goalId);
        // goalId is passed as its decimal string, and loading opens only after the list is built.
        List<Mapping> newMappingList = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING, mDeviceId, String.valueOf(goalId), 0);
        view.showLoading();
        useCaseHandler.execute(setMappingsUseCase,
                new SetMappingsUseCase.SetMappingsRequest(mDeviceId, newMappingList),
                new UseCase.UseCaseCallback<SetMappingsUseCase.SetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetMappingsUseCase.SetMappingsResponse responseValue) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onSuccess");
                        view.hideLoading();
                        view.showGoalOnboardingAndFinish(mSharedPreferencesManager.isNeedShowGoalOnboarding());
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onError");
                        view.hideLoading();
                        // The screen stays open with a mapping error, while the goal itself
                        // remains saved.
                        view.showSetMappingsError();
                    }
                });
    }

    @Override
    public void disableOnboardingGoal(boolean disable) {
        MFLogger.d(TAG, "disableOnboardingGoal");
        // Only clears the stored flag; passing false leaves the stored value as it is.
        if (disable) {
            mSharedPreferencesManager.setNeedShowGoalOnboarding(false);
        }
    }

    /**
     * Chains two requests: it fetches the active favorite mapping set to find the gesture carrying
     * action 1000, then assigns action 1000 to that gesture through setFeatureSlimUseCase. Every
     * branch of both callbacks closes the loading state opened here. Unlike the fetch in start,
     * this result is not stored in activeFavoriteMappingSet.
     */
    public void setGoalTrackingToCustomLinkFeature() {
        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature goalId=" + goalId);
        view.showLoading();
        useCaseHandler.execute(getActiveFavoriteMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse responseValue) {
                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mGetActiveFavoriteMappingSet -- onSuccess");
                        Mapping buttonGoalTrackingMapping = null;
                        List<Mapping> mappings = responseValue.getMappingSet().getMappingList();
                        // The first mapping with action 1000 wins and later matches are ignored;
                        // an empty list leaves the mapping null.
                        for (Mapping mapping : mappings) {
                            // 1000 is the goal tracking action
                            if (mapping.getAction() == 1000) {
                                buttonGoalTrackingMapping = mapping;
                                break;
                            }
                        }
                        if (buttonGoalTrackingMapping == null) {
                            // When no mapping is found, the RMM family falls back to TRIPLE_PRESS,
                            // and every other family finishes without setting any link.
                            if (DeviceHelper.getDeviceFamily(mDeviceId) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                                MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature -> don't know which button to set goal mapping to -> " +
                                        "ignore it. user will have a chance to set mapping later in dashboard");
                                view.hideLoading();
                                view.showGoalOnboardingAndFinish(mSharedPreferencesManager.isNeedShowGoalOnboarding());
                                return;
                            } else {
                                // Only this placeholder's gesture is read by the request below.
                                buttonGoalTrackingMapping = new Mapping();
                                buttonGoalTrackingMapping.setGesture(Gesture.TRIPLE_PRESS);
                            }
                        }
                        useCaseHandler.execute(setFeatureSlimUseCase,
                                new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(mDeviceId, 1000, buttonGoalTrackingMapping.getGesture(), null),
                                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mSetFeatureSlimUseCase -- onSuccess");
                                        view.hideLoading();
                                        view.showGoalOnboardingAndFinish(mSharedPreferencesManager.isNeedShowGoalOnboarding());
                                    }

                                    @Override
                                    public void onError(UseCase.ErrorValue errorValue) {
                                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mSetFeatureSlimUseCase -- onError");
                                        view.hideLoading();
                                        view.showSetMappingsError();
                                    }
                                });
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mGetActiveFavoriteMappingSet -- onError");
                        // Only closes loading, so the user stays on the screen with the goal
                        // already saved.
                        view.hideLoading();
                    }
                });
    }

    /**
     * Used after a new goal during onboarding. Hybrid watches go to the custom-link path without
     * the brand check, and other devices go to the old mapping path, without reading the current
     * mappings.
     */
    public void setGoalMappingWithoutCheckingMapping() {
        MFLogger.d(TAG, "setGoalMappingWithoutCheckingMapping goalId=" + goalId);
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(mDeviceId)) {
            setGoalTrackingToCustomLinkFeature();
        } else {
            setGoalTrackingToOldFeature();
        }
    }

    /**
     * Example: a name, howOften 3, the switch on and howLong 0 leaves the button disabled;
     * switching how-long off enables it.
     */
    private void updateSaveButton() {
        view.setStartGoalEnable(!TextUtils.isEmpty(mGoalName) && howOften > 0 && (!isHowLongEnabled || howLong > 0));
    }

    public String getGoalName() {
        return mGoalName;
    }

    public void setGoalName(String goalName) {
        mGoalName = goalName;
    }

    public void setOnboarding(boolean onboarding) {
        this.isOnboarding = onboarding;
    }

    public int getHowOften() {
        return howOften;
    }

    /**
     * Returns the Frequency's numeric value, the same kind of number setHowOften accepts.
     */
    public int getHowOftenUnit() {
        return frequency.getValue();
    }

    /**
     * howOftenUnit is a Frequency value, not a slider position in this method; setting this skips
     * the period clamp in updateHowOften.
     */
    public void setHowOften(int howOften, int howOftenUnit) {
        this.howOften = howOften;
        frequency = Frequency.fromInt(howOftenUnit);
    }

    public boolean isHowLongEnabled() {
        return isHowLongEnabled;
    }

    public void setHowLongEnabled(boolean isHowLongEnabled) {
        this.isHowLongEnabled = isHowLongEnabled;
    }

    public int getHowLong() {
        return howLong;
    }

    public int getHowLongUnit() {
        return periodType.getValue();
    }

    /**
     * Like setHowOften, this stores values without the clamp in updateHowLong and without
     * refreshing the view or the save button.
     */
    public void setHowLong(int howLong, int howLongUnit) {
        this.howLong = howLong;
        periodType = PeriodType.fromInt(howLongUnit);
    }

    /**
     * Returns false whenever Bluetooth is on. A null activeFavoriteMappingSet, whether before
     * start's fetch returns or after it fails, counts as lacking the action, so such a watch is
     * let through.
     */
    private boolean isBluetoothBlocked() {
        // Bluetooth off blocks, except for a non-onboarding hybrid watch without a goal tracking (1000) mapping
        boolean result = true;
        if (!BluetoothUtils.isBluetoothEnable()) {
            if (!isOnboarding && FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(mDeviceId)
                    && (activeFavoriteMappingSet == null || !MappingsConverter.containsAction(activeFavoriteMappingSet.getMappingList(), 1000))) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setBluetoothErrorShown(boolean errorShown) {
        // Writes a static flag shared by all users of BluetoothUtils.
        BluetoothUtils.errorShown = errorShown;
    }
}

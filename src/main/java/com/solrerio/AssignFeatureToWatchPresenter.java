/*
 * Drives the screen that binds features to watch gestures. start shows the device family derived
 * from the serial and loads the active favorite mapping set through the use case handler. Each
 * set…Feature method shows loading, submits a SetFeatureLinkRequestValues with a fixed feature
 * code and the gesture, and on callback hides loading and reports the outcome to the view.
 * onSetFeatureSuccess and onSetFeatureError then enable or disable the second-timezone or alarm
 * manager by code and register or unregister the set-feature use case's receiver, which stop also
 * unregisters. initView links the view back to this presenter and is called by the members
 * injector right after construction.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.Collections;
import java.util.List;

public class AssignFeatureToWatchPresenter implements AssignFeatureContract.Presenter {
    /**
     * Log tag for every MFLogger call in this class.
     */
    private static final String TAG = AssignFeatureToWatchPresenter.class.getSimpleName();
    private final AssignFeatureContract.View view;
    private UseCaseHandler useCaseHandler;
    private GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase;
    private SetFeatureLinkUseCase setFeatureSlimUseCase;
    /**
     * Null until the active-mapping load succeeds; each successful load replaces it, and a failed
     * load leaves the previous value in place.
     */
    private FavoriteMappingSet mappingSet;
    /**
     * A goalId equal to "-1" makes setGoalTrackingFeature skip the device request and show
     * tracking as off.
     */
    private String deviceSerial, goalId;
    private SecondTimezoneManager secondTimezoneManager;
    private AlarmSettingManager alarmManager;

    /**
     * Every argument is required: checkNotNull throws NullPointerException with the given message,
     * so no presenter is ever built with a missing collaborator.
     */
    AssignFeatureToWatchPresenter(String deviceSerial, String goalId,
                                  final AssignFeatureContract.View view,
                                  UseCaseHandler useCaseHandler,
                                  GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase,
                                  SetFeatureLinkUseCase setFeatureSlimUseCase,
                                  AlarmSettingManager alarmManager,
                                  SecondTimezoneManager secondTimezoneManager) {
        this.deviceSerial = Preconditions.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.goalId = Preconditions.checkNotNull(goalId, "goalId cannot be null!");
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getActiveMappingSetUseCase = Preconditions.checkNotNull(getActiveMappingSetUseCase, "getActiveMappingSetByDeviceFamily cannot be null!");
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
        this.secondTimezoneManager = Preconditions.checkNotNull(secondTimezoneManager, "secondTimezoneManager cannot be null!");
        this.alarmManager = Preconditions.checkNotNull(alarmManager, "alarmManager cannot be null!");
    }

    /**
     * Must run before the view uses its presenter; the members injector calls it right after the
     * constructor.
     */
    public void initView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The family is shown first and does not depend on whether the mapping load below
        // succeeds.
        view.showDeviceFamily(DeviceIdentityUtils.getDeviceFamily(deviceSerial));
        loadActiveMapping();
    }

    private void loadActiveMapping() {
        // Results arrive through the callback. On success the set is stored and shown together
        // with the family, computed again from the serial. On error only showActiveMappingError is
        // called.
        useCaseHandler.execute(getActiveMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(deviceSerial),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse responseValue) {
                        onActiveMappingLoaded(responseValue);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        onActiveMappingError(errorValue);
                    }

                    public void onActiveMappingLoaded(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse responseValue) {
                        mappingSet = responseValue.getMappingSet();
                        view.showMappingSet(mappingSet, DeviceIdentityUtils.getDeviceFamily(deviceSerial));
                    }

                    public void onActiveMappingError(UseCase.ErrorValue errorValue) {
                        view.showActiveMappingError();
                    }
                });
    }

    @Override
    public void stop() {
        // Pairs with the registerReceiver call in onSetFeatureSuccess, ending the receiver's
        // lifetime when the screen stops.
        setFeatureSlimUseCase.unregisterReceiver();
    }

    @Override
    public void setSecondTimezoneFeature(final Gesture gesture, final Mapping mapping, final List<Mapping> mappingList) {
        MFLogger.d(TAG, "setSecondTimeZoneFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        view.showLoading();
        // The request carries only the serial, code 2004 and the gesture; mapping is used only in
        // the log line and mappingList not at all.
        useCaseHandler.execute(setFeatureSlimUseCase,
                new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(deviceSerial, 2004, gesture, null),
                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        onSetMappingSuccess(responseValue);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        onSetMappingError(errorValue);
                    }

                    public void onSetMappingSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        MFLogger.d(TAG, "setSecondTimeZoneFeature() set mapping success");
                        // Loading is hidden before the new state is shown, on this path and the
                        // error path alike.
                        view.hideLoading();
                        view.showSecondTimezoneState(true, gesture);
                    }

                    public void onSetMappingError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setSecondTimeZoneFeature() set mapping error");
                        view.hideLoading();
                        // The error dialog appears only while the view is still active; loading is
                        // hidden either way.
                        if (view.isActive()) {
                            view.showSetFeatureError();
                        }
                    }
                });
    }

    @Override
    public void setGoalTrackingFeature(final Gesture gesture, final Mapping mapping, final List<Mapping> mappingList) {
        MFLogger.d(TAG, "setGoalTrackingFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "], linkMappingList = [" + mappingList + "], goalId = [" + goalId + "]");
        // "-1" short-circuits: no loading indicator, no request, just tracking shown as off.
        if (goalId.equals("-1")) {
            view.showGoalTrackingState(false);
        } else {
            view.showLoading();
            // Code 1000. Unlike the other features, a failure is reported as tracking off instead
            // of through showSetFeatureError, and no isActive check is made.
            useCaseHandler.execute(setFeatureSlimUseCase,
                    new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(deviceSerial, 1000, gesture, null),
                    new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                            onSetMappingSuccess(responseValue);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            onSetMappingError(errorValue);
                        }

                        public void onSetMappingSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                            view.hideLoading();
                            view.showGoalTrackingState(true);
                        }

                        public void onSetMappingError(UseCase.ErrorValue errorValue) {
                            view.hideLoading();
                            view.showGoalTrackingState(false);
                        }
                    });
        }
    }

    @Override
    public void setAlarmFeature(final Gesture gesture, final Mapping mapping, final List<Mapping> mappingList) {
        MFLogger.d(TAG, "setAlarmFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        view.showLoading();
        // Code 2005, the alarm feature per the code note above onSetFeatureSuccess; mapping
        // appears only in the log.
        useCaseHandler.execute(setFeatureSlimUseCase,
                new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(deviceSerial, 2005, gesture, null),
                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        onSetMappingSuccess(responseValue);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        onSetMappingError(errorValue);
                    }

                    public void onSetMappingSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        MFLogger.d(TAG, "setAlarmFeature() set mapping success");
                        view.hideLoading();
                        view.showAlarmFeatureState(true, gesture);
                    }

                    public void onSetMappingError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setAlarmFeature() set mapping error");
                        view.hideLoading();
                        if (view.isActive()) {
                            view.showSetFeatureError();
                        }
                    }
                });
    }

    @Override
    public void setCountDownFeature(final Gesture gesture, final Mapping mapping, final List<Mapping> mappingList) {
        MFLogger.d(TAG, "setCountDownFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        view.showLoading();
        // Code 2008. onSetFeatureSuccess and onSetFeatureError have no branch for it, so for this
        // code they only register or unregister the receiver.
        useCaseHandler.execute(setFeatureSlimUseCase,
                new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(deviceSerial, 2008, gesture, null),
                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        onSetMappingSuccess(responseValue);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        onSetMappingError(errorValue);
                    }

                    public void onSetMappingSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue responseValue) {
                        MFLogger.d(TAG, "setCountDownFeature() set mapping success");
                        view.hideLoading();
                        view.showCountDownFeatureState(true, gesture);
                    }

                    public void onSetMappingError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setCountDownFeature() set mapping error");
                        view.hideLoading();
                        if (view.isActive()) {
                            view.showSetFeatureError();
                        }
                    }
                });
    }

    // 2004 is the second timezone feature, 2005 the alarm feature
    @Override
    public void onSetFeatureSuccess(int requestId) {
        // Both ids are tested independently. For any other id, for example 2008 or 1000, no
        // manager changes, but the receiver is still registered and the communicate mode still
        // updated.
        if (2004 == requestId) {
            enableSecondTimezone();
        }
        if (2005 == requestId) {
            enableAlarm();
        }
        // Registers the use case's receiver, then switches the app's communicate modes to the
        // single SET_LINK_MAPPING mode.
        startSetFeature();
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void onSetFeatureError(int requestId) {
        // Mirrors the success path: the matching manager is disabled and the receiver
        // unregistered, with no communicate-mode change.
        if (2004 == requestId) {
            disableSecondTimezone();
        }
        if (2005 == requestId) {
            disableAlarm();
        }
        stopSetFeature();
    }

    /**
     * Each of these helpers forwards to a single manager or use-case call.
     */
    private void enableSecondTimezone() {
        secondTimezoneManager.enable();
    }

    private void disableSecondTimezone() {
        secondTimezoneManager.disable();
    }

    private void enableAlarm() {
        alarmManager.enable();
    }

    private void disableAlarm() {
        alarmManager.disable();
    }

    /**
     * The receiver is registered only here, from onSetFeatureSuccess; onSetFeatureError and stop
     * unregister it.
     */
    private void startSetFeature() {
        setFeatureSlimUseCase.registerReceiver();
    }

    private void stopSetFeature() {
        setFeatureSlimUseCase.unregisterReceiver();
    }
}

/*
 * Drives the goal detail screen. start loads the goal for display, caches the device's button
 * mappings and registers receivers on the two mapping writers, and stop unregisters them.
 * resumeGoal first checks Bluetooth, then ends the currently active goal and resumes this one.
 * When the resume succeeds with a device id, it binds goal tracking to a button in one of three
 * ways: asking the view to switch an existing link mode, writing a custom link on action 1000, or
 * writing GOAL_TRACKING mappings directly. deleteGoal runs on its own and returns to the dashboard
 * on success.
 */
package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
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
import com.portfolio.platform.model.link.LinkUtils;

import java.util.Collections;
import java.util.List;

public class GoalDetailPresenter implements GoalDetailContract.Presenter {
    public final String TAG = "GoalDetailPresenter";
    private UseCaseHandler useCaseHandler = null;
    private ResumeGoalUseCase resumeGoalUseCase = null;
    private DeleteGoalUseCase deleteGoalUseCase = null;
    private SetMappingsUseCase setMappingsUseCase = null;
    private GetMappingsUseCase getMappingsUseCase = null;
    private SetFeatureLinkUseCase setMappingUseCase = null;
    private GetGoalUseCase2 getGoalUseCase = null;
    private GetActiveGoalUseCase getGoalTrackingUseCase = null;
    private EndGoalUseCase setGoalTrackingUseCase = null;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase = null;
    private GoalDetailContract.View view;
    /**
     * Fixed at construction and used by every request built here.
     * setGoalTrackingToCustomLinkFeature and setGoalTrackingToOldFeature take their own goalId
     * parameter, which shadows this field inside them.
     */
    private long goalId;
    /**
     * Passed to ResumeGoalRequest as its serial number and to every mapping request. Null is
     * rejected in the constructor, but an empty string is allowed and makes a successful resume go
     * straight to the dashboard without any mapping.
     */
    private String mDeviceId;
    /**
     * Cached by start() when GetMappingsUseCase succeeds; it stays null until then and is read
     * only by isGoalTrackingBlocked.
     */
    private List<Mapping> mappings;

    public GoalDetailPresenter(GoalDetailContract.View view, long goalId, String deviceId, UseCaseHandler useCaseHandler,
            ResumeGoalUseCase resumeGoalUseCase, DeleteGoalUseCase deleteGoalUseCase,
            GetGoalUseCase2 getGoalUseCase, GetMappingsUseCase getMappingsUseCase,
            SetMappingsUseCase setMappingsUseCase,
            GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
            SetFeatureLinkUseCase setMappingUseCase,
            GetActiveGoalUseCase getGoalTrackingUseCase,
            EndGoalUseCase setGoalTrackingUseCase) {
        // Every collaborator must be non-null, or construction throws NullPointerException; goalId
        // is a primitive and is stored as given.
        this.setMappingUseCase = Preconditions.checkNotNull(setMappingUseCase);
        this.getActiveFavoriteMappingSetUseCase = Preconditions.checkNotNull(getActiveFavoriteMappingSetUseCase);
        this.view = Preconditions.checkNotNull(view);
        this.goalId = goalId;
        this.mDeviceId = Preconditions.checkNotNull(deviceId);
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.resumeGoalUseCase = Preconditions.checkNotNull(resumeGoalUseCase);
        this.deleteGoalUseCase = Preconditions.checkNotNull(deleteGoalUseCase);
        this.getGoalUseCase = Preconditions.checkNotNull(getGoalUseCase);
        this.getMappingsUseCase = Preconditions.checkNotNull(getMappingsUseCase);
        this.setMappingsUseCase = Preconditions.checkNotNull(setMappingsUseCase);
        this.getGoalTrackingUseCase = Preconditions.checkNotNull(getGoalTrackingUseCase);
        this.setGoalTrackingUseCase = Preconditions.checkNotNull(setGoalTrackingUseCase);
    }

    /**
     * Gives this presenter to its view; GoalDetailPresenterMembersInjector calls it when injecting
     * into a presenter.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    /**
     * If isGoalTrackingBlocked holds, no use case runs and the view goes straight to
     * showBluetoothClosedError.
     */
    @Override
    public void resumeGoal() {
        // The check comes before showLoading, so a blocked resume never shows the loading
        // indicator.
        if (isGoalTrackingBlocked()) {
            view.showBluetoothClosedError();
        } else {
            view.showLoading();
            // Starts the lookup and ending of the currently active goal before the resume request
            // is submitted; neither call waits for the other here.
            loadGoalTracking();
            useCaseHandler.execute(resumeGoalUseCase, new ResumeGoalUseCase.ResumeGoalRequest(goalId, mDeviceId),
                    new UseCase.UseCaseCallback<ResumeGoalUseCase.ResumeGoalResponse, ResumeGoalUseCase.ResumeGoalError>() {
                        @Override
                        public void onSuccess(ResumeGoalUseCase.ResumeGoalResponse response) {
                            handleSuccess(response);
                        }

                        @Override
                        public void onError(ResumeGoalUseCase.ResumeGoalError errorValue) {
                            handleError(errorValue);
                        }

                        public void handleSuccess(ResumeGoalUseCase.ResumeGoalResponse response) {
                            // TextUtils.isEmpty treats an empty id as no device, so there is
                            // nothing to map and the flow ends on the dashboard. Otherwise the
                            // mapping step keeps the loading indicator up until one of its
                            // branches ends.
                            if (TextUtils.isEmpty(mDeviceId)) {
                                view.hideLoading();
                                view.startDashboard();
                            } else {
                                enableGoalTrackingAndSetMapping();
                            }
                        }

                        // A failed resume still ends on the dashboard, the same screen as success
                        // without a device.
                        public void handleError(ResumeGoalUseCase.ResumeGoalError errorValue) {
                            view.hideLoading();
                            view.startDashboard();
                        }
                    });
        }
    }

    /**
     * Looks up the currently active goal with no request value and passes it to endGoal. A failed
     * lookup does nothing, so no goal is ended and the view is left untouched.
     */
    public void loadGoalTracking() {
        useCaseHandler.execute(getGoalTrackingUseCase, null,
                new UseCase.UseCaseCallback<GetActiveGoalUseCase.GetActiveGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveGoalUseCase.GetActiveGoalResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(GetActiveGoalUseCase.GetActiveGoalResponse response) {
                        // The GoalTracking from the response is handed on as is, so EndGoalUseCase
                        // receives whatever the active-goal lookup returned.
                        endGoal(response.getGoalTracking());
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {

                    }
                });
    }

    /**
     * Ends the given goal on mDeviceId. Both outcomes are ignored, so the screen flow neither
     * waits on this call nor reacts to it.
     */
    private void endGoal(GoalTracking goalTracking) {
        useCaseHandler.execute(setGoalTrackingUseCase, new EndGoalUseCase.EndGoalRequest(mDeviceId, goalTracking),
                new UseCase.UseCaseCallback<EndGoalUseCase.EndGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(EndGoalUseCase.EndGoalResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(EndGoalUseCase.EndGoalResponse response) {

                    }

                    public void handleError(UseCase.ErrorValue errorValue) {

                    }
                });
    }

    /**
     * Deletes goalId; on failure loading is hidden but no dashboard or error is shown.
     */
    @Override
    public void deleteGoal() {
        view.showLoading();
        // The id comes from the presenter, so this deletes the goal the screen was opened for.
        useCaseHandler.execute(deleteGoalUseCase, new DeleteGoalUseCase.DeleteGoalRequest(goalId),
                new UseCase.UseCaseCallback<DeleteGoalUseCase.DeleteGoalResponse, DeleteGoalUseCase.DeleteGoalError>() {
                    @Override
                    public void onSuccess(DeleteGoalUseCase.DeleteGoalResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(DeleteGoalUseCase.DeleteGoalError errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(DeleteGoalUseCase.DeleteGoalResponse response) {
                        view.hideLoading();
                        view.startDashboard();
                    }

                    public void handleError(DeleteGoalUseCase.DeleteGoalError errorValue) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Reads the device's current mappings and chooses how goal tracking is bound: a prompt to
     * switch an existing link mode, a custom link on action 1000, or direct GOAL_TRACKING
     * mappings. Within this class it is reached only after a successful resume with a non-empty
     * device id, and the loading indicator from resumeGoal stays up until a branch ends.
     */
    public void enableGoalTrackingAndSetMapping() {
        useCaseHandler.execute(getMappingsUseCase, new GetMappingsUseCase.GetMappingsRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(final GetMappingsUseCase.GetMappingsResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(final GetMappingsUseCase.GetMappingsResponse response) {
                        // Only the first derived link mode is offered for switching. For example,
                        // mappings that yield link modes [A, B] with no GOAL_TRACKING lead to a
                        // prompt to switch from A.
                        List<LinkMode> listLinkMode = LinkMode.getLinkModesFromMappings(response.getMappings());
                        MFDeviceFamily mfDeviceFamily = DeviceIdentityUtils.getDeviceFamily(mDeviceId);
                        // Hybrid devices prefer the custom link feature over an existing link mode
                        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(mDeviceId)) {
                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                setGoalTrackingToCustomLinkFeature(goalId);
                            } else {
                                // The prompt is shown only when link modes exist and none of them
                                // is GOAL_TRACKING. If goal tracking is already linked or there
                                // are no link modes, this hybrid branch also writes the custom
                                // link rather than calling setGoalTrackingToOldFeature.
                                if (listLinkMode != null
                                        && !listLinkMode.isEmpty()
                                        && !LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                                    LinkMode linkMode = listLinkMode.get(0);
                                    MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + listLinkMode.get(0));
                                    // Loading is hidden here because control passes to the view's
                                    // switch prompt, and this method does not reach the dashboard.
                                    view.hideLoading();
                                    view.showGoalSwitchLink(mDeviceId, linkMode, goalId);
                                } else {
                                    setGoalTrackingToCustomLinkFeature(goalId);
                                }
                            }
                        } else {
                            // This is the same switch-prompt test as in the hybrid branch, but
                            // here it runs before any feature check. A non-hybrid device with an
                            // unlinked link mode therefore gets the prompt whether or not custom
                            // links are supported.
                            if (listLinkMode != null
                                    && !listLinkMode.isEmpty()
                                    && !LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                                LinkMode linkMode = listLinkMode.get(0);
                                MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + listLinkMode.get(0));
                                view.hideLoading();
                                view.showGoalSwitchLink(mDeviceId, linkMode, goalId);
                            } else {
                                // Non-hybrid fallback: custom link if supported, otherwise write the
                                // GOAL_TRACKING mappings directly via setGoalTrackingToOldFeature.
                                if (FossilBrand.isSupportedCustomLinkFeature()) {
                                    setGoalTrackingToCustomLinkFeature(goalId);
                                } else {
                                    setGoalTrackingToOldFeature(goalId);
                                }
                            }
                        }
                    }

                    // A failed mapping read ends on the dashboard without binding goal tracking.
                    public void handleError(UseCase.ErrorValue errorValue) {
                        view.hideLoading();
                        view.startDashboard();
                    }
                });
    }

    /**
     * Binds goal tracking through SetFeatureLinkUseCase with action 1000, reusing the gesture of
     * the first action-1000 mapping in the device's active favorite mapping set. Reading that set
     * and writing the link are chained, so the link is written only after the read succeeds.
     */
    @Override
    public void setGoalTrackingToCustomLinkFeature(long goalId) {
        // Shown again because this method is also reachable through the presenter contract, not
        // only from enableGoalTrackingAndSetMapping, where loading is already up.
        view.showLoading();
        useCaseHandler.execute(getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(final GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(final GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse response) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- success");
                        List<Mapping> listMapping = response.getMappingSet().getMappingList();
                        Mapping oldCustomMapping = null;
                        // Takes the first mapping whose action is 1000 and stops, so later matches
                        // are ignored. An empty list leaves oldCustomMapping null.
                        for (Mapping mapping : listMapping) {
                            if (mapping.getAction() == 1000) {
                                oldCustomMapping = mapping;
                                break;
                            }
                        }
                        if (oldCustomMapping == null) {
                            // Only RMM devices get a default gesture (triple press); other
                            // families with no action-1000 mapping exit here to the dashboard with
                            // nothing written.
                            if (DeviceHelper.getDeviceFamily(mDeviceId) == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                                // The new Mapping contributes only its gesture to the request
                                // below.
                                oldCustomMapping = new Mapping();
                                oldCustomMapping.setGesture(Gesture.TRIPLE_PRESS);
                            } else {
                                MFLogger.d(TAG, "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> don't know which button to set goal mapping to -> ignore it. user will have a chance to set mapping later in dashboard");
                                view.hideLoading();
                                view.startDashboard();
                                return;
                            }
                        }
                        // Action 1000 and the chosen gesture go to the request; the last argument
                        // is passed as null.
                        SetFeatureLinkUseCase.SetFeatureLinkRequestValues requestValues = new SetFeatureLinkUseCase.SetFeatureLinkRequestValues(mDeviceId,
                                1000,
                                oldCustomMapping.getGesture(), null);
                        useCaseHandler.execute(setMappingUseCase, requestValues,
                                new UseCase.UseCaseCallback<SetFeatureLinkUseCase.SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                                        handleSuccess(response);
                                    }

                                    @Override
                                    public void onError(UseCase.ErrorValue errorValue) {
                                        handleError(errorValue);
                                    }

                                    public void handleSuccess(SetFeatureLinkUseCase.SetFeatureLinkResponseValue response) {
                                        MFLogger.d(TAG, "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> success");
                                        view.hideLoading();
                                        view.startDashboard();
                                    }

                                    public void handleError(UseCase.ErrorValue errorValue) {
                                        MFLogger.d(TAG, "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> failed");
                                        // Failure to set the link shows the set-mapping error
                                        // instead of the dashboard.
                                        view.hideLoading();
                                        view.showErrorSetMapping();
                                    }
                                });
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- fail");
                        // A failed read of the favorite set only hides loading, so the user stays
                        // on this screen with no error and no dashboard.
                        view.hideLoading();
                    }
                });
    }

    /**
     * Writes goal tracking directly. LinkUtils builds GOAL_TRACKING mappings for the device, with
     * the goal id as a string (goal 42 becomes "42") and 0 as the last argument, and
     * SetMappingsUseCase sends them. Unlike the custom link path, it does not call showLoading
     * itself.
     */
    @Override
    public void setGoalTrackingToOldFeature(long goalId) {
        MFLogger.d(TAG, "setGoalTrackingToOldFeature - goalId=" + goalId);
        List<Mapping> listMapping = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING, mDeviceId, String.valueOf(goalId), 0);
        MFLogger.d(TAG, "setGoalTrackingToOldFeature SetMappings");
        useCaseHandler.execute(setMappingsUseCase, new SetMappingsUseCase.SetMappingsRequest(mDeviceId, listMapping),
                new UseCase.UseCaseCallback<SetMappingsUseCase.SetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetMappingsUseCase.SetMappingsResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(SetMappingsUseCase.SetMappingsResponse response) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onSuccess");
                        view.hideLoading();
                        view.startDashboard();
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onError");
                        view.hideLoading();
                        // A failure shows the set-mapping error instead of the dashboard, the same
                        // outcome as a failed custom link.
                        view.showErrorSetMapping();
                    }
                });
    }

    /**
     * Writes a static field on BluetoothUtils, so the value is shared by every reader of that
     * field rather than kept per presenter.
     */
    @Override
    public void setBluetoothErrorShown(boolean errorShown) {
        BluetoothUtils.errorShown = errorShown;
    }

    /**
     * With Bluetooth on this never blocks. With Bluetooth off, a non-hybrid device is always
     * blocked, and a hybrid is blocked only when the cached mappings contain action 1000. For
     * example, a hybrid with Bluetooth off whose mappings have no action-1000 entry can still
     * resume.
     */
    private boolean isGoalTrackingBlocked() {
        if (!BluetoothUtils.isBluetoothEnable()) {
            if (!FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(mDeviceId)) {
                return true;
            }
            // Reads the mappings cached by start(), so the result depends on that earlier read
            // having completed.
            return MappingsConverter.containsAction(mappings, 1000);
        }
        return false;
    }

    @Override
    public void start() {
        // Loads the goal for display; on failure the view is left as it was.
        useCaseHandler.execute(getGoalUseCase, new GetGoalUseCase2.GetGoalRequest(goalId),
                new UseCase.UseCaseCallback<GetGoalUseCase2.GetGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetGoalUseCase2.GetGoalResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(GetGoalUseCase2.GetGoalResponse response) {
                        view.showGoal(response.getGoalTracking());
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {

                    }
                });
        // Receivers registered here are released in stop(), so start and stop must be called in
        // pairs.
        setMappingsUseCase.registerReceiver();
        setMappingUseCase.registerReceiver();
        // Caches mappings for isGoalTrackingBlocked. A failed read leaves the previous value,
        // which is null on the first start.
        useCaseHandler.execute(getMappingsUseCase, new GetMappingsUseCase.GetMappingsRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.GetMappingsResponse response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        handleError(errorValue);
                    }

                    public void handleSuccess(GetMappingsUseCase.GetMappingsResponse response) {
                        mappings = response.getMappings();
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {

                    }
                });
        // Sets the app's communicate modes to a single SET_LINK_MAPPING entry;
        // Collections.singletonList yields an immutable one-element list.
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        // Unregisters the two receivers that start() registered. The goal and mapping reads
        // started there are not cancelled.
        setMappingsUseCase.unregisterReceiver();
        setMappingUseCase.unregisterReceiver();
    }


}

/*
 * Drives the screen that edits, ends or replaces a tracked goal and then links the goal to a
 * gesture mapping on the device. start loads the localized unit labels and, while none is held,
 * the goal by id; refreshView then pushes either the unsaved edit fields or the stored goal into
 * the view. Picker results come in through setTimeRange to setHowOften and setHowLong, which keep
 * the edit fields (target, frequency, period value and type) and redraw the titles. Saving updates
 * the goal in place, or, when the frequency changed, asks the view to confirm;
 * createNewGoalTracking then ends the old goal, stores a new one and runs checkMappings, which
 * picks a linking path by device family. start registers the receivers of three use cases and stop
 * unregisters them, so the two calls come in pairs.
 */
package com.solrerio;

import com.solrerio.EndGoalUseCase.EndGoalRequest;
import com.solrerio.GoalEditContract.GoalEditContractPresenter;
import com.solrerio.GoalEditContract.GoalEditContractView;
import com.solrerio.EndGoalUseCase.EndGoalResponse;
import com.solrerio.GetGoalUseCase2.GetGoalRequest;
import com.solrerio.GetGoalUseCase2.GetGoalResponse;
import com.solrerio.PutGoalUseCase.PutGoalRequest;
import com.solrerio.PutGoalUseCase.PutGoalResponse;
import com.solrerio.SetFeatureLinkUseCase.SetFeatureLinkRequestValues;
import com.solrerio.SetFeatureLinkUseCase.SetFeatureLinkResponseValue;
import com.solrerio.SetMappingsUseCase.SetMappingsResponse;
import com.solrerio.UpdateGoalUseCase.UpdateGoalRequest;
import com.solrerio.UpdateGoalUseCase.UpdateGoalResponse;
import com.solrerio.UseCase.ErrorValue;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.LinkUtils;
import com.skagen.connected.R;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

public class GoalTrackingPresenter implements GoalEditContractPresenter {
    private static final String TAG = GoalTrackingPresenter.class.getSimpleName();

    /**
     * Unsaved edit state: these start at false and 0 until refreshView copies them from the loaded
     * goal or the pickers set them.
     */
    private boolean periodEnabled;
    private int targetValue;
    private int periodValue;

    /**
     * Defaults used until a goal is loaded or a picker sets them; updateGoalTrackingData2 and
     * createNewGoalTracking read these fields rather than the stored goal.
     */
    private Frequency frequency = Frequency.DAILY;
    private PeriodType periodType = PeriodType.DAY;

    private GoalEditContractView view;
    private String userId;
    private String mDeviceId;
    private long goalId;

    private SharedPreferencesManager mSharedPreferencesManager;
    private UseCaseHandler useCaseHandler;

    private GetMappingsUseCase getMappingsUseCase;
    private ClearMappingsUseCase disableMappingsUseCase;
    private SetMappingsUseCase setMappingsUseCase;
    private SetFeatureLinkUseCase setFeatureSlimUseCase;
    private PutGoalUseCase putGoalUseCase;
    private UpdateGoalUseCase updateGoalUseCase;
    private GetGoalUseCase2 getGoalUseCase;
    private EndGoalUseCase endGoalUseCase;
    private GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;

    /**
     * Stays null until the GetGoal request in start succeeds; refreshView, updatePeriodEnabled and
     * updateGoal2 check for null, while updateActiveCount, clearPeriod, endGoal and
     * createNewGoalTracking use it without a check.
     */
    private GoalTracking mGoalTracking;

    public GoalTrackingPresenter(GoalEditContractView deviceHomeTabView,
                                 String userId,
                                 String deviceId,
                                 long goalId,
                                 SharedPreferencesManager sharedPreferencesManager,
                                 UseCaseHandler useCaseHandler,
                                 GetMappingsUseCase getMappingsUseCase,
                                 GetGoalUseCase2 getGoalUseCase,
                                 PutGoalUseCase putGoalUseCase,
                                 UpdateGoalUseCase updateGoalUseCase,
                                 EndGoalUseCase endGoalUseCase,
                                 ClearMappingsUseCase disableMappingsUseCase,
                                 SetMappingsUseCase setMappingsUseCase,
                                 GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
                                 SetFeatureLinkUseCase setFeatureSlimUseCase) {
        // Every reference argument goes through Guava's checkNotNull, so a null fails construction
        // with a NullPointerException carrying the given message; goalId is a primitive and needs
        // no check.
        this.getActiveFavoriteMappingSetUseCase = checkNotNull(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.setFeatureSlimUseCase = checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
        this.view = checkNotNull(deviceHomeTabView, "view cannot be null!");
        this.userId = checkNotNull(userId, "userId cannot be null!");
        this.mDeviceId = checkNotNull(deviceId, "deviceId cannot be null!");
        this.goalId = goalId;
        this.mSharedPreferencesManager = checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        this.useCaseHandler = checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getMappingsUseCase = checkNotNull(getMappingsUseCase, "getMappings cannot be null!");
        this.putGoalUseCase = checkNotNull(putGoalUseCase, "putGoal cannot be null!");
        this.getGoalUseCase = checkNotNull(getGoalUseCase, "getGoal cannot be null!");
        this.setMappingsUseCase = checkNotNull(setMappingsUseCase, "setMappings cannot be null!");
        this.updateGoalUseCase = checkNotNull(updateGoalUseCase, "updateGoal cannot be null!");
        this.endGoalUseCase = checkNotNull(endGoalUseCase, "endGoal cannot be null!");
        this.disableMappingsUseCase = checkNotNull(disableMappingsUseCase, "disableMappings cannot be null!");
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");

        // The four unit arrays are static and refilled on each start before the goal request is
        // sent, so refreshView, reached from the request's callback, can index them through
        // setHowOften and setHowLong.
        singleHowLongUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
                R.array.activity_add_goal_detail_how_long_single_unit);
        pluralHowLongUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
                R.array.activity_add_goal_detail_how_long_plural_unit);
        singleFrequencyUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
                R.array.activity_add_goal_detail_frequency_single_unit);
        pluralFrequencyUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
                R.array.activity_add_goal_detail_frequency_plural_unit);

        // The goal is requested only while none is held, so a start after a successful load reuses
        // the held goal object instead of fetching it again.
        if (mGoalTracking == null) {
            MFLogger.d(TAG, "start GetGoalById");
            useCaseHandler.execute(getGoalUseCase, new GetGoalRequest(this.goalId), new UseCase.UseCaseCallback<GetGoalResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetGoalResponse responseValue) {
                    MFLogger.d(TAG, "start GetGoalById onSuccess");
                    mGoalTracking = responseValue.getGoalTracking();
                    refreshView();
                }

                @Override
                public void onError(ErrorValue errorValue) {
                    MFLogger.d(TAG, "start GetGoalById onSuccess");
                }
            });
        }

        // Only these three use cases get receivers here, and stop unregisters the same three, so
        // each start needs a matching stop.
        setMappingsUseCase.registerReceiver();
        disableMappingsUseCase.registerReceiver();
        setFeatureSlimUseCase.registerReceiver();

        // The app's communicate modes are replaced by a one-element list holding SET_LINK_MAPPING;
        // stop does not change them back.
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    public void setupListeners() {
        MFLogger.d(TAG, "setupListeners");
        // Hands this presenter to the view; neither the constructor nor start does this, so the
        // owner must call it for the view to reach the presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");

        setMappingsUseCase.unregisterReceiver();
        disableMappingsUseCase.unregisterReceiver();
        setFeatureSlimUseCase.unregisterReceiver();
    }

    /**
     * Builds the repeat title from a quantity and a period unit index and stores both as edit
     * state. A quantity of 0 gives an empty title, more than 1 takes the plural label and any
     * other nonzero quantity the singular, e.g. (2, 1) gives "2 " plus pluralHowLongUnits[1]. A
     * negative index is raised to 0, but an index at or past the array length throws
     * ArrayIndexOutOfBoundsException, and start must have filled the arrays first.
     */
    public void setHowLong(int quantity, int typeValue) {
        MFLogger.d(TAG, "stop");

        typeValue = Math.max(0, typeValue);
        String title = "";
        StringBuilder stringBuilder = new StringBuilder();

        if (quantity != 0) {
            if (quantity > 1) {
                stringBuilder.append(quantity).append(" ").append(pluralHowLongUnits[typeValue]);
            } else {
                stringBuilder.append(quantity).append(" ").append(singleHowLongUnits[typeValue]);
            }
            title = stringBuilder.toString();
        }
        // The quantity is stored even when it is 0, and PeriodType.fromInt receives the clamped
        // index, not the caller's raw value.
        periodValue = quantity;
        periodType = PeriodType.fromInt(typeValue);

        view.showRepeat(title);
    }

    /**
     * Passes the stored goal, not the edit fields, to GoalTrackingHelper.getPeriodEndDate.
     */
    private void updateGoalDate() {
        Date date = GoalTrackingHelper.getPeriodEndDate(mGoalTracking);
        view.showDate(date);
    }

    /**
     * Same rules as setHowLong, applied to the frequency: it stores targetValue and frequency and
     * sends the title to showSubtitle, e.g. (1, 0) gives "1 " plus singleFrequencyUnits[0].
     */
    public void setHowOften(int quantity, int typeValue) {
        typeValue = Math.max(0, typeValue);
        String title = "";
        StringBuilder stringBuilder = new StringBuilder();

        if (quantity != 0) {
            if (quantity > 1) {
                stringBuilder.append(quantity).append(" ").append(pluralFrequencyUnits[typeValue]);
            } else {
                stringBuilder.append(quantity).append(" ").append(singleFrequencyUnits[typeValue]);
            }
            title = stringBuilder.toString();
        }
        targetValue = quantity;
        frequency = Frequency.fromInt(typeValue);

        view.showSubtitle(title);
    }

    public void updateActiveCount() {
        // Counts active days or weeks from the goal's event dates, which arrive as integers and
        // are parsed through their decimal text. A daily goal counts every entry, duplicates
        // included; any other frequency moves each date to the first day of its week, formats it
        // and counts the distinct results, so three dates inside one week count as 1.
        List<Integer> activeList = DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEventDates(mGoalTracking.getId());
        int labelId,
                labelQuantity;
        if (mGoalTracking.getFrequency() == Frequency.DAILY) {
            // The plural label needs more than one entry, so 0 active days still takes the
            // singular label, shown with quantity 0.
            labelId = activeList.size() > 1 ? R.string.activity_edit_goal_days_active : R.string.activity_edit_goal_one_day_active;
            labelQuantity = activeList.size();
        } else {
            HashSet<String> activeWeek = new HashSet<>();
            for (Integer date : activeList) {
                java.util.Calendar calendar = DateHelper.parseCalendar(date.toString());
                calendar.set(java.util.Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                activeWeek.add(DateHelper.formatDate(calendar.getTime()));
            }
            labelId = activeWeek.size() > 1 ? R.string.activity_edit_goal_weeks_active : R.string.activity_edit_goal_one_week_active;
            labelQuantity = activeWeek.size();
        }
        view.showActiveCount(labelId, labelQuantity);
    }

    /**
     * Uses the edit fields when they pass the same test as isGoalValid, so redrawing after a
     * picker change or a restart keeps unsaved choices; otherwise it draws the stored goal.
     */
    public void refreshView() {
        if (mGoalTracking == null) {
            return;
        }
        if (targetValue > 0) {
            if (!periodEnabled || periodValue > 0) {
                view.showGoalName(mGoalTracking.getName(), periodEnabled);
                updateGoalDate();
                updateActiveCount();
                view.showPeriodEnabled(periodEnabled);
                setHowOften(targetValue, frequency.getValue());
                setHowLong(periodValue, periodType.getValue());
                return;
            }
        }
        // Fallback: draw the stored goal, then copy its values into the edit fields, with
        // periodEnabled true only for a positive period value and periodType and frequency taken
        // from the goal itself. Example: a stored goal with target 3, daily and period 0 leaves
        // periodEnabled false and targetValue 3, so the next call takes the first branch.
        view.showGoalName(mGoalTracking.getName(), mGoalTracking.getPeriodValue() > 0);
        updateGoalDate();
        updateActiveCount();
        view.showPeriodEnabled(mGoalTracking.getPeriodValue() > 0);
        setHowOften(mGoalTracking.getTarget(), mGoalTracking.getFrequency().getValue());
        setHowLong(mGoalTracking.getPeriodValue(), mGoalTracking.getPeriodType().getValue());
        periodEnabled = mGoalTracking.getPeriodValue() > 0;
        periodValue = mGoalTracking.getPeriodValue();
        periodType = mGoalTracking.getPeriodType();
        targetValue = mGoalTracking.getTarget();
        frequency = mGoalTracking.getFrequency();
    }

    @Override
    public void updatePeriodEnabled(boolean isEnabled) {
        // The flag always changes, but the repeat title is redrawn only when a goal is loaded and
        // its stored period type is not UNKNOWN.
        periodEnabled = isEnabled;
        if (mGoalTracking != null && mGoalTracking.getPeriodType() != PeriodType.UNKNOWN) {
            setHowLong(periodValue, frequency.getValue());
        }
    }

    @Override
    public void onClickPeriodLayout() {
        // The first argument selects the picker: 1 edits the period and 0 edits the frequency,
        // matching pickerType in setTimeRange. The frequency goes along so that the view
        // leaves the day unit out for a weekly goal.
        view.showTimeRange(1, periodValue, periodType.getValue(), frequency.getValue());
    }

    @Override
    public void onClickFrequencyLayout() {
        // Picker 0 is the frequency picker; the period unit argument is 0 because setTimeRange
        // does not read howLongUnit on that path.
        view.showTimeRange(0, targetValue, 0, frequency.getValue());
    }

    public int getTarget() {
        return targetValue;
    }

    public int getHowOftenUnit() {
        return frequency.getValue();
    }

    /**
     * Unlike setHowOften, this changes the edit state without redrawing the subtitle; the caller
     * must refresh the view itself.
     */
    public void setTargetAndFrequency(int quantity, int typeValue) {
        targetValue = quantity;
        frequency = Frequency.fromInt(typeValue);
    }

    public boolean isPeriodEnabled() {
        return periodEnabled;
    }

    public void setPeriodEnabled(boolean enabled) {
        periodEnabled = enabled;
    }

    public int getPeriodValue() {
        return periodValue;
    }

    public int getHowLongUnit() {
        return periodType.getValue();
    }

    /**
     * Like setTargetAndFrequency, this updates the edit state only; the repeat title is not
     * redrawn.
     */
    public void setPeriodValueAndType(int quantity, int typeValue) {
        periodValue = quantity;
        periodType = PeriodType.fromInt(typeValue);
    }

    @Override
    public boolean isGoalValid() {
        // Valid when the target is positive and, with the period on, the period is positive too.
        return targetValue > 0 && (!periodEnabled || periodValue > 0);
    }

    /**
     * Picks how to link the goal based on device family and existing mappings. The goalId argument
     * is the goal that gets linked. When link mapping is not allowed, the
     * view simply closes.
     */
    public void checkMappings(long goalId) {
        // The goalId parameter shadows the field of the same name, so the callbacks link the id
        // passed in, which for createNewGoalTracking is the one made by toGoalId.
        MFLogger.d(TAG, "checkMappings GetMappings");

        this.useCaseHandler.execute(getMappingsUseCase,
                new GetMappingsUseCase.GetMappingsRequest(this.mDeviceId),
                new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.GetMappingsResponse responseValue) {
                        MFLogger.d(TAG, "checkMappings GetMappings onSuccess");
                        // The mappings are fetched before this check, but only the link-mode
                        // branches below read them.
                        if (PortfolioApp.getInstance().isLinkMappingAllowed()) {
                            List<Mapping> mappings = responseValue.getMappings();
                            List<LinkMode> linkModes = LinkMode.getLinkModesFromMappings(mappings);
                            MFDeviceFamily type = DeviceIdentityUtils.getDeviceFamily(mDeviceId);
                            // Routing: SAM_SLIM and SAM_MINI always take the favorite-set path.
                            // SAM and SE0 take it when the brand supports custom links; otherwise
                            // they offer a link mode when the device has some mode but none for
                            // goal tracking, and take the favorite-set path in the remaining
                            // cases. Other families check link modes first, then use the
                            // favorite-set path with custom links or
                            // setGoalMappingToSamOrTrackerDevice without.
                            switch (type) {
                                case DEVICE_FAMILY_SAM_SLIM:
                                case DEVICE_FAMILY_SAM_MINI:
                                    setGoalMappingToSlimDevice(goalId);
                                    break;
                                case DEVICE_FAMILY_SAM:
                                case DEVICE_FAMILY_SE0:
                                    if (FossilBrand.isSupportedCustomLinkFeature()) {
                                        setGoalMappingToSlimDevice(goalId);
                                    } else {
                                        // A null or empty linkModes, or an existing GOAL_TRACKING
                                        // mode, goes to the favorite-set path. Only the first link
                                        // mode is offered, and loading is hidden because the view
                                        // is not finished on this path.
                                        if (linkModes != null && !linkModes.isEmpty() && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                                            LinkMode linkMode = linkModes.get(0);
                                            MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                                            view.hideLoading();
                                            view.showLinkMode(DeviceHelper.getDeviceInfo(mDeviceId), linkMode, goalId);
                                        } else {
                                            setGoalMappingToSlimDevice(goalId);
                                        }
                                    }
                                    break;
                                default:
                                    if (linkModes != null && !linkModes.isEmpty() && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                                        LinkMode linkMode = linkModes.get(0);
                                        MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                                        view.hideLoading();
                                        view.showLinkMode(DeviceHelper.getDeviceInfo(mDeviceId), linkMode, goalId);
                                    } else {
                                        if (FossilBrand.isSupportedCustomLinkFeature()) {
                                            setGoalMappingToSlimDevice(goalId);
                                        } else {
                                            setGoalMappingToSamOrTrackerDevice(goalId);
                                        }
                                    }
                                    break;
                            }
                        } else {
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "newGoal GetMappings onError");
                        // Any failure to read mappings closes the view without linking.
                        view.finish();
                    }
                });
    }

    // Set goal mapping via the active favorite mapping set
    @Override
    public void setGoalMappingToSlimDevice(long goalId) {
        // Reads the device's active favorite mapping set and reuses the gesture of its first
        // mapping with action 1000; the link is then written for that gesture with SetFeatureLink,
        // passing 1000 as the action and null as the last argument.
        view.showLoading();
        useCaseHandler.execute(this.getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetRequest(mDeviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.GetActiveFavoriteMappingSetResponse responseValue) {
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- success");
                        Mapping goalTrackingMapping = null;
                        for (Mapping mapping : responseValue.getMappingSet().getMappingList()) {
                            // action id of a feature link mapping
                            if (mapping.getAction() == 1000) {
                                goalTrackingMapping = mapping;
                                break;
                            }
                        }
                        // With no such mapping, an RMM-family device falls back to a fresh Mapping
                        // on TRIPLE_PRESS; any other family finishes without linking.
                        if (goalTrackingMapping == null) {
                            if (DeviceHelper.getDeviceFamily(mDeviceId) == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                                goalTrackingMapping = new Mapping();
                                goalTrackingMapping.setGesture(Gesture.TRIPLE_PRESS);
                            } else {
                                MFLogger.d(TAG, "Inside " + TAG + ".setGoalTrackingToSlimDevice -> don't know which button to set goal mapping to -> ignore it." +
                                        " user will have a chance to set mapping later in dashboard");
                                view.hideLoading();
                                view.finish();
                                return;
                            }
                        }
                        // goalTrackingMapping is non-null here, since the branch above either
                        // fills it or returns.
                        useCaseHandler.execute(setFeatureSlimUseCase, new SetFeatureLinkRequestValues(mDeviceId, 1000, goalTrackingMapping.getGesture(), null),
                                new UseCase.UseCaseCallback<SetFeatureLinkResponseValue, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(SetFeatureLinkResponseValue responseValue) {
                                        MFLogger.d(TAG, "Inside " + TAG + ".setGoalMappingToSlimDevice -> success");
                                        view.hideLoading();
                                        view.finish();
                                    }

                                    @Override
                                    public void onError(ErrorValue errorValue) {
                                        MFLogger.d(TAG, "Inside " + TAG + ".setGoalMappingToSlimDevice -> failed");
                                        // A failed write shows the error but leaves the view open,
                                        // whereas setGoalMappingToSamOrTrackerDevice also
                                        // finishes.
                                        view.hideLoading();
                                        view.showError();
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorValue errorValue) {
                        // If the favorite set cannot be read, loading is hidden and the view is
                        // neither finished nor shown an error.
                        MFLogger.d(TAG, "GetActiveFavoriteMappingSet -- fail");
                        view.hideLoading();
                    }
                });
    }

    /**
     * enable Goal tracking mapping with other devices
     */
    @Override
    public void setGoalMappingToSamOrTrackerDevice(long goalId) {
        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice goalId: " + goalId);
        // The goal id goes into the mapping as its decimal text.
        List<Mapping> mappings = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING, mDeviceId, String.valueOf(goalId), 0);

        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice SetMappings");

        view.showLoading();

        useCaseHandler.execute(setMappingsUseCase,
                new SetMappingsUseCase.SetMappingsRequest(mDeviceId, mappings),
                new UseCase.UseCaseCallback<SetMappingsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetMappingsResponse responseValue) {
                        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice SetMappings onSuccess");
                        view.hideLoading();
                        view.finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice SetMappings onError");
                        view.hideLoading();
                        // On failure the error is shown and the view is finished straight after.
                        view.showError();
                        view.finish();
                    }
                });
    }

    // Edit Goal Tracking
    public void updateGoal2() {
        MFLogger.d(TAG, "updateGoal()");
        // Does nothing, not even show loading, when no goal is loaded.
        if (mGoalTracking != null) {
            // A frequency change is not saved in place: the view is asked to confirm a new goal,
            // and the replacement is made by createNewGoalTracking, which ends this goal and
            // stores another. Only the int values of the two frequencies are compared.
            if (mGoalTracking.getFrequency().getValue() != frequency.getValue()) {
                view.showNewGoalConfirmation();
                return;
            }
            view.showLoading();
            // The edit fields are written into the loaded goal object before the request, so that
            // object stays changed in memory even when the update fails.
            updateGoalTrackingData2();
            useCaseHandler.execute(updateGoalUseCase, new UpdateGoalRequest(mGoalTracking),
                    new UseCase.UseCaseCallback<UpdateGoalResponse, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UpdateGoalResponse responseValue) {
                            MFLogger.d(TAG, "updateGoal() - execute updateGoal success");
                            allowToShowGoalCelebrationIfNeeded(mGoalTracking);
                            view.hideLoading();
                            view.finish();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            MFLogger.d(TAG, "updateGoal() - execute updateGoal error");
                            view.hideLoading();
                            // Failure also closes the view; no error is shown.
                            view.finish();
                        }
                    });
        }
    }

    /**
     * Only an ACTIVE goal resets the three dashboard preferences: the completed flag goes to false
     * and the two strings are emptied.
     */
    private static void allowToShowGoalCelebrationIfNeeded(GoalTracking goalTracking) {
        MFLogger.d(TAG, "allowToShowGoalCelebrationIfNeeded");
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            // show new goal celebration
            DashboardPreferences.getInstance().setBoolean("goalcelebrationdidshowcompleted", false);
            DashboardPreferences.getInstance().setString("goalcelebrationdatetoshow", "");
            DashboardPreferences.getInstance().setString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * Clears the period on both the stored goal and the edit fields; a goal must be loaded, since
     * mGoalTracking is dereferenced directly.
     */
    private void clearPeriod() {
        mGoalTracking.setPeriodType(PeriodType.UNKNOWN);
        mGoalTracking.setPeriodValue(0);
        periodValue = 0;
        periodType = PeriodType.UNKNOWN;
    }

    @Override
    public void saveGoal(boolean isPeriodEnabled) {
        // With the period off, clearPeriod runs before updateGoal2, so a goal replaced for a
        // frequency change also carries no period. With it on, an UNKNOWN period type stops the
        // save and calls showEmptyGoal.
        if (!isPeriodEnabled) {
            clearPeriod();
        } else {
            if (periodType == PeriodType.UNKNOWN) {
                view.showEmptyGoal();
                return;
            }
        }
        updateGoal2();
    }

    /**
     * Copies the four edit values into the loaded goal; periodEnabled is not stored, since
     * saveGoal expresses a disabled period through clearPeriod.
     */
    private void updateGoalTrackingData2() {
        MFLogger.d(TAG, "updateGoalTrackingData()");
        mGoalTracking.setTarget(targetValue);
        mGoalTracking.setFrequency(frequency);
        mGoalTracking.setPeriodValue(periodValue);
        mGoalTracking.setPeriodType(periodType);
    }

    // End
    @Override
    public void endGoal() {
        // Ends the goal, then reads the device's mappings and removes the goal tracking link if
        // one exists: through the app's disableGoalTracking when the brand supports custom links,
        // otherwise by clearing mappings. Every path, success or error, ends with hideLoading and
        // finish.
        MFLogger.d(TAG, "endGoal()");
        view.showLoading();
        useCaseHandler.execute(this.endGoalUseCase, new EndGoalRequest(mDeviceId, mGoalTracking),
                new UseCase.UseCaseCallback<EndGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(EndGoalResponse responseValue) {
                        MFLogger.d(TAG, "endGoal() - execute endGoal success");
                        useCaseHandler.execute(getMappingsUseCase,
                                new GetMappingsUseCase.GetMappingsRequest(mDeviceId),
                                new UseCase.UseCaseCallback<GetMappingsUseCase.GetMappingsResponse, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(GetMappingsUseCase.GetMappingsResponse responseValue) {
                                        MFLogger.d(TAG, "endGoal() - execute getMappings success");
                                        List<Mapping> mappings = responseValue.getMappings();
                                        if (LinkMode.hasLinkModeInMappings(mappings, LinkMode.GOAL_TRACKING)) {
                                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                               // This path finishes right after the call without
                                               // waiting for any callback.
                                               PortfolioApp.getInstance().disableGoalTracking(mDeviceId);
                                                view.hideLoading();
                                                view.finish();
                                            } else {
                                                // Loading is hidden by clearGoalTrackingMapping2's
                                                // callbacks, not here.
                                                clearGoalTrackingMapping2(mappings);
                                            }
                                        } else {
                                            MFLogger.d(TAG, "LinkMode.fromMappings(mappingList) != LinkMode.GOAL_TRACKING");
                                            view.hideLoading();
                                            view.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(UseCase.ErrorValue errorValue) {
                                        MFLogger.d(TAG, "endGoal() - execute getMappings error");
                                        view.hideLoading();
                                        view.finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "endGoal() - execute endGoal error");
                        view.hideLoading();
                        view.finish();
                    }
                });
    }

    /**
     * The whole mapping list read from the device is passed to ClearMappings, and the view closes
     * whether that succeeds or fails.
     */
    private void clearGoalTrackingMapping2(List<Mapping> mappingList) {
        MFLogger.d(TAG, "clearGoalTrackingMapping() mappings size = " + mappingList.size());
        useCaseHandler.execute(disableMappingsUseCase,
                new ClearMappingsUseCase.ClearMappingsRequest(mDeviceId, mappingList),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue responseValue) {
                        MFLogger.d(TAG, "clearGoalTrackingMapping() - disableMapping success");
                        view.hideLoading();
                        view.finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "clearGoalTrackingMapping() - disableMapping error");
                        view.hideLoading();
                        view.finish();
                    }
                });
    }

    @Override
    public void createNewGoalTracking() {
        // The new goal is built up front from the old name and the current edit fields with status
        // ACTIVE; then the old goal is ended, the new one stored, and checkMappings links it.
        // Failure at either step closes the view, and if ending fails nothing new is stored.
        MFLogger.d(TAG, "createNewGoalTracking()");
        view.showLoading();
        GoalTracking newGoalTracking = new GoalTracking(mGoalTracking.getName(), frequency, targetValue, periodType, periodValue, GoalStatus.ACTIVE);
        useCaseHandler.execute(this.endGoalUseCase, new EndGoalRequest(mDeviceId, mGoalTracking),
                new UseCase.UseCaseCallback<EndGoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(EndGoalResponse responseValue) {
                        MFLogger.d(TAG, "createNewGoalTracking() - execute endGoal success ");
                        useCaseHandler.execute(putGoalUseCase, new PutGoalRequest(newGoalTracking),
                                new UseCase.UseCaseCallback<PutGoalResponse, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(PutGoalResponse responseValue) {
                                        MFLogger.d(TAG, "createNewGoalTracking() - execute putGoal success ");
                                        // The new id is derived from the new goal's createdAt, as
                                        // the watch's goal events carry it, and checkMappings
                                        // links the goal with that id.
                                        int newGoalId = toGoalId(responseValue.getGoalTracking().getCreatedAt());
                                        // newGoalId is an int widened to long for checkMappings;
                                        // the loading indicator is left for the checkMappings path
                                        // to handle.
                                        checkMappings(newGoalId);
                                    }

                                    @Override
                                    public void onError(UseCase.ErrorValue errorValue) {
                                        MFLogger.d(TAG, "createNewGoalTracking() - execute putGoal error ");
                                        view.hideLoading();
                                        view.finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "createNewGoalTracking() - execute endGoal error ");
                        view.hideLoading();
                        view.finish();
                    }
                });
    }

    @Override
    public void setTimeRange(int value, int howLongUnit, int howOftenUnit, int pickerType) {
        if (pickerType == 0) {
            setHowOften(value, howOftenUnit);
            if (howOftenUnit == 1) {
                setHowLong(periodValue, 1);
            }
        } else {
            int unit = howLongUnit;
            // For a non-daily goal the picker index is shifted up by one and capped at 2: 0
            // becomes 1, 1 becomes 2, and 2 or more becomes 2. A daily goal keeps the index as
            // given.
            if (frequency != Frequency.DAILY) {
                if (howLongUnit >= 2) {
                    unit = 2;
                } else {
                    unit = howLongUnit + 1;
                }
            }
            setHowLong(value, unit);
        }
        updateGoalDate();
        view.onChange();
    }

    /**
     * Takes the remainder modulo 255 before the int cast, so a non-negative timestamp gives 0 to
     * 254; e.g. 1000 gives 1000 - 3 * 255 = 235. Timestamps that differ by a multiple of 255 give
     * the same id.
     */
    private int toGoalId(long timestamp) {
        return (int) (timestamp % 255);
    }

    /**
     * Shared by every presenter instance and filled in start; setHowLong and setHowOften index
     * them by unit, so they must be set before either runs. The plural arrays serve quantities
     * above 1 and the singular arrays any other nonzero quantity.
     */
    public static String[] singleHowLongUnits, pluralHowLongUnits;
    public static String[] singleFrequencyUnits, pluralFrequencyUnits;


}

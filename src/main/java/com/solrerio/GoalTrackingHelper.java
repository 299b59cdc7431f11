/*
 * Maintains the local goal-tracking store: it attaches incoming device and backend events to the
 * active goal, saves user-entered events, merges goals and phases received from the server, and
 * ends, creates or reopens goals. All persistent state goes through the provider held by
 * DataManager, with the celebration values and the old-logic timestamp kept in
 * DashboardPreferences, and changes are pushed out through BackendGoalTrackingService. Events are
 * linked to a goal by a compact id derived from the goal's creation time. Summaries are built from
 * a goal's phases: overlapping phases are filtered out, each day or week period is counted once
 * against the target, and the met and missed periods form a string whose longest run of met
 * periods is the best streak. Ending a goal and saving a manual event finish on AsyncTask threads
 * and report through an optional OnDoneCallback.
 */
package com.solrerio;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.WrapperGoalTrackingEvent;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * All members are static and the only field is the log tag, so every call reads and writes
 * persistent state through the provider returned by DataManager rather than through this class.
 */
public class GoalTrackingHelper {
    private static final String TAG = GoalTrackingHelper.class.getSimpleName();

    /**
     * Keeps only the events whose goal id, narrowed to int, equals the compact id of the active
     * goal's creation time (or the old-logic id 1 case). It then reassigns each kept event to the
     * active goal and stores it. Null or empty input and the absence of an active goal both return
     * without storing anything. For example, a goal created at 1000 has compact id 235, so an
     * event carrying id 235 is kept and one carrying 234 is dropped.
     */
    public static void saveGoalTrackingEvents(List<WrapperGoalTrackingEvent> events) {
        if (events == null || events.size() == 0) {
            MFLogger.e(TAG, "Error inside " + TAG + ".saveGoalTrackingEvents - event is NULL");
            return;
        }
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalTracking activeGoalTracking = goalTrackingProvider.getActiveGoalTracking();
        if (activeGoalTracking == null) {
            MFLogger.d(TAG, "Inside " + TAG + ".saveGoalTrackingEvents - activeGoalTracking=NULL");
            return;
        }
        // Only kept events add their tracked-at time here; the backend upload receives these
        // times, not the event objects.
        ArrayList<Long> trackedAtTimes = new ArrayList<>();
        int compactId = toCompactId(activeGoalTracking.getCreatedAt());
        long goalTrackingOldLogic = DashboardPreferences.getInstance().getGoalTrackingOldLogic();
        for (WrapperGoalTrackingEvent wrapperGoalTrackingEvent : events) {
            // Events with id 1 still belong to the active goal when it was created before the old-logic timestamp
            if (((int) wrapperGoalTrackingEvent.getGoalTrackingId()) == compactId || (goalTrackingOldLogic > activeGoalTracking.getCreatedAt() && ((int) wrapperGoalTrackingEvent.getGoalTrackingId()) == 1)) {
                GoalTrackingEvent goalTrackingEvent = wrapperGoalTrackingEvent.getGoalTrackingEvent();
                // Rebinding to the active goal links the stored event to that goal's local id,
                // whatever goal object the event arrived with.
                goalTrackingEvent.setGoalTracking(activeGoalTracking);
                goalTrackingProvider.saveGoalTrackingEvent(goalTrackingEvent);
                trackedAtTimes.add(Long.valueOf(goalTrackingEvent.getTrackedAt()));
            }
        }
        // Upload happens only for a goal that already has a server id; a goal without one keeps
        // its events local. The call is made even when no event matched and the list is empty.
        if (!TextUtils.isEmpty(activeGoalTracking.getServerId())) {
            BackendGoalTrackingService.uploadGoalTrackingEvents(PortfolioApp.getInstance().getApplicationContext(), trackedAtTimes);
        }
    }

    /**
     * Counts one press of the watch's goal tracking button. The mapping names its goal by the
     * compact id of the goal's creation time (as the watch's own goal events do), or names none,
     * which means the active goal; the event is kept only when that goal is the active one.
     */
    public static void saveGoalTrackingEventFromDevice(String goalId, long trackedAt) {
        // With no active goal the press cannot be linked to any goal, so it is dropped.
        GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
        if (goalTracking == null) {
            MFLogger.d(TAG, "saveGoalTrackingEventFromDevice - no active goal, id=" + goalId);
            return;
        }
        // The event's day key is the tracked-at date formatted by DateUtils2 and parsed as an int,
        // the same kind of day key the range queries in this class compare.
        GoalTrackingEvent goalTrackingEvent = new GoalTrackingEvent(Integer.parseInt(DateUtils2.formatDay(new Date(trackedAt))), trackedAt, goalTracking);
        goalTrackingEvent.setCounter(1);
        goalTrackingEvent.setAutoDetected(false);
        // An empty or non-numeric id falls back to the active goal's own compact id, so such a
        // press always passes the filter in saveGoalTrackingEvents; a numeric id must match that
        // compact id after the int narrowing there. A digit string beyond the long range makes
        // Long.parseLong throw NumberFormatException.
        long compactId = TextUtils.isEmpty(goalId) || !TextUtils.isDigitsOnly(goalId) ? toCompactId(goalTracking.getCreatedAt()) : Long.parseLong(goalId);
        saveGoalTrackingEvents(Collections.singletonList(new WrapperGoalTrackingEvent(goalTrackingEvent, compactId)));
    }

    /**
     * Stores a user-entered event on a background thread and runs the callback on the main thread
     * once done. The event is taken from the enclosing parameter; doInBackground does not read the
     * execute argument.
     */
    public static void saveManuallyGoalTrackingEventAsync(final GoalTrackingEvent goalTrackingEvent, String str, final OnDoneCallback onDoneCallback) {
        new AsyncTask<GoalTrackingEvent, Void, GoalTrackingEvent>() {
            @Override
            protected GoalTrackingEvent doInBackground(GoalTrackingEvent... params) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Inside ");
                stringBuilder.append(GoalTrackingHelper.TAG);
                stringBuilder.append(".saveManuallyGoalTrackingEventAsync - goal=");
                stringBuilder.append(goalTrackingEvent.getGoalTracking().getId());
                stringBuilder.append(", uri=");
                stringBuilder.append(goalTrackingEvent.getGoalTracking().getUri());
                stringBuilder.append(", count=");
                stringBuilder.append(goalTrackingEvent.getCounter());
                MFLogger.d(GoalTrackingHelper.TAG, stringBuilder.toString());
                GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
                stringBuilder = new StringBuilder();
                stringBuilder.append("Saving goal event to goal=");
                stringBuilder.append(goalTrackingEvent.getGoalTracking().getName());
                stringBuilder.append(", tracked at=");
                stringBuilder.append(goalTrackingEvent.getTrackedAt());
                MFLogger.d(GoalTrackingHelper.TAG, stringBuilder.toString());
                // Unlike saveGoalTrackingEvents, this path does no compact-id check: the event is
                // saved to whatever goal it already references, active or not.
                goalTrackingProvider.saveGoalTrackingEvent(goalTrackingEvent);
                if (!TextUtils.isEmpty(goalTrackingEvent.getGoalTracking().getServerId())) {
                    BackendGoalTrackingService.uploadGoalTrackingEvent(PortfolioApp.getInstance().getApplicationContext(), goalTrackingEvent);
                }
                // An event added to an ended goal changes that goal's results, so its stored
                // summary is rebuilt from all of its phases; an active goal gets no summary here.
                if (goalTrackingEvent.getGoalTracking().getStatus() == GoalStatus.INACTIVE) {
                    goalTrackingProvider.saveGoalTrackingSummary(GoalTrackingHelper.calculateGoalTrackingSummary(goalTrackingEvent.getGoalTracking()));
                }
                return goalTrackingEvent;
            }

            @Override
            protected void onPostExecute(GoalTrackingEvent goalTrackingEvent) {
                super.onPostExecute(goalTrackingEvent);
                // The callback may be null; onPostExecute runs on the main thread after the save
                // and any upload have returned.
                if (onDoneCallback != null) {
                    onDoneCallback.done();
                }
            }
        }.execute(new GoalTrackingEvent[]{goalTrackingEvent});
    }

    /**
     * Assumes the provider returns the phases newest first. An empty list gives null, which the
     * caller checks for.
     */
    private static GoalPhase getLastGoalPhaseOfGoalTracking(long goalTrackingId) {
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTrackingId);
        return goalPhases.isEmpty() ? null : (GoalPhase) goalPhases.get(0);
    }

    /**
     * Picks the phase with the smallest start time by scanning every phase rather than relying on
     * list order; on equal start times the first one seen is kept, and a goal with no phases gives
     * null.
     */
    private static GoalPhase getEarliestGoalPhase(long goalTrackingId) {
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTrackingId);
        GoalPhase goalPhase = null;
        for (GoalPhase candidatePhase : goalPhases) {
            if (goalPhase == null || candidatePhase.getStartDate() < goalPhase.getStartDate()) {
                goalPhase = candidatePhase;
            }
        }
        return goalPhase;
    }

    public static void reactivateGoalTracking(GoalTracking goalTracking) {
        updateGoalTrackingToBeInfiniteAndActive(goalTracking);
    }

    /**
     * Turns a goal into an open-ended active one: its newest phase is reopened, and period type
     * UNKNOWN with value 0 makes getPeriodEndDate return null. A goal with no phases is left
     * unchanged and nothing is sent to the backend.
     */
    public static void updateGoalTrackingToBeInfiniteAndActive(GoalTracking goalTracking) {
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalPhase lastGoalPhaseOfGoalTracking = getLastGoalPhaseOfGoalTracking(goalTracking.getId());
        if (lastGoalPhaseOfGoalTracking != null) {
            // End time 0 and an empty end day are what getPhaseBoundaryCalendar reads as an open
            // phase, whose end is taken as today.
            lastGoalPhaseOfGoalTracking.setEndDate(0);
            lastGoalPhaseOfGoalTracking.setEndDay("");
            goalTrackingProvider.saveGoalPhase(lastGoalPhaseOfGoalTracking);
            goalTracking.setPeriodType(PeriodType.UNKNOWN);
            goalTracking.setPeriodValue(0);
            goalTracking.setStatus(GoalStatus.ACTIVE);
            goalTrackingProvider.saveGoalTracking(goalTracking);
            // Phases are read again after saving so the upload carries the reopened phase.
            BackendGoalTrackingService.updateGoalTracking(PortfolioApp.getInstance(), goalTracking, goalTrackingProvider.getGoalPhases(goalTracking.getId()));
        }
    }

    /**
     * Compares an incoming active goal with every locally active goal that has a different server
     * id, or with all of them when the incoming goal has no server id. A local goal updated no
     * later than the incoming one is ended; a newer local goal instead sets the incoming goal to
     * INACTIVE, which saveGoalTrackingFromServer then turns into a full end after saving it.
     */
    private static void reconcileActiveGoalTrackings(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        List activeGoalTrackings = goalTrackingProvider.getGoalTracking(GoalStatus.ACTIVE);
        MFLogger.d(TAG, activeGoalTrackings.size() + " active goal(s) existed");
        Iterator it = activeGoalTrackings.iterator();
        while (it.hasNext()) {
            GoalTracking localGoalTracking = (GoalTracking) it.next();
            MFLogger.d(TAG, "Checking server=[serverId=" + goalTracking.getServerId() + ", name=" + goalTracking.getName() + "], local=[serverId=" + localGoalTracking.getServerId() + ", name=" + localGoalTracking.getName() + "]");
            // Equal server ids mean the same goal, which the caller updates in place, so it is
            // neither ended nor compared.
            if (goalTracking.getServerId() == null || !goalTracking.getServerId().equals(localGoalTracking.getServerId())) {
                // Example: local updatedAt 500 against incoming 500 ends the local goal; local 600
                // against incoming 500 keeps the local goal active.
                if (localGoalTracking.getUpdatedAt() <= goalTracking.getUpdatedAt()) {
                    // The local goal's own phases are passed, so the phase that gets closed is the
                    // first phase of the local goal.
                    endGoalTracking(localGoalTracking, goalTrackingProvider.getGoalPhases(localGoalTracking.getId()), null);
                } else if (localGoalTracking.getUpdatedAt() > goalTracking.getUpdatedAt()) {
                    // Only the in-memory status changes here; the incoming goal has not been saved
                    // yet.
                    goalTracking.setStatus(GoalStatus.INACTIVE);
                } else if (localGoalTracking.getCreatedAt() < goalTracking.getCreatedAt()) {
                    endGoalTracking(localGoalTracking, goalPhases, null);
                }
            }
        }
    }

    /**
     * Stores a goal and its phases received from the server. It is written only when no local goal
     * has that server id or the local copy has an older updatedAt; otherwise nothing is saved. Any
     * exception is caught and logged, so callers see no failure.
     */
    public static void saveGoalTrackingFromServer(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".saveGoalTrackingFromServer - goalTracking=[");
        stringBuilder.append(goalTracking.getName());
        stringBuilder.append(", ");
        stringBuilder.append(goalTracking.getFrequency());
        stringBuilder.append(", ");
        stringBuilder.append(goalTracking.getServerId());
        stringBuilder.append("], goalPhases=");
        stringBuilder.append(goalPhases.size());
        MFLogger.d(TAG, stringBuilder.toString());
        // Read before reconciliation, because reconcileActiveGoalTrackings may set the status to
        // INACTIVE and the end step below needs to know the goal arrived active.
        boolean isActiveFromServer = goalTracking.getStatus() == GoalStatus.ACTIVE;
        if (isActiveFromServer) {
            reconcileActiveGoalTrackings(goalTracking, goalPhases);
        }
        GoalTrackingProviderImpl goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        try {
            GoalTracking goalTrackingByServerId = goalTrackingProvider.getGoalTrackingByServerId(goalTracking.getServerId());
            // An equal updatedAt counts as not newer, so the local copy wins ties.
            if (goalTrackingByServerId == null || goalTrackingByServerId.getUpdatedAt() < goalTracking.getUpdatedAt()) {
                if (goalTrackingByServerId != null) {
                    // Reusing the local id and uri makes the save update the existing row; keeping
                    // the local createdAt keeps the compact id unchanged, so device events keep
                    // matching this goal.
                    goalTracking.setId(goalTrackingByServerId.getId());
                    goalTracking.setUri(goalTrackingByServerId.getUri());
                    goalTracking.setCreatedAt(goalTrackingByServerId.getCreatedAt());
                }
                goalTrackingProvider.saveGoalTracking(goalTracking);
                // Phases are replaced rather than merged: every stored phase of the goal is
                // dropped and the server list is saved in its place.
                goalTrackingProvider.deleteAllGoalPhases(goalTracking.getId());
                // An active goal has no final summary, so any stored one is removed.
                if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
                    goalTrackingProvider.deleteGoalTrackingSummary(goalTracking.getId());
                }
                for (GoalPhase goalPhase : goalPhases) {
                    // Binding each phase to the saved goal stores it under the goal's local id.
                    goalPhase.setGoalTracking(goalTracking);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Inside ");
                    stringBuilder.append(TAG);
                    stringBuilder.append(".saveGoalTrackingFromServer - Saving goalPhase[start=");
                    stringBuilder.append(goalPhase.getStartDate());
                    stringBuilder.append(", end=");
                    stringBuilder.append(goalPhase.getEndDate());
                    stringBuilder.append(", startDay = ");
                    stringBuilder.append(goalPhase.getStartDay());
                    stringBuilder.append(", endDay = ");
                    stringBuilder.append(goalPhase.getEndDay());
                    stringBuilder.append(", goalId=");
                    stringBuilder.append(goalPhase.getGoalTracking().getId());
                    stringBuilder.append("]");
                    MFLogger.d(TAG, stringBuilder.toString());
                    goalTrackingProvider.saveGoalPhase(goalPhase);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Inside ");
                    stringBuilder.append(TAG);
                    stringBuilder.append(".saveGoalTrackingFromServer - DONE saving goalPhase - id=");
                    stringBuilder.append(goalPhase.getId());
                    MFLogger.d(TAG, stringBuilder.toString());
                }
                // True only when the server sent the goal as active and reconciliation found a
                // newer local active goal.
                if (isActiveFromServer && goalTracking.getStatus() == GoalStatus.INACTIVE) {
                    // endGoalTracking reloads the goal by id, so it has to run after the save
                    // above.
                    endGoalTracking(goalTracking, goalPhases, null);
                }
            }
        } catch (Exception e) {
            StringBuilder errorLogBuilder = new StringBuilder();
            errorLogBuilder.append("Error inside ");
            errorLogBuilder.append(TAG);
            errorLogBuilder.append(".saveGoalTrackingFromServer - e=");
            errorLogBuilder.append(e);
            MFLogger.d(TAG, errorLogBuilder.toString());
        }
    }

    /**
     * Saves the goal and then its first phase, which starts at startTime and has no end. A
     * non-positive id after either save is treated as failure and returns false; the goal stays
     * saved if only the phase fails. The celebration reset runs before the id check.
     */
    public static boolean createGoalTracking(GoalTracking goalTracking, long startTime) {
        DataManager.getInstance().getGoalTrackingProvider().saveGoalTracking(goalTracking);
        resetGoalCelebrationState(goalTracking);
        if (goalTracking.getId() <= 0) {
            return false;
        }
        GoalPhase goalPhase = new GoalPhase();
        goalPhase.setStartDate(startTime);
        goalPhase.setStartDay(DateUtils2.formatDayFromMillis(startTime));
        goalPhase.setGoalTracking(goalTracking);
        DataManager.getInstance().getGoalTrackingProvider().saveGoalPhase(goalPhase);
        if (goalPhase.getId() <= 0) {
            return false;
        }
        return true;
    }

    private static void resetGoalCelebrationState(GoalTracking goalTracking) {
        // The three stored celebration values are cleared only when the goal being created is
        // active.
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            DashboardPreferences.getInstance().setBoolean("goalcelebrationdidshowcompleted", false);
            DashboardPreferences.getInstance().setString("goalcelebrationdatetoshow", "");
            DashboardPreferences.getInstance().setString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * Ends a goal: closes the first phase in the given list, marks the stored goal INACTIVE, then
     * on a background thread builds and saves its summary and sends the goal with the same phase
     * list to the backend; the callback runs on the main thread afterwards. Which phase gets
     * closed depends on the order of the list passed in.
     */
    private static void endGoalTracking(final GoalTracking goalTracking, final List<GoalPhase> goalPhases, final OnDoneCallback onDoneCallback) {
        if (!goalPhases.isEmpty()) {
            // The end time is set one minute (60000 ms) before now, and the end day string is
            // derived from that same time.
            long currentTimeMillis = System.currentTimeMillis() - 60000;
            GoalPhase goalPhase = (GoalPhase) goalPhases.get(0);
            goalPhase.setEndDate(currentTimeMillis);
            goalPhase.setEndDay(DateUtils2.formatDayFromMillis(currentTimeMillis));
            DataManager.getInstance().getGoalTrackingProvider().saveGoalPhase(goalPhase);
        }
        // The goal is reloaded by local id and the stored copy is the one changed and saved, so
        // other changes made only to the passed object are not written here.
        final GoalTracking storedGoalTracking = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalTracking.getId());
        storedGoalTracking.setStatus(GoalStatus.INACTIVE);
        DataManager.getInstance().getGoalTrackingProvider().saveGoalTracking(storedGoalTracking);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".endGoalTracking - [goal: id=");
        stringBuilder.append(storedGoalTracking.getId());
        stringBuilder.append(", serverId=");
        stringBuilder.append(storedGoalTracking.getServerId());
        stringBuilder.append(", name=");
        stringBuilder.append(storedGoalTracking.getName());
        stringBuilder.append(", frequency=");
        stringBuilder.append(storedGoalTracking.getTarget());
        stringBuilder.append("(");
        stringBuilder.append(storedGoalTracking.getFrequency());
        stringBuilder.append(")]");
        MFLogger.i(TAG, stringBuilder.toString());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The summary is built from the phase list given, including the phase closed
                // above.
                GoalTrackingSummary summary = GoalTrackingHelper.buildGoalTrackingSummary(storedGoalTracking, goalPhases);
                DataManager.getInstance().getGoalTrackingProvider().saveGoalTrackingSummary(summary);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Inside ");
                stringBuilder.append(GoalTrackingHelper.TAG);
                stringBuilder.append(".endGoalTracking - Sending update request");
                MFLogger.d(GoalTrackingHelper.TAG, stringBuilder.toString());
                BackendGoalTrackingService.updateGoalTracking(PortfolioApp.getInstance(), storedGoalTracking, goalPhases);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (onDoneCallback != null) {
                    onDoneCallback.done();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Passes the goal's stored phases, so the phase closed is the first one the provider returns.
     */
    public static void endGoalTrackingAndNotify(GoalTracking goalTracking, OnDoneCallback onDoneCallback) {
        endGoalTracking(goalTracking, DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId()), onDoneCallback);
    }

    public static GoalTrackingSummary calculateGoalTrackingSummary(GoalTracking goalTracking) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".calculateGoalTrackingSummary - goalTracking=");
        stringBuilder.append(goalTracking);
        MFLogger.d(TAG, stringBuilder.toString());
        // Summary over every stored phase of the goal, with no date limits.
        return buildGoalTrackingSummary(goalTracking, DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId()));
    }

    /**
     * Limits the summary to fromDate through the end of toDate by clamping each phase: an open or
     * later end becomes the end of toDate and an earlier start becomes fromDate. For example, an
     * open phase from the 3rd, clamped to the 1st to 10th, covers the 3rd to 10th. A phase lying
     * wholly outside the range ends up with its start after its end and so adds no periods.
     */
    public static GoalTrackingSummary calculateGoalTrackingSummaryForRange(Date fromDate, Date toDate, GoalTracking goalTracking) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".calculateGoalTrackingSummary - fromDate=");
        stringBuilder.append(fromDate);
        stringBuilder.append(", toDate=");
        stringBuilder.append(toDate);
        MFLogger.d(TAG, stringBuilder.toString());
        long fromTime = fromDate.getTime();
        // The end of toDate is used so events on that last day fall inside the range, while
        // fromDate is used as given.
        long toTime = DateHelper.getEndOfDay(toDate).getTime();
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        List<GoalPhase> clampedPhases = new ArrayList<>();
        // The phase objects returned by the provider are changed in place; nothing is saved back
        // here.
        for (GoalPhase goalPhase : goalPhases) {
            if (goalPhase.getEndDate() == 0 || goalPhase.getEndDate() > toTime) {
                goalPhase.setEndDate(toTime);
                goalPhase.setEndDay(DateUtils2.formatDay(toDate));
            }
            if (goalPhase.getStartDate() < fromTime) {
                goalPhase.setStartDate(fromTime);
                goalPhase.setStartDay(DateUtils2.formatDay(fromDate));
            }
            clampedPhases.add(goalPhase);
        }
        return buildGoalTrackingSummary(goalTracking, clampedPhases);
    }

    /**
     * Drops a phase when its start and end fall in the same day (DAILY) or week (WEEKLY) as the
     * start and end of the phase just before it in the list, so back-to-back phases covering one
     * period are counted once. Only neighbours are compared, so list order matters; for any other
     * frequency every phase is kept.
     */
    private static List<GoalPhase> filterNewPeriodPhases(Frequency frequency, List<GoalPhase> goalPhases) {
        List<GoalPhase> newPeriodPhases = new ArrayList();
        // Starting from time 0 means the first phase is compared against the epoch.
        long previousStart = 0;
        long previousEnd = previousStart;
        for (GoalPhase goalPhase : goalPhases) {
            boolean samePeriod = false;
            Calendar phaseStart = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseEnd = getPhaseBoundaryCalendar(goalPhase, false);
            if (frequency == Frequency.WEEKLY) {
                boolean sameStart = DateUtils2.isSameWeek(previousStart, phaseStart.getTimeInMillis());
                boolean sameEnd = DateUtils2.isSameWeek(previousEnd, phaseEnd.getTimeInMillis());
                if (sameStart && sameEnd) {
                    samePeriod = true;
                }
                // Week bounds are widened to Sunday and Saturday (DAY_OF_WEEK 1 and 7 in a
                // US-locale calendar) after the check, so the next phase is compared with this
                // phase's whole week.
                phaseStart.set(7, 1);
                phaseEnd.set(7, 7);
            } else if (frequency == Frequency.DAILY) {
                samePeriod = DateUtils2.isSameDay(previousStart, phaseStart.getTimeInMillis()) && DateUtils2.isSameDay(previousEnd, phaseEnd.getTimeInMillis());
            }
            previousStart = phaseStart.getTimeInMillis();
            previousEnd = phaseEnd.getTimeInMillis();
            if (!samePeriod) {
                newPeriodPhases.add(goalPhase);
            }
        }
        return newPeriodPhases;
    }

    /**
     * Walks each phase left by filterNewPeriodPhases from its last period back to its first; a
     * period is one day for DAILY and Sunday to Saturday for WEEKLY. Each period's event counters
     * are summed once, and reaching the target counts as a goal met. totalDuration is the number
     * of distinct days or weeks the phases cover, the average is total events over counted
     * periods, and the best streak is the longest unbroken run of met periods.
     */
    public static GoalTrackingSummary buildGoalTrackingSummary(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".calculateGoalTrackingSummary - goalTracking=");
        stringBuilder.append(goalTracking);
        stringBuilder.append(", goalPhases=");
        stringBuilder.append(goalPhases);
        MFLogger.d(TAG, stringBuilder.toString());
        int target = goalTracking.getTarget();
        int goalsMet = 0;
        int totalEvents = 0;
        StringBuilder streakBuilder = new StringBuilder();
        List<GoalPhase> newPeriodPhases = filterNewPeriodPhases(goalTracking.getFrequency(), goalPhases);
        StringBuilder filteredLogBuilder = new StringBuilder();
        filteredLogBuilder.append("Inside ");
        filteredLogBuilder.append(TAG);
        filteredLogBuilder.append(".calculateGoalTrackingSummary - goalTracking=");
        filteredLogBuilder.append(goalTracking);
        filteredLogBuilder.append(", goalPhases=");
        filteredLogBuilder.append(newPeriodPhases.size());
        MFLogger.d(TAG, filteredLogBuilder.toString());
        int step;
        int totalDuration;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            totalDuration = countDistinctDays(newPeriodPhases);
            // step is the number of days moved back per period; a period's first day is its last
            // day plus step + 1, so the same day for DAILY (step -1) and six days earlier for
            // WEEKLY (step -7).
            step = -1;
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            totalDuration = countDistinctWeeks(newPeriodPhases);
            step = -7;
        } else {
            // Other frequencies are walked day by day like DAILY but report a duration of 0.
            step = -1;
            totalDuration = 0;
        }
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        // Keys of periods already counted, so a period shared by overlapping phases is counted
        // only once.
        Set<String> countedPeriodKeys = new HashSet<>();
        // One entry per counted period: its first day and a code, 2 when the target is reached, 1
        // when some events were logged but fewer than the target, 0 when there were none.
        List<Pair<Date, Integer>> periodResults = new ArrayList<>();
        for (GoalPhase goalPhase : newPeriodPhases) {
            Calendar phaseStart = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseEnd = getPhaseBoundaryCalendar(goalPhase, false);
            // Same Sunday-to-Saturday widening as in filterNewPeriodPhases, so each step covers
            // one whole week.
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                phaseStart.set(7, 1);
                phaseEnd.set(7, 7);
            }
            // Walk backwards one period at a time, counting each period only once
            while (phaseStart.compareTo(phaseEnd) <= 0) {
                int periodEvents = 0;
                int periodEndDay = Integer.parseInt(DateUtils2.formatDay(phaseEnd.getTime()));
                Calendar periodStart = (Calendar) phaseEnd.clone();
                // For WEEKLY with phaseEnd on Saturday the 20th, DAY_OF_YEAR moves back 6 to
                // Sunday the 14th, giving the range 14th to 20th; for DAILY the range is the
                // single day.
                periodStart.add(6, step + 1);
                int periodStartDay = Integer.parseInt(DateUtils2.formatDay(periodStart.getTime()));
                // The key joins the start and end day numbers, so a period is identified by both
                // bounds.
                String periodKey = String.format("%s%s", new Object[]{Integer.valueOf(periodStartDay), Integer.valueOf(periodEndDay)});
                if (!countedPeriodKeys.contains(periodKey)) {
                    // Events are read for the period by day-key range and goal id, and totalled by
                    // their counters rather than by row count.
                    SparseArray<List<GoalTrackingEvent>> periodEventLists = goalTrackingProvider.getGoalTrackingEvent(periodStartDay, periodEndDay, goalTracking.getId());
                    int size = periodEventLists.size();
                    for (int i = 0; i < size; i++) {
                        for (GoalTrackingEvent goalTrackingEvent : periodEventLists.valueAt(i)) {
                            periodEvents += goalTrackingEvent.getCounter();
                        }
                    }
                    totalEvents += periodEvents;
                    StringBuilder periodLogBuilder = new StringBuilder();
                    periodLogBuilder.append("calculateGoalTrackingSummary - totalEvents from ");
                    periodLogBuilder.append(periodStartDay);
                    periodLogBuilder.append(" to ");
                    periodLogBuilder.append(periodEndDay);
                    periodLogBuilder.append(": ");
                    periodLogBuilder.append(periodEvents);
                    MFLogger.d(TAG, periodLogBuilder.toString());
                    // A target of 0 makes every period count as met, including periods with no
                    // events.
                    if (periodEvents >= target) {
                        goalsMet++;
                        periodResults.add(new Pair<>(periodStart.getTime(), Integer.valueOf(2)));
                    } else {
                        Pair<Date, Integer> pair = new Pair<>(periodStart.getTime(), Integer.valueOf(periodEvents > 0 ? 1 : 0));
                        periodResults.add(pair);
                    }
                }
                countedPeriodKeys.add(periodKey);
                // Moves to the previous period's last day; the loop ends once that day is before
                // the phase start, so each week or day between the phase bounds is visited once.
                phaseEnd.add(6, step);
            }
        }
        // Sorting by period start puts the streak string in time order, whatever order the phases
        // were in.
        Collections.sort(periodResults, new Comparator<Pair<Date, Integer>>() {
            @Override
            public int compare(Pair<Date, Integer> lhs, Pair<Date, Integer> rhs) {
                return compareByDate(lhs, rhs);
            }

            public int compareByDate(Pair<Date, Integer> lhs, Pair<Date, Integer> rhs) {
                return lhs.first.compareTo(rhs.first);
            }
        });
        // "1" marks a met period, "0" a missed one, "_" a gap between periods
        long previousPeriodTime = 0;
        // A "_" is written when DateUtils2.getTimeDifference between this period's start and the
        // previous one exceeds 2 in magnitude; the first period is compared with time 0. Codes 1
        // and 0 both write "0", so only a met period extends a streak.
        for (Pair periodResult : periodResults) {
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                if (Math.abs(DateUtils2.getTimeDifference(0, previousPeriodTime, ((Date) periodResult.first).getTime())) > 2) {
                    streakBuilder.append("_");
                }
            } else if (Math.abs(DateUtils2.getTimeDifference(1, previousPeriodTime, ((Date) periodResult.first).getTime())) > 2) {
                streakBuilder.append("_");
            }
            if (((Integer) periodResult.second).intValue() == 2) {
                streakBuilder.append("1");
            } else {
                streakBuilder.append("0");
            }
            previousPeriodTime = ((Date) periodResult.first).getTime();
        }
        GoalTrackingSummary goalTrackingSummary = new GoalTrackingSummary();
        goalTrackingSummary.setGoalTracking(goalTracking);
        goalTrackingSummary.setGoalsMet(goalsMet);
        goalTrackingSummary.setTotalDuration(totalDuration);
        // Example: three counted periods with 5, 0 and 4 events give an average of 3.0; no counted
        // periods give 0.
        goalTrackingSummary.setAverage(periodResults.size() > 0 ? ((double) totalEvents) / ((double) periodResults.size()) : 0.0d);
        goalTrackingSummary.setBestStreak(calculateBestStreak(streakBuilder.toString()));
        goalTrackingSummary.setUpdatedAt(System.currentTimeMillis());
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("calculateGoalTrackingSummary - bestStreakStr=");
        logBuilder.append(streakBuilder.toString());
        logBuilder.append(", totalEvents=");
        logBuilder.append(totalEvents);
        MFLogger.d(TAG, logBuilder.toString());
        logBuilder = new StringBuilder();
        logBuilder.append("calculateGoalTrackingSummary - goalMet=");
        logBuilder.append(goalTrackingSummary.getGoalsMet());
        logBuilder.append(", duration=");
        logBuilder.append(goalTrackingSummary.getTotalDuration());
        logBuilder.append(", avg=");
        logBuilder.append(goalTrackingSummary.getAverage());
        logBuilder.append(", bestStreak=");
        logBuilder.append(goalTrackingSummary.getBestStreak());
        MFLogger.d(TAG, logBuilder.toString());
        return goalTrackingSummary;
    }

    // Length of the longest run of "1" characters in the streak string
    private static int calculateBestStreak(String streak) {
        // Tries runs of growing length and stops at the first one not found in the string. For
        // "_1101110", "1", "11" and "111" are found and "1111" is not, giving 3; a string with no
        // "1", or an empty one, gives 0.
        StringBuilder stringBuilder = new StringBuilder();
        int bestStreak = 0;
        for (int i = 0; i < streak.length(); i++) {
            stringBuilder.append("1");
            if (!streak.contains(stringBuilder.toString())) {
                return bestStreak;
            }
            bestStreak = stringBuilder.length();
        }
        return bestStreak;
    }

    public static void removeGoalTracking(String serverId) {
        // A null or empty server id is ignored and nothing is removed.
        if (!TextUtils.isEmpty(serverId)) {
            DataManager.getInstance().getGoalTrackingProvider().disposeGoalTrackingFromDB(serverId);
        }
    }

    public static List<GoalPhase> getGoalPhasesByUri(String uri) {
        // Returned when no goal has the given uri, so callers always get a list.
        List noPhases = new ArrayList();
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = goalTrackingProvider.getGoalTracking(uri);
        return goalTracking != null ? goalTrackingProvider.getGoalPhases(goalTracking.getId()) : noPhases;
    }

    public static List<GoalTrackingSummary> getGoalTrackingSummaries(long offset, long limit) {
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingSummariesPaging(offset, limit);
    }

    /**
     * Sums the counters of every event in the period that contains date, as chosen by
     * getGoalTrackingEventsForDate.
     */
    public static int getTotalCountOnDate(GoalTracking goalTracking, Date date) {
        SparseArray<List<GoalTrackingEvent>> goalTrackingEventsForDate = getGoalTrackingEventsForDate(goalTracking, date);
        int totalCount = 0;
        int size = goalTrackingEventsForDate.size();
        for (int i = 0; i < size; i++) {
            for (GoalTrackingEvent goalTrackingEvent : goalTrackingEventsForDate.valueAt(i)) {
                totalCount += goalTrackingEvent.getCounter();
            }
        }
        return totalCount;
    }

    /**
     * Chooses the day-key range for the period holding date: the day itself for DAILY, Sunday to
     * Saturday of its week in a US-locale calendar for WEEKLY, and 0 to 0 for any other frequency.
     * Day keys are the formatted dates parsed as ints.
     */
    public static SparseArray<List<GoalTrackingEvent>> getGoalTrackingEventsForDate(GoalTracking goalTracking, Date date) {
        int toDay = 0;
        int fromDay;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            toDay = Integer.parseInt(DateUtils2.formatDay(date));
            fromDay = toDay;
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(date);
            calendar.set(7, 1);
            fromDay = Integer.parseInt(DateUtils2.formatDay(calendar.getTime()));
            calendar.set(7, 7);
            toDay = Integer.parseInt(DateUtils2.formatDay(calendar.getTime()));
        } else {
            fromDay = 0;
        }
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(fromDay, toDay, goalTracking.getId());
    }

    /**
     * Counts distinct calendar days covered by any phase, both ends included, by walking each
     * phase back from its end day and collecting day strings in a set. For example, phases Monday
     * to Wednesday and Tuesday to Thursday give four days. A phase whose end is before its start
     * adds nothing.
     */
    public static int countDistinctDays(List<GoalPhase> goalPhases) {
        Set dayKeys = new HashSet();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar phaseStart = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseEnd = getPhaseBoundaryCalendar(goalPhase, false);
            while (phaseEnd.after(phaseStart) || phaseEnd.equals(phaseStart)) {
                dayKeys.add(DateUtils2.formatDay(phaseEnd.getTime()));
                phaseEnd.add(6, -1);
            }
        }
        return dayKeys.size();
    }

    /**
     * Builds the start or end of a phase as a calendar set to the start of that day. The stored
     * day string is preferred; if it does not parse, the millisecond time is used, and an end time
     * of 0 means the phase is still open, so today is used. A null phase gives the current time
     * without the start-of-day step.
     */
    private static Calendar getPhaseBoundaryCalendar(GoalPhase goalPhase, boolean isStart) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (goalPhase != null) {
            Date date;
            if (isStart) {
                date = DateUtils2.parseDay(goalPhase.getStartDay());
                if (date == null) {
                    calendar.setTimeInMillis(goalPhase.getStartDate());
                } else {
                    calendar.setTime(date);
                }
            } else {
                date = DateUtils2.parseDay(goalPhase.getEndDay());
                if (date == null) {
                    if (goalPhase.getEndDate() > 0) {
                        calendar.setTimeInMillis(goalPhase.getEndDate());
                    } else {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                    }
                } else {
                    calendar.setTime(date);
                }
            }
            // Reducing both bounds to the start of the day makes them compare by date only, which
            // lets the walking loops land exactly on the start day.
            calendar = DateHelper.getStartOfDay(calendar);
        }
        return calendar;
    }

    /**
     * Counts distinct weeks covered by the phases: both bounds move to the Sunday of their week
     * and the end walks back seven days at a time, collecting Sunday day strings. For example, a
     * phase from a Wednesday to the Tuesday of the next week covers two weeks.
     */
    public static int countDistinctWeeks(List<GoalPhase> goalPhases) {
        Set weekKeys = new HashSet();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar phaseStart = getPhaseBoundaryCalendar(goalPhase, true);
            phaseStart.set(7, 1);
            Calendar phaseEnd = getPhaseBoundaryCalendar(goalPhase, false);
            phaseEnd.set(7, 1);
            while (phaseEnd.after(phaseStart) || phaseEnd.equals(phaseStart)) {
                weekKeys.add(DateUtils2.formatDay(phaseEnd.getTime()));
                phaseEnd.add(6, -7);
            }
        }
        return weekKeys.size();
    }

    /**
     * Lists the DateHelper week key of every week the phases cover, each once. Each new key goes
     * to the front, so within one phase the list ends oldest first, while new keys from a later
     * phase in the input are placed before those of earlier phases.
     */
    public static List<String> getDistinctWeekKeys(List<GoalPhase> goalPhases) {
        List<String> weekKeys = new ArrayList();
        for (GoalPhase goalPhase : goalPhases) {
            Calendar phaseStart = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseEnd = getPhaseBoundaryCalendar(goalPhase, false);
            phaseStart.set(7, 1);
            phaseEnd.set(7, 7);
            while (phaseStart.compareTo(phaseEnd) <= 0) {
                String weekKey = DateHelper.getWeekKey(phaseEnd.getTime());
                if (!weekKeys.contains(weekKey)) {
                    weekKeys.add(0, weekKey);
                }
                phaseEnd.add(6, -7);
            }
        }
        return weekKeys;
    }

    /**
     * Period length in the goal's own unit: days for DAILY and weeks for every other frequency.
     */
    public static int getPeriodLengthInUnits(GoalTracking goalTracking) {
        return goalTracking.getFrequency() == Frequency.DAILY ? getPeriodLengthInDays(goalTracking) : getPeriodLengthInWeeks(goalTracking);
    }

    /**
     * A WEEK period counts 7 days and any type other than DAY or WEEK counts 30, so type MONTH
     * with value 2 gives 60.
     */
    private static int getPeriodLengthInDays(GoalTracking goalTracking) {
        return goalTracking.getPeriodType() == PeriodType.DAY ? goalTracking.getPeriodValue() : goalTracking.getPeriodType() == PeriodType.WEEK ? goalTracking.getPeriodValue() * 7 : goalTracking.getPeriodValue() * 30;
    }

    /**
     * Any type other than WEEK counts as 4 weeks per unit, so type MONTH with value 2 gives 8.
     */
    private static int getPeriodLengthInWeeks(GoalTracking goalTracking) {
        return goalTracking.getPeriodType() == PeriodType.WEEK ? goalTracking.getPeriodValue() : goalTracking.getPeriodValue() * 4;
    }

    public static GoalTracking getActiveGoalTracking() {
        return DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
    }

    /**
     * MONTH goals sum DateUtils2.getTimeDifference between each phase's start and end day; other
     * types multiply the period value by 1 for DAY and by 7 for any other type, so WEEK with value
     * 3 gives 21.
     */
    public static int getTotalPeriodDuration(GoalTracking goalTracking) {
        int countDays;
        if (goalTracking.getPeriodType() == PeriodType.MONTH) {
            long totalDays = 0;
            for (GoalPhase goalPhase : DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId())) {
                totalDays += DateUtils2.getTimeDifference(0, getPhaseBoundaryCalendar(goalPhase, true).getTimeInMillis(), getPhaseBoundaryCalendar(goalPhase, false).getTimeInMillis());
            }
            countDays = (int) totalDays;
        } else {
            countDays = goalTracking.getPeriodValue();
            countDays *= goalTracking.getPeriodType() == PeriodType.DAY ? 1 : 7;
        }
        return countDays;
    }

    public static List<GoalTrackingEvent> getGoalTrackingEventsByTimes(List<Long> trackedAtTimes) {
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEventByTrackingTimes(trackedAtTimes);
    }

    public static Date getPeriodEndDate(GoalTracking goalTracking) {
        Date endDate;
        // A period value of 0 is the open-ended state set by
        // updateGoalTrackingToBeInfiniteAndActive and gives null. Otherwise the end is counted
        // from the earliest phase's start time, keeping its time of day.
        if (goalTracking == null || goalTracking.getPeriodValue() != 0) {
            GoalPhase earliestGoalPhase = getEarliestGoalPhase(goalTracking.getId());
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(new Date(earliestGoalPhase.getStartDate()));
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                // WEEKLY: go to the first day of the week (Sunday for Locale.US), then to that
                // week's Saturday, then forward over the remaining weeks. For a 3-week goal
                // started on a Wednesday this gives the Saturday two weeks after that first
                // Saturday.
                calendar.set(7, calendar.getFirstDayOfWeek());
                calendar.add(5, 6);
                calendar.add(5, (getPeriodLengthInUnits(goalTracking) - 1) * 7);
            }
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                // DAILY: the last day is the start plus value - 1 days, with any non-DAY type
                // counted as weeks; a 10-day goal started on the 1st ends on the 10th.
                calendar.add(6, goalTracking.getPeriodType() == PeriodType.DAY ? goalTracking.getPeriodValue() - 1 : (goalTracking.getPeriodValue() * 7) - 1);
            }
            endDate = calendar.getTime();
        } else {
            endDate = null;
        }
        return endDate;
    }

    /**
     * Start time of the phase with the earliest start, as a Date.
     */
    public static Date getEarliestPhaseStartDate(long goalTrackingId) {
        GoalPhase earliestGoalPhase = getEarliestGoalPhase(goalTrackingId);
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(new Date(earliestGoalPhase.getStartDate()));
        return calendar.getTime();
    }

    /**
     * Measures the goal's span inside the month of date: from the later of the earliest phase
     * start and the 1st of the month, to the earlier of the month's last day and the period end
     * when one exists. The count itself comes from DateUtils2.getTimeDifference.
     */
    public static int getGoalDaysInMonth(GoalTracking goalTracking, Date date) {
        Calendar monthStart = DateHelper.getStartOfDay(Calendar.getInstance());
        monthStart.setTime(date);
        monthStart.set(5, 1);
        Calendar monthEnd = DateHelper.getEndOfDay(Calendar.getInstance());
        monthEnd.setTime(date);
        // getActualMaximum gives the real length of that month, such as 29 for February in a leap
        // year.
        monthEnd.set(5, monthEnd.getActualMaximum(5));
        Date earliestPhaseStartDate = getEarliestPhaseStartDate(goalTracking.getId());
        Date periodEndDate = getPeriodEndDate(goalTracking);
        Date monthStartDate = monthStart.getTime();
        Date toDate = monthEnd.getTime();
        Date fromDate = DateUtils2.getLaterDate(earliestPhaseStartDate, monthStartDate);
        // An open-ended goal has no period end, so the month's last day is the bound.
        if (periodEndDate != null) {
            toDate = DateUtils2.getEarlierDate(toDate, periodEndDate);
        }
        return DateUtils2.getTimeDifference(0, fromDate.getTime(), toDate.getTime());
    }

    /**
     * Reduces a creation time to the small id that events carry to name their goal: the remainder
     * modulo 255, so 0 to 254 for non-negative times. Example: createdAt 1000 gives 235. Different
     * creation times can share an id, such as 1000 and 1255.
     */
    public static int toCompactId(long createdAt) {
        return (int) (createdAt % 255);
    }
}

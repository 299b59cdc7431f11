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

public class GoalTrackingHelper {
    private static final String TAG = GoalTrackingHelper.class.getSimpleName();

    /**
     * Saves only the events that belong to the currently active goal and drops the rest. An empty
     * or null list, or no active goal, makes this return without saving anything.
     */
    public static void saveGoalTrackingEvents(List<WrapperGoalTrackingEvent> list) {
        if (list == null || list.size() == 0) {
            MFLogger.e(TAG, "Error inside " + TAG + ".saveGoalTrackingEvents - event is NULL");
            return;
        }
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalTracking activeGoalTracking = goalTrackingProvider.getActiveGoalTracking();
        if (activeGoalTracking == null) {
            MFLogger.d(TAG, "Inside " + TAG + ".saveGoalTrackingEvents - activeGoalTracking=NULL");
            return;
        }
        // Collects the tracked-at times of the saved events only, so skipped events are never
        // uploaded.
        ArrayList<Long> arrayList = new ArrayList<>();
        // Events are matched to the active goal by comparing their goal id, truncated to int, with
        // this compact form of the goal's creation time.
        int compactId = toCompactId(activeGoalTracking.getCreatedAt());
        long goalTrackingOldLogic = DashboardPreferences.getInstance().getGoalTrackingOldLogic();
        for (WrapperGoalTrackingEvent wrapperGoalTrackingEvent : list) {
            // Events with id 1 still belong to the active goal when it was created before the old-logic timestamp
            if (((int) wrapperGoalTrackingEvent.getGoalTrackingId()) == compactId || (goalTrackingOldLogic > activeGoalTracking.getCreatedAt() && ((int) wrapperGoalTrackingEvent.getGoalTrackingId()) == 1)) {
                GoalTrackingEvent goalTrackingEvent = wrapperGoalTrackingEvent.getGoalTrackingEvent();
                goalTrackingEvent.setGoalTracking(activeGoalTracking);
                goalTrackingProvider.saveGoalTrackingEvent(goalTrackingEvent);
                arrayList.add(Long.valueOf(goalTrackingEvent.getTrackedAt()));
            }
        }
        // The timestamps are uploaded only when the goal already has a server id; otherwise events
        // are saved locally and not uploaded here.
        if (!TextUtils.isEmpty(activeGoalTracking.getServerId())) {
            BackendGoalTrackingService.uploadGoalTrackingEvents(PortfolioApp.getInstance().getApplicationContext(), arrayList);
        }
    }

    /**
     * Counts one press of the watch's goal tracking button. The mapping names its goal by the
     * compact id of the goal's creation time (as the watch's own goal events do), or names none,
     * which means the active goal; the event is kept only when that goal is the active one.
     */
    public static void saveGoalTrackingEventFromDevice(String goalId, long trackedAt) {
        GoalTracking goalTracking = DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
        if (goalTracking == null) {
            MFLogger.d(TAG, "saveGoalTrackingEventFromDevice - no active goal, id=" + goalId);
            return;
        }
        GoalTrackingEvent goalTrackingEvent = new GoalTrackingEvent(Integer.parseInt(DateUtils2.formatDay(new Date(trackedAt))), trackedAt, goalTracking);
        goalTrackingEvent.setCounter(1);
        goalTrackingEvent.setAutoDetected(false);
        long compactId = TextUtils.isEmpty(goalId) || !TextUtils.isDigitsOnly(goalId) ? toCompactId(goalTracking.getCreatedAt()) : Long.parseLong(goalId);
        saveGoalTrackingEvents(Collections.singletonList(new WrapperGoalTrackingEvent(goalTrackingEvent, compactId)));
    }

    public static void saveManuallyGoalTrackingEventAsync(final GoalTrackingEvent goalTrackingEvent, String str, final OnDoneCallback onDoneCallback) {
        new AsyncTask<GoalTrackingEvent, Void, GoalTrackingEvent>() {
            @Override
            protected GoalTrackingEvent doInBackground(GoalTrackingEvent... goalTrackingEventArr) {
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
                goalTrackingProvider.saveGoalTrackingEvent(goalTrackingEvent);
                if (!TextUtils.isEmpty(goalTrackingEvent.getGoalTracking().getServerId())) {
                    BackendGoalTrackingService.uploadGoalTrackingEvent(PortfolioApp.getInstance().getApplicationContext(), goalTrackingEvent);
                }
                // A manual event on an ended goal changes its final results, so the summary is
                // recomputed right away.
                if (goalTrackingEvent.getGoalTracking().getStatus() == GoalStatus.INACTIVE) {
                    goalTrackingProvider.saveGoalTrackingSummary(GoalTrackingHelper.calculateGoalTrackingSummary(goalTrackingEvent.getGoalTracking()));
                }
                return goalTrackingEvent;
            }

            @Override
            protected void onPostExecute(GoalTrackingEvent goalTrackingEvent) {
                super.onPostExecute(goalTrackingEvent);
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
    private static GoalPhase getLastGoalPhaseOfGoalTracking(long j) {
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(j);
        return goalPhases.isEmpty() ? null : (GoalPhase) goalPhases.get(0);
    }

    private static GoalPhase getEarliestGoalPhase(long j) {
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(j);
        GoalPhase goalPhase = null;
        for (GoalPhase goalPhase2 : goalPhases) {
            if (goalPhase == null || goalPhase2.getStartDate() < goalPhase.getStartDate()) {
                goalPhase = goalPhase2;
            }
        }
        return goalPhase;
    }

    public static void reactivateGoalTracking(GoalTracking goalTracking) {
        updateGoalTrackingToBeInfiniteAndActive(goalTracking);
    }

    /**
     * Reopens the latest phase (end 0 and an empty day mean open-ended) and clears the period, so
     * the goal runs with no end.
     */
    public static void updateGoalTrackingToBeInfiniteAndActive(GoalTracking goalTracking) {
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalPhase lastGoalPhaseOfGoalTracking = getLastGoalPhaseOfGoalTracking(goalTracking.getId());
        if (lastGoalPhaseOfGoalTracking != null) {
            lastGoalPhaseOfGoalTracking.setEndDate(0);
            lastGoalPhaseOfGoalTracking.setEndDay("");
            goalTrackingProvider.saveGoalPhase(lastGoalPhaseOfGoalTracking);
            goalTracking.setPeriodType(PeriodType.UNKNOWN);
            goalTracking.setPeriodValue(0);
            goalTracking.setStatus(GoalStatus.ACTIVE);
            goalTrackingProvider.saveGoalTracking(goalTracking);
            BackendGoalTrackingService.updateGoalTracking(PortfolioApp.getInstance(), goalTracking, goalTrackingProvider.getGoalPhases(goalTracking.getId()));
        }
    }

    /**
     * Ends every other active goal so that only one stays active. The older update loses, and on a
     * tie the local goal is ended. The branch that compares creation times is never reached,
     * because the two comparisons before it cover every case.
     */
    private static void reconcileActiveGoalTrackings(GoalTracking goalTracking, List<GoalPhase> list) {
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        List goalTracking2 = goalTrackingProvider.getGoalTracking(GoalStatus.ACTIVE);
        MFLogger.d(TAG, goalTracking2.size() + " active goal(s) existed");
        Iterator it = goalTracking2.iterator();
        while (it.hasNext()) {
            GoalTracking goalTracking3 = (GoalTracking) it.next();
            MFLogger.d(TAG, "Checking server=[serverId=" + goalTracking.getServerId() + ", name=" + goalTracking.getName() + "], local=[serverId=" + goalTracking3.getServerId() + ", name=" + goalTracking3.getName() + "]");
            // A local goal with the same server id is the same goal and is left for the save step
            // below.
            if (goalTracking.getServerId() == null || !goalTracking.getServerId().equals(goalTracking3.getServerId())) {
                if (goalTracking3.getUpdatedAt() <= goalTracking.getUpdatedAt()) {
                    // The local goal's own phases are passed, so the phase that gets closed is the
                    // first phase of the local goal.
                    endGoalTracking(goalTracking3, goalTrackingProvider.getGoalPhases(goalTracking3.getId()), null);
                } else if (goalTracking3.getUpdatedAt() > goalTracking.getUpdatedAt()) {
                    goalTracking.setStatus(GoalStatus.INACTIVE);
                } else if (goalTracking3.getCreatedAt() < goalTracking.getCreatedAt()) {
                    endGoalTracking(goalTracking3, list, null);
                }
            }
        }
    }

    public static void saveGoalTrackingFromServer(GoalTracking goalTracking, List<GoalPhase> list) {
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
        stringBuilder.append(list.size());
        MFLogger.d(TAG, stringBuilder.toString());
        boolean isActiveFromServer = goalTracking.getStatus() == GoalStatus.ACTIVE;
        if (isActiveFromServer) {
            reconcileActiveGoalTrackings(goalTracking, list);
        }
        GoalTrackingProviderImpl goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        try {
            GoalTracking goalTrackingByServerId = goalTrackingProvider.getGoalTrackingByServerId(goalTracking.getServerId());
            // Overwrites the local copy only when the server version is newer. An older or equal
            // server update leaves local data untouched, including its phases.
            if (goalTrackingByServerId == null || goalTrackingByServerId.getUpdatedAt() < goalTracking.getUpdatedAt()) {
                if (goalTrackingByServerId != null) {
                    // Keeps the local id, uri and creation time so that existing references and
                    // compact-id event matching stay valid.
                    goalTracking.setId(goalTrackingByServerId.getId());
                    goalTracking.setUri(goalTrackingByServerId.getUri());
                    goalTracking.setCreatedAt(goalTrackingByServerId.getCreatedAt());
                }
                goalTrackingProvider.saveGoalTracking(goalTracking);
                // Phases are replaced, not merged. The summary is cleared for an active goal
                // because it is computed again once the goal ends.
                goalTrackingProvider.deleteAllGoalPhases(goalTracking.getId());
                if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
                    goalTrackingProvider.deleteGoalTrackingSummary(goalTracking.getId());
                }
                for (GoalPhase goalPhase : list) {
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
                if (isActiveFromServer && goalTracking.getStatus() == GoalStatus.INACTIVE) {
                    endGoalTracking(goalTracking, list, null);
                }
            }
        } catch (Exception e) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Error inside ");
            stringBuilder2.append(TAG);
            stringBuilder2.append(".saveGoalTrackingFromServer - e=");
            stringBuilder2.append(e);
            MFLogger.d(TAG, stringBuilder2.toString());
        }
    }

    public static boolean createGoalTracking(GoalTracking goalTracking, long j) {
        DataManager.getInstance().getGoalTrackingProvider().saveGoalTracking(goalTracking);
        resetGoalCelebrationState(goalTracking);
        // An id that is not positive means the save did not assign a row, so no phase is created.
        if (goalTracking.getId() <= 0) {
            return false;
        }
        GoalPhase goalPhase = new GoalPhase();
        goalPhase.setStartDate(j);
        goalPhase.setStartDay(DateUtils2.formatDayFromMillis(j));
        goalPhase.setGoalTracking(goalTracking);
        DataManager.getInstance().getGoalTrackingProvider().saveGoalPhase(goalPhase);
        if (goalPhase.getId() <= 0) {
            return false;
        }
        return true;
    }

    private static void resetGoalCelebrationState(GoalTracking goalTracking) {
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            DashboardPreferences.getInstance().setBoolean("goalcelebrationdidshowcompleted", false);
            DashboardPreferences.getInstance().setString("goalcelebrationdatetoshow", "");
            DashboardPreferences.getInstance().setString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * Closes the first phase in the list, which is taken to be the latest, and marks the goal
     * inactive. The summary and the backend update run off the main thread, and the callback runs
     * afterwards on the main thread.
     */
    private static void endGoalTracking(final GoalTracking goalTracking, final List<GoalPhase> list, final OnDoneCallback onDoneCallback) {
        if (!list.isEmpty()) {
            // The end time is set one minute back from now.
            long currentTimeMillis = System.currentTimeMillis() - 60000;
            GoalPhase goalPhase = (GoalPhase) list.get(0);
            goalPhase.setEndDate(currentTimeMillis);
            goalPhase.setEndDay(DateUtils2.formatDayFromMillis(currentTimeMillis));
            DataManager.getInstance().getGoalTrackingProvider().saveGoalPhase(goalPhase);
        }
        // Reloads the goal from storage so that the status change is applied to the stored row and
        // not to the caller's copy.
        final GoalTracking goalTracking2 = DataManager.getInstance().getGoalTrackingProvider().getGoalTracking(goalTracking.getId());
        goalTracking2.setStatus(GoalStatus.INACTIVE);
        DataManager.getInstance().getGoalTrackingProvider().saveGoalTracking(goalTracking2);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".endGoalTracking - [goal: id=");
        stringBuilder.append(goalTracking2.getId());
        stringBuilder.append(", serverId=");
        stringBuilder.append(goalTracking2.getServerId());
        stringBuilder.append(", name=");
        stringBuilder.append(goalTracking2.getName());
        stringBuilder.append(", frequency=");
        stringBuilder.append(goalTracking2.getTarget());
        stringBuilder.append("(");
        stringBuilder.append(goalTracking2.getFrequency());
        stringBuilder.append(")]");
        MFLogger.i(TAG, stringBuilder.toString());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voidArr) {
                GoalTrackingSummary buildGoalTrackingSummary = GoalTrackingHelper.buildGoalTrackingSummary(goalTracking2, list);
                DataManager.getInstance().getGoalTrackingProvider().saveGoalTrackingSummary(buildGoalTrackingSummary);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Inside ");
                stringBuilder.append(GoalTrackingHelper.TAG);
                stringBuilder.append(".endGoalTracking - Sending update request");
                MFLogger.d(GoalTrackingHelper.TAG, stringBuilder.toString());
                BackendGoalTrackingService.updateGoalTracking(PortfolioApp.getInstance(), goalTracking2, list);
                return null;
            }

            @Override
            protected void onPostExecute(Void voidR) {
                if (onDoneCallback != null) {
                    onDoneCallback.done();
                }
            }
        }.execute(new Void[0]);
    }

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
        return buildGoalTrackingSummary(goalTracking, DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId()));
    }

    public static GoalTrackingSummary calculateGoalTrackingSummaryForRange(Date date, Date date2, GoalTracking goalTracking) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".calculateGoalTrackingSummary - fromDate=");
        stringBuilder.append(date);
        stringBuilder.append(", toDate=");
        stringBuilder.append(date2);
        MFLogger.d(TAG, stringBuilder.toString());
        long time = date.getTime();
        // The range includes the whole of its last day.
        long time2 = DateHelper.getEndOfDay(date2).getTime();
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        List<GoalPhase> arrayList = new ArrayList<>();
        for (GoalPhase goalPhase : goalPhases) {
            // Clamps the phases to the given range, and an open phase ends at the range end. These
            // are the provider's objects and they are changed in place.
            if (goalPhase.getEndDate() == 0 || goalPhase.getEndDate() > time2) {
                goalPhase.setEndDate(time2);
                goalPhase.setEndDay(DateUtils2.formatDay(date2));
            }
            if (goalPhase.getStartDate() < time) {
                goalPhase.setStartDate(time);
                goalPhase.setStartDay(DateUtils2.formatDay(date));
            }
            arrayList.add(goalPhase);
        }
        return buildGoalTrackingSummary(goalTracking, arrayList);
    }

    /**
     * Drops a phase when its start and end fall in the same day or week as the previous phase's
     * boundaries, so back-to-back phases in one period are not counted twice. The list order
     * matters because each phase is compared only with the one before it.
     */
    private static List<GoalPhase> filterNewPeriodPhases(Frequency frequency, List<GoalPhase> list) {
        List<GoalPhase> arrayList = new ArrayList();
        long j = 0;
        long j2 = j;
        for (GoalPhase goalPhase : list) {
            boolean z = false;
            Calendar phaseBoundaryCalendar = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseBoundaryCalendar2 = getPhaseBoundaryCalendar(goalPhase, false);
            if (frequency == Frequency.WEEKLY) {
                boolean sameStart = DateUtils2.isSameWeek(j, phaseBoundaryCalendar.getTimeInMillis());
                boolean sameEnd = DateUtils2.isSameWeek(j2, phaseBoundaryCalendar2.getTimeInMillis());
                if (sameStart && sameEnd) {
                    z = true;
                }
                // Widens the boundaries to the whole week, Sunday (field 7 = 1) to Saturday (7),
                // before they become the comparison base for the next phase.
                phaseBoundaryCalendar.set(7, 1);
                phaseBoundaryCalendar2.set(7, 7);
            } else if (frequency == Frequency.DAILY) {
                z = DateUtils2.isSameDay(j, phaseBoundaryCalendar.getTimeInMillis()) && DateUtils2.isSameDay(j2, phaseBoundaryCalendar2.getTimeInMillis());
            }
            j = phaseBoundaryCalendar.getTimeInMillis();
            j2 = phaseBoundaryCalendar2.getTimeInMillis();
            if (!z) {
                arrayList.add(goalPhase);
            }
        }
        return arrayList;
    }

    /**
     * Computes goals met, the number of distinct periods, the average count per period and the
     * best streak over the given phases. Frequencies other than daily or weekly give a zero
     * duration and step back one day at a time.
     */
    public static GoalTrackingSummary buildGoalTrackingSummary(GoalTracking goalTracking, List<GoalPhase> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Inside ");
        stringBuilder.append(TAG);
        stringBuilder.append(".calculateGoalTrackingSummary - goalTracking=");
        stringBuilder.append(goalTracking);
        stringBuilder.append(", goalPhases=");
        stringBuilder.append(list);
        MFLogger.d(TAG, stringBuilder.toString());
        int target = goalTracking.getTarget();
        int goalsMet = 0;
        int totalEvents = 0;
        StringBuilder stringBuilder2 = new StringBuilder();
        List<GoalPhase> filterNewPeriodPhases = filterNewPeriodPhases(goalTracking.getFrequency(), list);
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("Inside ");
        stringBuilder3.append(TAG);
        stringBuilder3.append(".calculateGoalTrackingSummary - goalTracking=");
        stringBuilder3.append(goalTracking);
        stringBuilder3.append(", goalPhases=");
        stringBuilder3.append(filterNewPeriodPhases.size());
        MFLogger.d(TAG, stringBuilder3.toString());
        int step;
        int totalDuration;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            totalDuration = countDistinctDays(filterNewPeriodPhases);
            step = -1;
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            totalDuration = countDistinctWeeks(filterNewPeriodPhases);
            step = -7;
        } else {
            step = -1;
            totalDuration = 0;
        }
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        Set<String> hashSet = new HashSet<>();
        List<Pair<Date, Integer>> arrayList = new ArrayList<>();
        for (GoalPhase goalPhase : filterNewPeriodPhases) {
            Calendar phaseBoundaryCalendar = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseBoundaryCalendar2 = getPhaseBoundaryCalendar(goalPhase, false);
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                phaseBoundaryCalendar.set(7, 1);
                phaseBoundaryCalendar2.set(7, 7);
            }
            // Walk backwards one period at a time, counting each period only once
            while (phaseBoundaryCalendar.compareTo(phaseBoundaryCalendar2) <= 0) {
                int periodEvents = 0;
                int parseInt = Integer.parseInt(DateUtils2.formatDay(phaseBoundaryCalendar2.getTime()));
                Calendar calendar = (Calendar) phaseBoundaryCalendar2.clone();
                // Moves the clone back to the first day of the period. A daily step of -1 adds 0,
                // so the period is one day; a weekly step of -7 adds -6, so it runs Sunday to
                // Saturday.
                calendar.add(6, step + 1);
                int parseInt2 = Integer.parseInt(DateUtils2.formatDay(calendar.getTime()));
                // Joins the start day and end day into one dedupe key. For example, days 20240107
                // and 20240113 become "2024010720240113".
                String format = String.format("%s%s", new Object[]{Integer.valueOf(parseInt2), Integer.valueOf(parseInt)});
                if (!hashSet.contains(format)) {
                    SparseArray<List<GoalTrackingEvent>> goalTrackingEvent = goalTrackingProvider.getGoalTrackingEvent(parseInt2, parseInt, goalTracking.getId());
                    int size = goalTrackingEvent.size();
                    for (int i6 = 0; i6 < size; i6++) {
                        for (GoalTrackingEvent goalTrackingEvent2 : goalTrackingEvent.valueAt(i6)) {
                            periodEvents += goalTrackingEvent2.getCounter();
                        }
                    }
                    totalEvents += periodEvents;
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("calculateGoalTrackingSummary - totalEvents from ");
                    stringBuilder4.append(parseInt2);
                    stringBuilder4.append(" to ");
                    stringBuilder4.append(parseInt);
                    stringBuilder4.append(": ");
                    stringBuilder4.append(periodEvents);
                    MFLogger.d(TAG, stringBuilder4.toString());
                    // Marks the period 2 when the target is reached, 1 when there was some
                    // activity below the target, and 0 when there was none. Only 2 counts toward
                    // goalsMet and the streak.
                    if (periodEvents >= target) {
                        goalsMet++;
                        arrayList.add(new Pair<>(calendar.getTime(), Integer.valueOf(2)));
                    } else {
                        Pair<Date, Integer> pair = new Pair<>(calendar.getTime(), Integer.valueOf(periodEvents > 0 ? 1 : 0));
                        arrayList.add(pair);
                    }
                }
                hashSet.add(format);
                phaseBoundaryCalendar2.add(6, step);
            }
        }
        Collections.sort(arrayList, new Comparator<Pair<Date, Integer>>() {
            @Override
            public int compare(Pair<Date, Integer> pair, Pair<Date, Integer> pair2) {
                return compareByDate(pair, pair2);
            }

            public int compareByDate(Pair<Date, Integer> pair, Pair<Date, Integer> pair2) {
                return pair.first.compareTo(pair2.first);
            }
        });
        // "1" marks a met period, "0" a missed one, "_" a gap between periods
        long j = 0;
        for (Pair pair2 : arrayList) {
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                // A jump of more than 2 units (days for daily, weeks otherwise) from the previous
                // period adds a gap, which breaks the streak. The first entry is compared with
                // time 0, so the string always starts with "_".
                if (Math.abs(DateUtils2.getTimeDifference(0, j, ((Date) pair2.first).getTime())) > 2) {
                    stringBuilder2.append("_");
                }
            } else if (Math.abs(DateUtils2.getTimeDifference(1, j, ((Date) pair2.first).getTime())) > 2) {
                stringBuilder2.append("_");
            }
            if (((Integer) pair2.second).intValue() == 2) {
                stringBuilder2.append("1");
            } else {
                stringBuilder2.append("0");
            }
            j = ((Date) pair2.first).getTime();
        }
        GoalTrackingSummary goalTrackingSummary = new GoalTrackingSummary();
        goalTrackingSummary.setGoalTracking(goalTracking);
        goalTrackingSummary.setGoalsMet(goalsMet);
        goalTrackingSummary.setTotalDuration(totalDuration);
        // Divides by the number of counted periods, not by totalDuration, and guards against
        // dividing by zero when there are no periods.
        goalTrackingSummary.setAverage(arrayList.size() > 0 ? ((double) totalEvents) / ((double) arrayList.size()) : 0.0d);
        goalTrackingSummary.setBestStreak(calculateBestStreak(stringBuilder2.toString()));
        goalTrackingSummary.setUpdatedAt(System.currentTimeMillis());
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("calculateGoalTrackingSummary - bestStreakStr=");
        logBuilder.append(stringBuilder2.toString());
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
    private static int calculateBestStreak(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            stringBuilder.append("1");
            if (!str.contains(stringBuilder.toString())) {
                return i;
            }
            i = stringBuilder.length();
        }
        return i;
    }

    public static void removeGoalTracking(String str) {
        if (!TextUtils.isEmpty(str)) {
            DataManager.getInstance().getGoalTrackingProvider().disposeGoalTrackingFromDB(str);
        }
    }

    public static List<GoalPhase> getGoalPhasesByUri(String str) {
        List arrayList = new ArrayList();
        GoalTrackingProvider goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = goalTrackingProvider.getGoalTracking(str);
        return goalTracking != null ? goalTrackingProvider.getGoalPhases(goalTracking.getId()) : arrayList;
    }

    public static List<GoalTrackingSummary> getGoalTrackingSummaries(long j, long j2) {
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingSummariesPaging(j, j2);
    }

    public static int getTotalCountOnDate(GoalTracking goalTracking, Date date) {
        SparseArray<List<GoalTrackingEvent>> goalTrackingEventsForDate = getGoalTrackingEventsForDate(goalTracking, date);
        int i = 0;
        int size = goalTrackingEventsForDate.size();
        for (int i2 = 0; i2 < size; i2++) {
            for (GoalTrackingEvent counter : goalTrackingEventsForDate.valueAt(i2)) {
                i += counter.getCounter();
            }
        }
        return i;
    }

    public static SparseArray<List<GoalTrackingEvent>> getGoalTrackingEventsForDate(GoalTracking goalTracking, Date date) {
        int i = 0;
        int i2;
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            i = Integer.parseInt(DateUtils2.formatDay(date));
            i2 = i;
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            // Uses the US week, Sunday to Saturday, the same as the summary code. A frequency that
            // is neither daily nor weekly queries the range 0 to 0.
            Calendar instance = Calendar.getInstance(Locale.US);
            instance.setTime(date);
            instance.set(7, 1);
            i2 = Integer.parseInt(DateUtils2.formatDay(instance.getTime()));
            instance.set(7, 7);
            i = Integer.parseInt(DateUtils2.formatDay(instance.getTime()));
        } else {
            i2 = 0;
        }
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(i2, i, goalTracking.getId());
    }

    public static int countDistinctDays(List<GoalPhase> list) {
        Set hashSet = new HashSet();
        for (GoalPhase goalPhase : list) {
            Calendar phaseBoundaryCalendar = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseBoundaryCalendar2 = getPhaseBoundaryCalendar(goalPhase, false);
            // Walks back from the end day to the start day and collects day strings, so days
            // shared by overlapping phases count once.
            while (phaseBoundaryCalendar2.after(phaseBoundaryCalendar) || phaseBoundaryCalendar2.equals(phaseBoundaryCalendar)) {
                hashSet.add(DateUtils2.formatDay(phaseBoundaryCalendar2.getTime()));
                phaseBoundaryCalendar2.add(6, -1);
            }
        }
        return hashSet.size();
    }

    /**
     * Gives the start of the day for a phase boundary. The stored day string is preferred and the
     * millisecond value is the fallback. An open phase, with no end day and an end date of 0, ends
     * today. A null phase gives the current time, not truncated to the start of the day.
     */
    private static Calendar getPhaseBoundaryCalendar(GoalPhase goalPhase, boolean z) {
        Calendar instance = Calendar.getInstance(Locale.US);
        if (goalPhase != null) {
            Date date;
            if (z) {
                date = DateUtils2.parseDay(goalPhase.getStartDay());
                if (date == null) {
                    instance.setTimeInMillis(goalPhase.getStartDate());
                } else {
                    instance.setTime(date);
                }
            } else {
                date = DateUtils2.parseDay(goalPhase.getEndDay());
                if (date == null) {
                    if (goalPhase.getEndDate() > 0) {
                        instance.setTimeInMillis(goalPhase.getEndDate());
                    } else {
                        instance.setTimeInMillis(System.currentTimeMillis());
                    }
                } else {
                    instance.setTime(date);
                }
            }
            instance = DateHelper.getStartOfDay(instance);
        }
        return instance;
    }

    public static int countDistinctWeeks(List<GoalPhase> list) {
        Set hashSet = new HashSet();
        for (GoalPhase goalPhase : list) {
            Calendar phaseBoundaryCalendar = getPhaseBoundaryCalendar(goalPhase, true);
            // Both ends snap to the Sunday of their week, so the walk back in steps of 7 lands on
            // the same Sunday keys.
            phaseBoundaryCalendar.set(7, 1);
            Calendar phaseBoundaryCalendar2 = getPhaseBoundaryCalendar(goalPhase, false);
            phaseBoundaryCalendar2.set(7, 1);
            while (phaseBoundaryCalendar2.after(phaseBoundaryCalendar) || phaseBoundaryCalendar2.equals(phaseBoundaryCalendar)) {
                hashSet.add(DateUtils2.formatDay(phaseBoundaryCalendar2.getTime()));
                phaseBoundaryCalendar2.add(6, -7);
            }
        }
        return hashSet.size();
    }

    public static List<String> getDistinctWeekKeys(List<GoalPhase> list) {
        List<String> arrayList = new ArrayList();
        for (GoalPhase goalPhase : list) {
            Calendar phaseBoundaryCalendar = getPhaseBoundaryCalendar(goalPhase, true);
            Calendar phaseBoundaryCalendar2 = getPhaseBoundaryCalendar(goalPhase, false);
            phaseBoundaryCalendar.set(7, 1);
            phaseBoundaryCalendar2.set(7, 7);
            while (phaseBoundaryCalendar.compareTo(phaseBoundaryCalendar2) <= 0) {
                String weekKey = DateHelper.getWeekKey(phaseBoundaryCalendar2.getTime());
                if (!arrayList.contains(weekKey)) {
                    // Inserts at the front, so the weekly walk, which goes backwards, gives keys
                    // in chronological order within a phase.
                    arrayList.add(0, weekKey);
                }
                phaseBoundaryCalendar2.add(6, -7);
            }
        }
        return arrayList;
    }

    public static int getPeriodLengthInUnits(GoalTracking goalTracking) {
        return goalTracking.getFrequency() == Frequency.DAILY ? getPeriodLengthInDays(goalTracking) : getPeriodLengthInWeeks(goalTracking);
    }

    private static int getPeriodLengthInDays(GoalTracking goalTracking) {
        // A month is taken as 30 days. A period type other than day or week is treated as months.
        return goalTracking.getPeriodType() == PeriodType.DAY ? goalTracking.getPeriodValue() : goalTracking.getPeriodType() == PeriodType.WEEK ? goalTracking.getPeriodValue() * 7 : goalTracking.getPeriodValue() * 30;
    }

    private static int getPeriodLengthInWeeks(GoalTracking goalTracking) {
        // A month is taken as 4 weeks. A period type other than week is treated as months.
        return goalTracking.getPeriodType() == PeriodType.WEEK ? goalTracking.getPeriodValue() : goalTracking.getPeriodValue() * 4;
    }

    public static GoalTracking getActiveGoalTracking() {
        return DataManager.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
    }

    public static int getTotalPeriodDuration(GoalTracking goalTracking) {
        int countDays;
        // Monthly periods add up the actual day spans of the phases. Other period types use the
        // value times 1 or 7.
        if (goalTracking.getPeriodType() == PeriodType.MONTH) {
            long j = 0;
            for (GoalPhase goalPhase : DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId())) {
                j += DateUtils2.getTimeDifference(0, getPhaseBoundaryCalendar(goalPhase, true).getTimeInMillis(), getPhaseBoundaryCalendar(goalPhase, false).getTimeInMillis());
            }
            countDays = (int) j;
        } else {
            countDays = goalTracking.getPeriodValue();
            countDays *= goalTracking.getPeriodType() == PeriodType.DAY ? 1 : 7;
        }
        return countDays;
    }

    public static List<GoalTrackingEvent> getGoalTrackingEventsByTimes(List<Long> list) {
        return DataManager.getInstance().getGoalTrackingProvider().getGoalTrackingEventByTrackingTimes(list);
    }

    public static Date getPeriodEndDate(GoalTracking goalTracking) {
        Date time;
        // A goal with period value 0 has no end date. A null goal passes this check and then fails
        // when its id is read.
        if (goalTracking == null || goalTracking.getPeriodValue() != 0) {
            GoalPhase earliestGoalPhase = getEarliestGoalPhase(goalTracking.getId());
            Calendar instance = Calendar.getInstance(Locale.US);
            instance.setTime(new Date(earliestGoalPhase.getStartDate()));
            if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                // Moves to the end of the start week, then adds the rest of the period. For
                // example, 3 weeks ends 6 + 14 = 20 days after the week's first day.
                instance.set(7, instance.getFirstDayOfWeek());
                instance.add(5, 6);
                instance.add(5, (getPeriodLengthInUnits(goalTracking) - 1) * 7);
            }
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                // Counts the start day as day 1. For example, 5 days ends 4 days after the start.
                instance.add(6, goalTracking.getPeriodType() == PeriodType.DAY ? goalTracking.getPeriodValue() - 1 : (goalTracking.getPeriodValue() * 7) - 1);
            }
            time = instance.getTime();
        } else {
            time = null;
        }
        return time;
    }

    public static Date getEarliestPhaseStartDate(long j) {
        GoalPhase earliestGoalPhase = getEarliestGoalPhase(j);
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTime(new Date(earliestGoalPhase.getStartDate()));
        return instance.getTime();
    }

    public static int getGoalDaysInMonth(GoalTracking goalTracking, Date date) {
        // setTime afterwards replaces the start-of-day time, so the bounds keep the time of day of
        // the given date.
        Calendar monthStart = DateHelper.getStartOfDay(Calendar.getInstance());
        monthStart.setTime(date);
        monthStart.set(5, 1);
        Calendar monthEnd = DateHelper.getEndOfDay(Calendar.getInstance());
        monthEnd.setTime(date);
        monthEnd.set(5, monthEnd.getActualMaximum(5));
        Date earliestPhaseStartDate = getEarliestPhaseStartDate(goalTracking.getId());
        Date periodEndDate = getPeriodEndDate(goalTracking);
        Date time = monthStart.getTime();
        Date time2 = monthEnd.getTime();
        // Counts the days between the later of the goal start and the month start, and the earlier
        // of the month end and the period end.
        Date fromDate = DateUtils2.getLaterDate(earliestPhaseStartDate, time);
        if (periodEndDate != null) {
            time2 = DateUtils2.getEarlierDate(time2, periodEndDate);
        }
        return DateUtils2.getTimeDifference(0, fromDate.getTime(), time2.getTime());
    }

    public static int toCompactId(long j) {
        // Reduces a creation timestamp to a value from 0 to 254, the form in which events carry
        // their goal id. For example, 1000 % 255 = 235. Distinct goals can share a compact id, and
        // a negative input gives a negative result.
        return (int) (j % 255);
    }
}

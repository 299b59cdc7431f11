/*
 * Keeps goals with their phases, events and summaries in one ORMLite database opened through
 * BaseDbProvider, at schema version 1 with four tables and no upgrade steps. Child rows are tied
 * to a goal by the foreign column goalTracking_id, which every per-goal query and delete filters
 * on. Each method gets its DAO from the shared helper per call and catches SQLException. It then
 * logs the error and returns null, an empty collection or nothing, so an error looks like no data.
 * Removing a goal clears its children before the goal row itself.
 */
package com.solrerio.wearables.fsl.goaltracking;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite store of the goals; failures are logged and give null or an empty result.
 */
public class GoalTrackingProviderImpl extends BaseDbProvider implements GoalTrackingProvider {
    private static final String TAG = GoalTrackingProviderImpl.class.getSimpleName();
    /**
     * ORMLite's default column name for the goalTracking foreign field in the child tables: the
     * field name plus _id.
     */
    private static final String GOAL_ID = "goalTracking_id";

    public GoalTrackingProviderImpl(Context context, String dbName) {
        super(context, dbName);
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected Class<?>[] getDbEntities() {
        return new Class[]{GoalTracking.class, GoalPhase.class, GoalTrackingEvent.class, GoalTrackingSummary.class};
    }

    @Override
    protected Map<Integer, UpgradeCommand> getDbUpgrades() {
        return null;
    }

    private Dao<GoalTracking, Long> getGoalDao() throws SQLException {
        return this.databaseHelper.getDao(GoalTracking.class);
    }

    private Dao<GoalPhase, Long> getPhaseDao() throws SQLException {
        return this.databaseHelper.getDao(GoalPhase.class);
    }

    private Dao<GoalTrackingEvent, Long> getEventDao() throws SQLException {
        return this.databaseHelper.getDao(GoalTrackingEvent.class);
    }

    private Dao<GoalTrackingSummary, Long> getSummaryDao() throws SQLException {
        return this.databaseHelper.getDao(GoalTrackingSummary.class);
    }

    @Override
    public GoalTracking getActiveGoalTracking() {
        try {
            // Takes the newest ACTIVE goal by createdAt, so if several rows are ACTIVE the latest
            // created one wins; null when none is.
            return getGoalDao().queryBuilder().orderBy("createdAt", false).where().eq("status", GoalStatus.ACTIVE).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getActiveGoalTracking - e=" + e);
            return null;
        }
    }

    @Override
    public GoalTracking getGoalTracking(long id) {
        try {
            return getGoalDao().queryForId(id);
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTracking - e=" + e);
            return null;
        }
    }

    @Override
    public GoalTracking getGoalTracking(String uri) {
        return getGoalTrackingBy("uri", uri);
    }

    @Override
    public List<GoalTracking> getGoalTracking(GoalStatus status) {
        try {
            // The list comes in whatever order the database returns.
            return getGoalDao().queryForEq("status", status);
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTracking - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public GoalTracking getGoalTrackingByServerId(String serverId) {
        return getGoalTrackingBy("serverId", serverId);
    }

    private GoalTracking getGoalTrackingBy(String column, String value) {
        try {
            // Returns the first row with this value. The query sets no order, so when several rows
            // match, which one is picked is not fixed.
            return getGoalDao().queryBuilder().where().eq(column, value).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTrackingBy - e=" + e);
            return null;
        }
    }

    @Override
    public void saveGoalTracking(GoalTracking goalTracking) {
        try {
            // A goal with id 0 is inserted and receives its generated id; one with an existing id
            // updates that row.
            getGoalDao().createOrUpdate(goalTracking);
        } catch (SQLException e) {
            Log.e(TAG, ".saveGoalTracking - e=" + e);
        }
    }

    @Override
    public void disposeGoalTrackingFromDB(String serverId) {
        // Looks the goal up first because children are deleted by its local id; an unknown server
        // id does nothing.
        GoalTracking goalTracking = getGoalTrackingByServerId(serverId);
        if (goalTracking != null) {
            deleteGoalTracking(goalTracking);
        }
    }

    /**
     * Removes the goal together with its phases, events and summary.
     */
    public void deleteGoalTracking(GoalTracking goalTracking) {
        try {
            // The phase and summary deletes catch their own errors, so a failure there is logged
            // and removal goes on. An error in the event or goal delete skips the later steps and
            // is logged under the dispose tag.
            deleteAllGoalPhases(goalTracking.getId());
            deleteGoalTrackingSummary(goalTracking.getId());
            DeleteBuilder<GoalTrackingEvent, Long> deleteBuilder = getEventDao().deleteBuilder();
            deleteBuilder.where().eq(GOAL_ID, goalTracking.getId());
            deleteBuilder.delete();
            // Runs after the event delete, so an error there leaves the goal row in place, and
            // disposeGoalTrackingFromDB can find it again.
            getGoalDao().delete(goalTracking);
        } catch (SQLException e) {
            Log.e(TAG, ".disposeGoalTrackingFromDB - e=" + e);
        }
    }

    @Override
    public List<GoalPhase> getGoalPhases(long goalTrackingId) {
        try {
            return getPhaseDao().queryBuilder().orderBy("startDate", false).where().eq(GOAL_ID, goalTrackingId).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalPhases - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public void saveGoalPhase(GoalPhase goalPhase) {
        try {
            getPhaseDao().createOrUpdate(goalPhase);
        } catch (SQLException e) {
            Log.e(TAG, ".saveGoalPhase - e=" + e);
        }
    }

    @Override
    public void deleteAllGoalPhases(long goalTrackingId) {
        try {
            DeleteBuilder<GoalPhase, Long> deleteBuilder = getPhaseDao().deleteBuilder();
            deleteBuilder.where().eq(GOAL_ID, goalTrackingId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, ".deleteAllGoalPhases - e=" + e);
        }
    }

    @Override
    public void saveGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent) {
        try {
            // An event downloaded again (same uri) is kept once.
            if (goalTrackingEvent.getId() == 0 && goalTrackingEvent.getUri() != null
                    && getEventDao().queryBuilder().where().eq("uri", new SelectArg(goalTrackingEvent.getUri())).countOf() > 0) {
                // Skipped without notice: the caller's object keeps id 0 and is not tied to the
                // stored copy.
                return;
            }
            // Reached for an event with an id, one with no uri, or one whose uri is not yet
            // stored. Id 0 inserts; an existing id updates that row.
            getEventDao().createOrUpdate(goalTrackingEvent);
        } catch (SQLException e) {
            Log.e(TAG, ".saveGoalTrackingEvent - e=" + e);
        }
    }

    @Override
    public SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvent(int fromDate, int toDate, long goalTrackingId) {
        SparseArray<List<GoalTrackingEvent>> eventsByDate = new SparseArray<>();
        try {
            // Ascending trackedAt order carries into each day's list, since events are appended as
            // they are read.
            List<GoalTrackingEvent> events = getEventDao().queryBuilder().orderBy("trackedAt", true).where()
                    .eq(GOAL_ID, goalTrackingId).and().between("date", fromDate, toDate).query();
            for (GoalTrackingEvent event : events) {
                // Keyed by the yyyyMMdd int. The first event of a day creates that day's list, so
                // days without events have no key rather than an empty list.
                List<GoalTrackingEvent> dayEvents = eventsByDate.get(event.getDate());
                if (dayEvents == null) {
                    dayEvents = new ArrayList<>();
                    eventsByDate.put(event.getDate(), dayEvents);
                }
                dayEvents.add(event);
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTrackingEvent - e=" + e);
        }
        // After a query error this is still an empty map, never null.
        return eventsByDate;
    }

    @Override
    public List<GoalTrackingEvent> getGoalTrackingEventByTrackingTimes(List<Long> trackedAtTimes) {
        try {
            // Matches times across all goals, with no goal filter and no set order.
            return getEventDao().queryBuilder().where().in("trackedAt", trackedAtTimes).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTrackingEventByTrackingTimes - e=" + e);
            return new ArrayList<>();
        }
    }

    @Override
    public List<Integer> getGoalTrackingEventDates(long goalTrackingId) {
        List<Integer> dates = new ArrayList<>();
        try {
            // distinct on the single selected column gives one row per day. The returned event
            // objects have only date filled, so only getDate is read.
            for (GoalTrackingEvent event : getEventDao().queryBuilder().distinct().selectColumns("date").orderBy("date", true)
                    .where().eq(GOAL_ID, goalTrackingId).query()) {
                dates.add(event.getDate());
            }
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTrackingEventDates - e=" + e);
        }
        return dates;
    }

    @Override
    public void saveGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary) {
        try {
            // Deletes the goal's old summary first, so saving through here keeps one summary per
            // goal. A summary without a goal is inserted with nothing removed.
            if (goalTrackingSummary.getGoalTracking() != null) {
                deleteGoalTrackingSummary(goalTrackingSummary.getGoalTracking().getId());
            }
            getSummaryDao().create(goalTrackingSummary);
        } catch (SQLException e) {
            Log.e(TAG, ".saveGoalTrackingSummary - e=" + e);
        }
    }

    @Override
    public void deleteGoalTrackingSummary(long goalTrackingId) {
        try {
            DeleteBuilder<GoalTrackingSummary, Long> deleteBuilder = getSummaryDao().deleteBuilder();
            deleteBuilder.where().eq(GOAL_ID, goalTrackingId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, ".deleteGoalTrackingSummary - e=" + e);
        }
    }

    @Override
    public List<GoalTrackingSummary> getGoalTrackingSummariesPaging(long offset, long limit) {
        try {
            // Newest date first. For a page size of 20, the third page is offset 40, limit 20.
            return getSummaryDao().queryBuilder().orderBy("date", false).offset(offset).limit(limit).query();
        } catch (SQLException e) {
            Log.e(TAG, ".getGoalTrackingSummariesPaging - e=" + e);
            return new ArrayList<>();
        }
    }
}

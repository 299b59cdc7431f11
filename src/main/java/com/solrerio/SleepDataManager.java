/*
 * Gives one shared access point to stored sleep sessions, sleep days and goals, all read and
 * written through the sleep provider of DataManager. Reads treat dates before the start of the
 * registration day as having no data. A day that has no stored row, or has zero minutes, can be
 * rebuilt by summing that date's sessions, both for a single day and across a date range. The four
 * last-updated timestamps are all refreshed from today's day row and compared with, or written to,
 * the values kept by BaseDataManager to tell callers whether sleep data changed.
 */
package com.solrerio;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SleepDataManager extends BaseDataManager {
    private static final String TAG = SleepDataManager.class.getName();
    private static SleepDataManager sInstance;
    /**
     * The four timestamps start at 0 and are all set to the same value by queryLastUpdatedTime;
     * they keep their old value when today has no row with an update time.
     */
    private long lastSleepDayUpdate;
    private long lastSleepDayDetailsUpdate;
    private long lastSleepWeekUpdate;
    private long lastSleepMonthUpdate;

    private SleepDataManager() {
    }

    /**
     * Creates the single instance on the first call. The static synchronized modifier and the
     * inner block both lock the class object.
     */
    public static synchronized SleepDataManager getInstance() {
        SleepDataManager sleepDataManager;
        synchronized (SleepDataManager.class) {
            if (sInstance == null) {
                sInstance = new SleepDataManager();
            }
            sleepDataManager = sInstance;
        }
        return sleepDataManager;
    }

    @Override
    protected String getSubPackage() {
        return PACKAGE_NAME + ".sleep";
    }

    public boolean addSleepSession2(MFSleepSession sleepSession) {
        return DataManager.getInstance().getSleepProvider().addSleepSession(sleepSession);
    }

    /**
     * Runs the provider insert on the AsyncTask background thread. The provider's result is
     * dropped, and completion only hands the session to the base onPostExecute, so callers get no
     * signal; addSleepSession2 returns the result instead.
     */
    public void addSleepSessionAsync(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {
            protected MFSleepSession addSessionInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession2 = params[0];
                DataManager.getInstance().getSleepProvider().addSleepSession(sleepSession2);
                return sleepSession2;
            }

            protected void onAddComplete(MFSleepSession result) {
                super.onPostExecute(result);
            }

            @Override
            protected MFSleepSession doInBackground(MFSleepSession... params) {
                return addSessionInBackground(params);
            }

            @Override
            protected void onPostExecute(MFSleepSession result) {
                onAddComplete(result);
            }
        }.execute(sleepSession);
    }

    /**
     * Same pattern as addSleepSessionAsync, but static and calling the provider delete.
     */
    public static void deleteSleepSessionAsync(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {
            protected MFSleepSession deleteSessionInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession2 = params[0];
                DataManager.getInstance().getSleepProvider().deleteSleepSession(sleepSession2);
                return sleepSession2;
            }

            protected void onDeleteComplete(MFSleepSession result) {
                super.onPostExecute(result);
            }

            @Override
            protected MFSleepSession doInBackground(MFSleepSession... params) {
                return deleteSessionInBackground(params);
            }

            @Override
            protected void onPostExecute(MFSleepSession result) {
                onDeleteComplete(result);
            }
        }.execute(sleepSession);
    }

    /**
     * Same pattern again with the provider edit; nothing reports whether it took effect.
     */
    public static void editSleepSessionAsync(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {
            protected MFSleepSession editSessionInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession2 = params[0];
                DataManager.getInstance().getSleepProvider().editSleepSession(sleepSession2);
                return sleepSession2;
            }

            protected void onEditComplete(MFSleepSession result) {
                super.onPostExecute(result);
            }

            @Override
            protected MFSleepSession doInBackground(MFSleepSession... params) {
                return editSessionInBackground(params);
            }

            @Override
            protected void onPostExecute(MFSleepSession result) {
                onEditComplete(result);
            }
        }.execute(sleepSession);
    }

    @Override
    protected void queryLastUpdatedTime() {
        MFLogger.d(TAG, "Inside " + TAG + ".queryForLastUpdatedTime");
        // Today's formatted date is the key of the row whose update time stands for all four
        // types.
        String strDate = DateHelper.formatDate(new Date());
        MFSleepDay sleepDay = DataManager.getInstance().getSleepProvider().getSleepDay(strDate);
        if (sleepDay != null && sleepDay.getUpdatedAt() != null) {
            long updatedAt = sleepDay.getUpdatedAt().getMillis();
            this.lastSleepDayUpdate = updatedAt;
            this.lastSleepDayDetailsUpdate = updatedAt;
            this.lastSleepWeekUpdate = updatedAt;
            this.lastSleepMonthUpdate = updatedAt;
        }
    }

    /**
     * Returns null for a null date or one whose start of day lies before the registration start.
     * With autoGenIfMissing, a missing row or one with zero or fewer minutes is replaced by a day
     * built from that date's sessions; when there are none, the stored row, which may be null, is
     * returned as it was.
     */
    public MFSleepDay getSleepDayFromDB(Date date, boolean autoGenIfMissing) {
        MFLogger.e(TAG, ".getSleepDayFromDB - date:" + date + ", autoCreateIfMissing:" + autoGenIfMissing);
        if (date == null) {
            MFLogger.e(TAG, "Inside " + TAG + ".getSleepDayFromDB - date is NULL");
            return null;
        } else if (DateHelper.getStartOfDay(date).before(DailyAverageHelper.getRegisterDateStart())) {
            MFLogger.d(TAG, "Inside " + TAG + ".getSleepDayFromDB, this date before user signing up date, return null.");
            return null;
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".getSleepDayFromDB - date=" + date);
            String date2Str = DateHelper.formatDate(date);
            MFSleepDay sleepDay = DataManager.getInstance().getSleepProvider().getSleepDay(date2Str);
            if (autoGenIfMissing && (sleepDay == null || sleepDay.getSleepMinutes() <= 0)) {
                MFSleepDay autoGenSleepDay = autoGenerateSleepDay(date);
                if (autoGenSleepDay != null) {
                    MFLogger.d(TAG, ".getSleepDayFromDB - sleepDay null, try auto-gen:" + autoGenSleepDay);
                    return autoGenSleepDay;
                }
                return sleepDay;
            }
            return sleepDay;
        }
    }

    // Builds a sleep day by summing up the edited minutes and sleep distributions of the day's sessions.
    public MFSleepDay autoGenerateSleepDay(Date date) {
        // Gives an empty list for dates before registration, so the day stays null then.
        List<MFSleepSession> sessions = getSleepSessionsForDate(date);
        MFSleepDay sleepDay = null;
        if (sessions.size() > 0) {
            int lastSleepGoal = getLastSleepGoalFromDate(date);
            // The new day starts with the goal in force on that date, zero minutes and an empty
            // distribution string, dated at the given moment.
            sleepDay = new MFSleepDay(DateHelper.getDayString(date.getTime()), DateHelper2.getTimezoneOffset(), lastSleepGoal, 0, "", new DateTime(date));
            for (MFSleepSession session : sessions) {
                SleepDistribution newDist = null;
                // The running distribution is parsed back from the string written at the end of
                // the previous pass, so the totals carry from session to session only through that
                // string.
                SleepDistribution origDist = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
                SleepDistribution editDist = SleepDistribution.getSleepDistributionByString(session.getEditedSleepStateDistInMinute());
                // When both parse, each bucket of the session is added to the running one; when
                // only the session's parses, a copy of it becomes the running distribution; when
                // the session's does not parse, the string is written back unchanged. If the
                // running distribution holds 20/200/80 awake/light/deep minutes and a session adds
                // 5/40/15, it becomes 25/240/95.
                if (origDist != null && editDist != null) {
                    newDist = origDist;
                    newDist.setAwake(newDist.getAwake() + editDist.getAwake());
                    newDist.setLight(newDist.getLight() + editDist.getLight());
                    newDist.setDeep(newDist.getDeep() + editDist.getDeep());
                } else if (editDist != null) {
                    origDist = new SleepDistribution(editDist.getAwake(), editDist.getLight(), editDist.getDeep());
                }
                // Edited minutes are added for every session, even when its distribution does not
                // parse; sessions of 300 and 60 edited minutes give the day 360.
                sleepDay.setSleepMinutes(sleepDay.getSleepMinutes() + session.getEditedSleepMinutes());
                if (origDist != null) {
                    sleepDay.setSleepStateDistInMinute(origDist.getSleepDistribution());
                }
            }
        }
        return sleepDay;
    }

    public MFSleepSession getSleepSession2(long sessionRowId) {
        return DataManager.getInstance().getSleepProvider().getSleepSession(sessionRowId);
    }

    /**
     * Dates before registration give an empty list rather than null, so callers can iterate
     * without a check.
     */
    public List<MFSleepSession> getSleepSessionsForDate(Date date) {
        List<MFSleepSession> arrayList;
        if (DateHelper.getStartOfDay(date).before(DailyAverageHelper.getRegisterDateStart())) {
            MFLogger.d(TAG, "Inside " + TAG + ".getSleepSessionsFromDB, this date before user signing up date, return null.");
            arrayList = new ArrayList<>();
        } else {
            String dateStr = DateHelper.formatDate(date);
            arrayList = DataManager.getInstance().getSleepProvider().getSleepSessions(dateStr);
        }
        return arrayList;
    }

    public List<MFSleepSession> getSleepSessionsByMillis(long startTimeMillis) {
        List<MFSleepSession> sessionList = DataManager.getInstance().getSleepProvider().getSleepSessions(startTimeMillis);
        return sessionList;
    }

    public List<MFSleepDay> getSleepDaysInWeek(Date date, boolean autoGenIfMissing) {
        // cMax is the current moment and caps the end of the week.
        Calendar cMax = Calendar.getInstance(Locale.US);
        Calendar cStartWeek = Calendar.getInstance(Locale.US);
        cStartWeek.setTime(date);
        // Field 7 is Calendar.DAY_OF_WEEK and field 5 is Calendar.DATE. Moving to the first day of
        // the week under the US locale (Sunday) and adding six days spans Sunday to Saturday,
        // keeping the time of day of the given date. For a Wednesday the range is that week's
        // Sunday to Saturday, and when that Saturday lies after now, the end becomes now.
        cStartWeek.set(7, cStartWeek.getFirstDayOfWeek());
        Calendar cEnd = (Calendar) cStartWeek.clone();
        cEnd.add(5, 6);
        Calendar end = DateHelper.isAfter(cEnd.getTime(), cMax.getTime()) ? cMax : cEnd;
        Log.d(TAG, "Inside " + TAG + ".getSleepDaysInWeek - startDate=" + cStartWeek.getTime() + ", endDate=" + end.getTime());
        return getSleepDays2(cStartWeek.getTime(), end.getTime(), autoGenIfMissing);
    }

    /**
     * Both ends are cut to the start of their day. A range wholly before the registration start
     * gives an empty list; a range that only begins before it is moved to start there. Provider
     * rows are returned as they are unless autoCreateIfMissing asks for gaps to be filled.
     */
    public List<MFSleepDay> getSleepDays2(Date startDate, Date endDate, boolean autoCreateIfMissing) {
        MFLogger.d(TAG, "getSleepDays() -  from:" + startDate + " to: " + endDate + ", autoCreateIfMissing:" + autoCreateIfMissing);
        Date signUpDate = DailyAverageHelper.getRegisterDateStart();
        Date realStartDate = DateHelper.getStartOfDay(startDate);
        Date realEndDate = DateHelper.getStartOfDay(endDate);
        if (DateHelper.getStartOfDay(realStartDate).before(signUpDate)) {
            if (DateHelper.getStartOfDay(realEndDate).before(signUpDate)) {
                MFLogger.d(TAG, "Inside " + TAG + ".getSleepDays, this date before user signing up date, return null.");
                return new ArrayList();
            }
            realStartDate = signUpDate;
        }
        String strStartDate = DateHelper.formatDate(realStartDate);
        String strEndDate = DateHelper.formatDate(realEndDate);
        List<MFSleepDay> sleepDays = DataManager.getInstance().getSleepProvider().getSleepDays(strStartDate, strEndDate);
        if (autoCreateIfMissing) {
            // The provider lists every date string in the range; these are checked against the
            // dates of the rows found and against the rows with zero or fewer minutes.
            List<String> allDates = DataManager.getInstance().getSleepProvider().getDatesInRange(strStartDate, strEndDate);
            List<String> datesWithData = new ArrayList<>();
            List<String> nullDates = new ArrayList<>();
            for (MFSleepDay day : sleepDays) {
                datesWithData.add(day.getDate());
                if (day.getSleepMinutes() <= 0) {
                    nullDates.add(day.getDate());
                }
            }
            // Filling only runs when some date lacks a row or some row has no minutes; otherwise
            // the provider list and its order are kept.
            if (datesWithData.size() != allDates.size() || nullDates.size() > 0) {
                List<String> missingDates = new ArrayList<>();
                List<MFSleepDay> dupList = new ArrayList<>();
                for (String date : allDates) {
                    if (nullDates.contains(date)) {
                        // datesWithData was built from sleepDays in the same order, so an index
                        // into one is an index into the other.
                        int pos = datesWithData.indexOf(date);
                        if (pos > -1) {
                            dupList.add(sleepDays.get(pos));
                        }
                        missingDates.add(date);
                    } else if (!datesWithData.contains(date)) {
                        missingDates.add(date);
                    }
                }
                // Zero-minute rows are removed and their dates regenerated along with the dates
                // that had no row. For D1 with 420 minutes, D2 with 0 and D3 with no row, D2's row
                // is removed and D2 and D3 are rebuilt from sessions; a date with no sessions then
                // gets no entry at all, so D2 drops out if it has none.
                sleepDays.removeAll(dupList);
                for (String date2 : missingDates) {
                    try {
                        MFSleepDay madeUpDay = autoGenerateSleepDay(DateHelper.parseDate(date2));
                        // A date without sessions has nothing to make a day from.
                        if (madeUpDay != null) {
                            sleepDays.add(madeUpDay);
                        }
                    } catch (ParseException e) {
                        MFLogger.e(TAG, "Inside " + TAG + ".getSleepDays, cannot parse missing date string: " + date2);
                    }
                }
                // Regenerated days were appended at the end, so the list is sorted by date string
                // to put them in place.
                Collections.sort(sleepDays, new Comparator<MFSleepDay>() {
                    public int compareByDate(MFSleepDay day0, MFSleepDay day1) {
                        return day0.getDate().compareTo(day1.getDate());
                    }

                    @Override
                    public int compare(MFSleepDay mFSleepDay, MFSleepDay mFSleepDay2) {
                        return compareByDate(mFSleepDay, mFSleepDay2);
                    }
                });
                MFLogger.d(TAG, "getSleepDays() -  missingDates:" + missingDates);
                MFLogger.d(TAG, "getSleepDays() -  auto-gen SleepDays:" + sleepDays);
            }
        }
        return sleepDays;
    }

    public int getLastSleepGoal2() {
        return DataManager.getInstance().getSleepProvider().getLastSleepGoal();
    }

    // Checks whether the session overlaps any other session stored for the same day.
    public static boolean hasOverlappingSession(MFSleepSession sessionToCheck) {
        // Stored sessions are looked up by the day of the session being checked; with no list
        // there is nothing to overlap.
        List<MFSleepSession> sessions = DataManager.getInstance().getSleepProvider().getSleepSessions(sessionToCheck.getDay());
        long startTime1 = sessionToCheck.getEditedStartTime();
        long endTime1 = sessionToCheck.getEditedEndTime();
        if (sessions == null) {
            return false;
        }
        // The four tests catch the checked session starting inside another, ending inside it,
        // wholly containing it, or containing its end; together they cover every way two closed
        // ranges can meet.
        for (MFSleepSession MFSleepSession : sessions) {
            long startTime2 = MFSleepSession.getEditedStartTime();
            long endTime2 = MFSleepSession.getEditedEndTime();
            // Both ends are inclusive, so a session that starts exactly when another ends counts
            // as overlapping. The stored row of the session itself is skipped; a new session (row
            // id 0) is checked against all.
            if (MFSleepSession.getDbRowId() != sessionToCheck.getDbRowId() && ((startTime2 <= startTime1 && startTime1 <= endTime2) || ((startTime2 <= endTime1 && endTime1 <= endTime2) || ((startTime1 <= startTime2 && endTime2 <= endTime1) || (startTime1 <= endTime2 && endTime2 <= endTime1))))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns goal 0 for dates before registration instead of asking the provider.
     */
    public int getLastSleepGoalFromDate(Date date) {
        int goal;
        if (DateHelper.getStartOfDay(date).before(DailyAverageHelper.getRegisterDateStart())) {
            MFLogger.d(TAG, "Inside " + TAG + ".getLastSleepGoalFromDate, this date before user signing up date, return null.");
            goal = 0;
        } else {
            String dateStr = DateHelper.formatDate(date);
            goal = DataManager.getInstance().getSleepProvider().getSleepGoalForDate(dateStr);
        }
        return goal;
    }

    public List<MFSleepSession> getSleepSessionsByIds(List<Integer> ids) {
        return DataManager.getInstance().getSleepProvider().getSleepSessionsByIds(ids);
    }

    public void saveSleepDay(MFSleepDay sleepDay) {
        // A stored day with the same date is replaced only when the incoming one has a strictly
        // later update time, and it takes the stored row id so the update hits that row. Equal or
        // older times leave the row untouched. Both update times must be non-null here. The daily
        // goal is written every time, whether or not the day was saved.
        MFSleepDay existSleepDay = DataManager.getInstance().getSleepProvider().getSleepDay(sleepDay.getDate());
        if (existSleepDay != null) {
            if (existSleepDay.getUpdatedAt().getMillis() < sleepDay.getUpdatedAt().getMillis()) {
                sleepDay.setDbRowId(existSleepDay.getDbRowId());
                DataManager.getInstance().getSleepProvider().updateSleepDay(sleepDay);
            }
        } else {
            DataManager.getInstance().getSleepProvider().addSleepDay(sleepDay);
        }
        DataManager.getInstance().getSleepProvider().updateDailySleepGoal(new MFSleepGoal(sleepDay.getDate(), sleepDay.getGoalMinutes(), DateHelper2.getTimezoneOffset()));
    }

    public boolean isSameAsSaved(MFSleepDay sleepDay) {
        boolean isSame = false;
        try {
            // Reads the stored row without auto-generation, so a rebuilt day never counts as
            // saved. Distribution strings, minutes and goals must all match; a date that fails to
            // parse or a missing row gives false. The incoming distribution string must be
            // non-null.
            MFSleepDay existSleepDay = getSleepDayFromDB(DateHelper.parseDate(sleepDay.getDate()), false);
            if (existSleepDay != null && sleepDay.getSleepStateDistInMinute().equals(existSleepDay.getSleepStateDistInMinute()) && sleepDay.getSleepMinutes() == existSleepDay.getSleepMinutes() && sleepDay.getGoalMinutes() == existSleepDay.getGoalMinutes()) {
                isSame = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSame;
    }

    /**
     * Whether a day with the date of the given one is stored.
     */
    public boolean hasSleepDay(MFSleepDay sleepDay) {
        return DataManager.getInstance().getSleepProvider().getSleepDay(sleepDay.getDate()) != null;
    }

    public boolean isSleepDayEmpty(MFSleepDay sleepDay) {
        // Null, exactly zero minutes, or a null or empty distribution string all count as empty;
        // negative minutes do not.
        return sleepDay == null || sleepDay.getSleepMinutes() == 0 || TextUtils.isEmpty(sleepDay.getSleepStateDistInMinute());
    }

    public void loadLastUpdatedTime(LastUpdatedType updatedType) {
        // The timestamps are refreshed from today's row before the chosen one is written through
        // updateLastUpdatedTime; a type not listed in the switch writes 0.
        queryLastUpdatedTime();
        long currentTime = 0;
        switch (updatedType) {
            case SLEEP_DAY:
                currentTime = this.lastSleepDayUpdate;
                break;
            case SLEEP_DAY_DETAILS:
                currentTime = this.lastSleepDayDetailsUpdate;
                break;
            case SLEEP_WEEK:
                currentTime = this.lastSleepWeekUpdate;
                break;
            case SLEEP_MONTH:
                currentTime = this.lastSleepMonthUpdate;
                break;
        }
        updateLastUpdatedTime(updatedType, currentTime);
    }

    public boolean hasLastUpdatedChanged(LastUpdatedType updatedType) {
        // The stored value is read before the refresh, so the comparison is between what was last
        // written and today's row now. Types not listed in the switch report no change.
        long updatedTimeInSharedPreferences = getLastUpdatedTime(updatedType);
        queryLastUpdatedTime();
        boolean dataChanged = false;
        switch (updatedType) {
            case SLEEP_DAY:
                dataChanged = updatedTimeInSharedPreferences != this.lastSleepDayUpdate;
                break;
            case SLEEP_DAY_DETAILS:
                dataChanged = updatedTimeInSharedPreferences != this.lastSleepDayDetailsUpdate;
                break;
            case SLEEP_WEEK:
                dataChanged = updatedTimeInSharedPreferences != this.lastSleepWeekUpdate;
                break;
            case SLEEP_MONTH:
                dataChanged = updatedTimeInSharedPreferences != this.lastSleepMonthUpdate;
                break;
        }
        return dataChanged;
    }
}

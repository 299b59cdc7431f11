/*
 * Draws one day of sleep as a bar chart and reports its awake, light and deep totals.
 * loadDataStack2 fetches the sessions for selectedDate on an AsyncTask, turns each session into a
 * list of state changes through buildSleepStateJson, expands those into SleepSegment objects
 * inside a SleepSummary, and passes the result to showSleepData on the main thread. Loads start
 * from onCreateView, from three local broadcast receivers registered in onAttach and removed in
 * onDetach, and from onResume after onPause cancelled a task. Bar taps report a segment's time
 * range to SleepChartListener and lock or unlock the parent pager through a broadcast.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.chart.lib.SleepDailyBarChart;
import com.evlaria.chart.models.WrapperSleepStateChange;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses set selectedDate, which every load reads; with a null date nothing is loaded.
 */
public abstract class BaseSleepDailyBarChartFragment extends Fragment implements ChartSelectionListener {
    private static final String TAG = BaseSleepDailyBarChartFragment.class.getSimpleName();
    /**
     * Chart colours read in onCreateView before the first load, because the background task copies
     * them into each SleepSummary.
     */
    int restfulColor;
    int sleepLightColor;
    int awakeColor;
    protected Date selectedDate;
    private SleepDailyBarChart barChart;
    private AsyncTask<Void, Void, List<MFSleepSession>> loadTask;
    /**
     * Holds the last state sent so setViewPagerScrollEnabled broadcasts only changes; starts true
     * to match an unlocked pager.
     */
    protected boolean viewPagerScrollEnabled = true;
    protected SleepChartListener barClickListener;
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a successful sync reloads, and only while the selected date is today; charts
            // for other dates are left as they are.
            if (DateHelper.isToday(selectedDate)) {
                SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
                MFLogger.i(TAG, "Received syncState=" + syncState);
                if (syncState != null) {
                    switch (syncState) {
                        case SYNCING_SUCCESS:
                            MFLogger.d(TAG, "Inside: " + TAG + ".syncReceiver, SYNCING_SUCCESS, calling loadDataStack()");
                            loadDataStack2();
                            break;
                    }
                }
            }
        }
    };
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Download and data-change broadcasts reload for any selected date, unlike the sync
            // receiver.
            loadDataStack2();
        }
    };

    private BroadcastReceiver dataChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDataStack2();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_sleep_bar_chart, container, false);
        // The colours below are read before loadDataStack2 starts the task that copies them into
        // the summary; starting the load earlier would hand the summary the default value 0.
        initChart(view);
        Resources res = getResources();
        restfulColor = res.getColor(R.color.Graph_Chart_Restful);
        sleepLightColor = res.getColor(R.color.Graph_Chart_Sleep_Light);
        awakeColor = res.getColor(R.color.Graph_Chart_Awake);
        setRetainInstance(false);
        loadDataStack2();
        return view;
    }


    protected void initChart(View rootView) {
        barChart = (SleepDailyBarChart) rootView.findViewById(R.id.sbcSleepChart);
        barChart.setOnBarClickedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelLoadTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a load that onPause cancelled; on first display the task started in
        // onCreateView is not cancelled, so no second load runs.
        if (loadTask != null && loadTask.isCancelled()) {
            loadDataStack2();
        }
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    private void loadDataStack2() {
        // Cancelling first means only the newest task posts a result, because AsyncTask calls
        // onCancelled instead of onPostExecute for a cancelled task.
        cancelLoadTask();
        MFLogger.d(TAG, "Inside: " + TAG + ".loadDataStack, stopped previous task");
        loadTask = new AsyncTask<Void, Void, List<MFSleepSession>>() {
            private int sessionIndex;
            private SleepSummary sleepSummary;

            @Override
            protected List<MFSleepSession> doInBackground(Void... settings) {
                List<MFSleepSession> sleepSessions = null;
                // With no selected date the task returns null and showSleepData leaves the chart
                // untouched.
                if (selectedDate != null) {
                    sleepSessions = SleepDataManager.getInstance().getSleepSessionsForDate(selectedDate);
                    int sessionNumber = sleepSessions.size();
                    if (sessionNumber > 0) {
                        sessionIndex = 0;
                        MFSleepSession firstSession = sleepSessions.get(0);
                        // Edited start times are in seconds: dividing by 60 drops partial minutes
                        // and multiplying by 60000 gives milliseconds, so 3725 s becomes 62
                        // minutes and 3720000 ms.
                        int startDayByMinutes = firstSession.getEditedStartTime() / ((int) TimeUnit.MINUTES.toSeconds(1));
                        long startSleepDayMillis = startDayByMinutes * 60000L;
                        sleepSummary = new SleepSummary(startSleepDayMillis);
                        sleepSummary.setAwakeColor(awakeColor);
                        sleepSummary.setLightColor(sleepLightColor);
                        sleepSummary.setDeepColor(restfulColor);
                        int totalMinutes = 0;
                        for (MFSleepSession sleepSession : sleepSessions) {
                            String sleepState = buildSleepStateJson(sleepSession);
                            List<WrapperSleepStateChange> changes = new Gson().fromJson(sleepState, new TypeToken<List<WrapperSleepStateChange>>() {
                            }.getType());
                            // Appends an end marker with state -1 at the session's edited length
                            // in minutes, so the last real state has an end when segments are
                            // built.
                            changes.add(new WrapperSleepStateChange(-1, sleepSession.getEditedSleepMinutes()));
                            int startTime = sleepSession.getEditedStartTime();
                            // sessionIndex numbers each session's segments from 0; after the loop
                            // it equals the session count, which setChartData passes as the
                            // chart's session number.
                            List<SleepSegment> sleepSegments = SleepSegment.buildSegments(changes, sessionIndex, startTime);
                            sleepSummary.addSegments(sleepSegments);
                            sessionIndex++;
                            totalMinutes += sleepSession.getEditedSleepMinutes();
                        }
                    }
                    MFLogger.d(TAG, "Inside: " + TAG + ".loadDataStack, doInBackground(), sleepSessions size: " + sleepSessions.size() + ", mSessionIndex: " + sessionIndex);
                } else {
                    MFLogger.d(TAG, "Inside: " + TAG + ".loadDataStack, doInBackground(), return null");
                }
                return sleepSessions;
            }

            @Override
            protected void onPostExecute(List<MFSleepSession> result) {
                showSleepData(result, sleepSummary, sessionIndex);
            }
        };
        loadTask.execute();
    }

    protected void showSleepData(List<MFSleepSession> result, SleepSummary sleepSummary, int sessionIndex) {
        // A null result means no date was set and nothing changes; an empty list broadcasts zero
        // times for any date but shows the empty chart only for today, so other dates keep their
        // previous bars.
        if (result != null) {
            if (result.size() > 0) {
                setChartData(sleepSummary, sessionIndex);
                broadcastSleepTimes(sleepSummary);
            } else {
                if (DateHelper.isToday(selectedDate)) {
                    showEmptyChart();
                }
                broadcastSleepTimes(new SleepSummary(0));
            }
        }
    }

    protected void setChartData(SleepSummary sleepSummary, int sessionIndex) {
        barChart.setSessionNumber(sessionIndex);
        barChart.setSleepBarModel(sleepSummary);
    }

    protected void showEmptyChart() {
        barChart.showEmpty();
    }

    /**
     * Broadcasts the awake, light sleep and deep sleep times in minutes.
     */
    public void broadcastSleepTimes(SleepSummary sleepSummary) {

        Intent intent = new Intent("action.ui.fragment.update.time");
        // Integer division truncates, so 90000 ms is reported as 1 minute.
        intent.putExtra("awake_time", sleepSummary.getAwakeMillis() / 60000L);
        intent.putExtra("sleep_light_time", sleepSummary.getLightMillis() / 60000L);
        intent.putExtra("sleep_deep_time", sleepSummary.getDeepMillis() / 60000L);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public Date getDate() {
        return selectedDate;
    }

    public void setBarClickListener(SleepChartListener listener) {
        barClickListener = listener;
    }

    @Override
    public void onSelected(int index, float arg1, float arg2) {

        // Segment start and end indices are minute offsets from the segment's start time; for a
        // start of 1000000 ms with indices 5 and 20 the range is 1300000 to 2200000 ms.
        SleepSegment selectedSegment = (SleepSegment) barChart.getData().get(index);
        long startTimeMillis = selectedSegment.getStartTime() + (selectedSegment.getStartIndex() * 60000L);
        long endTimeMillis = selectedSegment.getStartTime() + (selectedSegment.getEndIndex() * 60000L);

        // Without a listener the tap is ignored and the pager stays unlocked.
        if (barClickListener != null) {
            barClickListener.onSleepStateSelected(selectedSegment.getState(), startTimeMillis, endTimeMillis);
            setViewPagerScrollEnabled(false);
        }
    }

    @Override
    public void onPageChanged(int index) {
        // Any chart page change clears the selection at the listener and unlocks the pager again.
        if (barClickListener != null) {
            barClickListener.onSleepChartTouched();
            setViewPagerScrollEnabled(true);
        }
    }

    protected void setViewPagerScrollEnabled(boolean visible) {
        // Repeated calls with the same value send nothing, so taps on several bars in a row
        // broadcast the lock only once.
        if (viewPagerScrollEnabled != visible) {
            Intent intent = new Intent();
            intent.setAction("action.set.viewpager.scroll.enabled");
            intent.putExtra("VIEWPAGER_SCROLL_ENABLED", visible);
            intent.putExtra("fragment_type", 197);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
            viewPagerScrollEnabled = visible;
        }
    }

    public interface SleepChartListener {
        void onSleepStateSelected(int state, long startTime, long endTime);

        void onSleepChartTouched();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with the attaching context and removed in onDetach through the application
        // instance; LocalBroadcastManager resolves both to the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver,
                new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver,
                new IntentFilter("action.download.sleepsession.success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(dataChangedReceiver,
                new IntentFilter("BaseSleepDailyBarChartFragment.action.sleepsession.data.changed"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener stops bar taps from reaching a host that is going away.
        barClickListener = null;
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(dataChangedReceiver);
    }

    private String buildSleepStateJson(MFSleepSession mfSleepSession) {
        List<WrapperSleepStateChange> sleepStateChanges = new ArrayList<>();
        String rawDeviceSleepStateData;
        // User-entered sessions have no device states, so they get a single state 1 from minute 0;
        // sessions from other sources are merged with device data.
        if (mfSleepSession.getSource() == FitnessSourceType.User.ordinal()) {
            sleepStateChanges.add(new WrapperSleepStateChange(1, 0));
            rawDeviceSleepStateData = new Gson().toJson(sleepStateChanges);
        } else {
            rawDeviceSleepStateData = buildMergedSleepStateJson(mfSleepSession);
        }
        return rawDeviceSleepStateData;
    }

    /**
     * Real times come from the device and edited times from the edited session, all in seconds,
     * since offsets are divided by 60 to give minutes. The result always starts with state 1 at
     * minute 0, followed by device state changes shifted into the edited window.
     */
    private String buildMergedSleepStateJson(MFSleepSession mfSleepSession) {
        long startDeviceSleepTime = mfSleepSession.getRealStartTime();
        long endDeviceSleepTime = mfSleepSession.getRealEndTime();
        long startAutoDetectSleepTime = mfSleepSession.getEditedStartTime();
        long endAutoDetectSleepTime = mfSleepSession.getEditedEndTime();
        String rawSleepStateData;
        // SmartSleep not overlap with device sleep time
        // Device sleep before auto detect sleep time || device sleep after auto detect time
        if (startAutoDetectSleepTime < startDeviceSleepTime && endAutoDetectSleepTime < startDeviceSleepTime || endDeviceSleepTime < startAutoDetectSleepTime && endDeviceSleepTime < endAutoDetectSleepTime) {
            // Without overlap the device states are ignored and the session is one state 1 from
            // minute 0.
            MFLogger.d(TAG, "Inside " + TAG + ".getSleepStateMergeFormRealAndEditAutoDetect - state 1");
            List<WrapperSleepStateChange> sleepStateChanges = new ArrayList<>();
            sleepStateChanges.add(new WrapperSleepStateChange(1, 0));
            rawSleepStateData = new Gson().toJson(sleepStateChanges);
        } else {
            List<WrapperSleepStateChange> sleepStateChanges = new ArrayList<>();
            sleepStateChanges.add(new WrapperSleepStateChange(1, 0));
            List<com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange> deviceSleepStateChanges = MFSleepSessionExtend.getSleepStateChanges(mfSleepSession);
            // not negative when the edited start is not later than the device start
            int beginDeviceOffset = (int) (startDeviceSleepTime - startAutoDetectSleepTime);
            // not negative when the edited end is not later than the device end
            int endDeviceOffset = (int) (endDeviceSleepTime - endAutoDetectSleepTime);
            // Edited start at or before the device start and edited end at or before the device
            // end: indices shift later by the start offset in whole minutes, and the loop stops at
            // the first change at or beyond the edited length. Example: an edited start 600 s
            // earlier gives an offset of 10, so a device change at minute 10 lands at minute 20.
            if ((beginDeviceOffset >= 0) && (endDeviceOffset >= 0)) {
                for (com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange sleepStateChange : deviceSleepStateChanges) {
                    int index = (int) sleepStateChange.getIndex() + beginDeviceOffset / 60;
                    if (index < mfSleepSession.getEditedSleepMinutes()) {
                        sleepStateChanges.add(new WrapperSleepStateChange(sleepStateChange.getState(), index));
                    } else {
                        break;
                    }
                }
                // edited start sooner than device time but edit after device time -> extend the end of the session
            } else if ((beginDeviceOffset >= 0) && (endDeviceOffset < 0)) {
                for (com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange sleepStateChange : deviceSleepStateChanges) {
                    int index = (int) sleepStateChange.getIndex() + beginDeviceOffset / 60;
                    sleepStateChanges.add(new WrapperSleepStateChange(sleepStateChange.getState(), index));
                }
                // The edited end runs past the device end, so after all shifted device states a
                // state 1 is added where the device data stops. Example: 480 edited minutes and an
                // edited end 1800 s after the device end give 480 - 30 = 450.
                int editedEndSleepState = mfSleepSession.getEditedSleepMinutes() - (-endDeviceOffset / 60);
                sleepStateChanges.add(new WrapperSleepStateChange(1, editedEndSleepState));
                // edited start later than device time but edit before device end time
            } else if ((beginDeviceOffset < 0) && (endDeviceOffset >= 0)) {
                for (com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange sleepStateChange : deviceSleepStateChanges) {
                    // The offset is negative here, so indices shift earlier; changes at or before
                    // minute -offset/60 would land at or below zero and are skipped. Example: a
                    // start 1200 s later drops device changes up to minute 20 and moves minute 25
                    // to 5. Integer division truncates toward zero, so -90 s shifts by only 1
                    // minute.
                    int index = (int) sleepStateChange.getIndex() + beginDeviceOffset / 60;
                    if (index < mfSleepSession.getEditedSleepMinutes()) {
                        if ((int) sleepStateChange.getIndex() > (-beginDeviceOffset / 60)) {
                            sleepStateChanges.add(new WrapperSleepStateChange(sleepStateChange.getState(), index));
                        }
                    } else {
                        break;
                    }
                }
                // edited start and end both later than device times -> shift the states and extend the end
            } else if ((beginDeviceOffset < 0) && (endDeviceOffset < 0)) {
                for (com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange sleepStateChange : deviceSleepStateChanges) {
                    int index = (int) sleepStateChange.getIndex() + beginDeviceOffset / 60;
                    if ((int) sleepStateChange.getIndex() > (-beginDeviceOffset / 60)) {
                        sleepStateChanges.add(new WrapperSleepStateChange(sleepStateChange.getState(), index));
                    }
                }
                // Shifts as in the third case and appends the end state as in the second.
                int editedEndSleepState = mfSleepSession.getEditedSleepMinutes() - (-endDeviceOffset / 60);
                sleepStateChanges.add(new WrapperSleepStateChange(1, editedEndSleepState));
            }
            // Serialised here and parsed back into a list in loadDataStack2 before the end marker
            // is added.
            rawSleepStateData = new Gson().toJson(sleepStateChanges);
        }
        return rawSleepStateData;
    }
}

/*
 * Abstract fragment that draws one week of sleep as stacked bars for the week containing its date
 * argument. Chart data is built on a background AsyncTask and applied on the main thread in
 * onPostExecute; the task writes shared fields such as maxGoalMinutes, todayIndex and the goal
 * texts, which createSleepBar, setChartData and onResume later read. The bar list holds nine
 * entries: a leading empty bar, seven day bars and a closing empty bar carrying the goal total.
 * Tapping a bar and waiting shows a circle marker and broadcasts the chosen day, while page
 * changes and sync or download broadcasts received while attached redraw the chart and broadcast a
 * general-mode change.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedSleepWeeklyBarChart;
import com.portfolio.platform.enums.LastUpdatedType;
import com.skagen.connected.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class WeeklySleepChartFragment extends Fragment
{
	private static final String TAG = WeeklySleepChartFragment.class.getSimpleName();
	/**
	 * Any day inside the week to draw; read from the "date" argument in onCreate and null when no
	 * arguments were set.
	 */
	protected Date date;
	protected String goalLeftText = "";
	protected String goalRightText = "";
	protected String maxGoalText = null;
	protected ModifiedSleepWeeklyBarChart weeklyChart;
	protected View rootView;
	/**
	 * maxSleepMinutes and maxGoalMinutes are the week's largest daily sleep and goal; the larger
	 * of the two is the bar scale in createSleepBar.
	 */
	protected int maxSleepMinutes;
	protected int maxGoalMinutes;
	/**
	 * Goal recorded for today when today falls in the drawn week; onResume compares it with the
	 * user's current goal.
	 */
	protected int todayGoalMinutes;
	/**
	 * Bar index of today counting the leading empty bar, so the first day of the week is bar 1.
	 */
	protected int todayIndex;
	int restfulColor;
	int lightSleepColor;
	int awakeColor;

	CountDownTimer barClickTimer;
	ProcessCircleView processCircleView;
	/**
	 * True between a bar tap and the end of its 500 ms timer; a page change in that window cancels
	 * the tap.
	 */
	boolean barTimerRunning = false;
	AsyncTask<Void, Void, Void> updateChartTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			date = (Date) getArguments().getSerializable("date");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_sleep_week, container, false);

			weeklyChart = (ModifiedSleepWeeklyBarChart) rootView.findViewById(R.id.weekly_fitness_chart);
			// computeBarHeight maps the week's maximum to 8, below this chart maximum of 10.
			weeklyChart.setMaxValue(10f);
			weeklyChart.setMaxValueForLine(8f);
			weeklyChart.setLineBottomText(null);
			weeklyChart.setChangeColorWhenTouchingOn(false);

			restfulColor = getResources().getColor(R.color.Graph_Chart_Restful);
			lightSleepColor = getResources().getColor(R.color.Graph_Chart_Sleep_Light);
			awakeColor = getResources().getColor(R.color.Graph_Chart_Awake);
			weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
			weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
			weeklyChart.setmLineTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
			// Bottom, center and top colors match the order in which createSleepBar adds restful,
			// light and awake segments.
			weeklyChart.setBarBottomColor(restfulColor);
			weeklyChart.setBarCenterColor(lightSleepColor);
			weeklyChart.setBarTopColor(awakeColor);
			weeklyChart.setSelectedColor(restfulColor);

			int currentIndex = DashboardPreferences.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0);
			boolean lastUpdatedChanged = SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
			// When a vertical page other than index 2 is showing and the weekly data changed, the
			// chart opens with zero bars; otherwise it loads the stored week. justCreated is true
			// in both calls, so no mode broadcast is sent.
			if (currentIndex != 2 && lastUpdatedChanged) {
				updateWeeklyChart(true, false, true);
			} else {
				updateWeeklyChart(false, false, true);
			}
			setupBarClickListener();


			// The inflated view is kept until the fragment's view is destroyed. A later onCreateView
			// before then returns the same root without rebuilding the chart.
			setRetainInstance(true);
		}

		return rootView;
	}

	protected void setupProcessCircle() {
		// Needs rootView and weeklyChart to exist, which onCreateView ensures before calling it;
		// the marker width follows the chart bar width.
		processCircleView = new ProcessCircleView(getActivity(), (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container), 6, weeklyChart.getBarWidth());
	}

	protected void setupBarClickListener() {
		setupProcessCircle();
		weeklyChart.setOnBarClickedListener(new ChartSelectionListener() {
			@Override
			public void onSelected(int index, float x, float y) {
				// Each tap starts a one-shot 500 ms timer; the marker and broadcast happen only
				// when it finishes without a page change cancelling it.
				barClickTimer = new CountDownTimer(500, 500) {
					@Override
					public void onTick(long millisUnitFinished) {

					}

					@Override
					public void onFinish() {
						ChartGroup bar = weeklyChart.getData().get(index);
						List<ChartValue> stackBars = bar.getItems();
						if (stackBars.size() > 0) {
							// The marker goes right of the first segment and 100 units above the
							// middle of the stacked height; segments 120 and 40 high put it at y -
							// 80 - 100.
							float sum = 0;
							for (int i=0; i < stackBars.size(); i++) {
								sum = sum + stackBars.get(i).getLayoutRect().height();
							}
							processCircleView.showAt(x + stackBars.get(0).getLayoutRect().width(), y - sum / 2 - 100, 100);
						}
						Calendar calendar = Calendar.getInstance(Locale.US);
						calendar.setTime(date);
						// index - 1 turns a bar index into a day offset because bar 0 is the
						// leading empty bar; tapping bar 1 sends delta 0.
						broadcastSleepMode(date, false, index - 1);
						barTimerRunning = false;
					}
				};
				barClickTimer.start();
				barTimerRunning = true;
			}

			@Override
			public void onDragged(int index, float x, float y) {
			}

			@Override
			public void onPageChanged(int index) {
				// A page change during the tap delay only cancels that tap; otherwise it returns
				// listeners to general mode and hides the marker.
				if (barTimerRunning) {
					barClickTimer.cancel();
					barTimerRunning = false;
				} else {
					broadcastSleepMode(date, true, 0);
					processCircleView.hide();
				}
			}
		});
	}

	protected void cancelChartTask() {
		if (updateChartTask != null) {
			// cancel(true) asks the running task to stop and keeps onPostExecute from running for
			// it.
			updateChartTask.cancel(true);
		}
	}
    /**
     * Shorthand that sends a mode change with no database reload, no clean flag and no text
     * animation.
     */
    public void broadcastSleepMode(Date date, boolean isGeneralMode, int delta)
    {
		broadcastSleepModeChange(date, isGeneralMode, delta, false, false, false);
	}

	public void broadcastSleepModeChange(Date date, boolean isGeneralMode, int delta, boolean forceGettingFromDatabase, boolean flagClean, boolean playTextViewAnimation) {
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.setTime(date);
		Intent intent = new Intent();
		intent.setAction("action.change.mode.graph.sleep");
		intent.putExtra("is_general_mode", isGeneralMode);
		intent.putExtra("flag_view_type", 1996);
		// The date is sent as separate fields; month is the zero-based Calendar value, so March is
		// 2.
		intent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
		intent.putExtra("month", calendar.get(Calendar.MONTH));
		intent.putExtra("year", calendar.get(Calendar.YEAR));
		intent.putExtra("delta", delta);
		intent.putExtra("flag_clean", flagClean);
		intent.putExtra("playTextViewAnimation", playTextViewAnimation);
		intent.putExtra("forcegettingfromdatabase", forceGettingFromDatabase);
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);

	}

    public Date getDate()
    {
		return date;
	}

	/**
	 * Redraws an already created view, so the mode broadcast in onPostExecute is not suppressed.
	 */
	private void refreshChart(boolean isCleaned, boolean needTransferData) {
		updateWeeklyChart(isCleaned, needTransferData, false);
	}

	protected void clearChart()
	{
		weeklyChart.clearBars();
	}

	protected void setChartData(int maxGoal, int maxSleep, String maxGoalText, boolean needTransferData, List<ChartGroup> bars) {

		weeklyChart.setMaxGoal(maxGoal);
		// Goals of 100 or more use the formatted goal text under the line; smaller values show the
		// raw number.
		if (maxGoal >= 100) {
			weeklyChart.setLineBottomText(maxGoalText);
		} else {
			weeklyChart.setLineBottomText(String.valueOf(maxGoal));
		}
		weeklyChart.setGoalLeftStr(this.goalLeftText);
		weeklyChart.setGoalRigthStr(this.goalRightText);

		// Set max value for text goal line
		if (maxSleep > maxGoal) {
			// The week's longest sleep exceeds the goal, so the scale follows maxSleep and the
			// goal line drops: goal 480 with max sleep 600 gives 480 / 600 * 8 = 6.4.
			weeklyChart.setMaxValueForLine(computeBarHeight(maxGoal, maxSleep));
		} else {
			// Otherwise the goal is the top of the scale and the line stays at 8.
			weeklyChart.setMaxValueForLine(8f);
		}

		if (needTransferData)
		{
			// The animated path waits 100 ms, then sets bars, plays the appear animation and
			// reloads the weekly last-updated time; the plain path sets bars at once and leaves
			// that time untouched.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					weeklyChart.setBarsAnimated(bars, false);
					weeklyChart.startAppearAnimation(6, 25);
					SleepDataManager.getInstance().loadLastUpdatedTime(LastUpdatedType.SLEEP_WEEK);
				}
			}, 100);
		}
		else
		{
			weeklyChart.setBars(bars);
		}
	}

	protected void addEmptyBar(List<ChartGroup> bars, int totalGoal) {
		// A totalGoal of -1 means no total, as used for the leading empty bar.
		ChartGroup empty = new ChartGroup("");
		empty.addItem(new ChartValue(0f, 0));
		// Set total goal for date
		if (totalGoal != -1) {
			empty.setTotal(totalGoal);
		}
		bars.add(empty);
	}

	protected void updateWeeklyChart(final boolean isCleaned, final boolean needTransferData, final boolean justCreated) {

		// Without a host the fragment is not attached, so nothing is drawn.
		if (getHost() == null) {
			return;
		}
		MFLogger.d(TAG, "Inside " + TAG + ".updateWeeklyChart - clean=" + isCleaned + ", animate=" + needTransferData);
		// The chart is cleared and the previous task cancelled before the new one starts, so only
		// the newest task's bars are applied.
		clearChart();
		cancelChartTask();
		updateChartTask = new AsyncTask<Void, Void, Void>() {
			// Each task builds its own bar list, so a cancelled task's bars never mix with the new
			// one's.
			List<ChartGroup> bars = new ArrayList<>();

			@Override
			protected Void doInBackground(Void... params) {
				Calendar startWeek = DateHelper.getStartOfWeek(date);
				int lastSleepGoal = SleepDataManager.getInstance().getLastSleepGoalFromDate(startWeek.getTime());
				// A stored goal of 0 falls back to 480; this value sets the goal texts and every
				// bar's total.
				if (lastSleepGoal == 0) {
					lastSleepGoal = 480;
				}
				maxGoalMinutes = 0;
				maxSleepMinutes = 0;

				addEmptyBar(bars, -1);

				// The clean path fills seven unnamed zero bars and leaves the goal texts and
				// maxGoalText from the previous build.
				if (isCleaned) {
					for (int i = 0; i < 7; i++) {
						ChartGroup bar = new ChartGroup("");
						bar.addItem(new ChartValue(0f, 0));
						bars.add(bar);
					}
				} else {
					List<MFSleepDay> listWeekData = SleepDataManager.getInstance().getSleepDaysInWeek(date, true);
					maxGoalMinutes = 0;
					maxSleepMinutes = 0;
					for (MFSleepDay day : listWeekData) {
						if (day == null) {
							continue;
						}
						int goal = day.getGoalMinutes();
						int sleep = day.getSleepMinutes();
						maxGoalMinutes = Math.max(maxGoalMinutes, goal);
						maxSleepMinutes = Math.max(maxSleepMinutes, sleep);
					}
					// With no goal on any stored day, maxGoalMinutes takes the last known goal so
					// the bar scale still includes a goal.
					if (maxGoalMinutes == 0) {
						maxGoalMinutes = SleepDataManager.getInstance().getLastSleepGoal2();
					}

					// formatDuration receives seconds, hence the factor 60: 480 becomes 28800.
					goalLeftText = DateHelper.formatDuration(lastSleepGoal * 60);
					goalLeftText = goalLeftText.toUpperCase();

					if (bars.size() > 0) {
						bars.get(0).setTotal(lastSleepGoal);
					}

					Calendar calendar = (Calendar) startWeek.clone();
					// Starting one day early lets the loop add a day before each bar, covering the
					// seven days from the start of the week.
					calendar.add(Calendar.DATE, -1);
					for (int index = 0; index < 7; index++) {
						calendar.add(Calendar.DATE, 1);
						MFSleepDay sleepDay = null;
						for (MFSleepDay day : listWeekData) {
							// Stored days are matched by date-only value; a day with no stored
							// entry becomes an empty bar with the goal total.
							if (day.getDate().equals(DateHelper.toDateOnly(calendar.getTime()))) {
								sleepDay = day;
								break;
							}
						}

						ChartGroup collectBar;
						if (sleepDay == null) {
							collectBar = createSleepBar(getDayName(calendar), 0, 0, 0, lastSleepGoal, true);
						} else {
							// The stored distribution string is parsed into deep, light and awake
							// minutes, drawn as the restful, light and awake segments.
							SleepDistribution distribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
							collectBar = createSleepBar(getDayName(calendar), distribution.getDeep(), distribution.getLight(),
									distribution.getAwake(), lastSleepGoal, false);
						}
						bars.add(collectBar);

						if (DateHelper.isDateToday(calendar.getTime())) {
							todayGoalMinutes = lastSleepGoal;
							// The +1 skips the leading empty bar.
							todayIndex = index + 1;
						}
					}

					goalRightText = DateHelper.formatDuration(lastSleepGoal * 60);
					goalRightText = goalRightText.toUpperCase();
					maxGoalText = DateHelper.formatDuration(maxGoalMinutes * 60);
				}

				// The closing empty bar carries the goal as its total in both paths.
				addEmptyBar(bars, lastSleepGoal);

				if (lastSleepGoal == lastSleepGoal) {
					goalLeftText = "";
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread with the values the background step stored in fields.
				setChartData(maxGoalMinutes, maxSleepMinutes, maxGoalText, needTransferData, bars);
				// A fresh view skips the mode broadcast; refreshes tell listeners to reload from
				// the database and pass the clean and animation flags on.
				if (!justCreated) {
					broadcastSleepModeChange(date, true, 0, true, isCleaned, needTransferData);
				}
			}
		};
		updateChartTask.execute();
	}

	protected ChartGroup createSleepBar(String name, int restingMins, int lightMins, int awakeMins, float totalMins, boolean isEmpty) {
		ChartGroup bar = new ChartGroup(name);
		if (!isEmpty) {
			// Each segment is scaled against the larger of the week's max goal and max sleep: with
			// a max of 480, 240 restful, 120 light and 30 awake minutes give heights 4.0, 2.0 and
			// 0.5.
			bar.addItem(new ChartValue(computeBarHeight(restingMins, Math.max(maxGoalMinutes, maxSleepMinutes)), restfulColor));
			bar.addItem(new ChartValue(computeBarHeight(lightMins, Math.max(maxGoalMinutes, maxSleepMinutes)), lightSleepColor));
			bar.addItem(new ChartValue(computeBarHeight(awakeMins, Math.max(maxGoalMinutes, maxSleepMinutes)), awakeColor));
		} else {
			// An empty bar gets a single zero-height segment.
			bar.addItem(new ChartValue(0f, restfulColor));
		}
		bar.setTotal(totalMins);
		return bar;
	}

	protected float computeBarHeight(int sleepMinute, int maxSleep) {
		// Float division maps the week's maximum to 8; a max of 0 gives NaN or infinity rather
		// than an exception.
		return (float) sleepMinute / maxSleep * 8.0f;
	}

	protected String getDayName(Calendar cal) {
		// Maps the Calendar weekday to its localized name; any other value gives an empty string.
		int day = cal.get(Calendar.DAY_OF_WEEK);
		Resources resources = PortfolioApp.getInstance().getResources();
		if (Calendar.MONDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.monday);
		} else if (Calendar.TUESDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.tuesday);
		} else if (Calendar.WEDNESDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.wednesday);
		} else if (Calendar.THURSDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.thursday);
		} else if (Calendar.FRIDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.friday);
		} else if (Calendar.SATURDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.saturday);
		} else if (Calendar.SUNDAY == day) {
			return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sunday);
		}

		return "";
	}

	private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the fragment whose date is today reacts to sync state.
			if (!DateHelper.isToday(date)) {
				return;
			}
			SyncState state = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
			// Only a successful sync triggers work; other states are ignored.
			switch (state) {
			case SYNCING_SUCCESS:
				onSyncSuccess();
				break;
			default:
				break;
			}
		}
	};

	private BroadcastReceiver sleepDataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Date strings of the downloaded range; the end date is stretched to the end of its
			// day before comparing.
			String strStartDate = intent.getStringExtra("activity_sample_raw_data_start_date");
			String strEndDate = intent.getStringExtra("activity_sample_raw_data_end_date");
			try {
				Date startDate = DateHelper.parseDate(strStartDate);
				Date endDate = DateHelper.getEndOfDay(DateHelper.parseDate(strEndDate));

				// data updated
				if ((startDate.before(date) || startDate.equals(date)) && (endDate.after(date) || endDate.equals(date))) {
					// Inclusive range check: the fragment refreshes when its date lies from the
					// parsed start through the end of the end day.
					refreshChart(false, false);
					broadcastSleepModeChange(date, true, 0, true, false, false);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(sleepDataReceiver, new IntentFilter("action.download.sleepday.success"));

		// Reattaching with an existing but empty chart reloads the stored week.
		if (weeklyChart != null && weeklyChart.getData().size() == 0)
			refreshChart(false, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling here keeps a running task from drawing after detach; both receivers are
		// removed to pair with onAttach.
		cancelChartTask();
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sleepDataReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the cached root makes the next onCreateView inflate and set up the chart again.
		rootView = null;
	}

	public void scheduleRefresh(final boolean needTransferData) {
		boolean lastUpdatedChanged = SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
		// Refreshes only when the weekly data changed, after a 100 ms delay.
		if (lastUpdatedChanged) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshChart(false, needTransferData);
				}
			}, 100);
		}
	}

	protected void onSyncSuccess() {
		boolean lastUpdatedChanged = SleepDataManager.getInstance().hasLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
		if (lastUpdatedChanged) {
			int currentIndex = DashboardPreferences.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0);
			// On vertical index 2 the stored week is redrawn with animation and listeners get an
			// animated reload; otherwise listeners get a clean reload first and the chart is drawn
			// as zero bars.
			if (currentIndex == 2) {
				refreshChart(false, lastUpdatedChanged);
				broadcastSleepModeChange(date, true, 0, true, false, true);
			} else {
				broadcastSleepModeChange(date, true, 0, true, true, false);
				refreshChart(true, false);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (DateHelper.isToday(date)) {
			MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
			// Redraws when the user's current goal differs from the goal recorded for today;
			// todayGoalMinutes stays 0 until a build finds today in this week, and that case is
			// skipped.
			if (user != null && user.getCurrentSleepGoal() != todayGoalMinutes && todayGoalMinutes > 0) {
				refreshChart(false, false);
			}
		}
	}
}

/*
 * Horizontal pager of single-day sleep chart pages that relays paging events to other screens over
 * local broadcasts. Scroll-state changes go out with "what" 0 and page changes with "what" 1 plus
 * the previous and focused positions, unless the base class marks the scroll as silent. On each
 * page change the focused page becomes the chart listener, so its sleep stats and touches reach
 * the SleepPagerListener, and its date is reported as selected. A receiver registered in onAttach
 * and removed in onDetach lets other screens switch horizontal scrolling on or off.
 * getDateAtOffset supplies day dates to the base pager and may start sleep downloads instead.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.portfolio.platform.view.CustomGridLayoutManager;

import java.util.Calendar;
import java.util.Date;

public class SleepPagerFragment extends LazyLoadingViewPagerFragment implements BaseSleepDailyBarChartFragment.SleepChartListener, RecyclerViewPager.OnPageChangedListener
{
	private static final String TAG = SleepPagerFragment.class.getSimpleName();

	/**
	 * Both positions start at -1 until the pager reports focus through setPreFocusedPosition and
	 * setFocusedPosition.
	 */
	public static SleepPagerFragment newInstance(SleepPagerListener listener)
	{
		SleepPagerFragment fragment = new SleepPagerFragment();
		fragment.listener = listener;
		fragment.currentPosition = -1;
		fragment.previousPosition = -1;
		return fragment;
	}

	private View rootView;
	private SleepPagerListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// This local copy of currentPosition is never read.
		int currentFocusPosition = currentPosition;
		// The root view is built once and reused; later calls only rebuild the layout manager, so
		// the scroll listener is added a single time.
		if (rootView == null)
		{
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// Each scroll state change is broadcast with the RecyclerView state value
					// under "newState".
					Intent intent = new Intent();
					intent.putExtra("what", 0);
					intent.putExtra("newState", newState);
					sendPageChanged(intent);
				}
			});

		}
		else {
			setupViewPager(false);
		}
		return rootView;
	}

	// custom recycler pager
	CustomGridLayoutManager gridLayoutManager;
	@Override
	protected void setupViewPager(boolean animate) {
		super.setupViewPager(animate);
		// Each setup replaces the layout manager with a new horizontal one with scrolling enabled,
		// so a scroll lock set earlier by the receiver does not carry over.
		gridLayoutManager = new CustomGridLayoutManager(PortfolioApp.getInstance(), LinearLayoutManager.HORIZONTAL, false);
		gridLayoutManager.setScrollEnabled(true);
		viewPager.setLayoutManager(gridLayoutManager);
		// Returns the pager to the page that was focused before the view was rebuilt.
		viewPager.scrollToPosition(currentPosition);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the listener stops callbacks to the host after detach; the receiver is removed
		// here to pair with its registration in onAttach.
		listener = null;
		LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void sendPageChanged(Intent intent) {
		intent.setAction("DailySleepBarChartViewpagerFragment.action.sleep.page.changed");
		// isSilentScroll is inherited state; while it is set, both scroll-state and page-change
		// broadcasts are dropped.
		if (!isSilentScroll) {
			LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
		}
	}



	@Override
	public void setPreFocusedPosition(int position) {
		previousPosition = position;
	}

	@Override
	public void setFocusedPosition(int position) {
		currentPosition = position;
	}


	@Override
	public void OnPageChanged(int oldPosition, int newPosition)
	{
		super.OnPageChanged(oldPosition, newPosition);
		// The broadcast reports the positions last stored by setPreFocusedPosition and
		// setFocusedPosition, not the oldPosition and newPosition arguments.
		Intent intent = new Intent();
		intent.putExtra("what", 1);
		intent.putExtra("preFocused", previousPosition);
		intent.putExtra("focused", currentPosition);
		sendPageChanged(intent);
		// The focused page is assumed to be a SleepDayChartFragment. Any other fragment type
		// throws ClassCastException here.
		SleepDayChartFragment daySleepFragment = (SleepDayChartFragment) fragments.get(currentPosition);
		// Rebinding on each page change makes the newly focused page send its bar selections and
		// touches to this fragment.
		daySleepFragment.setBarClickListener(this);
		// The focused date is looked up only when a listener is attached; the second argument is
		// always null here.
		if (listener != null) {
			Date date = daySleepFragment.getDate();
			listener.onDateSelected(date, null);
		}
	}

	protected BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Scrolling defaults to enabled when the extra is missing, and any fragment_type other
			// than 197 is ignored.
			boolean enableScroll = intent.getBooleanExtra("VIEWPAGER_SCROLL_ENABLED", true);
			int fragmentId = intent.getIntExtra("fragment_type", -1);
			if (fragmentId == 197) {
				// If the pager has not been set up yet, a layout manager is created and attached
				// first so the flag has something to apply to.
				if (gridLayoutManager == null) {
					gridLayoutManager = new CustomGridLayoutManager(PortfolioApp.getInstance(), LinearLayoutManager.HORIZONTAL, false);
					viewPager.setLayoutManager(gridLayoutManager);
				}
				gridLayoutManager.setScrollEnabled(enableScroll);
			}
		}
	};



	@Override
	protected Date getFirstDate() {
		// Both bounds cast the first and last pages to SleepDayChartFragment and need a non-empty
		// page list.
		return ((SleepDayChartFragment) fragments.get(0)).getDate();
	}

	@Override
	protected Date getLastDate() {
		return ((SleepDayChartFragment) fragments.get(fragments.size() - 1)).getDate();
	}

	@Override
	protected Fragment createFragment(Date date) {
		Fragment fragment = SleepDayChartFragment.newInstance(date);
		// Day pages are not retained across configuration changes.
		fragment.setRetainInstance(false);
		return fragment;
	}

	@Override
	protected Date getDateAtOffset(Date mCurDate, int offset)
	{
		// The date is cut to local midnight before days are added; for example 14:30 on some day
		// with offset -1 gives 00:00 of the previous day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mCurDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_YEAR, offset);
		boolean needFetchSleepDay = false;
		Date registeredAtDate = DailyAverageHelper.getRegisterDateStart();
		// Only today and earlier pages are checked against sync times; offsets above 0 always
		// return the computed date.
		if (offset <= 0) {
			// check session time
			Date sessionTime = DataSyncTimes.getSleepSessionStartTime();
			Date nextDate = calendar.getTime();
			// A download starts only when the target day is strictly before the synced session
			// start, strictly after the registration start, and no fetch is running.
			if (sessionTime != null && nextDate.before(sessionTime) && nextDate.after(registeredAtDate) && !isFetchingData) {
				needFetchSleepDay = true;
				UploadSleepSessionIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.toDateString(sessionTime));
			}
			// check day time
			Date sleepTime = DataSyncTimes.getSleepDayStartTime();
			// The day-level check is independent of the session check, so one call can start both
			// downloads.
			if (sleepTime != null && !isFetchingData) {
				if (nextDate.before(sleepTime) && nextDate.after(registeredAtDate)) {
					needFetchSleepDay = true;
					UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.toDateString(sleepTime));
				}
			}
			// Returns null instead of a date whenever a download was started, so the caller gets
			// no page date for that offset on this call.
			if (needFetchSleepDay) {
				return null;
			}
		}
		return calendar.getTime();
	}

	@Override
	protected void onDataLoaded(long newPosition, int resultCode)
	{

	}

	@Override
	public void onSleepStateSelected(int totalSleepToday, long averageSleepInMinute, long averageSleepStateDistInMinute) {
		if (listener != null) {
			listener.onSleepStatsUpdated(totalSleepToday, averageSleepInMinute, averageSleepStateDistInMinute);
		}
	}

	/**
	 * Any touch on the focused day chart is forwarded as a refresh request.
	 */
	@Override
	public void onSleepChartTouched() {
		if (listener != null) {
			listener.onRefreshRequested();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registered with the attaching context; onDetach unregisters through the application
		// instance.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("action.set.viewpager.scroll.enabled"));
	}

	/**
	 * Host callbacks added to the base page callbacks: aggregated sleep figures for the selected
	 * bar, and refresh requests.
	 */
	public interface SleepPagerListener extends LazyLoadingViewPagerFragment.PageListener {
		void onSleepStatsUpdated(int totalSleepToday, long averageSleepInMinute, long averageSleepStateDistInMinute);
		void onRefreshRequested();
	}
}

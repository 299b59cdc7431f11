/*
 * Daily sleep history bar chart fragment that, after the base class draws its sleep figures, hides
 * the total-duration view and shows the detail text instead. The detail text is a lowercase
 * formatted duration or, when sleepMinutes is 0, a no-sleep message chosen by the app brand.
 * showSleepDuration and the non-detailed branch of setDetailMode apply the same text, so either
 * call leaves the same label on screen.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.View;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.sleep.BaseDailyBarChartHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.DailyHistorySleepFragment;
import com.skagen.connected.R;

public class SleepDetailFragment extends BaseDailyBarChartHistorySleepFragment
{
	private static final String TAG = SleepDetailFragment.class.getSimpleName();

	/**
	 * The listener is assigned to the field directly rather than passed through fragment
	 * arguments, so it is present only on instances built by this factory.
	 */
	public static SleepDetailFragment newInstance(DailyHistorySleepFragment.DateChangeListener sleepDetailListener)
	{
		SleepDetailFragment fragment = new SleepDetailFragment();
		fragment.historyListener = sleepDetailListener;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passes the color resource id, not a resolved color value, to the static SpanFormatter
		// setter.
		SpanFormatter.setAccentColor(R.color.coolGrey);
	}

	@Override
	protected void showSleepDuration(long totalSleepMinutes, long totalSleepStateMinutes, long goal)
	{
		super.showSleepDuration(totalSleepMinutes, totalSleepStateMinutes, goal);
		tvSleepDurationTotal.setVisibility(View.INVISIBLE);
		tvSleepDurationDetail.setVisibility(View.VISIBLE);
		// sleepMinutes is a base-class field read after super.showSleepDuration has run; the
		// totalSleepMinutes argument is not consulted here.
		if (sleepMinutes == 0)
		{

			String noSleepString;
			// One brand gets a prompt to wear the device overnight; every other brand gets the
			// didn't-sleep message.
			if ( PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
				noSleepString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.wear_your_device_overnight);
			} else {
				noSleepString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.you_didnt_sleep);
			}
			tvSleepDurationDetail.setText(noSleepString);
		} else {
			// The cast truncates sleepMinutes to int before formatting, and the result is
			// lowercased for display.
			tvSleepDurationDetail.setText(DateHelper.formatSleepDuration((int) sleepMinutes).toString().toLowerCase());
		}
	}

	@Override
	protected void setDetailMode(boolean isDetailed)
	{
		super.setDetailMode(isDetailed);
		if (!isDetailed)
		{
			tvSleepDurationTotal.setVisibility(View.INVISIBLE);
			tvSleepDurationDetail.setVisibility(View.VISIBLE);
			if (sleepMinutes == 0)
			{
				String noSleepString;
				if ( PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
					noSleepString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.wear_your_device_overnight);
				} else {
					noSleepString = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.you_didnt_sleep);
				}
				tvSleepDurationDetail.setText(noSleepString);
			}
			else
			{
				tvSleepDurationDetail.setText(DateHelper.formatSleepDuration((int)sleepMinutes).toString().toLowerCase());
			}
		}
		else
		{
			// In detailed mode the whole total container is hidden, not just its text view, and
			// the detail label keeps whatever text it already had.
			rlSleepDurationTotal.setVisibility(View.INVISIBLE);
			tvSleepDurationDetail.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void updateViews()
	{
		super.updateViews();
	}
}

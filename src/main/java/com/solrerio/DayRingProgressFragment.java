/*
 * Base page for one countdown day: shows the remaining days, hours and minutes, and fills a
 * progress ring with the share of the countdown's time that has passed. onCreateView restores
 * countDown and date if needed, binds the views and calls updateCountDownViews. That method
 * derives the minute counts, writes the labels, stores the label values and ends in
 * refreshProgress. Subclasses override refreshProgress and read getElapsedPercent and
 * getUpdatedPercent, which depend on those counts. A switch handler turns the countdown on or off
 * on the watch when Bluetooth is enabled, and tells a hosting BaseActivity.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.Date;

public abstract class DayRingProgressFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = DayRingProgressFragment.class.getSimpleName();
    /**
     * Set by a subclass factory or restored from the saved URI; updateCountDownViews and
     * onSaveInstanceState read it.
     */
    protected CountDown countDown;
    protected boolean isHybrid = false;
    protected Date date;
    private boolean ignoreChecked = false;
    private TextView tvDays;
    private TextView tvHours;
    private TextView tvMinutes;
    private ProcessCircle progressCircle;
    /**
     * Minute counts measured from startDate; they hold zero until the first updateCountDownViews,
     * so before it both percentages come out as 0 from a float 0/0.
     */
    private int totalMinutes;
    private int elapsedMinutes;
    private int updatedMinutes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_count_down_day_ring_progress, container, false);
        if (savedInstanceState != null) {
            if (countDown == null) {
                String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI");
                countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
            }
            long dateValue = savedInstanceState.getLong("date", 0L);
            // A missing or zero value leaves date as it was.
            if (dateValue > 0) {
                date = new Date(dateValue);
            }
        }
        isHybrid = FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerial());
        initViews(rootView);
        updateCountDownViews(countDown);
        // This also overrides the setRetainInstance(false) a pager applies when it creates the
        // page.
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initViews(View view) {
        tvDays = (TextView) view.findViewById(R.id.tv_days);
        tvHours = (TextView) view.findViewById(R.id.tv_hours);
        tvMinutes = (TextView) view.findViewById(R.id.tv_minutes);
        progressCircle = (ProcessCircle) view.findViewById(R.id.progress);
    }

    private long getSecondOfMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Only the seconds field; milliseconds within that second are not part of the result.
        return calendar.get(Calendar.SECOND);
    }

    protected void updateCountDownViews(CountDown mCountDown) {
        long endDate = mCountDown.getEndedAt();
        // Creation time truncated to the minute, plus one second
        long startDate = mCountDown.getCreatedAt() - getSecondOfMinute(mCountDown.getCreatedAt()) * 1000 + 1000;
        long now = Calendar.getInstance().getTimeInMillis();
        long countDownMillis = endDate - now;
        int countDownDays = (int) (countDownMillis / (86400000L));
        countDownMillis = countDownMillis - countDownDays * (86400000L);
        int countDownHours = (int) (countDownMillis / (3600000L));
        countDownMillis = countDownMillis - countDownHours * (3600000L);
        // The +1 counts a partial minute as a whole one. Example: 1 day 2 h 59 min 30 s left gives
        // 1, 2, 60, which the next check turns into 1, 3, 0.
        int countDownMinutes = (int) (countDownMillis / (60000L)) + 1;
        if (countDownMinutes == 60) {
            countDownMinutes = 0;
            countDownHours++;
        }
        // If that carry makes 24 hours, it moves on into the days.
        if (countDownHours == 24) {
            countDownHours = 0;
            countDownDays++;
        }
        // After the end, division truncates toward zero, so the parts stay near zero until minutes
        // drop below zero: 30 s past shows 0, 0, 1, while 150 s past gives minutes -1 and all
        // three are reset to 0.
        if (countDownDays == 0 && countDownHours == 0 && countDownMinutes < 0) {
            countDownDays = countDownHours = countDownMinutes = 0;
        }
        // Marks the passed countdown object COMPLETED in memory and sets the celebration
        // preference flag; the status change then sends it into the completed branch below.
        if (CountDownHelper.isFinished(mCountDown)) {
            DashboardPreferences.getInstance().setBoolean("CHECK_CELEBRATION_COUNTDOWN", true);
            mCountDown.setStatus(CountDownStatus.COMPLETED);
        }
        // updatedMinutes is not touched in this branch, so getUpdatedPercent becomes its previous
        // value out of 100, which is 0 on a fresh page.
        if (mCountDown.getStatus() == CountDownStatus.COMPLETED) {
            countDownDays = countDownHours = countDownMinutes = 0;
            // In this branch elapsedMinutes and totalMinutes are equal, so the ring is full, and the
            // labels show zero.
            totalMinutes = 100;
            elapsedMinutes = 100;
            tvDays.setText(String.valueOf(countDownDays));
            tvHours.setText(String.valueOf(countDownHours));
            tvMinutes.setText(String.valueOf(countDownMinutes));
            MFLogger.d(TAG, String.valueOf(totalMinutes) + " - " + String.valueOf(elapsedMinutes) + " - "
                    + String.valueOf(updatedMinutes) + " - " + String.valueOf(0));
        } else {
            // Example: created at 10:00:45, so startDate is 10:00:01; ending at 12:00:00 gives
            // 7199 s, which is 119 whole minutes plus 1, so 120. At 11:00:01 elapsedMinutes is 60,
            // which is 50 percent.
            totalMinutes = (int) ((endDate - startDate) / (60000)) + 1;
            elapsedMinutes = (int) ((Calendar.getInstance().getTimeInMillis() - startDate) / (60000));
            updatedMinutes = (int) ((mCountDown.getUpdatedAt() - startDate) / (60000));
            tvDays.setText(String.valueOf(countDownDays));
            tvHours.setText(String.valueOf(countDownHours));
            tvMinutes.setText(String.valueOf(countDownMinutes));
        }
        // The stored values are the label values after any carry or reset to zero.
        CountDownHelper.saveCurrentCountDown(countDownDays, countDownHours, countDownMinutes);
        refreshProgress();
    }

    protected void saveCountDown2() {
        DataManager.getInstance().getCountDownProvider().saveCountDown(countDown);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        // date must be non-null here, because it is written without a check.
        outState.putLong("date", date.getTime());
        super.onSaveInstanceState(outState);
    }

    protected int getUpdatedPercent() {
        // Float division, then the product is truncated: 60 of 120 gives 50, and 119 of 120 gives
        // 99.
        return (int) ((float) updatedMinutes / totalMinutes * 100);
    }

    protected int getElapsedPercent() {
        return (int) ((float) elapsedMinutes / totalMinutes * 100);
    }

    /**
     * Saves the countdown on every refresh; the animated subclass replaces this and saves only
     * when it animates.
     */
    protected void refreshProgress() {
        if (isAdded()) {
            progressCircle.setMaxGoal(20);
            progressCircle.setPercent(getElapsedPercent());
            progressCircle.invalidate();
            saveCountDown2();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public Date getDate() {
        // The pager maps its pages to date keys through this value.
        return date;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With Bluetooth off, the watch call and the activity notice are skipped, and the
        // Bluetooth error screen opens instead.
        if (!ignoreChecked) {
            if (BluetoothUtils.isBluetoothEnable()) {
                if (isChecked) {
                    CountDownHelper.syncCountDownToWatch(countDown);
                } else {
                    CountDownHelper.disableCountDownOnWatch();
                }
                notifyCountDownChanged();
            } else {
                ErrorOnboardingActivity.startErrorActivity(buttonView.getContext(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            }

        }
    }

    public void setCountDownEnableResult(boolean isSuccess) {
        MFLogger.d(TAG, "Inside " + TAG + ".onSetCountDownEnable, isSuccess: " + isSuccess);
        // Runs for both results; only a failure also opens the pairing-connect error screen, using
        // the application context.
        notifyCountDownError();
        if (!isSuccess) {
            ignoreChecked = true;
            ignoreChecked = false;
            ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance().getApplicationContext(), ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT);
        }
    }

    protected void notifyCountDownChanged() {
        FragmentActivity activity = getActivity();
        // Outside a BaseActivity or while detached, the notice is dropped.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).notifyCountDownChanged();
        }
    }

    protected void notifyCountDownError() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).notifyCountDownError();
        }
    }
}

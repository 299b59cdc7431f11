/*
 * Lets the user pick an hour on a clock view, or switch to a vibration-only mode that fades and
 * disables the clock. Hour picks arrive through onHourSelected and vibration taps through the
 * toggle's click listener; both are passed to the listener given to newInstance. updateClock is
 * the one place that turns currentHour and vibrationOnly into view state. It runs when the view is
 * created and from setHourState. The listener is cleared in onDetach, after which picks and
 * toggles are ignored.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.CustomClockView;
import com.skagen.connected.R;

public class ChooseHourHandFragment extends Fragment implements CustomClockView.HourSelectionListener {
    private static final String TAG = ChooseHourHandFragment.class.getSimpleName();
    /**
     * Last hour shown or reported; its starting value is the clock view's own hour, read in
     * onCreateView.
     */
    private int currentHour;
    private HourHandListener listener;
    private ImageView vibrationToggle;
    private CustomClockView clockView;
    /**
     * Whether vibration-only mode is on; flipped by the toggle and set by setHourState.
     */
    private boolean vibrationOnly;
    private TextView vibrationLabel;
    private ViewGroup rootLayout;

    public interface HourHandListener {
        void onHourChanged(int i);

        void onVibrationToggled(boolean z);
    }

    public static ChooseHourHandFragment newInstance(HourHandListener listener) {
        ChooseHourHandFragment hourHandFragment = new ChooseHourHandFragment();
        hourHandFragment.listener = listener;
        return hourHandFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_choose_hour_hand, container, false);
        // Views are found first because setupListeners and updateClock both use them.
        initViews(contentView);
        setupListeners();
        // Takes the clock view's initial hour as the starting value, then applies the full view
        // state for it.
        this.currentHour = this.clockView.getCurrentHour();
        updateClock(this.currentHour);
        return contentView;
    }

    private void initViews(View rootView) {
        this.vibrationToggle = (ImageView) rootView.findViewById(R.id.iv_enable_vibration);
        this.clockView = (CustomClockView) rootView.findViewById(R.id.clv_fragment_choose_hour_hand);
        this.vibrationLabel = (TextView) rootView.findViewById(R.id.tv_vibration_only);
        this.rootLayout = (ViewGroup) rootView.findViewById(R.id.ll_root);
    }

    private void setupListeners() {
        this.vibrationToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored entirely. Otherwise only the toggle's
                // selected state changes here; the clock's alpha and enabled state change only
                // through updateClock.
                if (ChooseHourHandFragment.this.listener != null) {
                    ChooseHourHandFragment.this.vibrationOnly = !ChooseHourHandFragment.this.vibrationOnly;
                    ChooseHourHandFragment.this.vibrationToggle.setSelected(ChooseHourHandFragment.this.vibrationOnly);
                    ChooseHourHandFragment.this.listener.onVibrationToggled(ChooseHourHandFragment.this.vibrationOnly);
                }
            }
        });
        // Registers this fragment, which implements CustomClockView.HourSelectionListener, with
        // the clock view.
        this.clockView.setOnTouchListener(this);
    }

    @Override
    public void onHourSelected(int hour) {
        notifyHour(hour);
    }

    /**
     * currentHour is updated only when a listener exists, so after detach a pick neither reaches
     * anyone nor changes the stored hour.
     */
    private void notifyHour(int hour) {
        if (this.listener != null) {
            this.listener.onHourChanged(hour);
            this.currentHour = hour;
        }
    }

    /**
     * Applies state from outside without notifying the listener. The views must already exist,
     * because updateClock uses them.
     */
    public void setHourState(int hour, boolean vibrationOnly) {
        this.currentHour = hour;
        this.vibrationOnly = vibrationOnly;
        updateClock(hour);
    }

    private void updateClock(int hour) {
        this.clockView.setCurrentHour(hour);
        // In vibration-only mode the clock fades to the alpha read from resources, the clock and
        // root layout are disabled, and the vibration-only label is shown. The early return skips
        // the normal-mode branch.
        if (this.vibrationOnly) {
            this.vibrationToggle.setSelected(true);
            this.vibrationToggle.setAlpha(1.0f);
            this.clockView.setAlpha(ResourceHelper.getFloat(PortfolioApp.getInstance(), R.dimen.custom_clock_view_disabled_alpha));
            this.clockView.setEnabled(false);
            this.rootLayout.setEnabled(false);
            this.vibrationLabel.setVisibility(View.VISIBLE);
            return;
        }
        // Normal mode undoes each change made by the vibration-only branch, so switching between
        // the two modes leaves no leftover state.
        FossilBrand currentBrand = PortfolioApp.getInstance().getBrand();
        this.vibrationToggle.setSelected(false);
        this.clockView.setEnabled(true);
        this.clockView.setAlpha(1.0f);
        this.rootLayout.setEnabled(true);
        this.vibrationLabel.setVisibility(View.GONE);
        if (currentBrand == FossilBrand.KATESPADE) {
            this.clockView.setAlpha(1.0f);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}

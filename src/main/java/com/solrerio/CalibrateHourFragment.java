/*
 * Gives the user a screen for nudging a watch's hour hand into place. It loads a picture of the
 * watch for the serial and turns taps and drags on two rotate icons into hand-movement requests
 * sent through DeviceSyncManager. A tap moves the hand one step, a drag starts continuous
 * movement, and releasing a long press stops it. Every tap or drag restarts the countdown timer
 * passed in by the caller, so the timer counts from the user's latest action. The serial is set by
 * the factory method and read back from the arguments in onCreate.
 */
package com.solrerio;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class CalibrateHourFragment extends Fragment {
    private static final String TAG = CalibrateHourFragment.class.getSimpleName();
    private static final String ARG_SERIAL = "serial";
    /**
     * Device serial used for the image lookup and for every hand command; set by newInstance and
     * set again from the arguments in onCreate.
     */
    private String serial;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Not stored in the arguments, so it is null after the framework recreates the fragment;
     * restartTimer then does nothing.
     */
    private CountDownTimer timer;

    /**
     * The serial is also kept in the arguments bundle so it survives recreation; the timer is kept
     * only in a field. The timer is owned by the caller and shared with the other calibration screens.
     */
    public static CalibrateHourFragment newInstance(String serial, CountDownTimer countDownTimer) {
        CalibrateHourFragment calibrateHourFragment = new CalibrateHourFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SERIAL, serial);
        calibrateHourFragment.setArguments(args);
        calibrateHourFragment.serial = serial;
        calibrateHourFragment.timer = countDownTimer;
        return calibrateHourFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the arguments are the only source of the serial. Here they replace the
        // field even when newInstance already set it, with the same value.
        if (getArguments() != null) {
            this.serial = getArguments().getString(ARG_SERIAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibrate_hour, container, false);
        // The image URL and the default picture are both derived from the serial; the last
        // argument marks this as the hour calibration image.
        AssetDownloader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_watch), DeviceHelper.getDeviceImageUrl(this.serial, DeviceHelper.ImageStyle.WATCH_HOUR), DeviceHelper.getDefaultDeviceImage(this.serial), Constants.CalibrationType.TYPE_HOUR);
        this.leftIcon = (ImageView) view.findViewById(R.id.iv_rotate_left);
        this.rightIcon = (ImageView) view.findViewById(R.id.iv_rotate_right);
        // One callback serves both icons. The direction flag sent to DeviceSyncManager is true
        // only when the touched view has the right icon's id, and false for any other view.
        TouchHandler.TouchCallback touchCallback = new TouchHandler.TouchCallback() {
            @Override
            public void onDrag(View v) {
                // Starts continuous motion, which lasts until onLongPressRelease calls
                // stopMovingHand.
                DeviceSyncManager.getInstance().startMovingHand(v.getId() == CalibrateHourFragment.this.rightIcon.getId(), CalibrateHourFragment.this.serial, CalibrationEnums.HandId.HOUR);
                CalibrateHourFragment.this.restartTimer();
            }

            @Override
            public void onPress(View v) {
                // Switches to the pressed drawable as touch feedback; onRelease puts back the
                // normal one.
                if (v.getId() == CalibrateHourFragment.this.rightIcon.getId()) {
                    CalibrateHourFragment.this.rightIcon.setImageResource(R.drawable.clock_wise_right_press);
                } else {
                    CalibrateHourFragment.this.leftIcon.setImageResource(R.drawable.clock_wise_left_press);
                }
            }

            @Override
            public void onRelease(View v) {
                if (v.getId() == CalibrateHourFragment.this.rightIcon.getId()) {
                    CalibrateHourFragment.this.rightIcon.setImageResource(R.drawable.clock_wise_right);
                } else {
                    CalibrateHourFragment.this.leftIcon.setImageResource(R.drawable.clock_wise_left);
                }
            }

            @Override
            public void onClick(View v) {
                // A single tap sends one discrete step instead of starting continuous motion.
                DeviceSyncManager.getInstance().moveHand(v.getId() == CalibrateHourFragment.this.rightIcon.getId(), CalibrateHourFragment.this.serial, CalibrationEnums.HandId.HOUR);
                CalibrateHourFragment.this.restartTimer();
            }

            @Override
            public void onLongPressRelease(View v) {
                DeviceSyncManager.getInstance().stopMovingHand();
            }
        };
        // Each icon gets its own TouchHandler, but both share the same callback, so they differ
        // only in direction.
        new TouchHandler().bindTouchCallback(this.leftIcon, touchCallback);
        new TouchHandler().bindTouchCallback(this.rightIcon, touchCallback);
        // Logged every time the view is created, so a recreated view logs the event again.
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("Calibration_Hour");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour changes only for this one brand value, and the cast requires the
        // host activity to be a BaseActivity.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            ((BaseActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Cancel followed by start resets the countdown to its full length. For example, with a 30 s
     * timer and a tap 20 s in, the timer now ends 30 s after that tap rather than 10 s later.
     */
    private void restartTimer() {
        if (this.timer == null) {
            return;
        }
        this.timer.cancel();
        this.timer.start();
    }
}

/*
 * Runs the minute-hand step of watch calibration. The screen loads a minute-style picture of the
 * watch for the serial and binds two rotate icons to one shared touch callback. Taps send single
 * moveHand steps, drags call startMovingHand, and releasing a long press calls stopMovingHand,
 * each tagged with the minute hand id. Each tap or drag also resets the caller's countdown timer.
 * The serial goes from newInstance into both a field and the arguments bundle, and onCreate falls
 * back to the bundle when the field is empty.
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
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class CalibrateMinuteFragment extends Fragment {
    private static final String TAG = CalibrateMinuteFragment.class.getSimpleName();
    private static final String ARG_SERIAL = "serial";
    private String serial;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Null after recreation because it is not in the arguments; restartTimer skips it in that
     * case.
     */
    private CountDownTimer timer;

    /**
     * The serial is also kept in the arguments so it survives recreation; the timer lives only in a
     * field. The timer is shared with the caller and restarted
     * on every hand movement.
     */
    public static CalibrateMinuteFragment newInstance(String serial, CountDownTimer countDownTimer) {
        CalibrateMinuteFragment minuteFragment = new CalibrateMinuteFragment();
        minuteFragment.serial = serial;
        minuteFragment.timer = countDownTimer;
        Bundle args = new Bundle();
        args.putString(ARG_SERIAL, serial);
        minuteFragment.setArguments(args);
        return minuteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MFLogger.d(TAG, "onCreate");
        // Fills the serial only when the field is empty, as after the framework recreates the
        // fragment through its no-argument constructor. A fragment built by newInstance keeps the
        // value it was given.
        if (this.serial == null && getArguments() != null) {
            this.serial = getArguments().getString(ARG_SERIAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibrate_minute, container, false);
        // The URL and the default picture both come from the serial; the last argument marks this
        // as the minute calibration image.
        AssetDownloader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_watch), DeviceHelper.getDeviceImageUrl(this.serial, DeviceHelper.ImageStyle.WATCH_MINUTE), DeviceHelper.getDefaultDeviceImage(this.serial), Constants.CalibrationType.TYPE_MINUTE);
        this.leftIcon = (ImageView) view.findViewById(R.id.iv_rotate_left);
        this.rightIcon = (ImageView) view.findViewById(R.id.iv_rotate_right);
        // Both icons share this callback. The direction flag passed on is true only when the
        // touched view has the right icon's id.
        TouchHandler.TouchCallback touchCallback = new TouchHandler.TouchCallback() {
            @Override
            public void onDrag(View v) {
                // Begins continuous motion that lasts until onLongPressRelease stops it.
                DeviceSyncManager.getInstance().startMovingHand(v.getId() == CalibrateMinuteFragment.this.rightIcon.getId(), CalibrateMinuteFragment.this.serial, CalibrationEnums.HandId.MINUTE);
                CalibrateMinuteFragment.this.restartTimer();
            }

            @Override
            public void onPress(View v) {
                // Pressed drawables give touch feedback and are put back in onRelease.
                if (v.getId() == CalibrateMinuteFragment.this.rightIcon.getId()) {
                    CalibrateMinuteFragment.this.rightIcon.setImageResource(R.drawable.clock_wise_right_press);
                } else {
                    CalibrateMinuteFragment.this.leftIcon.setImageResource(R.drawable.clock_wise_left_press);
                }
            }

            @Override
            public void onRelease(View v) {
                if (v.getId() == CalibrateMinuteFragment.this.rightIcon.getId()) {
                    CalibrateMinuteFragment.this.rightIcon.setImageResource(R.drawable.clock_wise_right);
                } else {
                    CalibrateMinuteFragment.this.leftIcon.setImageResource(R.drawable.clock_wise_left);
                }
            }

            @Override
            public void onClick(View v) {
                // A tap moves the hand by one step rather than starting continuous motion.
                DeviceSyncManager.getInstance().moveHand(v.getId() == CalibrateMinuteFragment.this.rightIcon.getId(), CalibrateMinuteFragment.this.serial, CalibrationEnums.HandId.MINUTE);
                CalibrateMinuteFragment.this.restartTimer();
            }

            @Override
            public void onLongPressRelease(View v) {
                DeviceSyncManager.getInstance().stopMovingHand();
            }
        };
        // A separate TouchHandler is used per icon, with the same callback, so the two icons
        // behave alike apart from direction.
        new TouchHandler().bindTouchCallback(this.leftIcon, touchCallback);
        new TouchHandler().bindTouchCallback(this.rightIcon, touchCallback);
        // Logged on every view creation, including after recreation.
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("Calibration_Minute");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour changes only for this brand value, and the code relies on the host
        // activity being a BaseActivity.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            ((BaseActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Cancelling before starting resets the countdown to its full length. For example, with a 30 s
     * timer and a tap 20 s in, the timer now ends 30 s after that tap.
     */
    private void restartTimer() {
        if (this.timer == null) {
            return;
        }
        this.timer.cancel();
        this.timer.start();
    }
}

/*
 * Handles calibration of the sub-eye hand. The screen shows the sub-eye picture of the watch and
 * turns touches on the two rotate icons into DeviceSyncManager commands for the SUB_EYE hand. A
 * single tap steps the hand, a drag begins continuous motion, and the end of a long press stops
 * it. Every tap or drag restarts the countdown timer supplied by the caller. The serial set by
 * newInstance is reloaded from the arguments in onCreate.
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

public class CalibrateSubEyeFragment extends Fragment {
    private static final String TAG = CalibrateSubEyeFragment.class.getSimpleName();
    private static final String ARG_SERIAL = "serial";
    private String serial;
    /**
     * Not saved in the arguments, so it is null after recreation; restartTimer checks for that.
     */
    private CountDownTimer timer;

    /**
     * The serial is also kept in the arguments; the shared timer is stored only in a field. The
     * caller keeps ownership of the timer.
     */
    public static CalibrateSubEyeFragment newInstance(String serial, CountDownTimer countDownTimer) {
        CalibrateSubEyeFragment subEyeFragment = new CalibrateSubEyeFragment();
        subEyeFragment.serial = serial;
        Bundle args = new Bundle();
        args.putString(ARG_SERIAL, serial);
        subEyeFragment.setArguments(args);
        subEyeFragment.timer = countDownTimer;
        return subEyeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the argument value, which is the only source of the serial
        // after recreation.
        if (getArguments() != null) {
            this.serial = getArguments().getString(ARG_SERIAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibrate_subeye, container, false);
        // The image URL and the default picture are derived from the serial; the last argument
        // marks the sub-eye type.
        AssetDownloader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_watch), DeviceHelper.getDeviceImageUrl(this.serial, DeviceHelper.ImageStyle.WATCH_SUBEYE), DeviceHelper.getDefaultDeviceImage(this.serial), Constants.CalibrationType.TYPE_SUB_EYE);
        // Held as final locals rather than fields so the anonymous callback can capture them;
        // nothing outside onCreateView can reach them.
        final ImageView leftIcon = (ImageView) view.findViewById(R.id.iv_rotate_left);
        final ImageView rightIcon = (ImageView) view.findViewById(R.id.iv_rotate_right);
        TouchHandler.TouchCallback touchCallback = new TouchHandler.TouchCallback() {
            @Override
            public void onDrag(View v) {
                // The direction flag is true only for the right icon. The motion continues until
                // onLongPressRelease calls stopMovingHand.
                DeviceSyncManager.getInstance().startMovingHand(v.getId() == rightIcon.getId(), CalibrateSubEyeFragment.this.serial, CalibrationEnums.HandId.SUB_EYE);
                CalibrateSubEyeFragment.this.restartTimer();
            }

            @Override
            public void onPress(View v) {
                // Shows the pressed drawable as feedback; onRelease restores the normal one.
                if (v.getId() == rightIcon.getId()) {
                    rightIcon.setImageResource(R.drawable.clock_wise_right_press);
                } else {
                    leftIcon.setImageResource(R.drawable.clock_wise_left_press);
                }
            }

            @Override
            public void onRelease(View v) {
                if (v.getId() == rightIcon.getId()) {
                    rightIcon.setImageResource(R.drawable.clock_wise_right);
                } else {
                    leftIcon.setImageResource(R.drawable.clock_wise_left);
                }
            }

            @Override
            public void onClick(View v) {
                // Each tap moves the hand one step.
                DeviceSyncManager.getInstance().moveHand(v.getId() == rightIcon.getId(), CalibrateSubEyeFragment.this.serial, CalibrationEnums.HandId.SUB_EYE);
                CalibrateSubEyeFragment.this.restartTimer();
            }

            @Override
            public void onLongPressRelease(View v) {
                DeviceSyncManager.getInstance().stopMovingHand();
            }
        };
        // Each icon has its own TouchHandler, and both share this callback.
        new TouchHandler().bindTouchCallback(leftIcon, touchCallback);
        new TouchHandler().bindTouchCallback(rightIcon, touchCallback);
        Analytics.getInstance(PortfolioApp.getInstance()).logEvent("Calibration_Sub");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is brand-specific, and the cast requires the host activity to be a
        // BaseActivity.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            ((BaseActivity) getActivity()).setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Cancel followed by start makes the countdown begin again from its full length after each
     * hand movement.
     */
    private void restartTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.start();
        }
    }
}

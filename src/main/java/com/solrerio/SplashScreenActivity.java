/*
 * Waits a fixed delay after each resume, then routes the user to the right starting screen and
 * finishes itself. The route depends on the current MFUser, its onboarding and registration flags,
 * paired devices and saved progress flags. The delayed navigation is posted on a Handler in
 * onResume and cancelled in onPause, so leaving before the delay expires stops routing until the
 * next resume. Asset downloads started for paired devices are recorded in a flag, which tells
 * onDestroy whether to stop the downloader.
 */
package com.solrerio;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.PairingOnboardingActivity;
import com.portfolio.platform.activity.PairingOnboardingDeviceSelectActivity;
import com.portfolio.platform.activity.SetupCompletedActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.UpdateFirmwareActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.skagen.connected.R;

import java.util.List;

public abstract class SplashScreenActivity extends BaseActivity {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    /**
     * Milliseconds before navigateNext runs after each resume.
     */
    protected final int splashDelay = 3000;
    protected final int secondaryDelay = 2000;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper.
     */
    protected Handler handler = new Handler();
    /**
     * Set by syncDeviceData; once true, onDestroy leaves the downloader running.
     */
    private boolean downloadsHandedOff = false;
    protected Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            navigateNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        // For the listed brands the title bar is removed before super.onCreate, since
        // requestWindowFeature must precede any content being set, and the window is then made
        // fullscreen.
        if (fossilBrand == FossilBrand.MICHAELKORS ||
                fossilBrand == FossilBrand.SKAGEN ||
                fossilBrand == FossilBrand.PORTFOLIO ||
                fossilBrand == FossilBrand.TB) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            super.onCreate(savedInstanceState);
        }
        setContentView(R.layout.activity_splash_screen);
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_splash_screen));
    }

    @Override
    protected void setupComponent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_splash_screen));
        Analytics.getInstance(this).logEvent("Onboarding_Splash");
        // Reposted on every resume and paired with the removal in onPause, so at most one
        // navigation is pending while the screen is visible.
        postNavigation(splashDelay);
    }

    protected void postNavigation(long delay) {
        handler.postDelayed(navigateRunnable, delay);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);
    }

    protected void navigateNext() {
        boolean hasLoggedInUser = false;
        boolean mIsOnboardingComplete = false;
        boolean mIsRegistrationComplete = false;
        MFUser mCurrentMFUser = MFProfile.getInstance().getCurrentUser();
        MFLogger.d(TAG, "Inside .onTimerComplete MFUser is " + mCurrentMFUser);
        // No current user means not logged in, so every flag stays false and routing falls through
        // to the welcome screen.
        if (mCurrentMFUser != null) {
            mIsOnboardingComplete = mCurrentMFUser.isAllOnboardingComplete();
            mIsRegistrationComplete = mCurrentMFUser.isRegistrationComplete();
            hasLoggedInUser = true;
        }
        if (hasLoggedInUser) {
            // Only logged-in users reach this branch, so mCurrentMFUser is non-null throughout it.
            DeviceHelper.getInstance().reset();
            if (mIsOnboardingComplete) {
                syncDeviceData();
                DashboardActivity.startFromSplash(this, true);
            } else {
                // Users signed in through either social auth type who have not completed
                // registration are sent to fill in user info before any device step.
                if ((mCurrentMFUser.getAuthType() == MFUser.AuthType.GOOGLE
                        || mCurrentMFUser.getAuthType() == MFUser.AuthType.FACEBOOK) && !mIsRegistrationComplete) {
                    MFLogger.d(TAG, "onTimerComplete: ");
                    SetupUserInfoActivity.start(this, false);
                } else {
                    List<DeviceModel> devicesPaired = DataManager.getInstance().getDeviceProvider().getDevices();
                    // With devices paired, only the first is checked: outdated firmware leads to
                    // the update screen with retry, otherwise to the units step marked as from
                    // sign-up.
                    if (devicesPaired.size() > 0) {
                        syncDeviceData();
                        DeviceModel deviceModel = devicesPaired.get(0);
                        if (deviceModel != null) {
                            MFLogger.d(TAG, "Inside " + TAG + ".onTimerComplete - deviceModel=" + deviceModel.getSku() + ", firmware=" + deviceModel.getFirmwareRevision());
                            if (!DeviceHelper.getInstance().isLatestFirmware(deviceModel.getSku(), deviceModel.getFirmwareRevision())) {
                                UpdateFirmwareActivity.startWithRetry(this, deviceModel.getDeviceId(), deviceModel.getSku(), true);
                            } else {
                                SetupUnitsActivity.start(this, true);
                            }
                        }
                    } else {
                        // With no device, saved progress flags decide. Example: setup-complete
                        // flag false and units flag true (written by the units screen when reached
                        // from sign-up) resumes at the units step; both false leads to a
                        // brand-dependent pairing screen.
                        if (DashboardPreferences.getInstance().getBoolean("keyisinsetupcompletescreen", false)) {
                            SetupCompletedActivity.start(this);
                        } else if (DashboardPreferences.getInstance().getBoolean("keyisinsetupunitscreen", false)) {
                            SetupUnitsActivity.start(this, true);
                        } else if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                            PairingOnboardingDeviceSelectActivity.start(this, false);
                        } else {
                            PairingOnboardingActivity.start(this);
                        }
                    }
                }
            }

        } else {
            WelcomeScreenActivity.start(this);
        }
        // Every route ends here: login criteria are reset and the splash finishes, so back does
        // not return to it.
        LoginCriteria.getInstance().reset();
        finish();
    }

    protected void syncDeviceData() {
        // Set before the device list is read, so even with no devices the flag is true and
        // onDestroy skips stopping the downloader.
        downloadsHandedOff = true;
        List<DeviceModel> deviceModels = DataManager.getInstance().getDeviceProvider().getDevices();
        if (!deviceModels.isEmpty()) {
            for (DeviceModel deviceModel : deviceModels) {
                String serial = deviceModel.getDeviceId();
                // Devices with an empty serial are skipped; each of the others starts a download
                // keyed by its serial and that serial's prefix.
                if (!TextUtils.isEmpty(serial)) {
                    AssetDownloader.getInstance().startDownload(serial, DeviceHelper.getSerialPrefix(serial));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops asset downloads before the base teardown. Downloads started by syncDeviceData are
        // left running for the next screen.
        if (!downloadsHandedOff) {
            AssetDownloader.getInstance().stop();
        }
        super.onDestroy();
    }

}

/*
 * Runs the welcome screen where a user signs up or logs in, by email or through a social provider
 * picked by device locale, and then sends them onward once their account data has loaded. Each
 * social login result goes through handleSocialLoginResult. On success, that method resets the
 * shared LoginCriteria state and asks the app to load user data. While the screen is resumed, six
 * local broadcast receivers record download outcomes in LoginCriteria and re-run
 * checkOnboardingCompleted or checkToGoToDashboard, which read those shared states to choose the
 * dashboard, further setup screens, starting the data downloads, or an error screen. Receivers
 * exist only between onResume and onPause, so broadcasts sent while paused are not seen here;
 * onResume instead reloads LoginCriteria and re-runs the onboarding check.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFLoginWechatManager;
import com.evlaria.frameworks.profile.MFLoginWeiboManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.PairingOnboardingActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.SignUpActivity;
import com.portfolio.platform.activity.UpdateFirmwareActivity;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.skagen.connected.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Several members are protected, such as bindViews, openLoginScreen, checkOnboardingCompleted and
 * the receivers, so a subclass can replace single steps of the flow.
 */
public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * View fields stay null until bindViews runs from onCreate, and both the click listeners and
     * updateSocialButtonsVisibility dereference them.
     */
    public Button signUpButton;

    public FrameLayout signUpContainer;

    protected View signUpEmailButton;

    protected Button signUpGoogleButton;

    protected Button signUpFacebookButton;

    protected Button signUpWeiboButton;

    protected Button signUpWechatButton;

    public TextView logInButton;

    /**
     * Holds the sign-up choices revealed by signUpButton; its visibility also decides what the
     * back key does in onBackPressed.
     */
    public LinearLayout hiddenContainer;

    @Override
    protected void setupComponent() {

    }

    /**
     * A missing "result" extra reads as false, so it counts as a failure. A failure here lets
     * checkOnboardingCompleted act at once, even while the device list is still pending.
     */
    protected BroadcastReceiver userInfoLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("result", false)) {
                MFLogger.d(TAG, "mUserInfoLoadedReceiver - success");
                LoginCriteria.getInstance().setUserInfoDownloading(LoginCriteria.State.SUCCESS);
            } else {
                MFLogger.d(TAG, "mUserInfoLoadedReceiver - failed");
                LoginCriteria.getInstance().setUserInfoDownloading(LoginCriteria.State.FAILED);
            }
            checkOnboardingCompleted();
        }
    };

    /**
     * Mirrors the user-info receiver for the device list; whichever of the two arrives last with
     * success lets checkOnboardingCompleted move past its first test.
     */
    protected BroadcastReceiver userDevicesLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("result", false)) {
                MFLogger.d(TAG, "mUserDevicesLoadedReceiver - success");
                LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.SUCCESS);
            } else {
                MFLogger.d(TAG, "mUserDevicesLoadedReceiver - failed");
                LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.FAILED);
            }
            checkOnboardingCompleted();
        }
    };

    /**
     * The intent is not inspected because the filter only matches the success action, so any
     * delivery means success; checkToGoToDashboard moves on only once all four download states are
     * SUCCESS.
     */
    protected BroadcastReceiver sampleDayDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSampleDayDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    /**
     * Same pattern as the sample-day receiver, for raw samples.
     */
    protected BroadcastReceiver sampleRawDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSampleRawDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    /**
     * Same pattern, for sleep days.
     */
    protected  BroadcastReceiver sleepDayDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSleepDayDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    /**
     * Same pattern, for sleep sessions; this is the last of the four flags checkToGoToDashboard
     * waits on.
     */
    protected  BroadcastReceiver sleepSessionDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSleepSessionDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // States are reloaded before the check below, and that check runs before the receivers are
        // registered, so a broadcast sent in between is not received.
        LoginCriteria.getInstance().reload();
        // Check if the user is login
        // If the user is login. Move to other activity
        MFLogger.d(TAG, "onResume()");
        checkOnboardingCompleted();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_welcome));
        // Each registration is matched by one unregistration in onPause; registering twice without
        // pausing would deliver each broadcast twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                userInfoLoadedReceiver,
                new IntentFilter("com.evlaria.frameworks.profile.USERINFO.LOADED")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                userDevicesLoadedReceiver,
                new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                sampleDayDownloadedReceiver,
                new IntentFilter("action.download.sampleday.success")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                sampleRawDownloadedReceiver,
                new IntentFilter("action.download.sampleraw.success")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                sleepDayDownloadedReceiver,
                new IntentFilter("action.download.sleepday.success")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                sleepSessionDownloadedReceiver,
                new IntentFilter("action.download.sleepsession.success")
        );
        // Run on every resume, not only in onCreate, so a locale change made while the screen was
        // away is picked up.
        updateSocialButtonsVisibility();
    }

    //visible wechat and weibo button
    public void updateSocialButtonsVisibility() {
        // For a Chinese mainland locale the joined text is "zh" + "_" + "CN" = "zh_CN" and the
        // comparison ignores case; a locale such as zh_TW does not match and gets the Google and
        // Facebook buttons.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String locale = language + "_" + country;
        if (locale.equalsIgnoreCase("zh_CN")) {
            signUpWechatButton.setVisibility(View.VISIBLE);
            signUpWeiboButton.setVisibility(View.VISIBLE);
            signUpGoogleButton.setVisibility(View.GONE);
            signUpFacebookButton.setVisibility(View.GONE);
        } else {
            signUpWechatButton.setVisibility(View.GONE);
            signUpWeiboButton.setVisibility(View.GONE);
            signUpGoogleButton.setVisibility(View.VISIBLE);
            signUpFacebookButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent returns the new intent, not the one the activity was
        // first started with; that intent carries the WeChat login response.
        setIntent(intent);
        MFLoginWechatManager.getInstance().onNewIntent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the Weibo manager has to ignore
        // results that are not its own.
        MFLoginWeiboManager.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }

    /**
     * The network is checked before the loading indicator is shown, so the offline path never
     * leaves a spinner behind.
     */
    private void startWeiboLogin() {
        if (!hasNetworkConnection()) {
            ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        } else {
            showLoading();

            // The keys are set just before each login call, so the manager holds them whenever
            // loginWithWeibo runs.
            MFLoginWeiboManager.getInstance()
                    .setWeiboConfigKeys("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            MFProfile.getInstance().loginWithWeibo(this, new MFProfile.SocialLoginCallback() {
                @Override
                public void onCompletion(Result result) {
                    MFLogger.d(TAG, "Social Login With Weibo!!!");
                    handleSocialLoginResult(result);
                }

                // An error from the provider only hides loading; no error screen is shown and
                // there is no sign-out, unlike the error results handled in
                // handleSocialLoginResult.
                @Override
                public void onCompletionWithError(Result result, ConnectionResult errorCode) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * The public View-taking signature allows use as a layout onClick handler; it does the same as
     * the Weibo button's listener.
     */
    public void onClickBtWeibo(View v) {
        startWeiboLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                userInfoLoadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                userDevicesLoadedReceiver
        );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                sampleDayDownloadedReceiver
        );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                sampleRawDownloadedReceiver
        );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                sleepDayDownloadedReceiver
        );
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                sleepSessionDownloadedReceiver
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views exist only after setContentView, and the listeners need the
        // fields that bindViews fills.
        setContentView(R.layout.activity_welcome);
        bindViews();
        setupClickListeners();
    }

    protected void bindViews() {
        signUpButton = (Button) findViewById(R.id.bt_sign_up);
        signUpContainer = (FrameLayout) findViewById(R.id.signUpContainer);
        signUpEmailButton = findViewById(R.id.bt_sign_up_email);
        signUpGoogleButton = (Button) findViewById(R.id.bt_sign_up_google);
        signUpWechatButton = (Button) findViewById(R.id.bt_sign_up_wechat);
        signUpWeiboButton = (Button) findViewById(R.id.bt_sign_up_weibo);
        signUpFacebookButton = (Button) findViewById(R.id.bt_sign_up_facebook);
        signUpWeiboButton = (Button) findViewById(R.id.bt_sign_up_weibo);
        signUpWechatButton = (Button) findViewById(R.id.bt_sign_up_wechat);
        logInButton = (TextView) findViewById(R.id.bt_log_in);
        hiddenContainer = (LinearLayout) findViewById(R.id.hiddenContainer);
    }

    /**
     * Kept as a separate overridable step so a subclass can change where the login text leads.
     */
    protected void openLoginScreen() {
        LoginActivity.launch(this);
    }

    protected void setupClickListeners() {
        // Login button
        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLoginScreen();
            }
        });

        //Sign up button
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The login text stays visible here; onBackPressed hides the options again and
                    // re-shows both buttons.
                    hiddenContainer.setVisibility(View.VISIBLE);
                    signUpButton.setVisibility(View.GONE);
            }
        });

        // Sign Up With Email
        signUpEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpActivity.start(WelcomeActivity.this);
            }
        });

        // Social Login With Facebook
        signUpFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasNetworkConnection()) {
                    ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                } else {
                    showLoading();
                    // Every outcome sets loading back: through hideLoading on error, or through
                    // handleSocialLoginResult, which keeps it only for SUCCESS.
                    MFProfile.getInstance().loginWithFacebook(WelcomeActivity.this, new MFProfile.SocialLoginCallback() {
                        @Override
                        public void onCompletion(Result result) {
                            MFLogger.d(TAG, "Social Login With Facebook!!!");
                            handleSocialLoginResult(result);
                        }

                        @Override
                        public void onCompletionWithError(Result result, ConnectionResult errorCode) {
                            hideLoading();
                        }
                    });
                }
            }
        });

        // Social Login With Google
        signUpGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasNetworkConnection()) {
                    ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                } else {
                    showLoading();
                    MFProfile.getInstance().loginWithGoogle(WelcomeActivity.this, new MFProfile.SocialLoginCallback() {
                        @Override
                        public void onCompletion(Result result) {
                            MFLogger.d(TAG, "Social Login With Google!!!");
                            handleSocialLoginResult(result);
                            // The Google manager is torn down after either outcome, so each click
                            // starts a new Google session.
                            MFLoginGoogleManager.onDestroy();
                        }

                        @Override
                        public void onCompletionWithError(Result result, ConnectionResult errorCode) {
                            hideLoading();
                            MFLoginGoogleManager.onDestroy();
                        }
                    });
                }
            }
        });

        // Social Login With Weibo
        signUpWeiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeiboLogin();
            }
        });

        //Social Login With Wechat
        signUpWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: with no network, show the error screen; if the app with that
                // package id is missing, open its store page and do not start a login; otherwise
                // log in.
                if (!hasNetworkConnection()) {
                    ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                } else if (!ApiUrlUtils.isAppInstalled(WelcomeActivity.this, "com.tencent.mm")) {
                    ApiUrlUtils.openAppStore(WelcomeActivity.this, "com.tencent.mm");
                } else {
                    showLoading();
                    MFLoginWechatManager.getInstance()
                            .setWechatConfigKeys("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                    MFProfile.getInstance().loginWithWechat(WelcomeActivity.this, new MFProfile.SocialLoginCallback() {
                        @Override
                        public void onCompletion(Result result) {
                            MFLogger.d(TAG, "Social Login With Wechat!!!");
                            handleSocialLoginResult(result);
                        }

                        @Override
                        public void onCompletionWithError(Result result, ConnectionResult errorCode) {
                            hideLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a provider result to a screen. Cancel and both error results end in sign-out, NEW_USER
     * goes to profile setup without sign-out, SUCCESS starts loading account data, and any other
     * value does nothing.
     */
    private void handleSocialLoginResult(final MFProfile.SocialLoginCallback.Result result) {
        boolean shouldFinish = false;
        switch (result) {
            case CANCELLED:
                MFLogger.e(TAG, "Social Login is CANCELLED!!!");
                hideLoading();
                // have wifi or 3g connected, so no error
                if ( !(NetworkUtils.isNetworkAvailable(PortfolioApp.getInstance())
                            && (NetworkUtils.isWifi(PortfolioApp.getInstance())
                            || NetworkUtils.is3g(PortfolioApp.getInstance()))) ) {
                    // This runs when the network is unavailable, or when it is available but
                    // NetworkUtils reports neither wifi nor 3g.
                    ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                    shouldFinish = true;
                }
                // This makes shouldFinish true for every cancel, so a cancel on wifi hides loading
                // and signs out without showing an error screen.
                shouldFinish = true;
                break;
            case ERROR_SERVER_UNAVAILABLE:
                MFLogger.e(TAG, "Social Login is ERROR_SERVER_UNAVAILABLE!!!");
                hideLoading();
                ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                shouldFinish = true;
                break;
            case ERROR:
                MFLogger.e(TAG, "Social Login is ERROR!!!");
                hideLoading();
                ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                shouldFinish = true;
                break;
            case NEW_USER:
                MFLogger.d(TAG, "Social Login is NEW_USER!!!");
                hideLoading(); // Not need to show progress for newuser
                startProfileSetup();
                break;
            // Loading stays visible here; it is hidden later by checkOnboardingCompleted or
            // checkToGoToDashboard.
            case SUCCESS:
                MFLogger.d(TAG, "Social Login is SUCCESS!!!");
                onLoginSuccess();
                break;
            default:
                break;
        }
        // Signing out after a failed or cancelled attempt leaves no half-open provider session for
        // the next button press.
        if (shouldFinish) {
            MFProfile.getInstance().signOut(WelcomeActivity.this);
        }
    }

    /**
     * True for two seconds after a first back press; a second press inside that window leaves the
     * app.
     */
    private boolean exitPending = false;
    @Override
    public void onBackPressed() {
        // With the sign-up options hidden, back runs the two-press exit; with them shown, back
        // only collapses them.
        if (hiddenContainer.getVisibility() == View.GONE) {
            if (exitPending) {
                // The app goes to the home screen and this activity is not finished. Example:
                // press at 0 s shows the toast, press at 1.5 s goes home, and a press at 2.5 s
                // would show the toast again.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                exitPending = true;
                // Created on the main thread in onBackPressed, so the reset runs on that thread
                // too.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000L);
            }
        } else {
            hiddenContainer.setVisibility(View.GONE);
            signUpButton.setVisibility(View.VISIBLE);
            logInButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting first clears states left by an earlier attempt, so a stale SUCCESS cannot trigger
     * navigation before this login's data arrives; the user-info and device receivers then call
     * checkOnboardingCompleted as their broadcasts come in.
     */
    protected void onLoginSuccess() {
        LoginCriteria.getInstance().reset();
        LoginCriteria.getInstance().setLoginProgress(true);
        DeviceHelper.getInstance().reset();
        onLoggedIn();
        PortfolioApp.getInstance().loadUserData();
    }

    /**
     * Synchronized because it runs from onResume and from two receivers. With both user info and
     * devices at SUCCESS it tries the dashboard, then either starts the downloads or sends the
     * user to setup. With either one FAILED it aborts, and while both are pending it does nothing.
     */
    protected synchronized void checkOnboardingCompleted() {
        LoginCriteria.State userDeviceLoadingState = LoginCriteria.getInstance().getUserDevicesDownloading();
        LoginCriteria.State userInfoLoadingState = LoginCriteria.getInstance().getUserInfoDownloading();
        MFLogger.d(TAG, "checkOnboardingCompleted() - userDeviceLoadingState = " + userDeviceLoadingState + ", userInfoLoadingState = " + userInfoLoadingState);
        if (userInfoLoadingState == LoginCriteria.State.SUCCESS && userDeviceLoadingState == LoginCriteria.State.SUCCESS) {
            // If all four downloads already succeeded, the dashboard opens and the rest is
            // skipped.
            if (!checkToGoToDashboard()) {
                if (MFProfile.getInstance().getCurrentUser().isAllOnboardingComplete()) {
                    // The download flag stops a second round of downloads when this check runs
                    // again on a later resume or broadcast; checkToGoToDashboard clears it.
                    if (!LoginCriteria.getInstance().isDownloadData()) {
                        MFLogger.d(TAG, "checkOnboardingCompleted() - startDownLoadData");

                        LoginCriteria.getInstance().setDownloadData(true);
                        // Raw samples start three days back and daily summaries start today:
                        // called on the 10th, that is the 7th and the 10th. The sleep downloads
                        // below use the same two dates.
                        BackendFitnessService.downloadSampleRaws(this, DateHelper.formatDate(DateHelper.minusDays(Calendar.getInstance().getTime(), 3)));
                        BackendFitnessService.downloadSampleDays(this, DateHelper.formatDate(Calendar.getInstance().getTime()));
                        BackendFitnessService.startUpload(this);

                        // Download sleepsession
                        UploadSleepSessionIntentService.startDownload(this, DateHelper.formatDate(DateHelper.minusDays(Calendar.getInstance().getTime(), 3)));
                        // Download sleepday
                        UploadSleepDayIntentService.startDownload(this, DateHelper.formatDate(Calendar.getInstance().getTime()));
                        UploadSleepSessionIntentService.startUpload(this);

                        // The four success broadcasts from these downloads feed the receivers that
                        // call checkToGoToDashboard.
                        BackendGoalTrackingService.start(this, new Bundle());
                    }

                } else {
                    // Go to other activity to finish setup
                    hideLoading();
                    // Only the first device profile is considered. An outdated firmware leads to
                    // the update screen with retry, a current one leads to unit setup, and an
                    // empty list leads to pairing.
                    List<EvlariaDeviceProfile> devices = DeviceHelper.getInstance().getDeviceProfiles();
                    if (devices.size() > 0) {
                        EvlariaDeviceProfile activatedDevice = devices.get(0);
                        if (activatedDevice != null && !DeviceHelper.getInstance().isLatestFirmware(activatedDevice.getDeviceModel(), activatedDevice.getFirmwareVersion())){
                            UpdateFirmwareActivity.startWithRetry(this, activatedDevice.getDeviceSerial(), activatedDevice.getDeviceModel(), true);
                        } else {
                            SetupUnitsActivity.start(this, true);
                        }
                    } else {
                        PairingOnboardingActivity.start(this);
                    }
                }

                boolean firstSync = DataManager.getInstance().isFirstSync();
                DataManager.getInstance().setFirstSync(firstSync);
            }
        } else if(userInfoLoadingState == LoginCriteria.State.FAILED || userDeviceLoadingState == LoginCriteria.State.FAILED) {
            LoginCriteria.getInstance().reset();
            logOut((MFProfile.Callback) null);
            hideLoading();
            ErrorOnboardingActivity.startErrorActivity(WelcomeActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        }
    }

    /**
     * Returns true only when all four download states are SUCCESS and the dashboard has been
     * started; callers use false to mean the data is still incomplete.
     */
    protected synchronized boolean checkToGoToDashboard() {
        boolean result = false;
        LoginCriteria.State sampleDayDownloadingState = LoginCriteria.getInstance().getSampleDayDownloading();
        LoginCriteria.State sampleRawDownloadingState = LoginCriteria.getInstance().getSampleRawDownloading();
        LoginCriteria.State sleepDayDownloadingState  = LoginCriteria.getInstance().getSleepDayDownloading();
        LoginCriteria.State sleepSessionDownloadingState = LoginCriteria.getInstance().getSleepSessionDownloading();
        LoginCriteria.State SUCCESS = LoginCriteria.State.SUCCESS;
        MFLogger.d(TAG, "Inside checkToGoToDashboard - mSampleDayDownloadingState = " + sampleDayDownloadingState.name() + ", mSampleRawDownloadingState = " + sampleRawDownloadingState.name() + ", mSleepDayDownloaded = " + sleepDayDownloadingState.name() + ", mSleepSessionDownloaded = " + sleepSessionDownloadingState.name());
        if (sampleDayDownloadingState == SUCCESS && sampleRawDownloadingState == SUCCESS && sleepDayDownloadingState == SUCCESS && sleepSessionDownloadingState == SUCCESS) {
            // Clearing the flag lets checkOnboardingCompleted start a new round of downloads on a
            // later check.
            LoginCriteria.getInstance().setDownloadData(false);
            Calendar calendar = Calendar.getInstance();
            // Example: if called on the 10th, samples and sleep sessions are requested again
            // starting from the 7th.
            calendar.add(Calendar.DATE, -3);
            // These two downloads are started just before the dashboard opens, and no result is
            // waited for.
            BackendFitnessService.downloadSampleRaws(this, DateHelper.formatDate(calendar.getTime()));
            UploadSleepSessionIntentService.startDownload(this, DateHelper.formatDate(calendar.getTime()));

            hideLoading();
            DashboardActivity.startWithoutTab(this);
            result = true;
        }
        return result;
    }


    /**
     * New users skip data loading and go to profile setup. Here onLoggedIn runs before the resets,
     * while onLoginSuccess resets first.
     */
    protected void startProfileSetup() {
        MFLogger.d(TAG, "startProfileSetupActivity: ");
        onLoggedIn();
        LoginCriteria.getInstance().reset();
        DeviceHelper.getInstance().reset();
        SetupUserInfoActivity.start(this, true);
    }
}

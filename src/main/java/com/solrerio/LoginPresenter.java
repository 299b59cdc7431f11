/*
 * Drives the login screen: it collects email and password from the view, runs email or social
 * sign-in through UseCaseHandler, then sends the user to the dashboard, profile setup, pairing,
 * unit setup or a firmware update. Progress is shared through the LoginCriteria singleton. A
 * successful login runs onLogin2, which loads devices, and that result records the device-download
 * state and calls checkOnboardingCompleted. That method fetches the user and, once onboarding is
 * complete, starts a data sync; the sync's success marks four download states and re-enters the
 * check until syncDataIfNeeded opens the dashboard. start and stop register and unregister the
 * receivers of the device and data use cases.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFLoginWechatManager;
import com.evlaria.frameworks.profile.MFLoginWeiboManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class LoginPresenter implements LoginContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    private final LoginContract.View view;
    private PortfolioApp portfolioApp;
    private final Context mApplicationContext;
    private final SocialLoginUseCase thirdPartyLoginUseCase;
    private final EmailLoginUseCase emailLoginUseCase;
    private final GetUserUseCase onboardingUseCase;
    private final LoadDevicesUseCase fetchUserDevicesUseCase;
    private final DataSyncUseCase fetchFossilDeviceDataUseCase;
    private UseCaseHandler useCaseHandler;
    private DashboardPreferences sharePreferencesUtils;
    private ApiAvailability googleApiAvailability;

    /**
     * Hold the user's input between start calls; null until saveEmail, savePassword or a setter
     * runs.
     */
    private String email;
    private String password;
    /**
     * Error flags set from the view through the update methods or setters and replayed by start.
     */
    private boolean emailPasswordError;
    private boolean emailError;

    public LoginPresenter(LoginContract.View view, PortfolioApp portfolioApp, Context applicationContext,
                          EmailLoginUseCase emailLoginUseCase, SocialLoginUseCase thirdPartyLoginUseCase,
                          DataSyncUseCase fetchFossilDeviceDataUseCase, LoadDevicesUseCase fetchUserDevicesUseCase,
                          GetUserUseCase onboardingUseCase, UseCaseHandler useCaseHandler, DashboardPreferences sharePreferencesUtils, ApiAvailability googleApiAvailability) {
        // Only the view, app, context, the two login use cases, the handler, the preferences and
        // the availability are null-checked; the user, device and data use cases are stored as
        // given.
        this.view = Preconditions.checkNotNull(view, "mView cannot be null!");
        this.portfolioApp = Preconditions.checkNotNull(portfolioApp, "portfolioApp cannot be null!");
        this.mApplicationContext = Preconditions.checkNotNull(applicationContext, "context cannot be null!");
        this.thirdPartyLoginUseCase = Preconditions.checkNotNull(thirdPartyLoginUseCase, "thirdPartyLogin cannot be null!");
        this.emailLoginUseCase = Preconditions.checkNotNull(emailLoginUseCase, "emailLogin cannot be null!");
        this.onboardingUseCase = onboardingUseCase;
        this.fetchUserDevicesUseCase = fetchUserDevicesUseCase;
        this.fetchFossilDeviceDataUseCase = fetchFossilDeviceDataUseCase;
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.sharePreferencesUtils = Preconditions.checkNotNull(sharePreferencesUtils, "sharePreferencesUtils cannot be null!");
        this.googleApiAvailability = Preconditions.checkNotNull(googleApiAvailability, "googleApiAvailability cannot be null!");
    }

    /**
     * Hands this presenter to the view; LoginPresenterMembersInjector calls it right after
     * construction.
     */
    public void bindView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Reloading first lets checkOnboardingCompleted see saved progress; with no recorded
        // device-load result it falls through to showing the social login buttons.
        LoginCriteria.getInstance().reload();
        checkOnboardingCompleted();
        fetchUserDevicesUseCase.registerReceiver();
        fetchFossilDeviceDataUseCase.registerReceivers();
        // Saved input and flags are replayed only when at least one of email and password is
        // non-null, so error flags alone are never shown.
        if (email != null || password != null) {
            if (email != null) {
                view.showEmail(email);
            }
            if (password != null) {
                view.showPassword(password);
            }
            if (emailPasswordError) {
                view.showEmailError();
            }
            if (emailError) {
                view.showEmailPasswordError();
            }

        }
    }

    @Override
    public void stop() {
        // Undoes the receiver registrations made in start.
        fetchUserDevicesUseCase.unregisterReceiver();
        fetchFossilDeviceDataUseCase.unregisterReceivers();
    }

    /**
     * Starts the device load and then tells the app the user is logged in; the loading indicator
     * stays up until the flow picks a screen.
     */
    private void handleLoginSuccess() {
        onLogin2();
        portfolioApp.onUserLoggedIn();
    }

    private void startProfileSetup() {
        MFLogger.d(TAG, "startProfileSetupActivity: ");
        // The device load is started before LoginCriteria is reset and the setup screen is shown.
        onLogin2();
        LoginCriteria.getInstance().reset();
        view.showSetupUserInfo();
    }

    @Override
    public void signInWithFacebook(Activity activity) {

        MFLogger.d(TAG, "loginFacebook()");

        if (!portfolioApp.isNetworkAvailable()) {
            view.showNetworkError();
        } else {
            view.showLoading();
            // Each social sign-in builds its LoginRequest with its own code: 101 here, 102 Google,
            // 103 Weibo, 104 WeChat. All four share thirdPartyLoginUseCase and
            // handleSocialLoginResult.
            useCaseHandler.execute(thirdPartyLoginUseCase, new SocialLoginUseCase.LoginRequest(activity, 101), new UseCase.UseCaseCallback<SocialLoginUseCase.LoginResponse, SocialLoginUseCase.LoginError>() {
                @Override
                public void onSuccess(SocialLoginUseCase.LoginResponse response) {
                    MFLogger.d(TAG, "loginFacebook() execute thirdPartyLogin success");
                    handleSocialLoginResult(response.getResult());
                }

                @Override
                public void onError(SocialLoginUseCase.LoginError errorValue) {
                    MFLogger.d(TAG, "loginFacebook() execute thirdPartyLogin error");
                    // A failure only hides the loading indicator; no error message is shown.
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void signInWithGoogle(Activity activity) {

        // Play Services availability is checked before the network, so a device without usable
        // Play Services never reaches the network check or shows loading.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mApplicationContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Resolvability is asked of ApiAvailability.getInstance() rather than the injected
            // googleApiAvailability; a resolvable code goes to the view, and any other code ends
            // in a general error.
            if (ApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                view.showGooglePlayServiceError(resultCode);
            } else {
                view.showGeneralError();
            }
            return;
        }

        if (!portfolioApp.isNetworkAvailable()) {
            view.showNetworkError();
        } else {
            view.showLoading();
            useCaseHandler.execute(thirdPartyLoginUseCase, new SocialLoginUseCase.LoginRequest(activity, 102),
                    new UseCase.UseCaseCallback<SocialLoginUseCase.LoginResponse, SocialLoginUseCase.LoginError>() {
                        @Override
                        public void onSuccess(SocialLoginUseCase.LoginResponse response) {
                            MFLogger.d(TAG, "loginGoogle() - execute thirdPartyLogin success");
                            handleSocialLoginResult(response.getResult());
                        }

                        @Override
                        public void onError(SocialLoginUseCase.LoginError errorValue) {
                            MFLogger.d(TAG, "loginGoogle() - execute thirdPartyLogin error");
                            view.hideLoading();
                            ConnectionResult cr = errorValue.getError();
                            // Only an error carrying a ConnectionResult that has a resolution is
                            // passed to the view; a null result, or one without a resolution, ends
                            // in a general error.
                            if (cr != null && cr.hasResolution()) {
                                view.showSSOResult(cr);
                            } else {
                                DebugLog.e(TAG, "Un-handle-able sign in error");
                                view.showGeneralError();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void signInWithWeibo(Activity activity) {
        if (!portfolioApp.isNetworkAvailable()) {
            view.showNetworkError();
        } else {
            view.showLoading();
            // The Weibo manager singleton is configured on every attempt, after the network check
            // and before execute.
            MFLoginWeiboManager.getInstance().setWeiboConfigKeys("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write," +
                    "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            useCaseHandler.execute(thirdPartyLoginUseCase, new SocialLoginUseCase.LoginRequest(activity, 103), new UseCase.UseCaseCallback<SocialLoginUseCase.LoginResponse, SocialLoginUseCase.LoginError>() {
                @Override
                public void onSuccess(SocialLoginUseCase.LoginResponse response) {
                    handleSocialLoginResult(response.getResult());
                }

                @Override
                public void onError(SocialLoginUseCase.LoginError errorValue) {
                    view.hideLoading();
                }
            });
        }

    }

    @Override
    public void signInWithWeChat(Activity activity) {
        if (!portfolioApp.isNetworkAvailable()) {
            view.showNetworkError();
        } else if (ApiUrlUtils.isAppInstalled(activity, "com.tencent.mm")) {
            view.showLoading();
            // As with Weibo, the WeChat manager singleton is configured on every attempt before
            // execute.
            MFLoginWechatManager.getInstance().setWechatConfigKeys("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            useCaseHandler.execute(thirdPartyLoginUseCase, new SocialLoginUseCase.LoginRequest(activity, 104), new UseCase.UseCaseCallback<SocialLoginUseCase.LoginResponse, SocialLoginUseCase.LoginError>() {
                @Override
                public void onSuccess(SocialLoginUseCase.LoginResponse response) {
                    handleSocialLoginResult(response.getResult());
                }

                @Override
                public void onError(SocialLoginUseCase.LoginError errorValue) {
                    view.hideLoading();
                }
            });
        } else {
            ApiUrlUtils.openAppStore(activity, "com.tencent.mm");
        }
    }

    /**
     * Maps the social result to the next step. SUCCESS leaves the loading indicator up, because
     * later steps of the flow hide it. NEW_USER hides it and starts profile setup. CANCELLED,
     * ERROR and ERROR_SERVER_UNAVAILABLE hide it, show a message for every case except cancel, and
     * set mFailed so that the sign-out below runs.
     */
    private void handleSocialLoginResult(MFProfile.SocialLoginCallback.Result result) {
        boolean mFailed = false;
        switch (result) {
            case SUCCESS:
                handleLoginSuccess();
                break;

            case NEW_USER:
                view.hideLoading();
                startProfileSetup();
                break;

            case CANCELLED:
                view.hideLoading();
                MFLogger.e(TAG, "Login cancelled");
                mFailed = true;
                break;
            case ERROR:
                view.hideLoading();
                MFLogger.e(TAG, "Login fail");
                view.showGeneralError();
                mFailed = true;
                break;
            case ERROR_SERVER_UNAVAILABLE:
                view.hideLoading();
                MFLogger.e(TAG, "Login fail. Our server is down.");
                view.showServerError();
                mFailed = true;
                break;

            // Any other result changes nothing and leaves the loading indicator shown.
            default:
        }

        // Sign out after a failed social login.
        if (mFailed && view instanceof FragmentActivity) {
            // Sign-out happens only when the view object is itself a FragmentActivity; for any
            // other view a failed result skips it.
            MFProfile.getInstance().signOut((FragmentActivity) view);
        }
    }

    /**
     * Starts the post-login flow: it resets app-wide data and device state, enables receivers,
     * then loads the user's devices. Both callbacks record the outcome in LoginCriteria before
     * calling checkOnboardingCompleted, which branches on that recorded state.
     */
    private void onLogin2() {
        MFLogger.d(TAG, "onLogin()");
        portfolioApp.onLoginStarted();
        DataManager.getInstance().reset();
        ReceiverToggler.enableReceivers(mApplicationContext);
        DeviceHelper.getInstance().reset();
        useCaseHandler.execute(fetchUserDevicesUseCase,
                null,
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d(TAG, "onLogin() - execute fetchUserDevices success");
                        // The state must be set before the check, or it would not take the SUCCESS
                        // branch; onError does the same with FAILED.
                        LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.SUCCESS);
                        checkOnboardingCompleted();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "onLogin() - execute fetchUserDevices error");
                        LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.FAILED);
                        checkOnboardingCompleted();
                    }
                });

        // A new random UUID is stored under PROFILE_SIGNATURE on every login, once execute
        // returns, whether or not the device load has finished.
        sharePreferencesUtils.setString("PROFILE_SIGNATURE", String.valueOf(UUID.randomUUID()));
    }

    @Override
    public void loginEmail() {
        // Checks run in order: email format, then password present, then network, and only the
        // first failure is shown. A null password stops here, but an empty non-null one goes on to
        // the request.
        if (!MFUserValidation.isEmailValid(email)) {
            view.showEmailError();
            return;
        }
        if (password == null) {
            view.showEmailPasswordError();
            return;
        }
        if (!portfolioApp.isNetworkAvailable()) {
            view.showNetworkError();
        } else {
            view.showLoading();
            useCaseHandler.execute(emailLoginUseCase, new EmailLoginUseCase.EmailLoginRequest(email, password),
                    new UseCase.UseCaseCallback<UseCase.ResponseValue, EmailLoginUseCase.EmailLoginError>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue response) {
                            // Loading stays shown; handleLoginSuccess starts the device load that
                            // later decides the next screen.
                            handleLoginSuccess();
                        }

                        @Override
                        public void onError(EmailLoginUseCase.EmailLoginError errorValue) {
                            view.hideLoading();
                            int errorCode = errorValue.getErrorCode();
                            // Maps EmailLoginUseCase codes to messages. 401 and 404 reach here
                            // only when their internal code was 4011, because other cases were
                            // rewritten to -1. 503 and 504 show a server error and 601 a
                            // connection error. Anything else, including the 600 timeout and -1,
                            // shows a general error.
                            switch (errorCode) {
                                case 401:
                                case 404:
                                    view.showEmailPasswordError();
                                    break;
                                case 503:
                                case 504:
                                    view.showServerError();
                                    break;
                                case 601:
                                    view.showConnectionError();
                                    break;
                                default:
                                    view.showGeneralError();
                                    break;
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void saveEmail(String email) {
        MFLogger.d(TAG, "updateEmail - email: " + email);
        this.email = email;
        view.enableLogin(isInputValid());
    }

    @Override
    public void savePassword(String password) {
        MFLogger.d(TAG, "updatePassword");
        this.password = password;
        view.enableLogin(isInputValid());
    }

    /**
     * Only records the flag; start replays it the next time it runs with saved input.
     */
    @Override
    public void updateEmailPasswordError(boolean isError) {
        MFLogger.d(TAG, "updateEmailPasswordError - isError: " + isError);
        this.emailPasswordError = isError;
    }

    @Override
    public void updateEmailError(boolean isError) {
        MFLogger.d(TAG, "updateEmailError - isError: " + isError);
        this.emailError = isError;
    }

    /**
     * TextUtils.isEmpty is true for null and for an empty string, so both inputs need at least one
     * character; the email format is checked later, in loginEmail.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(password);
    }

    /**
     * Decides the next step from the device-download state in LoginCriteria. It is called from
     * start and re-entered from the device-load and data-sync callbacks, and it is synchronized on
     * this presenter together with syncDataIfNeeded. SUCCESS goes on to the dashboard or the user
     * fetch, FAILED resets and shows a network error, and any other state shows the social login
     * buttons.
     */
    private synchronized void checkOnboardingCompleted() {
        MFLogger.d(TAG, "checkOnboardingCompleted()");
        if (LoginCriteria.getInstance().getUserDevicesDownloading() == LoginCriteria.State.SUCCESS) {
            MFLogger.d(TAG, "checkOnboardingCompleted() - LoginCriteria.State.SUCCESS");
            // When all four data states are already SUCCESS, syncDataIfNeeded opens the dashboard
            // and returns true, so the user is not fetched again.
            if (!syncDataIfNeeded()) {
                useCaseHandler.execute(onboardingUseCase,
                        null,
                        new UseCase.UseCaseCallback<GetUserUseCase.GetUserResponse, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetUserUseCase.GetUserResponse response) {
                                // With onboarding complete, the data sync starts only if the
                                // isDownloadData flag is clear, and setting the flag first makes a
                                // second call during a running sync skip it. Success marks all
                                // four data states SUCCESS and re-enters this method, where
                                // syncDataIfNeeded then opens the dashboard. Failure clears the
                                // flag so that a later attempt can start again.
                                if (response.getUser().isAllOnboardingComplete()) {
                                    if (!LoginCriteria.getInstance().isDownloadData()) {
                                        LoginCriteria.getInstance().setDownloadData(true);
                                        MFLogger.d(TAG, "checkOnboardingCompleted() - getUserInfo success");
                                        useCaseHandler.execute(fetchFossilDeviceDataUseCase,
                                                null,
                                                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                                                    @Override
                                                    public void onSuccess(UseCase.ResponseValue response) {
                                                        MFLogger.d(TAG, "checkOnboardingCompleted() - fetchFossilDeviceDataForSigningIn success");
                                                        LoginCriteria.getInstance().setSampleDayDownloading(LoginCriteria.State.SUCCESS);
                                                        LoginCriteria.getInstance().setSampleRawDownloading(LoginCriteria.State.SUCCESS);
                                                        LoginCriteria.getInstance().setSleepSessionDownloading(LoginCriteria.State.SUCCESS);
                                                        LoginCriteria.getInstance().setSleepDayDownloading(LoginCriteria.State.SUCCESS);
                                                        checkOnboardingCompleted();
                                                    }

                                                    @Override
                                                    public void onError(UseCase.ErrorValue errorValue) {
                                                        LoginCriteria.getInstance().setDownloadData(false);
                                                        view.hideLoading();
                                                        view.showGeneralError();
                                                    }
                                                });
                                    }
                                } else {
                                    // Incomplete onboarding picks a screen from the first active
                                    // device profile. Outdated firmware shows the update screen,
                                    // current firmware or a null profile shows unit setup, and no
                                    // active devices shows pairing.
                                    MFLogger.d(TAG, "checkOnboardingCompleted() - isAllOnboardingComplete() is false");
                                    view.hideLoading();
                                    List<EvlariaDeviceProfile> activeDeviceProfileList = DeviceHelper.getInstance().getActiveDeviceProfiles();
                                    if (activeDeviceProfileList.size() > 0) {
                                        EvlariaDeviceProfile deviceProfile = activeDeviceProfileList.get(0);
                                        if (deviceProfile != null && !DeviceHelper.getInstance().isLatestFirmware(deviceProfile.getDeviceModel(), deviceProfile.getFirmwareVersion())) {
                                            view.showUpdateFirmware(deviceProfile.getDeviceSerial(), deviceProfile.getDeviceModel(), true);
                                        } else {
                                            view.showSetupUnit();
                                        }
                                    } else {
                                        view.showPairingOnboarding();
                                    }

                                }
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorValue) {
                                view.hideLoading();
                                view.showGeneralError();
                            }
                        });

                // Re-apply the stored diagnostics setting
                boolean globalDiagnosticsSetting = Analytics.getInstance(mApplicationContext).isDiagnosticsEnabled();
                // This runs as soon as the user fetch is handed to useCaseHandler, not after it
                // returns, and it writes back the value just read.
                Analytics.getInstance(mApplicationContext).setDiagnosticsEnabled(globalDiagnosticsSetting);
            }
        } else if (LoginCriteria.getInstance().getUserDevicesDownloading() == LoginCriteria.State.FAILED) {
            MFLogger.d(TAG, "checkOnboardingCompleted() - LoginCriteria.State.FAILED");
            // Saved login progress and connected-app tokens are cleared before the network error
            // is shown.
            LoginCriteria.getInstance().reset();
            ConnectedAppStorage.clearTokens(mApplicationContext);
            view.hideLoading();
            view.showNetworkError();
        } else {
            // Also the path a fresh screen takes from start, when no device load has recorded a
            // result yet.
            view.showSocialLoginButtons();
        }
    }

    /**
     * Returns true and opens the dashboard only when isAllDataDownloaded holds; otherwise it does
     * nothing and returns false. On success it clears the isDownloadData flag, starts fitness and
     * sleep downloads, applies the current user's diagnostics choice and refreshes the widgets.
     */
    private synchronized boolean syncDataIfNeeded() {
        if (isAllDataDownloaded()) {
            LoginCriteria.getInstance().setDownloadData(false);
            Calendar mCalendar = Calendar.getInstance();
            // Both downloads start three days before now, formatted by DateHelper; for example,
            // run on day 10 of a month, they start from day 7.
            mCalendar.add(Calendar.DATE, -3);
            BackendFitnessService.startDownload(mApplicationContext, DateHelper.format(mCalendar.getTime()));
            UploadSleepSessionIntentService.startDownload(mApplicationContext, DateHelper.format(mCalendar.getTime()));
            view.hideLoading();
            Analytics.getInstance(mApplicationContext).setDiagnosticsEnabled(MFProfile.getInstance().getCurrentUser().isDiagnosticEnable());
            view.showDashboard();

            WidgetsDataUtils.updateAllWidgets(PortfolioApp.getInstance());
            return true;
        }

        return false;
    }

    /**
     * True only when the sample-day, sample-raw, sleep-day and sleep-session states are each
     * SUCCESS; any other value in any one of them returns false.
     */
    private boolean isAllDataDownloaded() {
        LoginCriteria.State sampleDayDownloadingState = LoginCriteria.getInstance().getSampleDayDownloading();
        LoginCriteria.State sampleRawDownloadingState = LoginCriteria.getInstance().getSampleRawDownloading();
        LoginCriteria.State sleepDayDownloaded = LoginCriteria.getInstance().getSleepDayDownloading();
        LoginCriteria.State sleepSessionDownloaded = LoginCriteria.getInstance().getSleepSessionDownloading();
        MFLogger.d(TAG, "Inside checkToGoToDashboard - mSampleDayDownloadingState = " + sampleDayDownloadingState.name()
                + ", mSampleRawDownloadingState = " + sampleRawDownloadingState.name()
                + ", mSleepDayDownloaded = " + sleepDayDownloaded.name()
                + ", mSleepSessionDownloaded = " + sleepSessionDownloaded.name());

        return sampleDayDownloadingState == LoginCriteria.State.SUCCESS
                && sampleRawDownloadingState == LoginCriteria.State.SUCCESS
                && sleepDayDownloaded == LoginCriteria.State.SUCCESS
                && sleepSessionDownloaded == LoginCriteria.State.SUCCESS;
    }

    public String getEmail()
    {
        return email;
    }

    /**
     * Stores the value without the logging and the enableLogin call that saveEmail makes.
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * Stores the value without the enableLogin call that savePassword makes, so the login button
     * state is not recomputed.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    public boolean isEmailPasswordError()
    {
        return emailPasswordError;
    }

    /**
     * Sets the same flag as updateEmailPasswordError, without logging.
     */
    public void setEmailPasswordError(boolean emailPasswordError)
    {
        this.emailPasswordError = emailPasswordError;
    }

    public boolean isEmailError()
    {
        return emailError;
    }

    public void setEmailError(boolean emailError)
    {
        // Sets the same flag as updateEmailError, without logging.
        this.emailError = emailError;
    }

}

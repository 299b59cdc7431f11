/*
 * Runs the app's account screens under Robolectric and checks each result both on screen and on
 * the account server that TestServer runs. Most tests first create a user directly through
 * MFProfile with signedUpUser, and often sign it out. They then build an activity, type into its
 * fields and click its buttons. Since the app answers asynchronously, await keeps running the main
 * looper until a condition holds, and awaitNext searches the started intents for the expected
 * screen. Server state is read back over plain HTTP by call, serverUser and loginStatus, which log
 * in with given credentials; tearDown clears three singletons after every test.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.portfolio.platform.TestServer;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.activity.setting.ErrorOnboardingChangePasswordActivity;
import com.portfolio.platform.activity.setting.SettingChangePasswordActivity;
import com.portfolio.platform.activity.setting.SettingUnitsActivity;
import com.portfolio.platform.activity.setting.SettingsActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.solrerio.ProfileSettingActivity;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.portfolio.platform.receiver.PhonecallReceiver;
import com.portfolio.platform.receiver.SmsMmsReceiver;
import com.skagen.connected.R;
import com.solrerio.DashboardPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The account jobs through their screens against the stand-in server: sign up, profile set-up,
 * log out, sign in (and its error paths), social sign-in, forgot password, updated terms, units,
 * change of password, profile edit and account deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every account made by signUp or signedUpUser gets this password, so serverUser and
     * loginStatus can log in with it afterwards.
     */
    private static final String PASSWORD = "secret7a";

    /**
     * A new process starts each job: the singletons that keep the login's state and its broadcasts
     * (with the receivers of the screens that a test left open) go with the test.
     */
    @After
    public void tearDown() {
        // Each static field is set to null by reflection, so the next getInstance builds a fresh
        // object. A new LocalBroadcastManager has no receivers from earlier screens.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(DashboardPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginCriteria.class, "INSTANCE", null);
    }

    /**
     * The e-mail sign-up ends signed in, with the receivers of calls and texts on and the name and
     * birthday on the server; the terms agreed to at sign-up are not asked for again at the start.
     */
    @Test
    public void signUpFromWelcomeScreen() throws Exception {
        // Both policy versions are set to 2 before sign-up, so the terms accepted on the form are
        // the current ones. startAskingForNoTerms("2") relies on this at the end.
        TestServer.get().setPolicyVersions("2", "2");
        // nanoTime makes the address unique on every run, so the server never finds it already
        // taken, even if it keeps accounts across tests.
        String email = "ann" + System.nanoTime() + "@example.com";
        Activity signUp = signUp(email);
        awaitNext(signUp, EmailMyProgressActivity.class);
        // PortfolioApp.onUserLoggedIn enables these receivers through ReceiverToggler. Their
        // enabled state in the package manager shows that sign-in completed.
        for (Class<?> receiver : new Class<?>[]{PhonecallReceiver.class, SmsMmsReceiver.class}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    signUp.getPackageManager().getComponentEnabledSetting(new ComponentName(signUp, receiver)));
        }
        JSONObject user = serverUser(email, PASSWORD);
        // The first name and the first four characters of the birthday, its year, are joined so
        // that one assertion covers both. The picker set the year to 1990.
        assertEquals("Ann 1990", user.getString("firstName") + " " + user.getString("birthday").substring(0, 4));
        // Marking onboarding complete on the current user makes the splash lead to the dashboard,
        // which is what startApp waits for.
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        startAskingForNoTerms("2");
    }

    /** Back closes the sign-up options; Sign up opens them again. */
    @Test
    public void signUpOptionsOpenAgainAfterBack() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // and clickable.
        Activity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        welcome.findViewById(R.id.bt_sign_up).performClick();
        // Back has to return from the e-mail option to the first Sign up button without finishing
        // the welcome screen.
        welcome.onBackPressed();
        assertTrue(welcome.findViewById(R.id.bt_sign_up).isShown());
        assertFalse(welcome.findViewById(R.id.bt_sign_up_email).isShown());
        welcome.findViewById(R.id.bt_sign_up).performClick();
        assertTrue("e-mail sign-up shown", welcome.findViewById(R.id.bt_sign_up_email).isShown());
    }

    @Test
    public void signUpWithATakenEmailNamesIt() throws Exception {
        // The account already exists on the server. After signOut there is no current user, so the
        // form is filled as for a new visitor.
        String email = signedUpUser();
        signOut();
        Activity signUp = signUp(email);
        TextView error = (TextView) signUp.findViewById(R.id.tv_email_error);
        // The check passes only when the error view is visible and holds exactly the taken-email
        // message, not some other error text.
        await(() -> error.isShown() && signUp.getString(R.string.error_email_exists).equals(error.getText().toString()));
    }

    /** Fills the e-mail sign-up form, reached from the welcome screen, and creates the account. */
    private static Activity signUp(String email) {
        // The controller is kept so that the welcome screen can be paused once it has started the
        // sign-up screen.
        ActivityController<WelcomeScreenActivity> welcomeScreen = Robolectric.buildActivity(WelcomeScreenActivity.class).setup();
        Activity welcome = welcomeScreen.get();
        welcome.findViewById(R.id.bt_sign_up).performClick();
        welcome.findViewById(R.id.bt_sign_up_email).performClick();
        // The sign-up screen opens over the welcome screen, which pauses as on a phone.
        welcomeScreen.pause();
        // The sign-up activity is built from the intent the welcome screen actually started, so it
        // gets the same extras as in the app.
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        type(signUp, R.id.et_first_name, "Ann");
        type(signUp, R.id.et_last_name, "Lee");
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.et_password, PASSWORD);
        signUp.findViewById(R.id.et_birthday).performClick();
        // Ten milliseconds of looper time let the birthday click show its dialog before
        // getLatestDialog reads it.
        idle(10);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerThree)).setValue(1990);
        picker.findViewById(R.id.buttonSave).performClick();
        signUp.findViewById(R.id.cb_policy).performClick();
        signUp.findViewById(R.id.bt_create_account).performClick();
        // The method returns right after the click, while the server call is still in progress.
        // Each caller waits for the outcome it expects.
        return signUp;
    }

    @Test
    public void profileSetUpThenProgressEmails() throws Exception {
        String email = signedUpUser();
        Activity setup = Robolectric.buildActivity(SetupUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetupUserInfoActivity.class)).setup().get();
        type(setup, R.id.et_first_name, "Bea");
        type(setup, R.id.et_last_name, "Kim");
        setup.findViewById(R.id.bt_female).performClick();
        setup.findViewById(R.id.et_birthday).performClick();
        idle(10);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerThree)).setValue(1985);
        picker.findViewById(R.id.buttonSave).performClick();
        setup.findViewById(R.id.cb_policy).performClick();
        setup.findViewById(R.id.bt_continue).performClick();
        // The profile form leads to the progress-emails screen. Its Yes answer then leads to the
        // device selection screen for pairing.
        Intent next = awaitNext(setup, EmailMyProgressActivity.class);
        Activity progress = Robolectric.buildActivity(EmailMyProgressActivity.class, next).setup().get();
        progress.findViewById(R.id.tv_yes).performClick();
        awaitNext(progress, PairingOnboardingDeviceSelectActivity.class);
        JSONObject user = serverUser(email, PASSWORD);
        // This checks that the Yes answer reached the server as the emailProgress flag, not only
        // that the next screen opened.
        assertTrue(user.getBoolean("emailProgress"));
        assertEquals("Bea 1985", user.getString("firstName") + " " + user.getString("birthday").substring(0, 4));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        signedUpUser();
        final Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The log-out row can appear only after a layout pass. layout() measures and lays out the
        // window and returns false, so await keeps looping until the row exists.
        await(() -> settings.findViewById(R.id.tv_log_out) != null || layout(settings));
        settings.findViewById(R.id.tv_log_out).performClick();
        awaitNext(settings, WelcomeScreenActivity.class);
        // Log out must clear MFProfile's current user as well as return to the welcome screen.
        assertNull(MFProfile.getInstance().getCurrentUser());
    }

    @Test
    public void signInAgain() throws Exception {
        String email = signedUpUser();
        signOut();
        Activity login = login(email, PASSWORD);
        // A user made by signedUpUser has no paired watch, and signing in with it leads to
        // PairingOnboardingActivity.
        awaitNext(login, PairingOnboardingActivity.class);
        assertEquals(email, MFProfile.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void wrongPassword() throws Exception {
        String email = signedUpUser();
        signOut();
        final Activity login = login(email, "wrong7pass");
        // This waits for the server's refusal to show the shared e-mail/password error. The
        // assertion after it checks that no screen was started.
        await(() -> login.findViewById(R.id.emailPasswordError).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyEmail() throws Exception {
        Activity login = login("", PASSWORD);
        // A fixed 200 ms of looper time is used, since the empty field is expected to be refused
        // on the form itself.
        idle(200);
        assertEquals(View.VISIBLE, login.findViewById(R.id.emailError).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changePassword() throws Exception {
        String email = signedUpUser();
        Activity change = Robolectric.buildActivity(SettingChangePasswordActivity.class).setup().get();
        type(change, R.id.et_current_password, PASSWORD);
        type(change, R.id.et_new_password, "better8pass");
        type(change, R.id.et_confirm_new_password, "better8pass");
        change.findViewById(R.id.bt_save).performClick();
        Intent next = awaitNext(change, ErrorOnboardingChangePasswordActivity.class);
        // ERROR_STATE 0 follows the accepted change, and 1 follows the refused short password
        // further down.
        assertEquals(0, next.getIntExtra("ERROR_STATE", -1));
        // The two statuses are joined into one string: the new password logs in with 200 and the
        // old one gets 401.
        assertEquals("200 401", loginStatus(email, "better8pass") + " " + loginStatus(email, PASSWORD));
        // A new password of six characters is refused, however long the current one.
        change = Robolectric.buildActivity(SettingChangePasswordActivity.class).setup().get();
        type(change, R.id.et_current_password, "better8pass");
        type(change, R.id.et_new_password, "short6");
        type(change, R.id.et_confirm_new_password, "short6");
        change.findViewById(R.id.bt_save).performClick();
        next = awaitNext(change, ErrorOnboardingChangePasswordActivity.class);
        assertEquals(1, next.getIntExtra("ERROR_STATE", -1));
        // Here 200 for the current password and 401 for "short6" show that the server kept the
        // password unchanged.
        assertEquals("200 401", loginStatus(email, "better8pass") + " " + loginStatus(email, "short6"));
    }

    @Test
    public void editProfile() throws Exception {
        String email = signedUpUser();
        final FragmentActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        // Half a second of looper time lets the profile screen load the user before its field is
        // edited.
        idle(500);
        EditText first = (EditText) profile.findViewById(R.id.et_first_name);
        first.requestFocus();
        first.setText("Cleo");
        first.clearFocus();
        // Polls the server until the new first name appears. Each poll logs in afresh through
        // serverUser.
        await(() -> "Cleo".equals(serverUser(email, PASSWORD).optString("firstName")));
    }

    /**
     * The older profile screen, which nothing opens: its height row opens the height screen, and
     * a birthday picked from its row reaches the server when the screen closes.
     */
    @Test
    public void olderProfileScreenEditsHeightAndBirthday() throws Exception {
        String email = signedUpUser();
        Activity profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        // Only the started intent's class name is checked; the height screen itself is never
        // built.
        profile.findViewById(R.id.rl_height).performClick();
        assertEquals(FitnessOnboardingSetHeightActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        type(profile, R.id.et_first_name, "Dee");
        type(profile, R.id.et_last_name, "Fox");
        profile.findViewById(R.id.rl_birthday).performClick();
        idle(10);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPickerThree)).setValue(1980);
        picker.findViewById(R.id.buttonSave).performClick();
        // Back closes the screen, and the await below shows that the birthday reaches the server
        // at that point.
        profile.onBackPressed();
        await(() -> serverUser(email, PASSWORD).optString("birthday").startsWith("1980"));
    }

    @Test
    public void deleteAccount() throws Exception {
        String email = signedUpUser();
        final FragmentActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();
        idle(500);
        profile.findViewById(R.id.tv_delete_account).performClick();
        // A short idle lets the click add the confirmation dialog fragment before it is looked up.
        idle(100);
        Fragment fragment = profile.getSupportFragmentManager().findFragmentById(R.id.content);
        // The confirmation is a dialog fragment tagged ACCOUNT_DELETE in the child manager of the
        // fragment in R.id.content. Its Yes button is clicked directly.
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("ACCOUNT_DELETE");
        ((android.support.v4.app.DialogFragment) dialog).getDialog().findViewById(R.id.btn_yes).performClick();
        awaitNext(profile, WelcomeScreenActivity.class);
        assertNull(MFProfile.getInstance().getCurrentUser());
        // A 404 from the log-in shows the account is gone from the server, not only that the app's
        // session ended.
        assertEquals(404, loginStatus(email, PASSWORD));
    }

    @Test
    public void facebookSignInThatFailsShowsTheGeneralError() throws Exception {
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_facebook_login).performClick();
        Intent facebook = awaitNext(login, FacebookActivity.class);
        // The Facebook screen is not shown here; it ends without a sign-in result.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent());
        Fragment screen = login.getSupportFragmentManager().findFragmentById(R.id.content);
        // The failure shows as a dialog fragment tagged ERROR_GENERAL in the login fragment's
        // child manager. The checks after it confirm there is no user and no next screen.
        await(() -> screen.getChildFragmentManager().findFragmentByTag("ERROR_GENERAL") != null);
        assertNull(MFProfile.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A Facebook token that the server refuses: the general error, and the next start finds no user. */
    @Test
    public void facebookTokenThatTheServerRefusesLeavesNoUser() throws Exception {
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_facebook_login).performClick();
        Intent facebook = awaitNext(login, FacebookActivity.class);
        // The Facebook screen is not shown here; it ends with a token for the permissions asked for.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token uses the SDK's own application id, and the server receives these made-up token
        // and user strings.
        AccessToken token = new AccessToken("facebook-token", FacebookSdk.getApplicationId(), "facebook-user",
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // The nested LoginClient types are reached by name through Class.forName, and
        // createTokenResult is called by reflection to build the result object.
        Object result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(Class.forName("com.facebook.login.LoginClient$Request"), request), ClassParameter.from(AccessToken.class, token));
        // The result is put under the extra key that the SDK's login fragment reads back.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));
        Fragment screen = login.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> screen.getChildFragmentManager().findFragmentByTag("ERROR_GENERAL") != null);
        assertNull(MFProfile.getInstance().getCurrentUser());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 3100 ms of looper time let the splash's timed step run. The splash then has to go to the
        // welcome screen, showing that the refused login left no user behind.
        idle(3100);
        awaitNext(splash, WelcomeScreenActivity.class);
    }

    @Test
    public void otherSocialSignInsEndAsTheirStandInsAnswer() throws Exception {
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Google: the stand-in sign-in screen answers "cancelled"; the login screen stays, idle.
        login.findViewById(R.id.bt_google_login).performClick();
        Intent google = awaitNext(login, SignInHubActivity.class);
        // The sign-in hub is built from the intent that was launched, and the result code and
        // intent it set are handed back to the login screen.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, google).setup().get();
        shadowOf(login).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // The latest dialog no longer showing marks that the login screen has handled the answer.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Weibo: its stand-in cancels as well.
        login.findViewById(R.id.bt_weibo_login).performClick();
        idle(10);
        // Another wait on the latest dialog covers the asynchronous cancel from the second
        // provider.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(MFProfile.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        // WeChat is not installed: the store page opens instead.
        login.findViewById(R.id.bt_wechat_login).performClick();
        // Only the text of the started intent's data URI is checked, for the package name it
        // contains.
        assertTrue(shadowOf(login).getNextStartedActivity().getData().toString().contains("com.tencent.mm"));
    }

    @Test
    public void forgotPasswordSendsTheResetMailOnlyForAKnownEmail() throws Exception {
        String email = signedUpUser();
        signOut();
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // An address made unique with nanoTime belongs to no account, so the server refuses the
        // reset.
        type(forgot, R.id.et_email, "nobody" + System.nanoTime() + "@example.com");
        forgot.findViewById(R.id.bt_reset).performClick();
        await(() -> forgot.findViewById(R.id.tv_email_error).getVisibility() == View.VISIBLE);
        // After the refusal the sent confirmation has to stay hidden, so the error is not shown
        // alongside it.
        assertEquals(View.GONE, forgot.findViewById(R.id.rl_email_sent).getVisibility());
        type(forgot, R.id.et_email, email);
        forgot.findViewById(R.id.bt_reset).performClick();
        await(() -> forgot.findViewById(R.id.rl_email_sent).getVisibility() == View.VISIBLE);
        // On success the header is hidden while the sent confirmation is shown.
        assertEquals(View.GONE, forgot.findViewById(R.id.rl_header).getVisibility());
    }

    /** Newer terms on the server are asked for at the start until the user accepts them. */
    @Test
    public void updatedTermsAreAskedForAtStartUntilAccepted() throws Exception {
        signedUpUser();
        MFProfile.getInstance().getCurrentUser().setAllOnboardingComplete(true);
        // The versions are raised after the account exists, so they are newer than anything the
        // account has accepted.
        TestServer.get().setPolicyVersions("2", "2");
        Intent next = awaitNext(startApp(), NewPolicyActivity.class);
        assertEquals(2, next.getIntExtra("SCREEN_TYPE", -1));
        Activity policy = Robolectric.buildActivity(NewPolicyActivity.class, next).setup().get();
        View accept = policy.findViewById(R.id.btn_accept);
        // Accept stays disabled until the checkbox is ticked, and is enabled and shown right
        // after.
        assertFalse(accept.isEnabled());
        assertTrue(policy.findViewById(R.id.cb_policy).isShown());
        policy.findViewById(R.id.cb_policy).performClick();
        assertTrue(accept.isShown() && accept.isEnabled());
        accept.performClick();
        // Polls isFinishing until the acceptance has been handled and the policy screen closes.
        await(policy::isFinishing);
        startAskingForNoTerms("2");
    }

    /** Starts the app again: the account's settings give the current terms, and none are asked for. */
    private static void startAskingForNoTerms(String termOfUse) throws Exception {
        // Clearing the PolicyAndTermsBox singleton makes the restarted app load the account's
        // settings again instead of reusing the cached ones.
        ReflectionHelpers.setStaticField(PolicyAndTermsBox.class, "instance", null);
        Activity dashboard = startApp();
        // Waits until the reloaded settings report the expected term-of-use version, before any
        // started screens are checked.
        await(() -> termOfUse.equals(PolicyAndTermsBox.getInstance().getUserSetting().getTermOfUse()));
        idle(100);
        // Drains every intent the dashboard started; none of them may be the policy screen.
        for (Intent started; (started = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(NewPolicyActivity.class.getName()));
        }
    }

    @Test
    public void changeUnitsReachesTheServerOnBack() throws Exception {
        String email = signedUpUser();
        Activity units = Robolectric.buildActivity(SettingUnitsActivity.class).setup().get();
        units.findViewById(R.id.ticket_cm).performClick();
        // Height and distance are switched to metric, and weight is left alone. The assertions
        // show that weight stays imperial.
        units.findViewById(R.id.ticket_km).performClick();
        // Back is when the units are sent, and the await below polls the server for them.
        units.onBackPressed();
        // A one-element array lets the lambda keep the unitGroup it fetched for the assertions
        // after the wait.
        JSONObject[] group = new JSONObject[1];
        // The group may be present before the change lands, so the wait is for distance to become
        // metric.
        await(() -> (group[0] = serverUser(email, PASSWORD).optJSONObject("unitGroup")) != null
                && "metric".equals(group[0].optString("distance")));
        assertEquals("metric", group[0].getString("height"));
        assertEquals("imperial", group[0].getString("weight"));
    }

    private static Activity login(String email, String password) {
        // The fields are filled with setText, without the focus steps of type(). The caller waits
        // for whatever the click leads to.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Starts the app: the splash goes on to the dashboard of the signed-in, onboarded user. */
    private static Activity startApp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(3100);
        // The dashboard is built from the intent the splash started. If the splash goes elsewhere,
        // awaitNext times out and fails the test.
        return Robolectric.buildActivity(DashboardActivity.class, awaitNext(splash, DashboardActivity.class)).setup().get();
    }

    private static boolean layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The whole window is measured at exactly 1080 by 5000 pixels, tall enough to lay out rows
        // far down a long settings screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return false;
    }

    /**
     * Signs a new user up through MFProfile, as the sign-up screen does.
     */
    private static String signedUpUser() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        // The holder stays null until a callback runs, so await can tell "no answer yet" from a
        // failure.
        final Boolean[] ok = new Boolean[1];
        MFProfile.getInstance().signUp(RuntimeEnvironment.getApplication(), email, PASSWORD, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onFail(MFResponse error, int code) {
                ok[0] = false;
            }
        });
        await(() -> ok[0] != null);
        // A failed sign-up stops the test here, before anything relies on the account.
        assertTrue(ok[0]);
        return email;
    }

    /**
     * Signs the user out from a welcome screen, which then pauses as it does under the next screen
     * that a test opens (its receivers would act on that screen's sign-in as well).
     */
    private static void signOut() throws Exception {
        final Boolean[] ok = new Boolean[1];
        ActivityController<WelcomeScreenActivity> welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup();
        ((com.solrerio.BaseActivity) welcome.get()).logOut(new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                ok[0] = true;
            }

            @Override
            public void onFail(MFResponse error, int code) {
                ok[0] = false;
            }
        });
        await(() -> ok[0] != null);
        welcome.pause();
    }

    private static JSONObject serverUser(String email, String password) throws Exception {
        // This logs in on the server directly, not through the app. optString gives "" when the
        // answer has no accessToken, and the user read is made with that.
        JSONObject session = call("POST", "auth/login", null, new JSONObject().put("email", email).put("password", password));
        return call("GET", "user/me", session.optString("accessToken"), null);
    }

    /** The HTTP status of a log-in on the server with this e-mail and password. */
    private static int loginStatus(String email, String password) throws Exception {
        // call always adds the HTTP status to the returned object, so it can be read even when the
        // body is empty.
        return call("POST", "auth/login", null, new JSONObject().put("email", email).put("password", password)).getInt("status");
    }

    private static JSONObject call(String method, String path, String token, JSONObject body) throws Exception {
        // Paths are relative to the TestServer base URL, for example "auth/login".
        HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().getBaseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            // setDoOutput has to be set before getOutputStream, and the body is then written as
            // UTF-8 JSON.
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        // getResponseCode sends the request and waits for the status line.
        int status = http.getResponseCode();
        // For statuses of 400 and above HttpURLConnection throws from getInputStream, so the error
        // stream is read. It can be null, which the check below handles.
        InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            for (int b; (b = in.read()) >= 0; ) {
                bytes.write(b);
            }
        }
        String text = bytes.toString("UTF-8");
        // A body that does not start with "{", such as an empty one, becomes an empty object, so
        // that only "status" is present.
        return (text.startsWith("{") ? new JSONObject(text) : new JSONObject()).put("status", status);
    }

    /**
     * Waits until the screen starts the given activity; a start that a previous test's background
     * work makes late is passed over.
     */
    private static Intent awaitNext(final Activity activity, final Class<?> expected) throws Exception {
        final Intent[] started = {null};
        await(() -> {
            // Started intents are drained one at a time until the expected class is found.
            // Example: a late WelcomeScreenActivity start queued before DashboardActivity is taken
            // and dropped.
            for (Intent next; started[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // The null check drops intents without a component, such as a store page opened by
                // URI.
                started[0] = next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName()) ? next : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // Taking and then dropping focus around setText lets screens that act when a field loses
        // focus treat the edit as a user's.
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by this many milliseconds and runs the tasks
        // that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the app's result is there; a minute bounds the wait, so that a
     * busy machine's slow replies are waited for.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        // 60000000000 ns is 60 s. Each pass sleeps 10 ms of real time for background threads and
        // then runs 10 ms of looper time.
        for (long end = System.nanoTime() + 60000000000L; !done.call() && System.nanoTime() < end; ) {
            java.util.concurrent.locks.LockSupport.parkNanos(10000000L);
            idle(10);
        }
        // The condition is checked once more after the loop, so a timeout fails with "timed out"
        // rather than passing silently.
        assertTrue("timed out", done.call());
    }
}

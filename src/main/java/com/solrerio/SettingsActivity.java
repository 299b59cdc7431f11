/*
 * Shows the settings screen as a RecyclerView of SettingsWrapper rows: a profile header, goal
 * rows, a profile row, app rows, about rows and a logout button. onCreate reads the current user;
 * with no user it logs out and closes, otherwise it sets up the list. Rows are built on a
 * background AsyncTask after a delay and handed to the adapter on the main thread, and each new
 * reload cancels the previous task. Row listeners start other screens, some for a result that
 * onActivityResult answers. The pendingPictureResult flag keeps onResume from reloading just after
 * a profile picture was picked.
 */
package com.solrerio;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFProfile.Callback;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.FitnessOnboarding3Activity;
import com.portfolio.platform.activity.FitnessOnboarding4Activity;
import com.portfolio.platform.activity.setting.SettingAboutActivity;
import com.portfolio.platform.activity.setting.SettingAlertsAndEmailActivity;
import com.portfolio.platform.activity.setting.SettingSupportActivity;
import com.portfolio.platform.activity.setting.SettingTrackingAppsActivity;
import com.portfolio.platform.activity.setting.SettingUnitsActivity;
import com.portfolio.platform.activity.setting.SettingVibrationStrengthActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.adapter.SpaceItemDecoration;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.SettingsWrapper.ClickListener;
import com.portfolio.platform.model.VibrationStrength;
import com.portfolio.platform.view.DividerItemSettingDecoration;
import com.skagen.connected.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    /**
     * Read once in onCreate; the row builders dereference it, and reloads start only after
     * onCreate or onResume saw it non-null.
     */
    public MFUser user;
    protected RecyclerView recyclerView;
    protected SettingsAdapter adapter;
    /**
     * Holds the latest reload so the next one can cancel it.
     */
    protected AsyncTask reloadTask;
    /**
     * Set by a picture-pick result and cleared in onPause; while it is true, onResume skips its
     * reload.
     */
    protected boolean pendingPictureResult;
    /**
     * Cached in onCreate before setupActionBar, which reads its colours from it.
     */
    protected Resources resources;
    /**
     * Built in onCreate and rebuilt before logout if it is not connected.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Runs after ImageHelper reports the picked image as loaded. It decodes the URI again at
     * imageSize by imageSize, rounds the bitmap and sets it on the header image view.
     */
    class ProfilePictureLoadCallback implements ImageHelper.ImageLoadCallback {
        final Uri imageUri;
        final int imageSize;

        ProfilePictureLoadCallback(Uri uri, int size) {
            this.imageUri = uri;
            this.imageSize = size;
        }

        @Override
        public void onImageLoaded() {
            SettingsActivity.this.adapter.getProfileImageView().setImageBitmap(ImageHelper.toRoundBitmap(ImageHelper.decodeBitmap(SettingsActivity.this, this.imageUri, this.imageSize, this.imageSize)));
        }
    }

    /**
     * Used when onCreate finds no current user; it resets DeviceHelper and closes the screen
     * whether logout succeeds or fails.
     */
    class CloseOnLogoutCallback implements Callback {
        CloseOnLogoutCallback() {
        }

        public void onSuccess() {
            DeviceHelper.getInstance().reset();
            SettingsActivity.this.finish();
        }

        public void onFail(MFResponse response, int code) {
            DeviceHelper.getInstance().reset();
            SettingsActivity.this.finish();
        }
    }

    /**
     * Sleeps delay milliseconds off the main thread, then builds the full row list; onPostExecute
     * hands the list to the adapter unless the task was cancelled.
     */
    class ReloadSettingsTask extends AsyncTask<Void, Void, List<SettingsWrapper>> {
        final int delay;

        ReloadSettingsTask(int delay) {
            this.delay = delay;
        }

        protected List<SettingsWrapper> doInBackground(Void... voids) {
            // A task cancelled before it starts returns null at once without sleeping or building
            // rows.
            if (isCancelled()) {
                return null;
            }
            try {
                // With the 200 ms from reloadSettings, rows are built about 0.2 s after the call;
                // cancel(true) interrupts this sleep.
                Thread.sleep((long) this.delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then still builds the list; a cancelled task's list
                // is dropped in onPostExecute.
                Thread.currentThread().interrupt();
                MFLogger.e(SettingsActivity.this.TAG, "Inside " + SettingsActivity.this.TAG + ".reloadSettingsAsync - e=" + e);
            }
            // The builders run on this background thread and read user, resources and several
            // singletons.
            return SettingsActivity.this.buildSettingsList();
        }

        protected void onPostExecute(List<SettingsWrapper> settings) {
            if (!isCancelled()) {
                super.onPostExecute(settings);
                SettingsActivity.this.updateAdapter(settings);
            }
        }
    }

    class ProfileClickListener implements ClickListener {
        ProfileClickListener() {
        }

        public void onClick(SettingsWrapper wrapper) {
            // When a permission is still needed the picker is not opened here;
            // onRequestPermissionsResult opens it for request code 23 once nothing is required.
            if (SettingsActivity.this.isPermissionRequired()) {
                SettingsActivity.this.requestRequiredPermission();
            } else {
                // Request code 2345 makes onActivityResult load the chosen image into the header.
                SettingsActivity.this.startActivityForResult(ImageHelper.createPickImageIntent(SettingsActivity.this), 2345);
            }
        }
    }

    class StepGoalClickListener implements ClickListener {
        StepGoalClickListener() {
        }

        public void onClick(SettingsWrapper wrapper) {
            // Request code 10001 makes onActivityResult reload the rows so the new step goal
            // shows.
            FitnessOnboarding3Activity.startForResult(SettingsActivity.this, 10001);
        }
    }

    class SleepGoalClickListener implements ClickListener {
        SleepGoalClickListener() {
        }

        public void onClick(SettingsWrapper wrapper) {
            // Request code 10002 makes onActivityResult reload the rows so the new sleep goal
            // shows.
            FitnessOnboarding4Activity.startForResult(SettingsActivity.this, 10002);
        }
    }

    class MyProfileClickListener implements ClickListener {
        MyProfileClickListener() {
        }

        public void onClick(SettingsWrapper wrapper) {
            // No result is awaited; edited values appear through the reload in onResume.
            SettingProfileActivity.launch(SettingsActivity.this, true);
        }
    }

    class VibrationStrengthClickListener implements ClickListener {
        /**
         * The strength read when the row was built, passed unchanged to the strength screen.
         */
        final int vibrationStrength;

        VibrationStrengthClickListener(int vibrationStrength) {
            this.vibrationStrength = vibrationStrength;
        }

        public void onClick(SettingsWrapper wrapper) {
            SettingVibrationStrengthActivity.start(SettingsActivity.this, this.vibrationStrength);
        }
    }

    /**
     * Needs resources already set. The PORTFOLIO brand gets ic_header_close as its up indicator,
     * and every other brand gets ic_close_actionbar.
     */
    protected void setupActionBar() {
        setupActionBar(true, this.resources.getColor(R.color.actionbar_color_background), this.resources.getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_header_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_actionbar);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.action_settings));
        // Must come before setupActionBar, which reads colours through this field.
        this.resources = getResources();
        setupActionBar();
        setupGoogleApiClient();
        this.user = MFProfile.getInstance().getCurrentUser();
        if (this.user == null) {
            // With no user, recyclerView and adapter stay null and the screen closes through
            // CloseOnLogoutCallback.
            logOut(new CloseOnLogoutCallback());
        } else {
            setupRecyclerView();
        }
    }

    protected void onResume() {
        super.onResume();
        Analytics.getInstance(this).logEvent("Settings");
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // On first start this runs right after setupRecyclerView's reload and cancels it, so the
        // second task fills the list. The user check skips reloads when onCreate found no user.
        if (!this.pendingPictureResult && this.user != null) {
            reloadSettings(false);
        }
    }

    protected void onPause() {
        super.onPause();
        // Clearing the flag here lets later resumes reload again after a picture result has been
        // handled.
        this.pendingPictureResult = false;
    }

    protected void setupRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        // Starts empty; rows arrive from the reload task.
        this.adapter = new SettingsAdapter(new ArrayList());
        // Starting the task before setAdapter is fine because its result is applied later on the
        // main thread.
        reloadSettings(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(0, false, false, this));
        this.recyclerView.addItemDecoration(new DividerItemSettingDecoration(ContextCompat.getDrawable(this, R.drawable.spliter), false, false));
    }

    /**
     * Both the first reload and later ones use a 200 ms delay.
     */
    protected void reloadSettings(boolean initial) {
        reloadSettingsAsync(initial, 200);
    }

    private void updateAdapter(List<SettingsWrapper> settings) {
        this.adapter.replaceSettings(settings);
    }

    /**
     * cancel(true) interrupts a sleeping task, and a cancelled task never replaces the adapter
     * rows. Only the newest task's list reaches the adapter once a newer reload has started.
     */
    protected void reloadSettingsAsync(final boolean initial, final int delayMs) {
        if (this.reloadTask != null) {
            this.reloadTask.cancel(true);
        }
        this.reloadTask = null;
        this.reloadTask = new ReloadSettingsTask(delayMs);
        this.reloadTask.execute(new Void[0]);
    }

    public List<SettingsWrapper> buildSettingsList() {
        // Row order: profile header, goals, my profile, app settings, about, logout, with an empty
        // header row before each of the four middle groups. That gives 14 rows, or 15 when the
        // vibration row is shown.
        List<SettingsWrapper> settings = new ArrayList(20);
        settings.add(buildProfileSetting());
        settings.addAll(buildGoalsSettings(true));
        settings.addAll(buildProfileSettings(true));
        settings.addAll(buildAppSettings(true));
        settings.addAll(buildAboutSettings(true));
        settings.add(buildLogoutSetting());
        return settings;
    }

    protected SettingsWrapper buildProfileSetting() {
        String pictureUrl;
        String socialPicture = getSocialProfilePicture();
        long dailySleepAvg = DailyAverageHelper.getDailySleepAvg(this.user.getUserId());
        long dailyStepAvg = DailyAverageHelper.getDailyStepAvg(this.user.getUserId());
        // The name falls back to the email only when both names are empty strings, since only then
        // is the joined text a single space.
        String displayName = this.user.getFirstName() + " " + this.user.getLastName();
        String registerDate = this.user.getRegisterDate();
        // With no register date the header gets an empty string; otherwise the date is parsed and
        // only its year is placed in the member_since text.
        if (registerDate == null) {
            registerDate = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateHelper2.parseDateToMillis(registerDate));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            registerDate = String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.member_since), new Object[]{String.valueOf(simpleDateFormat.format(calendar.getTime()))});
        }
        if (displayName.equals(" ")) {
            displayName = this.user.getEmail();
        }
        // SSO accounts prefer the picture from the social provider
        if (this.user.getAuthType() == null || !this.user.getAuthType().isSSO()) {
            pictureUrl = this.user.getProfilePicture();
        } else {
            pictureUrl = TextUtils.isEmpty(socialPicture) ? this.user.getProfilePicture() : socialPicture;
        }
        // The daily averages are narrowed from long to int for the header.
        return SettingsWrapper.buildProfileImage(registerDate, pictureUrl, (int) dailyStepAvg, (int) dailySleepAvg, displayName, new ProfileClickListener());
    }

    public List<SettingsWrapper> buildGoalsSettings(boolean withHeader) {
        String sleepText;
        List<SettingsWrapper> settings = new ArrayList();
        if (withHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        int currentStepGoal = this.user.getCurrentStepGoal();
        // A stored step goal of 0 is shown as FitnessHelper's default step goal.
        if (currentStepGoal == 0) {
            currentStepGoal = FitnessHelper.getInstance().getDefaultStepGoal();
        }
        // The goal is grouped by the default locale's NumberFormat; for example, 10000 becomes
        // "10,000" in a US locale before the steps label.
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_step_goal), new StringBuilder().append(NumberFormat.getNumberInstance().format((long) currentStepGoal)).append(" ").append(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_steps)).toString(), new StepGoalClickListener()));
        int currentSleepGoal = this.user.getCurrentSleepGoal();
        if (currentSleepGoal == 0) {
            // A stored sleep goal of 0 falls back to SleepDataManager's last sleep goal.
            currentSleepGoal = SleepDataManager.getInstance().getLastSleepGoal2();
        }
        // The sleep goal is stored in minutes
        int hours = currentSleepGoal / 60;
        // Leaves the remaining minutes. For example, 450 gives 7 hours and 30 minutes and uses
        // setting_sleep with "7" and "30"; 480 gives 8 and 0 and uses setting_sleep_only_hours.
        currentSleepGoal -= hours * 60;
        if (currentSleepGoal == 0) {
            sleepText = this.resources.getString(R.string.setting_sleep_only_hours, new Object[]{Integer.toString(hours)});
        } else {
            sleepText = String.format(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_sleep), new Object[]{Integer.toString(hours), Integer.toString(currentSleepGoal)});
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_sleep_goal), sleepText, new SleepGoalClickListener()));
        return settings;
    }

    public List<SettingsWrapper> buildProfileSettings(boolean withHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (withHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        // The profile row shows no value text.
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_my_profile), "", new MyProfileClickListener()));
        return settings;
    }

    public List<SettingsWrapper> buildAppSettings(boolean withHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (withHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_tracking_apps), "", new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                SettingTrackingAppsActivity.start(SettingsActivity.this);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_alerts_emails), "", new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                SettingAlertsAndEmailActivity.start(SettingsActivity.this);
            }
        }));
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // The vibration row is added only when the active device serial passes
        // isVibeSupportDevice, and the strength is read for that serial.
        if (FossilDeviceSerialPatternUtil.isVibeSupportDevice(serial)) {
            int vibrationStrength = DashboardPreferences.getInstance().getVibrationStrength(serial);
            settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_vibration_strength), new VibrationStrength(vibrationStrength, false).getTitle(), new VibrationStrengthClickListener(vibrationStrength)));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_units), "", new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                SettingUnitsActivity.start(SettingsActivity.this);
            }
        }));
        return settings;
    }

    public List<SettingsWrapper> buildAboutSettings(boolean withHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (withHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about), "", new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                SettingAboutActivity.start(SettingsActivity.this);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support), "", new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                SettingSupportActivity.start(SettingsActivity.this);
            }
        }));
        return settings;
    }

    /**
     * Without a network the error screen opens and no logout is attempted. With a network, a
     * progress dialog shows, the Google API client is rebuilt if it is disconnected, and then
     * logOut runs.
     */
    public SettingsWrapper buildLogoutSetting() {
        return SettingsWrapper.buildLogoutButton(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_log_out), new ClickListener() {
            public void onClick(SettingsWrapper wrapper) {
                if (NetworkUtils.isNetworkAvailable(SettingsActivity.this)) {
                    SettingsActivity.this.showProgressDialog();
                    if (!SettingsActivity.this.googleApiClient.isConnected()) {
                        SettingsActivity.this.setupGoogleApiClient();
                    }
                    SettingsActivity.this.logOut(new Callback() {
                        public void onSuccess() {
                            // DeviceHelper is reset only on a successful logout; onLogoutCompleted
                            // runs on both outcomes.
                            DeviceHelper.getInstance().reset();
                            SettingsActivity.this.onLogoutCompleted();
                        }

                        public void onFail(MFResponse response, int code) {
                            SettingsActivity.this.onLogoutCompleted();
                        }
                    });
                    return;
                }
                ErrorOnboardingActivity.startErrorActivity(SettingsActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored for every request
        // code.
        if (resultCode == -1) {
            switch (requestCode) {
                // profile picture chosen
                case 2345:
                    // Set before the onResume that follows this callback, so that resume does not
                    // start a reload right after the new picture is drawn.
                    this.pendingPictureResult = true;
                    Uri imageUri = ImageHelper.getImageUri(data, this);
                    // getDimension returns pixels as a float, truncated here; the same value is
                    // used for width and height.
                    int dimension = (int) this.resources.getDimension(R.dimen.setting_header_profile_picture_size);
                    ImageHelper.loadImage(this, this.adapter.getProfileImageView(), imageUri, dimension, dimension, new ProfilePictureLoadCallback(imageUri, dimension));
                    return;
                case 10001:
                    reloadSettings(false);
                    return;
                case 10002:
                    reloadSettings(false);
                    return;
                default:
                    return;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23:
                // If a permission is still required after the answer, nothing happens and the
                // picker stays closed.
                if (!isPermissionRequired()) {
                    startActivityForResult(ImageHelper.createPickImageIntent(this), 2345);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds a new client through VersionComparator and connects it, replacing any earlier
     * reference. Its callbacks only log connection and suspension.
     */
    private void setupGoogleApiClient() {
        this.googleApiClient = VersionComparator.buildGoogleApiClient(this, new GoogleApiClient.ConnectionCallbacks() {
            public void onConnected(Bundle connectionHint) {
                MFLogger.d(SettingsActivity.this.TAG, " Inside " + SettingsActivity.this.TAG + ", connect to GoogleFit success.");
            }

            public void onConnectionSuspended(int cause) {
                MFLogger.d(SettingsActivity.this.TAG, " Inside " + SettingsActivity.this.TAG + ", connect to GoogleFit suspended with code = " + cause);
            }
        });
        this.googleApiClient.connect();
    }
}

package com.solrerio;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.Profile;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.skagen.connected.R;

/**
 * Base of the app's screens: status bar colour, fragments, the action bar with its title, loading
 * dialogs, network and permission checks, log-out, and the binding to the ButtonService that talks
 * to the watch.
 */
public class BaseActivity extends AppCompatActivity implements DialogFragmentHelper.Callback {
    /**
     * Named after the subclass, so each screen's log lines carry its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Request code of the photo permissions (camera and storage) asked before the image picker.
     */
    protected static final int REQUEST_PHOTO_PERMISSION = 23;
    private static final int PROFILE_PICTURE_SIZE = 200;
    /**
     * Asked for and checked together. isPermissionRequired is true while any one of them is
     * missing.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected ButtonService buttonService;
    protected boolean isButtonServiceConnected;
    /**
     * Set when the bind is asked for, not when it connects. onDestroy unbinds on this flag, so a
     * bind asked for but not yet connected is still undone.
     */
    private boolean isButtonServiceBound;

    private ProgressDialog progressDialog;
    private TextView titleView;

    private final ServiceConnection buttonServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MFLogger.d(TAG, "Inside " + TAG + ".onServiceConnected");
            // The binder must be ButtonService's LocalBinder, which ties this binding to the app's
            // own process.
            buttonService = ((ButtonService.LocalBinder) service).getService();
            isButtonServiceConnected = true;
            onButtonServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MFLogger.d(TAG, "Inside " + TAG + ".onServiceDisconnected");
            // After a disconnect the field stays null, not the app's service, until the binding
            // connects again.
            buttonService = null;
            isButtonServiceConnected = false;
            onButtonServiceDisconnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's service, bound at its start, serves the screen until its own binding connects.
        buttonService = PortfolioApp.getButtonService();
        // Runs after super.onCreate, so injection is done before a subclass's onCreate goes on
        // past its super call.
        setupComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen's @Subscribe methods receive the app's events while it is in front.
        PortfolioApp.register(this);
        subscribeToStolenDevice();
        refreshDeviceData();
    }

    @Override
    protected void onPause() {
        // Undone in the reverse order of onResume, before the screen leaves the front.
        unsubscribeFromStolenDevice();
        PortfolioApp.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists. A dialog showing at destruction
        // leaks its window.
        hideProgressDialog();
        if (isButtonServiceBound) {
            // The flag is cleared first, so a second onDestroy path can't unbind twice.
            isButtonServiceBound = false;
            unbindService(buttonServiceConnection);
        }
        super.onDestroy();
    }

    /**
     * Hook for a screen to set up its dependency injection, called from onCreate.
     */
    protected void setupComponent() {
    }

    /**
     * Binds this screen to the ButtonService; onButtonServiceConnected follows once it is bound.
     */
    protected void connectButtonService() {
        if (!isButtonServiceBound) {
            // The flag is set before binding, so calls made before the connection arrives don't
            // bind again.
            isButtonServiceBound = true;
            ServiceUtils.bindButtonService(this, buttonServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    protected void onButtonServiceConnected() {
    }

    /**
     * Hooks of the screens that show a watch: they follow the report of a stolen device while
     * shown, reload the device data on resume and show or hide the battery warning.
     */
    protected void subscribeToStolenDevice() {
    }

    protected void unsubscribeFromStolenDevice() {
    }

    protected void refreshDeviceData() {
    }

    protected void showReplaceBatteryWarning() {
    }

    protected void hideReplaceBatteryWarning() {
    }

    /**
     * A watch's connection changed; screens that follow it override this with @Subscribe.
     */
    public void onDeviceConnectionStateChanged(DeviceEvents.StateSerialEvent event) {
    }

    /**
     * Hooks for the count-down screens (DayRingProgressFragment reports to its activity).
     */
    public void notifyCountDownChanged() {
    }

    public void notifyCountDownError() {
    }

    protected void onButtonServiceDisconnected() {
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Without this flag the status bar colour set below has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lays the screen out under a translucent status bar.
     */
    protected void applyWindowStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is drawn under the status bar and has to leave room for it itself, for
            // example with getStatusBarHeight.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    /**
     * The brand's own look for a screen: when asked, the screen lies under a translucent status bar.
     */
    protected void applyBrandStyle(boolean enabled) {
        if (enabled) {
            applyWindowStyle();
        }
    }

    /**
     * Makes the layout's toolbar (R.id.toolbar) the action bar when the theme gives none.
     */
    protected void setupToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        // AppCompat rejects setSupportActionBar when the theme already gives an action bar, hence
        // the check.
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }

    protected void addFragment(Fragment fragment, int containerId) {
        // The tag is the class name, so two fragments of one class on the same screen share a tag.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    /**
     * Adds the fragment to the screen's content view (R.id.content), where the screens look it up.
     */
    protected void addFragment(Fragment fragment, String tag) {
        // commit runs later, so the fragment isn't found by its tag until the transaction has run.
        // Like the other commits here, it throws after the state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, tag).commit();
    }

    protected void replaceFragment(Fragment fragment, String tag, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Shows the action bar with the given colours, a centred title and, when asked, an up button
     * drawn with the given icon (none when the icon is 0 or -1).
     */
    protected void setupActionBar(boolean showHomeAsUp, int backgroundColor, int titleColor, int homeIcon) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        // The platform title is hidden, and the custom view below shows the title instead.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        // 0 and -1 keep the theme's default up indicator.
        if (homeIcon > 0) {
            actionBar.setHomeAsUpIndicator(homeIcon);
        }
        // The title view is made once and reused. Each later call sets its colour and text again,
        // and the text is the screen title as it is at that call.
        if (titleView == null) {
            titleView = new TextView(this);
            titleView.setGravity(Gravity.CENTER);
            actionBar.setCustomView(titleView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        titleView.setTextColor(titleColor);
        titleView.setText(getTitle());
    }

    /**
     * As setupActionBar, with a right-hand icon as well (none when 0 or -1).
     */
    protected void setupActionBar(boolean showHomeAsUp, int backgroundColor, int titleColor, int homeIcon, int rightIcon) {
        setupActionBar(showHomeAsUp, backgroundColor, titleColor, homeIcon);
        // The icon is drawn after the title text. titleView is still null only when there is no
        // action bar.
        if (rightIcon > 0 && titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
        }
    }

    /**
     * @return the action bar's title view; null before setupActionBar
     */
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void showProgressDialog() {
        // A finishing screen gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back can't cancel it. Only hideProgressDialog closes it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        // Calls aren't counted: several shows give one dialog, and one hide closes it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void showProgress() {
        showProgressDialog();
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public boolean hasNetworkConnection() {
        return isNetworkAvailable();
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true while a photo permission (camera, storage) is still to be granted
     */
    protected boolean isPermissionRequired() {
        for (String permission : PHOTO_PERMISSIONS) {
            if (!isPermissionGranted(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for the photo permissions; the answer comes to onRequestPermissionsResult with
     * REQUEST_PHOTO_PERMISSION.
     */
    protected void requestRequiredPermission() {
        ActivityCompat.requestPermissions(this, PHOTO_PERMISSIONS, REQUEST_PHOTO_PERMISSION);
    }

    /**
     * Called by a dialog fragment of this screen when one of its buttons is pressed.
     */
    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent intent) {
    }

    /**
     * Signs the user out and clears the user's data on this phone and the watch; then the callback
     * hears of it or, without one, the welcome screen opens.
     */
    public void logOut(final MFProfile.Callback callback) {
        AppComponent component = PortfolioApp.getInstance().getAppComponent();
        LogoutUseCase logoutUseCase = new LogoutUseCase(this, component.getUserRepository(), component.getMappingsRepository());
        // The use case takes no request values.
        UseCaseHandler.getInstance().execute(logoutUseCase, null, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                if (callback != null) {
                    callback.onSuccess();
                } else {
                    // Without a callback, the welcome screen opens on success.
                    onLogoutCompleted();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                // A failure without a callback goes unreported. With one, it gets onFail(null, 0).
                if (callback != null) {
                    callback.onFail(null, 0);
                }
            }
        });
    }

    /**
     * After a log-out the welcome screen opens in a new task and this screen closes.
     */
    protected void onLogoutCompleted() {
        WelcomeScreenActivity.start(this);
        finish();
    }

    /**
     * @return the picture of the Facebook profile the user signed in with, or null
     */
    protected String getSocialProfilePicture() {
        Profile profile = Profile.getCurrentProfile();
        // The picture is asked for at 200 by 200.
        return profile == null ? null : profile.getProfilePictureUri(PROFILE_PICTURE_SIZE, PROFILE_PICTURE_SIZE).toString();
    }

    /**
     * A sync failed on the watch: the error screen offers the support contacts.
     */
    protected void showSyncFailedError() {
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SYNC_SUPPORT);
    }

    /**
     * A sync could not start because the watch's battery is too low.
     */
    protected void showSyncConditionError() {
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_LOW_BATTERY);
    }

    /**
     * Called once a user has signed in, before the user's data are loaded. A sign-up loads no
     * devices, so the watch models that pairing looks up are fetched here.
     */
    protected void onLoggedIn() {
        // The app is told of the user first, then the watch models are loaded.
        PortfolioApp.getInstance().onUserLoggedIn();
        LoadDeviceManager.getInstance(this).loadSkus();
    }
}

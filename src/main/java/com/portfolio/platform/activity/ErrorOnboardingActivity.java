/*
 * Shows one onboarding error screen, a fragment picked by the Error passed in the launching
 * intent, and maps that screen's primary and secondary actions to results, follow-up screens or
 * web pages. The static start methods pack the error, the device serial and model, and a
 * force-update flag into extras. onCreate copies them into fields that the handlers read when
 * chaining to firmware update, pairing or another error screen. onCreate publishes the instance in
 * currentActivity and onDestroy clears it. BluetoothUtils.errorShown is raised when the
 * Bluetooth-closed fragment is built and lowered on the paths that leave that screen.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.solrerio.ApiUrlUtils;
import com.solrerio.BaseActivity;
import com.solrerio.BluetoothUtils;
import com.solrerio.ErrorBluetoothClosedFragment;
import com.solrerio.ErrorDeviceNotFoundFragment;
import com.solrerio.ErrorDevicePermissionFragment;
import com.solrerio.ErrorFirmwareDisconnectedFragment;
import com.solrerio.ErrorFirmwareFinalFragment;
import com.solrerio.ErrorFirmwareSkippedFragment;
import com.solrerio.ErrorFirmwareUpdateFinalFragment;
import com.solrerio.ErrorFirmwareUpdateFragment;
import com.solrerio.ErrorFirmwareWifiFragment;
import com.solrerio.ErrorGeneralFragment;
import com.solrerio.ErrorGeneralNetworkFragment;
import com.solrerio.ErrorLowBatteryFragment;
import com.solrerio.ErrorNotificationListenerFragment;
import com.solrerio.ErrorReplaceBatteryFragment;
import com.solrerio.ErrorServerMaintenanceFragment;
import com.solrerio.ErrorSetMappingFragment;
import com.solrerio.ErrorSyncSupportFragment;
import com.solrerio.RetryCounter;
import com.solrerio.ServerUrls;
import com.solrerio.SimpleCardFragment;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.Locale;

public class ErrorOnboardingActivity extends BaseActivity {
    private static final String TAG = ErrorOnboardingActivity.class.getSimpleName();
    public static final String EXTRA_ERROR = "EXTRA_ERROR";
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String SERIAL = "SERIAL";
    public static final String FORCE_UPDATE = "FORCE_UPDATE";
    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult closes this screen
     * only for RESULT_OK with this code.
     */
    private static final int REQUEST_BLUETOOTH = 888;
    /**
     * Only onRequestPermissionsResult checks this code, and a grant for it closes the screen with
     * RESULT_OK.
     */
    private static final int REQUEST_LOCATION = 123;
    // Errors for which the back button is ignored.
    private static final Error[] firmwareErrors = new Error[]{
            Error.ERROR_FIRMWARE_UPDATE,
            Error.ERROR_FIRMWARE_SKIPPED,
            Error.ERROR_FIRMWARE_FINAL,
            Error.ERROR_FIRMWARE_FINAL_FOR_WATCH
    };
    /**
     * Set from extras in onCreate and null when the intent carries none; then no fragment is added
     * and the Bluetooth receiver is never registered.
     */
    protected Error error;
    protected String deviceSerial, deviceModel;
    /**
     * Read with getBoolean, so it is false when the extra was not sent; only openFirmwareUpdate
     * uses it.
     */
    protected boolean forceUpdate;
    /**
     * Static so that closeCurrentActivity can finish the live screen from anywhere; onDestroy
     * nulls it so a destroyed instance is not kept reachable.
     */
    public static Activity currentActivity;

    /**
     * Each value selects the fragment shown and the branch taken in handleErrorAction and
     * handleErrorSecondaryAction.
     */
    public enum Error {
        ERROR_DEVICE_NOT_FOUND,
        ERROR_DEVICE_PAIRING_CONNECT,
        ERROR_DEVICE_PERMISSION,
        ERROR_FIRMWARE_DISCONNECTED,
        ERROR_FIRMWARE_WIFI,
        ERROR_FIRMWARE_UPDATE,
        ERROR_FIRMWARE_FINAL,
        ERROR_FIRMWARE_FINAL_FOR_WATCH,
        ERROR_FIRMWARE_SKIPPED,
        ERROR_FIRMWARE_UPDATE_REQUIRED,
        ERROR_GENERAL,
        ERROR_GENERAL_NETWORK,
        ERROR_LOW_BATTERY,
        ERROR_REPLACE_BATTERY,
        ERROR_SYNC_SUPPORT,
        ERROR_BLUETOOTH_CLOSED,
        ERROR_SET_MAPPING,
        ERROR_NOTIFICATION_LISTENER_NOT_ENABLED,
        ERROR_SERVER_MAINTENANCE;

        /**
         * Builds a new fragment on each call. ERROR_FIRMWARE_UPDATE_REQUIRED and
         * ERROR_FIRMWARE_SKIPPED share a fragment type, while ERROR_FIRMWARE_FINAL and
         * ERROR_FIRMWARE_FINAL_FOR_WATCH use different ones.
         */
        public Fragment getFragment() {
            switch (this) {
                case ERROR_FIRMWARE_FINAL:
                    return ErrorFirmwareUpdateFinalFragment.newInstance();
                case ERROR_BLUETOOTH_CLOSED:
                    // Side effect: marks the Bluetooth error as shown before the fragment exists.
                    // closeCurrentActivity, onActivityResult and the secondary action lower the
                    // flag again.
                    BluetoothUtils.errorShown = true;
                    return ErrorBluetoothClosedFragment.newInstance();
                case ERROR_DEVICE_NOT_FOUND:
                    return ErrorDeviceNotFoundFragment.newInstance();
                case ERROR_DEVICE_PERMISSION:
                    return ErrorDevicePermissionFragment.newInstance();
                case ERROR_FIRMWARE_DISCONNECTED:
                    return ErrorFirmwareDisconnectedFragment.newInstance();
                case ERROR_FIRMWARE_WIFI:
                    return ErrorFirmwareWifiFragment.newInstance();
                case ERROR_GENERAL_NETWORK:
                    return ErrorGeneralNetworkFragment.newInstance();
                case ERROR_FIRMWARE_UPDATE:
                    return ErrorFirmwareUpdateFragment.newInstance();
                case ERROR_DEVICE_PAIRING_CONNECT:
                    return SimpleCardFragment.newInstance();
                case ERROR_LOW_BATTERY:
                    return ErrorLowBatteryFragment.newInstance();
                case ERROR_REPLACE_BATTERY:
                    return ErrorReplaceBatteryFragment.newInstance();
                case ERROR_SYNC_SUPPORT:
                    return ErrorSyncSupportFragment.newInstance();
                case ERROR_SET_MAPPING:
                    return ErrorSetMappingFragment.newInstance();
                case ERROR_FIRMWARE_FINAL_FOR_WATCH:
                    return ErrorFirmwareFinalFragment.newInstance();
                case ERROR_GENERAL:
                    return ErrorGeneralFragment.newInstance();
                case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                    return ErrorNotificationListenerFragment.newInstance();
                case ERROR_FIRMWARE_UPDATE_REQUIRED:
                case ERROR_FIRMWARE_SKIPPED:
                    return ErrorFirmwareSkippedFragment.newInstance();
                case ERROR_SERVER_MAINTENANCE:
                    return ErrorServerMaintenanceFragment.newInstance();
                default:
                    return ErrorDeviceNotFoundFragment.newInstance();
            }
        }
    }

    /**
     * Carries serial and model but adds no FLAG_ACTIVITY_NEW_TASK, so the context should be an
     * Activity. showFirmwareSkippedError uses this overload to pass the device identity to the
     * next screen.
     */
    public static void startErrorActivity(Context context, Error error, String deviceSerial, String deviceModel) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "], deviceSerial = [" + deviceSerial + "], deviceModel = [" + deviceModel + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.putExtra(ErrorOnboardingActivity.EXTRA_ERROR, error);
        intent.putExtra(ErrorOnboardingActivity.SERIAL, deviceSerial);
        intent.putExtra(ErrorOnboardingActivity.DEVICE_MODEL, deviceModel);
        context.startActivity(intent);
    }

    /**
     * Same as startErrorActivity, plus FORCE_UPDATE, which openFirmwareUpdate forwards to the
     * update screen.
     */
    public static void startErrorActivityWithForceUpdate(Context context, Error error, String deviceSerial, String deviceModel, boolean forceUpdate) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "], deviceSerial = [" + deviceSerial + "], deviceModel = [" + deviceModel + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.putExtra(ErrorOnboardingActivity.EXTRA_ERROR, error);
        intent.putExtra(ErrorOnboardingActivity.SERIAL, deviceSerial);
        intent.putExtra(ErrorOnboardingActivity.DEVICE_MODEL, deviceModel);
        intent.putExtra(ErrorOnboardingActivity.FORCE_UPDATE, forceUpdate);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so it can be called from a non-Activity context. It passes no
     * serial, model or force flag, which leaves those fields null or false in the new screen.
     */
    public static void startErrorActivity(Context context, Error error) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ERROR, error);
        context.startActivity(intent);
    }

    /**
     * For-result launch: the caller receives RESULT_OK from the handlers that set it, and
     * forceUpdate reaches openFirmwareUpdate. No serial or model is passed.
     */
    public static void startErrorActivityForResult(Activity activity, Error error, int requestCode, boolean forceUpdate) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(activity, ErrorOnboardingActivity.class);
        intent.putExtra(EXTRA_ERROR, error);
        intent.putExtra(FORCE_UPDATE, forceUpdate);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the for-result launch above but without the force flag, so forceUpdate reads false.
     */
    public static void startErrorActivity(Activity activity, Error error, int requestCode) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(activity, ErrorOnboardingActivity.class);
        intent.putExtra(EXTRA_ERROR, error);
        activity.startActivityForResult(intent, requestCode);
    }

    // Clears the bluetooth error flag and closes the running instance, if any.
    public static void closeCurrentActivity() {
        BluetoothUtils.errorShown = false;
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @Override
    protected void setupComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView. Only one brand gets a title-less, full-screen window.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_onboarding);
        currentActivity = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            error = (Error) extras.getSerializable(EXTRA_ERROR);
            deviceSerial = extras.getString(SERIAL, null);
            deviceModel = extras.getString(DEVICE_MODEL, null);
            forceUpdate = extras.getBoolean(FORCE_UPDATE);
            // Adds the fragment only on a fresh start. After recreation the fragment manager
            // restores the old fragment, and adding another would stack a duplicate.
            if (error != null && savedInstanceState == null) {
                MFLogger.d(TAG, "onCreate: error = " + error);
                showFragment(error.getFragment(), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For errors outside firmwareErrors, the caller receives RESULT_OK, the same result most
        // button actions set.
        if (!isFirmwareError()) {
            setResult(RESULT_OK);
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Compares by identity, which is exact for enum values. A null error returns false, so back
     * still works when no error was passed.
     */
    private boolean isFirmwareError() {
        for (Error e : firmwareErrors) {
            if (error == e) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_error_onboarding));
        // Listens for adapter state changes only while the Bluetooth-closed screen is visible;
        // BluetoothUtils.stateReceiver handles each change.
        if (error == Error.ERROR_BLUETOOTH_CLOSED) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(BluetoothUtils.stateReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the registration in onResume. unregisterReceiver throws IllegalArgumentException
        // when the receiver is not registered; that exception is caught and logged here instead of
        // breaking the pause.
        if (error == Error.ERROR_BLUETOOTH_CLOSED) {
            try {
                unregisterReceiver(BluetoothUtils.stateReceiver);
            } catch (Exception e) {
                MFLogger.e(TAG, "Inside " + TAG + ".onPause - exception=" + e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        currentActivity = null;
        super.onDestroy();
    }

    /**
     * Uses add, not replace, so each call stacks the new fragment over the current one in
     * frame_layout. The class name is the tag, so two fragments of one class share a tag.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Primary action. Final and skipped firmware errors go through openSetupUnitsIfIncomplete.
     * Disconnected, update and Wi-Fi firmware errors replace this screen with the skipped error.
     * Bluetooth-closed asks the system to turn the adapter on. The other errors finish, most with
     * RESULT_OK; the permission, sync, mapping and notification-listener cases, plus the default
     * branch taken by ERROR_SERVER_MAINTENANCE and ERROR_FIRMWARE_UPDATE_REQUIRED, finish without
     * setting a result.
     */
    public void handleErrorAction(Error error) {
        switch (error) {
            case ERROR_FIRMWARE_FINAL:
                openSetupUnitsIfIncomplete();
                break;
            case ERROR_FIRMWARE_FINAL_FOR_WATCH:
            case ERROR_FIRMWARE_SKIPPED:
                openSetupUnitsIfIncomplete();
                break;
            case ERROR_GENERAL:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_GENERAL_NETWORK:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_LOW_BATTERY:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_REPLACE_BATTERY:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_DEVICE_PAIRING_CONNECT:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_DEVICE_NOT_FOUND:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_DEVICE_PERMISSION:
                finish();
                break;
            case ERROR_FIRMWARE_DISCONNECTED:
                showFirmwareSkippedError();
                break;
            case ERROR_FIRMWARE_UPDATE:
                showFirmwareSkippedError();
                break;
            case ERROR_FIRMWARE_WIFI:
                showFirmwareSkippedError();
                break;
            case ERROR_SYNC_SUPPORT:
                finish();
                break;
            case ERROR_SET_MAPPING:
                finish();
                break;
            case ERROR_BLUETOOTH_CLOSED:
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The screen stays open here; onActivityResult closes it once the user accepts.
                startActivityForResult(intent, REQUEST_BLUETOOTH);
                break;
            case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void showFirmwareSkippedError() {
        // Passes this screen's serial and model on, so a later openFirmwareUpdate or
        // openFirmwareUpdateRequired from the new screen still has the device identity.
        startErrorActivity(this, Error.ERROR_FIRMWARE_SKIPPED, deviceSerial, deviceModel);
        setResult(RESULT_OK);
        finish();
    }

    private void startPairingOnboarding() {
        // Brands flagged for the new pairing flow start it with the flow flag; other brands use
        // the plain start. Both paths then finish.
        if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
            PairingOnboardingActivity.startWithFlowFlag(this, false, true);
        } else {
            PairingOnboardingActivity.start(this, false);
        }
        finish();
    }

    /**
     * Every path sets RESULT_OK and finishes. Unit setup opens first only when a current user
     * exists and has not completed all onboarding.
     */
    private void openSetupUnitsIfIncomplete() {
        MFUser currentUser = MFUser.getCurrentUser(this);
        if (currentUser != null) {
            if (!currentUser.isAllOnboardingComplete()) {
                SetupUnitsActivity.start(this, true);
            }

            setResult(RESULT_OK);
            this.finish();
        } else {
            setResult(RESULT_OK);
            this.finish();
        }

    }

    /**
     * Secondary action. Firmware errors lead to update screens, device, sync and mapping errors to
     * the support page, battery errors to the troubleshooting page, and Bluetooth and
     * notification-listener errors to system settings. The remaining errors finish with RESULT_OK.
     * Opening a web page does not close this screen.
     */
    public void handleErrorSecondaryAction(Error error) {
        switch (error) {
            case ERROR_FIRMWARE_FINAL:
                openSupportPage();
                break;
            case ERROR_FIRMWARE_FINAL_FOR_WATCH:
                openSupportPage();
                break;
            case ERROR_FIRMWARE_SKIPPED:
                openFirmwareUpdateRequired();
                break;
            case ERROR_GENERAL:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_GENERAL_NETWORK:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_LOW_BATTERY:
                openTroubleshootPage();
                break;
            case ERROR_REPLACE_BATTERY:
                openTroubleshootPage();
                break;
            case ERROR_SERVER_MAINTENANCE:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_DEVICE_PAIRING_CONNECT:
                openSupportPage();
                break;
            case ERROR_DEVICE_NOT_FOUND:
                openSupportPage();
                break;
            case ERROR_DEVICE_PERMISSION:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_FIRMWARE_DISCONNECTED:
                openFirmwareUpdate();
                break;
            case ERROR_FIRMWARE_UPDATE:
                openFirmwareUpdate();
                break;
            case ERROR_FIRMWARE_WIFI:
                openFirmwareUpdate();
                break;
            case ERROR_SYNC_SUPPORT:
                openSupportPage();
                break;
            case ERROR_FIRMWARE_UPDATE_REQUIRED:
                openFirmwareUpdateRequired();
                break;
            case ERROR_SET_MAPPING:
                openSupportPage();
                break;
            case ERROR_BLUETOOTH_CLOSED:
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                // Unlike the primary action, this path lowers the flag and closes without waiting
                // for the adapter to be turned on.
                BluetoothUtils.errorShown = false;
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                finish();
                break;
            default:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * finish only schedules the close, so starting the next screen afterwards still works. While
     * RetryCounter allows another try, the attempt is counted and the update screen opens with
     * forceUpdate. Once no tries remain, the final firmware error opens instead, with
     * FLAG_ACTIVITY_NEW_TASK and without serial or model.
     */
    private void openFirmwareUpdate() {
        finish();
        if (RetryCounter.getInstance().shouldRetry()) {
            RetryCounter.getInstance().incrementRetryNumber();
            UpdateFirmwareActivity.start(this, deviceSerial, deviceModel, false, forceUpdate);
        } else {
            startErrorActivity(this, Error.ERROR_FIRMWARE_FINAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled Bluetooth request, or any other request code, leaves this screen showing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BLUETOOTH) {
                BluetoothUtils.errorShown = false;
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // An empty grantResults array, which arrives when the request is interrupted, is
                // ignored like a denial. Only the first permission's result is checked.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Starts the update with the flag set to true and closes without setting a result, whatever
     * the retry count.
     */
    private void openFirmwareUpdateRequired() {
        UpdateFirmwareActivity.startWithRetry(this, deviceSerial, deviceModel, true);
        finish();
    }

    public void handleWatchError(Error error) {
        // Only the watch variant of the final firmware error restarts pairing; any other value
        // does nothing.
        if (error == Error.ERROR_FIRMWARE_FINAL_FOR_WATCH) {
            startPairingOnboarding();
        }
    }

    private void openSupportPage() {
        // Locale.US fixes how String.format renders values regardless of the device locale. The
        // locale code and brand name fill the template.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.US, ServerUrls.CALL_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), PortfolioApp.getInstance().getBrandName()))));
    }

    private void openTroubleshootPage() {
        // Same as openSupportPage but with the troubleshooting template; reached from the two
        // battery errors.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.US, ServerUrls.SUPPORT_URL_FORMAT, ApiUrlUtils.getLocaleCode(this), PortfolioApp.getInstance().getBrandName()))));
    }

}

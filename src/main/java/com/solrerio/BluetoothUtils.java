/*
 * Watches the system Bluetooth adapter state and helps the user turn Bluetooth on. A static
 * receiver, once registered with a Context, passes off and on changes to one optional listener. It
 * also calls ErrorOnboardingActivity to start the Bluetooth error screen or to close its current
 * activity. Which of those two it does depends on the shared errorShown flag, which
 * ErrorDialogHelper sets when it shows its Bluetooth dialog. The other static helpers check
 * whether the default adapter is enabled and start either the system Bluetooth settings or the
 * enable request.
 */
package com.solrerio;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

public class BluetoothUtils {
    /**
     * Only one listener is held at a time; setStateListener replaces any earlier one.
     */
    private static BluetoothStateListener stateListener;
    public static final BroadcastReceiver stateReceiver;
    /**
     * While false, an off event starts the error activity; once true, an on event closes the
     * current error activity instead.
     */
    public static boolean errorShown;

    public interface BluetoothStateListener {
        void onBluetoothOn();

        void onBluetoothOff();
    }

    static {
        errorShown = false;
        stateReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    // A missing extra gives Integer.MIN_VALUE. That value, like every value other
                    // than 10 and 12, falls to default and is ignored.
                    switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                        case 10:
                            if (BluetoothUtils.stateListener != null) {
                                BluetoothUtils.stateListener.onBluetoothOff();
                            }
                            if (!BluetoothUtils.errorShown) {
                                ErrorOnboardingActivity.startErrorActivity(context, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                                return;
                            }
                            return;
                        case 12:
                            if (BluetoothUtils.stateListener != null) {
                                BluetoothUtils.stateListener.onBluetoothOn();
                            }
                            if (BluetoothUtils.errorShown) {
                                ErrorOnboardingActivity.closeCurrentActivity();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        };
    }

    /**
     * Returns false both when the device has no adapter (getDefaultAdapter gives null) and when
     * the adapter exists but is switched off.
     */
    public static boolean isBluetoothEnable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    public static void setStateListener(BluetoothStateListener listener) {
        stateListener = listener;
    }

    public static void clearStateListener() {
        if (stateListener != null) {
            stateListener = null;
        }
    }

    /**
     * A null context is logged and ignored rather than causing a crash.
     */
    public static void openBluetoothSettings(Context context) {
        if (context == null) {
            MFLogger.d("BluetoothUtils", "openBluetoothSetting - context=NULL");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        context.startActivity(intent);
    }

    public static void enableBluetooth(Activity activity) {
        if (activity == null) {
            MFLogger.d("BluetoothUtils", "enableBluetooth - activity=NULL");
        } else {
            // The user's answer comes back to the activity's onActivityResult under request code
            // 888.
            activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
        }
    }
}

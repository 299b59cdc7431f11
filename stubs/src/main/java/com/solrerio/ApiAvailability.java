// Stand-in for Google Play services' GoogleApiAvailability: whether Play services can be used,
// and a receiver for their updates.
package com.solrerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class ApiAvailability extends AvailabilityChecker {
    private static final ApiAvailability INSTANCE = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Whether the error means that Play services are being updated (code 18). */
    public boolean isUpdating(Context context, int errorCode) {
        return errorCode == 18;
    }

    /** A dialog that tells of a problem the user can fix, or null for any other code. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        // This dialog has only an OK button, while the Play services dialog has a button that
        // starts the fix.
        return new AlertDialog.Builder(activity).setMessage("Google Play services are not available (error " + errorCode + ").").setPositiveButton(android.R.string.ok, null).create();
    }

    public UpdateReceiver registerUpdateReceiver(Context context, UpdateReceiver.Callback callback) {
        UpdateReceiver receiver = new UpdateReceiver(context, callback);
        receiver.register();
        return receiver;
    }
}

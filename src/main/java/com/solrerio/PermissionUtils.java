/*
 * Checks and requests Android runtime permissions. The phone-and-SMS request asks only for the
 * permissions that are both wanted and not yet granted. The fragment helper either asks the system
 * or, when everything is already granted, feeds EasyPermissions an all-granted result so the
 * fragment's result handling runs the same way.
 */
package com.solrerio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permissionName) {
        return ActivityCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhoneAndSmsPermissions(Activity activity, boolean isNeedPhonePermission, boolean isNeedSmsPermission) {
        List<String> permissionsPhoneAndSms = new ArrayList<>();
        if (isNeedPhonePermission) {
            if (!hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                permissionsPhoneAndSms.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (isNeedSmsPermission) {
            if (!hasPermission(activity, Manifest.permission.READ_SMS)) {
                permissionsPhoneAndSms.add(Manifest.permission.READ_SMS);
            }
        }
        // Nothing is requested when both flags are false or every wanted permission is already
        // held, so no result arrives in that case; otherwise the result comes back under request
        // code 63.
        if (!permissionsPhoneAndSms.isEmpty()) {
            String[] permissions = new String[permissionsPhoneAndSms.size()];
            permissions = permissionsPhoneAndSms.toArray(permissions);
            ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    63
            );
        }
    }

    public static void requestPermissionsForFragment(Fragment fragment, int requestCode, String... permissions) {
        if (EasyPermissions.hasPermissions(fragment.getContext(), permissions)) {
            notifyPermissionsGranted(fragment, requestCode, permissions);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Builds a grant array as long as permissions with every entry PERMISSION_GRANTED and hands it
     * to EasyPermissions as if the system had answered; e.g. two permissions give {GRANTED,
     * GRANTED}.
     */
    private static void notifyPermissionsGranted(Object object, int requestCode, String[] permissions) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object);
    }

}

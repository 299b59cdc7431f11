/*
 * Answers whether location and Bluetooth admin access are usable. It reads the application context
 * from ApplicationHolder and returns false when that context is null.
 */
package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static boolean hasLocationPermission() {
        // Below Android 6.0 (API 23), permissions are granted at install time, so the check
        // short-circuits to true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        // Either coarse or fine location is enough; 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            return true;
        }
        return false;
    }

    public static boolean isLocationEnabled() {
        // Below API 23, the location providers are not checked at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) applicationContext.getSystemService("location");
        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled("gps");
        } catch (SecurityException e) {
        }
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled("network");
        } catch (SecurityException e) {
        }
        return gpsEnabled || networkEnabled;
    }

    public static boolean hasBluetoothAdminPermission() {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        // Unlike the location checks, this has no API-level shortcut.
        return ContextCompat.checkSelfPermission(applicationContext, "android.permission.BLUETOOTH_ADMIN") == 0;
    }
}

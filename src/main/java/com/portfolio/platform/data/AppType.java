package com.portfolio.platform.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.skagen.connected.R;

/**
 * The two app filter types that stand for the phone's calls and text messages rather than for an
 * installed package; every other filter type is a package name.
 */
public enum AppType {
    ALL_CALLS(R.string.notifications_all_calls),
    ALL_SMS(R.string.notifications_all_messages);

    private final int appResId;

    AppType(int appResId) {
        this.appResId = appResId;
    }

    public int getAppResId() {
        return appResId;
    }

    /**
     * Whether the package named by an app filter type is installed on this phone.
     */
    public static boolean isInstalled(Context context, String type) {
        // type is taken as a package name. Flags 0 ask for no extra data. The package manager
        // throws NameNotFoundException when no such package is installed, so ALL_CALLS and
        // ALL_SMS, which are no packages, give false.
        try {
            context.getPackageManager().getApplicationInfo(type, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package com.solrerio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.model.Ringtone;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Values that go into the app's urls (locale, api base url, path segments), and what the app
 * needs to know of the phone: its installed apps, the app's version, the bundled ringtones.
 */
public class ApiUrlUtils {
    private static final String RINGTONE_FOLDER = "ringtones";

    /**
     * The api base url that the profile was initialized with.
     */
    public static String getApiUrl(Context context) {
        return MFProfileUtils.getInstance().getBasicUrl(context);
    }

    /**
     * The device's locale as the web pages take it, e.g. "en_US".
     */
    public static String getLocaleCode(Context context) {
        // Locale.toString gives language_COUNTRY. A locale without a country gives only the
        // language, e.g. "en".
        return Locale.getDefault().toString();
    }

    public static String getUrlParameter(Context context) {
        return getLocaleCode(context);
    }

    /**
     * The value encoded to stand as one segment of a url path.
     */
    public static String toUrlSegment(String value) {
        try {
            // URLEncoder encodes form data, turning spaces into '+'. A path needs %20, so "my
            // alarm" becomes "my%20alarm".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not reached.
            return value;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the package cannot be found.
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0: only whether the package exists matters, not its details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of an app, in the store app when there is one, else in the browser.
     */
    public static void openAppStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens this app's own page in the store.
     */
    public static void open(Activity activity) {
        openAppStore(activity, activity.getPackageName());
    }

    /**
     * The apps that the launcher shows.
     */
    public static List<AppInfo> getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        // One entry per launcher activity, so an app with two launcher icons appears twice.
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            AppInfo app = new AppInfo();
            app.identifier = info.activityInfo.packageName;
            app.title = String.valueOf(info.loadLabel(packageManager));
            app.icon = info.loadIcon(packageManager);
            apps.add(app);
        }
        return apps;
    }

    /**
     * The ringtones bundled in the app's assets ("ringtones/NAME.mp3"), by name.
     */
    public static List<Ringtone> getRingtones(Context context) {
        List<Ringtone> ringtones = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(RINGTONE_FOLDER);
            // Sorted so the ringtones come in file-name order, which list() does not promise.
            Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith(".mp3")) {
                    // Strips the 4-character ".mp3", so "bell.mp3" becomes "bell". The match is
                    // case-sensitive, so ".MP3" files are left out.
                    ringtones.add(new Ringtone(file.substring(0, file.length() - 4)));
                }
            }
        } catch (IOException e) {
            // Listing fails before anything is added, so this returns an empty list.
            return ringtones;
        }
        return ringtones;
    }

    public static class AppInfo {
        public String identifier;
        public String title;
        public Drawable icon;
    }
}

/*
 * Formats phone numbers in international style with libphonenumber. For numbers without a country
 * code, the region is the network country, or else the default locale's country. Also converts dp
 * to pixels.
 */
package com.solrerio;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.portfolio.platform.PortfolioApp;

import java.util.Locale;

public class PhoneNumberHelper {

    public static String formatPhoneNumber(String phoneNumber) {
        TelephonyManager tm = (TelephonyManager) PortfolioApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String formatedPhoneNumber = phoneNumber;
        try {
            // Formatting is tried only when a TelephonyManager exists and the number is non-empty.
            // Any exception falls through to return the input unchanged, and a null or empty input
            // comes back as an empty string.
            if (tm != null && !TextUtils.isEmpty(phoneNumber))
                return phoneUtil.format(phoneUtil.parse(phoneNumber, getNetworkCountryCode()), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(formatedPhoneNumber))
            formatedPhoneNumber = "";
        return formatedPhoneNumber;
    }

    private static String getNetworkCountryCode() {
        String countryCode = "";
        TelephonyManager tm;
        tm = (TelephonyManager) PortfolioApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Prefers the network's ISO country code, upper-cased, and uses the default locale's
            // country when that is empty; an exception leaves the code empty.
            if (tm != null && !TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                countryCode = tm.getNetworkCountryIso().toUpperCase();
            } else {
                countryCode = Locale.getDefault().getCountry().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCode;
    }

    public static float dpToPx(float dp) {
        // Uses the system display density, so 8 dp at density 2.0 gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }


}

package com.solrerio;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

/**
 * Texts with styled unit letters ("7h 30m", "12d"): the units take the accent colour that the
 * current screen sets; also the user's initials and the fonts of the assets.
 */
public class SpanFormatter {
    /**
     * A single static colour is shared by every screen, so a screen that never sets it gets
     * whatever the last screen set.
     */
    private static int accentColorRes = R.color.deepSeaBlue;

    /**
     * @param colorRes the colour resource of the unit letters in the texts formatted from now on
     */
    public static void setAccentColor(int colorRes) {
        accentColorRes = colorRes;
    }

    private static void styleUnit(SpannableString text, int start, int end, boolean smallUnits) {
        // The colour is resolved when the text is formatted, so a later setAccentColor leaves
        // texts already formatted unchanged.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), accentColorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (smallUnits) {
            text.setSpan(new RelativeSizeSpan(0.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * @return the text with its last letter (the unit) in the accent colour
     */
    public static SpannableString styleLastLetter(String text) {
        SpannableString span = new SpannableString(text);
        // An empty text gets no span.
        if (text.length() > 0) {
            styleUnit(span, text.length() - 1, text.length(), false);
        }
        return span;
    }

    /**
     * @return prefix + "7h 30m" + suffix, the "h" and "m" in the accent colour (half size when
     * smallUnits)
     */
    public static SpannableString formatSleepText(String prefix, int hours, int minutes, String suffix, boolean smallUnits) {
        String hourPart = prefix + hours;
        String text = hourPart + "h " + minutes + "m" + suffix;
        SpannableString span = new SpannableString(text);
        // The h sits right after prefix + hours. With prefix "", 7 h, 30 min and suffix "", the
        // text is "7h 30m" and the h is at index 1.
        styleUnit(span, hourPart.length(), hourPart.length() + 1, smallUnits);
        // The m is the last letter before the suffix: in "7h 30m", of length 6, it is at index 5.
        int minuteUnit = text.length() - suffix.length() - 1;
        styleUnit(span, minuteUnit, minuteUnit + 1, smallUnits);
        return span;
    }

    /**
     * @param fontPath the path of the font in the assets, e.g. fonts/Regular.ttf
     */
    public static void applyFont(TextView textView, String fontPath) {
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontPath));
    }

    /**
     * @return the first letters of the signed-in user's first and last names (upper case), or ""
     */
    public static String getCurrentUserInitials() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user == null) {
            return "";
        }
        // A null or empty name part gives "", so a user with only a first name gets one initial.
        return (initial(user.getFirstName()) + initial(user.getLastName())).toUpperCase();
    }

    private static String initial(String name) {
        // Trimming first keeps leading spaces from giving a blank initial, and a name of only
        // spaces gives "".
        return TextUtils.isEmpty(name) ? "" : name.trim().substring(0, Math.min(1, name.trim().length()));
    }
}

/*
 * Number formatting and rounding helpers; DecimalFormat patterns get one optional digit per
 * requested decimal, so trailing zeros are dropped.
 */
package com.solrerio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {

    public static String formatNumber(float value) {
        return NumberFormat.getInstance().format(value);
    }

    public static String formatDecimal(float value, int decimals) {
        String prefix;
        StringBuilder stringbuilder;
        String pattern;
        if (decimals > 0)
            prefix = "#.";
        else
            prefix = "#";
        // For decimals 2 the pattern becomes "#.##", so 3.14159 formats as "3.14" and 2.5 as
        // "2.5"; zero or negative decimals leave "#".
        for (stringbuilder = new StringBuilder(prefix); decimals-- > 0; stringbuilder.append("#")) ;
        pattern = stringbuilder.toString();
        return (new DecimalFormat(pattern)).format(value);
    }

    public static String formatDecimalLocalized(Locale locale, float value, int decimals) {
        String prefix;
        StringBuilder stringbuilder;
        String pattern;
        DecimalFormatSymbols decimalformatsymbols;
        if (decimals > 0)
            prefix = "#.";
        else
            prefix = "#";
        stringbuilder = new StringBuilder(prefix);
        for (; decimals-- > 0; stringbuilder.append("#")) ;
        pattern = stringbuilder.toString();
        // Same pattern as formatDecimal, but with the given locale's symbols, e.g. a comma
        // separator under a German locale.
        decimalformatsymbols = new DecimalFormatSymbols(locale);
        return (new DecimalFormat(pattern, decimalformatsymbols)).format(value);
    }

    public static float roundToDecimals(float value, int decimals) {
        double factor = Math.pow(10D, decimals);
        // Scales, rounds and scales back: 3.14159 with 2 decimals becomes 314.159, rounds to 314
        // and returns 3.14.
        return (float) Math.round((double) value * factor) / (float) Math.pow(10D, decimals);
    }

    public static int divideAndRound(double value, int divisor) {
        double quotient = value / (double) divisor;
        // Rounds the quotient half up from its first decimal: 17/2 = 8.5 gives 9, and 16/5 = 3.2
        // gives 3. A negative fraction is never at least 5, so -17/2 gives -8.
        return ((quotient - (double) (int) quotient) * 10D >= 5D) ?
                (1 + (int) quotient) : (int) quotient;
    }

    public static String formatTwoDigits(int value) {
        StringBuilder stringbuilder = new StringBuilder();
        // Values 0 to 99 are padded to two digits, 7 giving "07"; anything else is written as is,
        // e.g. 100 or -3.
        if (value >= 0 && value < 100) {
            int tens = value / 10;
            int units = value % 10;
            stringbuilder.append(tens).append(units);
        } else {
            stringbuilder.append(value);
        }
        return stringbuilder.toString();
    }
}

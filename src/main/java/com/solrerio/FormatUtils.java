/*
 * Text helpers for chart labels: shortening large counts with K, M, B or T suffixes, and turning a
 * number of seconds into hour and minute text.
 */
package com.solrerio;

public class FormatUtils
{
    private static final char[] SUFFIXES = {'K', 'M', 'B', 'T'};

    public static String formatCount(double toBeFormatted, int suffixIndex)
    {

        // Drops the fraction, then integer-divides by 100 and divides by 10.0. This divides by
        // 1000 and truncates to one decimal: 12345 gives 12.3.
        double truncated = ((long) (toBeFormatted)) / 100 / 10.0;

        boolean hasDecimal = ((double) truncated * 10) % 10 == 0;
        if (truncated < 1000)
        {
            return (truncated > 99.9
                    || hasDecimal
                    || (!hasDecimal && truncated > 9.99) ?

                    (int) truncated * 10 / 10 :

                    truncated + "") + ""
                    + SUFFIXES[suffixIndex];
        }
        else
        {

            // Values still at 1000 or more recurse with the next suffix. 2500000 gives 2500.0,
            // which recurses to 2.5, and the result is "2.5M".
            return formatCount(truncated, suffixIndex + 1);
        }

    }


    public static String formatDuration(int duration)
    {
        StringBuilder sb = new StringBuilder();
        // Input is seconds. 5400 gives 1 hour and 30 minutes, so "1H 30M". A minutes-only result
        // starts with a space (600 gives " 10M"), and anything under a minute gives "".
        int minutes = duration % 3600 / 60;
        int hours = duration / 3600;
        if (hours > 0)
        {
            sb.append(hours);
            sb.append("H");
        }

        if (minutes > 0)
        {
            sb.append(" ");
            sb.append(minutes);
            sb.append("M");
        }
        return sb.toString();
    }
}

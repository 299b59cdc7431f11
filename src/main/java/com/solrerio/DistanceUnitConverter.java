/*
 * Static unit conversions for lengths and masses, each a single multiplication or division in
 * float arithmetic.
 */
package com.solrerio;

import android.util.Pair;

public class DistanceUnitConverter {
    public static float centimetersToMeters(float value) {
        return value / 100.0f;
    }

    /**
     * Rounds to whole inches before splitting: 180 cm is 70.87 inches, which rounds to 71 and
     * gives 5 ft 11 in.
     */
    public static Pair<Integer, Integer> centimetersToFeetInches(float value) {
        int totalInch = (int) Math.round(((double) value) / 2.54d);
        return new Pair<>(Integer.valueOf(totalInch / 12), Integer.valueOf(totalInch % 12));
    }

    /**
     * The factor is miles per metre, so 1609 m gives about 1.0 mile.
     */
    public static float metersToMiles(float value) {
        return value * 6.21371E-4f;
    }

    public static float metersToKilometers(float value) {
        return value * 0.001f;
    }

    public static float poundsToKilograms(float value) {
        return 0.45359236f * value;
    }

    public static float gramsToPounds(float value) {
        return 0.00220462f * value;
    }

    public static float gramsToKilograms(float value) {
        return value * 0.001f;
    }

    /**
     * This factor is rounded more coarsely than the one in poundsToKilograms, so the two
     * conversions can differ slightly.
     */
    public static float poundsToGrams(float value) {
        return 453.592f * value;
    }

    public static float ouncesToGrams(float value) {
        // Grams per ounce.
        return 28.349523f * value;
    }

    public static float gramsToOunces(float value) {
        return value / 28.349523f;
    }
}

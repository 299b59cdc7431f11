package com.solrerio;

/**
 * Temperatures as hand angles on the "w0m20" watches, whose hands move forward only (movement
 * type 240): the linear scale of the other models (1 °C = 6°, 1 °F = 3°, a minute mark each)
 * taken into 0..359, so that a temperature below zero points before twelve.
 */
public class TemperatureUtils {

    public static int celsiusToHandDegree(double celsius) {
        // The cast truncates toward zero, so 2.9 °C gives 17°, not 17.4°.
        return toDialDegree((int) (celsius * 6));
    }

    public static int fahrenheitToHandDegree(double fahrenheit) {
        return toDialDegree((int) (fahrenheit * 3));
    }

    private static int toDialDegree(int degree) {
        // Java's % keeps the sign, so 360 is added: -5 °C gives -30, then 330.
        return ((degree % 360) + 360) % 360;
    }
}

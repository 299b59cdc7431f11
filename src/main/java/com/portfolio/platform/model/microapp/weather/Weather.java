package com.portfolio.platform.model.microapp.weather;

/**
 * Weather of a place as the server reports it (field names are the JSON keys).
 */
public class Weather {
    /**
     * Null when the response has no temperature.
     */
    private Temperature temperature;

    public Temperature getTemperature() {
        return this.temperature;
    }

    /**
     * The current, lowest and highest temperature of the day, in degrees Fahrenheit.
     */
    public static class Temperature {
        /**
         * A key missing from the JSON leaves its value at 0.0, the same as a reading of zero.
         */
        private double currently;
        private double min;
        private double max;

        public double getCurrently() {
            return this.currently;
        }

        public double getMin() {
            return this.min;
        }

        public double getMax() {
            return this.max;
        }
    }
}

package com.solrerio;

public class TemperatureAngles {
    public TemperatureAngles() {
    }

    // Maps a Celsius value to a dial angle: 150 degrees per 45 units, starting at 240, wrapped at 360
    public static int toHandAngle(double degree) {
        // Example: 45 gives 150 + 240 = 390, wrapped to 30. Fractions are truncated.
        int angle = (int) (((150.0d * degree) / 45.0d) + 240.0d);
        return angle >= 360 ? angle - 360 : angle;
    }

    public static int fahrenheitToHandAngle(double degreeF) {
        return toHandAngle((degreeF - 32.0d) / 1.8d);
    }
}

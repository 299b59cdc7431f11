// Stand-in for the route (directions) service that the commute-time micro-app asks for the driving
// time between two points. No such service is reachable here, so the time is worked out from the
// two points: the straight-line distance at an average road speed, lower when tolls are avoided.
package com.solrerio;

import android.location.Location;

public class DirectionsClient {
    private static final double SPEED_METERS_PER_SECOND = 50000 / 3600.0;
    private static final double SPEED_AVOID_TOLLS_METERS_PER_SECOND = 40000 / 3600.0;

    /**
     * @return the driving time in seconds
     */
    public static long getDuration(double fromLat, double fromLng, double toLat, double toLng, boolean avoidTolls) {
        float[] distance = new float[1];
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, distance);
        return Math.round(distance[0] / (avoidTolls ? SPEED_AVOID_TOLLS_METERS_PER_SECOND : SPEED_METERS_PER_SECOND));
    }
}

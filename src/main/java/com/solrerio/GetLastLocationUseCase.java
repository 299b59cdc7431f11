/*
 * Scans the enabled providers through the system LocationManager and keeps the newest last-known
 * fix. It then reports once: onSuccess with the Location, or onError with null. The request value
 * is empty and carries no input.
 */
package com.solrerio;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * The phone's most recent known location over all enabled providers; fails when there is none or
 * the location permission is missing.
 */
public class GetLastLocationUseCase extends UseCase<GetLastLocationUseCase.GetLastLocationRequest, Location, UseCase.ErrorValue> {

    public static final class GetLastLocationRequest implements RequestValues {
    }

    @Inject
    GetLastLocationUseCase() {
    }

    @Override
    protected void executeUseCase(GetLastLocationRequest request) {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) PortfolioApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // Only a strictly later time replaces the current pick, so on equal timestamps the
                // provider listed first wins.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // A refused permission also discards any fix found on an earlier provider, so the
            // outcome is onError rather than a partial result.
            location = null;
        }
        if (location != null) {
            getUseCaseCallback().onSuccess(location);
        } else {
            getUseCaseCallback().onError(null);
        }
    }
}

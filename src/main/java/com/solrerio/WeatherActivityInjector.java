/*
 * Declares a single call that fills in a WeatherActivity's injected dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.weather.WeatherActivity;

public interface WeatherActivityInjector {
    void inject(WeatherActivity activity);
}

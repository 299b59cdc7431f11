/*
 * Fills the weatherPresenter field of a WeatherActivity from a provider. The untyped injectMembers
 * casts its argument, so any other type throws ClassCastException.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class WeatherActivityMembersInjector implements MembersInjector {
    private final Provider<WeatherSettingPresenter> weatherPresenterProvider;

    public WeatherActivityMembersInjector(
            Provider<WeatherSettingPresenter> weatherPresenterProvider) {
        // Checked only when assertions are enabled.
        assert weatherPresenterProvider != null;
        this.weatherPresenterProvider = weatherPresenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectActivity((WeatherActivity) instance);
    }

    public static MembersInjector<WeatherActivity> create(
            Provider<WeatherSettingPresenter> weatherPresenterProvider) {
        return new WeatherActivityMembersInjector(weatherPresenterProvider);
    }

    public void injectActivity(WeatherActivity instance) {
        // A null activity fails with an explicit message rather than a bare field access error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on each injection, so whether activities share a
            // presenter depends on that provider.
            instance.weatherPresenter = weatherPresenterProvider.get();
        }
    }
}

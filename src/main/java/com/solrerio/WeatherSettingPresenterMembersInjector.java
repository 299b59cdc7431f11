/*
 * Binds a WeatherSettingPresenter to its view by calling bindView, which passes the presenter to
 * the view's setPresenter. A null instance throws NullPointerException instead.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class WeatherSettingPresenterMembersInjector
        implements MembersInjector<WeatherSettingPresenter> {
    @Override
    public void injectMembers(WeatherSettingPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * Returns a new injector each time; it holds no state.
     */
    public static MembersInjector<WeatherSettingPresenter> create() {
        return new WeatherSettingPresenterMembersInjector();
    }

    public void injectPresenter(WeatherSettingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}

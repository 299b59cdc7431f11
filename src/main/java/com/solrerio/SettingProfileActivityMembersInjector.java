/*
 * Fills the presenter field of a SettingProfileActivity from a Provider. The generic injectMembers
 * casts its argument and hands it to injectActivity, which rejects null before assigning.
 */
package com.solrerio;

import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SettingProfileActivityMembersInjector implements MembersInjector {
    private final Provider<SettingProfilePresenter> provider;

    public SettingProfileActivityMembersInjector(Provider<SettingProfilePresenter> provider) {
        // The check runs only when Java assertions are enabled, so a null provider can otherwise
        // pass and fail later at injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SettingProfileActivity> create(Provider<SettingProfilePresenter> provider) {
        return new SettingProfileActivityMembersInjector(provider);
    }

    public void injectActivity(SettingProfileActivity settingProfileActivity) {
        if (settingProfileActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls provider.get(), so the provider decides whether activities share
        // one presenter instance.
        settingProfileActivity.presenter = this.provider.get();
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a SettingProfileActivity throws ClassCastException here.
        injectActivity((SettingProfileActivity) instance);
    }
}

/*
 * Dagger members injector that gives a SelectFeatureSlimActivity its featurePresenter. Each
 * injection calls provider.get() again. Build it with create(), then pass the activity to
 * injectMembers or injectActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SelectFeatureSlimActivity_MembersInjector implements MembersInjector {
    private final Provider<ButtonMappingPresenter> provider;

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector type accepts any Object, so anything that is not a
        // SelectFeatureSlimActivity fails here with a ClassCastException.
        injectActivity((SelectFeatureSlimActivity) instance);
    }

    public SelectFeatureSlimActivity_MembersInjector(Provider<ButtonMappingPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SelectFeatureSlimActivity> create(Provider<ButtonMappingPresenter> provider) {
        return new com.solrerio.SelectFeatureSlimActivity_MembersInjector(provider);
    }

    public void injectActivity(SelectFeatureSlimActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.featurePresenter = this.provider.get();
    }
}

/*
 * Dagger members injector that sets a DeviceLocateActivity's locatePresenter from a presenter
 * provider. injectMembers only forwards to injectActivity, which does the work.
 */
package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DeviceLocateActivityMembersInjector implements MembersInjector<DeviceLocateActivity> {
    private final Provider<DeviceLocatePresenter> presenterProvider;

    public DeviceLocateActivityMembersInjector(Provider<DeviceLocatePresenter> locatePresenterProvider) {
        // The assert runs only when the JVM has assertions enabled. Without them, a null provider
        // first fails inside injectActivity.
        assert locatePresenterProvider != null;
        this.presenterProvider = locatePresenterProvider;
    }

    @Override
    public void injectMembers(DeviceLocateActivity instance) {
        injectActivity(instance);
    }

    public static MembersInjector<DeviceLocateActivity> create(Provider<DeviceLocatePresenter> locatePresenterProvider) {
        return new DeviceLocateActivityMembersInjector(locatePresenterProvider);
    }

    public void injectActivity(DeviceLocateActivity instance) {
        // A null activity is rejected before the provider is asked for a presenter, so no
        // presenter is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each activity gets a new presenter or a shared one depends on the provider
        // passed in.
        instance.locatePresenter = (DeviceLocatePresenter) this.presenterProvider.get();
    }
}

/*
 * Dagger factory that builds an HourNotificationPresenter from twelve providers and then runs a
 * members injector on the new instance. get and createInstance each build a fresh presenter and
 * pull a value from every provider at call time. Whether two presenters share a view, handler or
 * use case therefore depends on how those providers return their values. When
 * HourNotificationPresenter_MembersInjector is the injector, that last step calls bindView, which
 * registers the presenter with its view.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.provider.HourNotification;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HourNotificationPresenter_Factory implements Factory<HourNotificationPresenter> {
    /**
     * Applied to each new presenter after construction. HourNotificationPresenter_MembersInjector,
     * for example, calls bindView on it.
     */
    private final MembersInjector<HourNotificationPresenter> membersInjector;
    /**
     * Provider of the view the presenter is constructed with. It is queried once for each
     * presenter created.
     */
    private final Provider<HourNotificationContract.View> view;
    private final Provider<String> deviceIdProvider;
    private final Provider<BaseModel> baseModelProvider;
    private final Provider<HourNotification> hourNotificationProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<GetContactGroupUseCase2> getContactUseCaseProvider;
    private final Provider<SyncStatusChecker> playHourUseCaseProvider;
    private final Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider;
    private final Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider;
    private final Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider;
    private final Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider;
    private final Provider<SaveContactUseCase2> saveContactUseCaseProvider;

    /**
     * Each call creates a new presenter, and nothing is cached here.
     */
    @Override
    public HourNotificationPresenter get() {
        return createInstance();
    }

    /**
     * Only stores the providers without calling them. A provider that would return null fails
     * later, when createInstance passes its value to the presenter's null-checked constructor.
     */
    public HourNotificationPresenter_Factory(
            MembersInjector<HourNotificationPresenter> membersInjector,
                                             Provider<HourNotificationContract.View> view,
                                             Provider<String> deviceIdProvider,
                                             Provider<BaseModel> baseModelProvider,
                                             Provider<HourNotification> hourNotificationProvider,
                                             Provider<UseCaseHandler> useCaseHandlerProvider,
                                             Provider<GetContactGroupUseCase2> getContactUseCaseProvider,
                                             Provider<SyncStatusChecker> playHourUseCaseProvider,
                                             Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider,
                                             Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider,
                                             Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider,
                                             Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider,
                                             Provider<SaveContactUseCase2> saveContactUseCaseProvider) {
        // These asserts run only with JVM assertions enabled. Without them a null provider is
        // stored and fails with a NullPointerException at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert view != null;
        this.view = view;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert baseModelProvider != null;
        this.baseModelProvider = baseModelProvider;
        assert hourNotificationProvider != null;
        this.hourNotificationProvider = hourNotificationProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert getContactUseCaseProvider != null;
        this.getContactUseCaseProvider = getContactUseCaseProvider;
        assert playHourUseCaseProvider != null;
        this.playHourUseCaseProvider = playHourUseCaseProvider;
        assert playVibrationUseCaseProvider != null;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        assert removeAppUseCaseProvider != null;
        this.removeAppUseCaseProvider = removeAppUseCaseProvider;
        assert removeContactUseCaseProvider != null;
        this.removeContactUseCaseProvider = removeContactUseCaseProvider;
        assert saveHourNotificationUseCaseProvider != null;
        this.saveHourNotificationUseCaseProvider = saveHourNotificationUseCaseProvider;
        assert saveContactUseCaseProvider != null;
        this.saveContactUseCaseProvider = saveContactUseCaseProvider;
    }

    /**
     * Calls every provider in the order of the presenter constructor's parameters and builds the
     * presenter. It then returns that instance after MembersInjectors.injectMembers has applied
     * membersInjector to it. If, say, useCaseHandlerProvider returns null, construction throws
     * NullPointerException with "useCaseHandler cannot be null!" and no injection happens.
     */
    public HourNotificationPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new HourNotificationPresenter(this.view.get(), this.deviceIdProvider.get(), this.baseModelProvider.get(), this.hourNotificationProvider.get(), this.useCaseHandlerProvider.get(), this.getContactUseCaseProvider.get(), this.playHourUseCaseProvider.get(), this.playVibrationUseCaseProvider.get(), this.removeAppUseCaseProvider.get(), this.removeContactUseCaseProvider.get(), this.saveHourNotificationUseCaseProvider.get(), this.saveContactUseCaseProvider.get()));
    }

    /**
     * Forwards its arguments in the same order to the constructor. Each call yields an independent
     * factory.
     */
    public static Factory<HourNotificationPresenter> create(
            MembersInjector<HourNotificationPresenter> membersInjector,
                                                            Provider<HourNotificationContract.View> view,
                                                            Provider<String> deviceIdProvider,
                                                            Provider<BaseModel> baseModelProvider,
                                                            Provider<HourNotification> hourNotificationProvider,
                                                            Provider<UseCaseHandler> useCaseHandlerProvider,
                                                            Provider<GetContactGroupUseCase2> getContactUseCaseProvider,
                                                            Provider<SyncStatusChecker> playHourUseCaseProvider,
                                                            Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider,
                                                            Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider,
                                                            Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider,
                                                            Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider,
                                                            Provider<SaveContactUseCase2> saveContactUseCaseProvider) {
        return new HourNotificationPresenter_Factory(membersInjector, view, deviceIdProvider, baseModelProvider, hourNotificationProvider, useCaseHandlerProvider, getContactUseCaseProvider, playHourUseCaseProvider, playVibrationUseCaseProvider, removeAppUseCaseProvider, removeContactUseCaseProvider, saveHourNotificationUseCaseProvider, saveContactUseCaseProvider);
    }
}

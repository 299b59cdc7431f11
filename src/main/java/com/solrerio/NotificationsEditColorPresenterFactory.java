/*
 * Builds a new NotificationsEditColorPresenter on each get() call from ten providers: the view,
 * device id and model providers, the handler provider and six use-case providers. It then passes
 * the instance through the members injector. With NotificationsEditColorPresenterMembersInjector
 * as that injector, the returned presenter is already set on its view. create is the static entry
 * point that wraps all eleven dependencies.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * This class creates new instances of {@link NotificationsEditColorPresenter}.
 */
public final class NotificationsEditColorPresenterFactory
    implements Factory<NotificationsEditColorPresenter> {

    /**
     * Applied to each new presenter after construction, once all ten constructor arguments have
     * been resolved.
     */
    private final MembersInjector<NotificationsEditColorPresenter> membersInjector;
    /**
     * Provider of the screen's view. It is the first constructor argument, and the presenter
     * rejects a null.
     */
    private final Provider<NotificationsEditColorContract.View> viewProvider;
    /**
     * Provider of the device id. Its type is only String, so the value depends entirely on which
     * provider is wired in.
     */
    private final Provider<String> deviceIdProvider;
    /**
     * Provider of the model being edited; its runtime type decides which branch of the presenter's
     * start runs.
     */
    private final Provider<BaseModel> baseModelProvider;
    /**
     * Provider of the handler that runs the get-contact use case and delivers its callback.
     */
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    /**
     * Each of the six use-case providers is asked once per presenter. When they are backed by this
     * package's use-case factories, every presenter receives its own new use-case instances.
     */
    private final Provider<GetContactGroupUseCase2> getContactUseCaseProvider;
    private final Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider;
    private final Provider<SaveAppFilterUseCase2> saveAppUseCaseProvider;
    private final Provider<SaveContactUseCase2> saveContactUseCaseProvider;
    private final Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider;
    private final Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider;

    public NotificationsEditColorPresenterFactory(
        MembersInjector<NotificationsEditColorPresenter> membersInjector,
        Provider<NotificationsEditColorContract.View> viewProvider,
        Provider<String> deviceIdProvider,
        Provider<BaseModel> baseModelProvider,
        Provider<UseCaseHandler> useCaseHandlerProvider,
        Provider<GetContactGroupUseCase2> getContactUseCaseProvider,
        Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider,
        Provider<SaveAppFilterUseCase2> saveAppUseCaseProvider,
        Provider<SaveContactUseCase2> saveContactUseCaseProvider,
        Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider,
        Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider) {
        // Each assert guards one argument only when JVM assertions are enabled; otherwise a null
        // provider is stored and fails with a NullPointerException at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert baseModelProvider != null;
        this.baseModelProvider = baseModelProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert getContactUseCaseProvider != null;
        this.getContactUseCaseProvider = getContactUseCaseProvider;
        assert playVibrationUseCaseProvider != null;
        this.playVibrationUseCaseProvider = playVibrationUseCaseProvider;
        assert saveAppUseCaseProvider != null;
        this.saveAppUseCaseProvider = saveAppUseCaseProvider;
        assert saveContactUseCaseProvider != null;
        this.saveContactUseCaseProvider = saveContactUseCaseProvider;
        assert removeAppUseCaseProvider != null;
        this.removeAppUseCaseProvider = removeAppUseCaseProvider;
        assert removeContactUseCaseProvider != null;
        this.removeContactUseCaseProvider = removeContactUseCaseProvider;
    }

    @Override
    public NotificationsEditColorPresenter get() {
        // Each call builds a new presenter; this factory keeps no instance.
        return createPresenter();
    }

    public NotificationsEditColorPresenter createPresenter() {
        // Arguments are evaluated left to right, so the providers are queried in constructor
        // order. Each parameter has a distinct type, so swapping two of them would not compile.
        // injectMembers returns the same presenter it was given, now attached.
        return MembersInjectors.injectMembers(membersInjector,
            new NotificationsEditColorPresenter(
                viewProvider.get(),
                deviceIdProvider.get(),
                baseModelProvider.get(),
                useCaseHandlerProvider.get(),
                getContactUseCaseProvider.get(),
                playVibrationUseCaseProvider.get(),
                saveAppUseCaseProvider.get(),
                saveContactUseCaseProvider.get(),
                removeAppUseCaseProvider.get(),
                removeContactUseCaseProvider.get()));
    }

    /**
     * Static entry point that returns this factory typed as a plain Factory, with the same
     * argument order as the constructor.
     */
    public static Factory<NotificationsEditColorPresenter>
    create(
        MembersInjector<NotificationsEditColorPresenter> membersInjector,
        Provider<NotificationsEditColorContract.View> viewProvider,
        Provider<String> deviceIdProvider,
        Provider<BaseModel> baseModelProvider,
        Provider<UseCaseHandler> useCaseHandlerProvider,
        Provider<GetContactGroupUseCase2> getContactUseCaseProvider,
        Provider<SimplePlayVibrationUseCase> playVibrationUseCaseProvider,
        Provider<SaveAppFilterUseCase2> saveAppUseCaseProvider,
        Provider<SaveContactUseCase2> saveContactUseCaseProvider,
        Provider<RemoveAppFilterUseCase> removeAppUseCaseProvider,
        Provider<RemoveContactGroupUseCase2> removeContactUseCaseProvider) {
        return new NotificationsEditColorPresenterFactory(
            membersInjector,
            viewProvider,
            deviceIdProvider,
            baseModelProvider,
            useCaseHandlerProvider,
            getContactUseCaseProvider,
            playVibrationUseCaseProvider,
            saveAppUseCaseProvider,
            saveContactUseCaseProvider,
            removeAppUseCaseProvider,
            removeContactUseCaseProvider);
    }

}

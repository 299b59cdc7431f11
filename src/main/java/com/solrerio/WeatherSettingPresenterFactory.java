/*
 * Supplies WeatherSettingPresenter instances from one Provider per constructor argument plus a
 * members injector. Each get() asks every provider for a value, builds a new presenter in the
 * presenter's parameter order, runs the injector on it and returns that same instance. Providers
 * are asked again on every get(), so nothing is cached here. create is a static shortcut to the
 * constructor.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WeatherSettingPresenterFactory implements Factory<WeatherSettingPresenter> {
    /**
     * Runs on each new presenter before get() returns it.
     */
    private final MembersInjector<WeatherSettingPresenter> membersInjector;

    /**
     * The presenter rejects a null view, so a null value from this provider makes get() throw.
     */
    private final Provider<WeatherContract.View> viewProvider;

    /**
     * Supplies the device serial. A null value from this provider also makes the presenter
     * constructor throw.
     */
    private final Provider<String> serialProvider;

    /**
     * The presenter accepts a null gesture, so this is the only provider whose null value gets
     * through construction.
     */
    private final Provider<Gesture> gestureProvider;

    /**
     * Its value is stored by the presenter and used there only when stop unregisters its receiver.
     */
    private final Provider<MicroAppTags> locationSourceProvider;

    private final Provider<WeatherUseCase> weatherUseCaseProvider;

    private final Provider<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider;

    private final Provider<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider;

    private final Provider<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider;

    private final Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;

    /**
     * The handler the presenter uses to run each of its use cases.
     */
    private final Provider<UseCaseHandler> useCaseHandlerProvider;

    public WeatherSettingPresenterFactory(
            MembersInjector<WeatherSettingPresenter> membersInjector,
            Provider<WeatherContract.View> viewProvider,
            Provider<String> serialProvider,
            Provider<Gesture> gestureProvider,
            Provider<MicroAppTags> locationSourceProvider,
            Provider<WeatherUseCase> weatherUseCaseProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider,
            Provider<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider,
            Provider<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider,
            Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider) {
        // The asserts run only with assertions enabled. Without them a null provider is stored and
        // fails with an exception on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert serialProvider != null;
        this.serialProvider = serialProvider;
        assert gestureProvider != null;
        this.gestureProvider = gestureProvider;
        assert locationSourceProvider != null;
        this.locationSourceProvider = locationSourceProvider;
        assert weatherUseCaseProvider != null;
        this.weatherUseCaseProvider = weatherUseCaseProvider;
        assert mappingSetUseCaseProvider != null;
        this.mappingSetUseCaseProvider = mappingSetUseCaseProvider;
        assert reverseGeocodeUseCaseProvider != null;
        this.reverseGeocodeUseCaseProvider = reverseGeocodeUseCaseProvider;
        assert placeLatLngUseCaseProvider != null;
        this.placeLatLngUseCaseProvider = placeLatLngUseCaseProvider;
        assert setFeatureSlimUseCaseProvider != null;
        this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    @Override
    public WeatherSettingPresenter get() {
        // The arguments follow the presenter constructor order exactly; reverseGeocodeUseCase
        // comes before placeLatLngUseCase there as here. injectMembers returns the presenter it
        // was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WeatherSettingPresenter(
                        viewProvider.get(),
                        serialProvider.get(),
                        gestureProvider.get(),
                        locationSourceProvider.get(),
                        weatherUseCaseProvider.get(),
                        mappingSetUseCaseProvider.get(),
                        reverseGeocodeUseCaseProvider.get(),
                        placeLatLngUseCaseProvider.get(),
                        setFeatureSlimUseCaseProvider.get(),
                        useCaseHandlerProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor and only forwards them.
     */
    public static Factory<WeatherSettingPresenter> create(
            MembersInjector<WeatherSettingPresenter> membersInjector,
            Provider<WeatherContract.View> viewProvider,
            Provider<String> serialProvider,
            Provider<Gesture> gestureProvider,
            Provider<MicroAppTags> locationSourceProvider,
            Provider<WeatherUseCase> weatherUseCaseProvider,
            Provider<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider,
            Provider<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider,
            Provider<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider,
            Provider<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
            Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new WeatherSettingPresenterFactory(
                membersInjector,
                viewProvider,
                serialProvider,
                gestureProvider,
                locationSourceProvider,
                weatherUseCaseProvider,
                mappingSetUseCaseProvider,
                reverseGeocodeUseCaseProvider,
                placeLatLngUseCaseProvider,
                setFeatureSlimUseCaseProvider,
                useCaseHandlerProvider);
    }
}

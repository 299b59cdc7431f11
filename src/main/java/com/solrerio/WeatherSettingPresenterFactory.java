package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.internal.MembersInjectors;

/**
 * Factory that builds a WeatherSettingPresenter from one provider per constructor argument, then
 * runs member injection on the result.
 */
public final class WeatherSettingPresenterFactory implements dnr<WeatherSettingPresenter> {
    private final dnp<WeatherSettingPresenter> membersInjector;

    private final drs<WeatherContract.View> viewProvider;

    private final drs<String> serialProvider;

    private final drs<Gesture> gestureProvider;

    private final drs<MicroAppTags> locationSourceProvider;

    private final drs<WeatherUseCase> weatherUseCaseProvider;

    private final drs<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider;

    private final drs<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider;

    private final drs<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider;

    private final drs<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider;

    private final drs<UseCaseHandler> useCaseHandlerProvider;

    public WeatherSettingPresenterFactory(
            dnp<WeatherSettingPresenter> membersInjector,
            drs<WeatherContract.View> viewProvider,
            drs<String> serialProvider,
            drs<Gesture> gestureProvider,
            drs<MicroAppTags> locationSourceProvider,
            drs<WeatherUseCase> weatherUseCaseProvider,
            drs<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider,
            drs<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider,
            drs<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider,
            drs<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
            drs<UseCaseHandler> useCaseHandlerProvider) {
        // These asserts only run when the JVM has assertions enabled. Without them, a null
        // provider fails later, in get().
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
        // Every call to get() pulls fresh values from each provider and builds a new presenter.
        // Member injection then binds the view to it.
        return MembersInjectors.a(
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
     * Static entry point that wraps the eleven providers in a new factory. The arguments must be
     * in the same order as the constructor.
     */
    public static dnr<WeatherSettingPresenter> create(
            dnp<WeatherSettingPresenter> membersInjector,
            drs<WeatherContract.View> viewProvider,
            drs<String> serialProvider,
            drs<Gesture> gestureProvider,
            drs<MicroAppTags> locationSourceProvider,
            drs<WeatherUseCase> weatherUseCaseProvider,
            drs<GetActiveFavoriteMappingSetUseCase> mappingSetUseCaseProvider,
            drs<ReverseGeocodeUseCase> reverseGeocodeUseCaseProvider,
            drs<GetPlaceLatLngUseCase> placeLatLngUseCaseProvider,
            drs<SetFeatureLinkUseCase> setFeatureSlimUseCaseProvider,
            drs<UseCaseHandler> useCaseHandlerProvider) {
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

package com.solrerio;

import android.app.Activity;

import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;

/**
 * Factory for HourNotificationPresenter2 that builds a new presenter on every call. It never
 * caches, so each caller gets its own instance and its own set of provided dependencies.
 */
public final class PresenterFactory2 implements dnr<HourNotificationPresenter2> {
    private final dnp<HourNotificationPresenter2> membersInjector;

    /**
     * The view is supplied through this provider and is passed as the presenter's first
     * constructor argument.
     */
    private final drs<NotificationHourContract.View2> requestValuesProvider;
    private final drs<BaseModel> modelProvider;
    /**
     * This is the only provider typed as a plain String, so swapping it with another String
     * provider would still compile. The wrong value would reach the presenter without any error.
     */
    private final drs<String> deviceIdProvider;
    private final drs<UseCaseHandler> useCaseHandlerProvider;
    private final drs<DashboardPreferences> dashboardPreferencesProvider;
    private final drs<GetHourNotificationUseCase> getHourNotificationUseCaseProvider;
    private final drs<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider;
    private final drs<MicroAppTags> microAppTagsProvider;
    private final drs<GetContactGroupUseCase> getContactGroupUseCaseProvider;
    private final drs<SaveContactUseCase> saveContactUseCaseProvider;
    private final drs<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider;
    private final drs<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider;
    private final drs<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;
    private final drs<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider;
    private final drs<PlayHandsUseCase> playHandsUseCaseProvider;
    private final drs<Activity> activityProvider;


    /**
     * Every provider is kept as given and not read here. Nothing is fetched until get() is called,
     * so construction stays cheap and has no order dependencies.
     */
    public PresenterFactory2(dnp<HourNotificationPresenter2> membersInjector,
                             drs<NotificationHourContract.View2> requestValuesProvider,
                             drs<BaseModel> modelProvider,
                             drs<String> deviceIdProvider,
                             drs<UseCaseHandler> useCaseHandlerProvider,
                             drs<DashboardPreferences> dashboardPreferencesProvider,
                             drs<GetHourNotificationUseCase> getHourNotificationUseCaseProvider,
                             drs<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider,
                             drs<MicroAppTags> microAppTagsProvider,
                             drs<GetContactGroupUseCase> getContactGroupUseCaseProvider,
                             drs<SaveContactUseCase> saveContactUseCaseProvider,
                             drs<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider,
                             drs<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider,
                             drs<GetHandAnglesUseCase> getHandAnglesUseCaseProvider,
                             drs<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider,
                             drs<PlayHandsUseCase> playHandsUseCaseProvider,
                             drs<Activity> activityProvider) {
        // These asserts are checked only when assertions are enabled. Otherwise a null provider is
        // accepted and fails later with a NullPointerException inside createPresenter().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert requestValuesProvider != null;
        this.requestValuesProvider = requestValuesProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert deviceIdProvider != null;
        this.deviceIdProvider = deviceIdProvider;
        assert useCaseHandlerProvider != null;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        assert dashboardPreferencesProvider != null;
        this.dashboardPreferencesProvider = dashboardPreferencesProvider;
        assert getHourNotificationUseCaseProvider != null;
        this.getHourNotificationUseCaseProvider = getHourNotificationUseCaseProvider;
        assert playHandsNotificationUseCaseProvider != null;
        this.playHandsNotificationUseCaseProvider = playHandsNotificationUseCaseProvider;
        assert microAppTagsProvider != null;
        this.microAppTagsProvider = microAppTagsProvider;
        assert getContactGroupUseCaseProvider != null;
        this.getContactGroupUseCaseProvider = getContactGroupUseCaseProvider;
        assert saveContactUseCaseProvider != null;
        this.saveContactUseCaseProvider = saveContactUseCaseProvider;
        assert removeContactGroupUseCaseProvider != null;
        this.removeContactGroupUseCaseProvider = removeContactGroupUseCaseProvider;
        assert deleteHourNotificationUseCaseProvider != null;
        this.deleteHourNotificationUseCaseProvider = deleteHourNotificationUseCaseProvider;
        assert getHandAnglesUseCaseProvider != null;
        this.getHandAnglesUseCaseProvider = getHandAnglesUseCaseProvider;
        assert getHandAnglesSettingUseCaseProvider != null;
        this.getHandAnglesSettingUseCaseProvider = getHandAnglesSettingUseCaseProvider;
        assert playHandsUseCaseProvider != null;
        this.playHandsUseCaseProvider = playHandsUseCaseProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;

    }

    /**
     * Delegates to createPresenter(), so two calls produce two distinct presenters.
     */
    @Override
    public HourNotificationPresenter2 get() {
        return createPresenter();
    }

    public HourNotificationPresenter2 createPresenter() {
        // The arguments must stay in the same order as the HourNotificationPresenter2 constructor
        // parameters. Each provider's get() runs exactly once per presenter, left to right, and
        // the constructed presenter is then handed to MembersInjectors.a together with the members
        // injector.
        return MembersInjectors.a(this.membersInjector, new HourNotificationPresenter2(requestValuesProvider.get(),
                modelProvider.get(),
                deviceIdProvider.get(),
                useCaseHandlerProvider.get(),
                dashboardPreferencesProvider.get(),
                getHourNotificationUseCaseProvider.get(),
                playHandsNotificationUseCaseProvider.get(),
                microAppTagsProvider.get(),
                getContactGroupUseCaseProvider.get(),
                saveContactUseCaseProvider.get(),
                removeContactGroupUseCaseProvider.get(),
                deleteHourNotificationUseCaseProvider.get(),
                getHandAnglesUseCaseProvider.get(),
                getHandAnglesSettingUseCaseProvider.get(),
                playHandsUseCaseProvider.get(),
                activityProvider.get()));
    }

    /**
     * Static shortcut equal to calling the constructor with the same seventeen arguments, in the
     * same order.
     */
    public static dnr<HourNotificationPresenter2> create(dnp<HourNotificationPresenter2> membersInjector,
                                                         drs<NotificationHourContract.View2> requestValuesProvider,
                                                         drs<BaseModel> modelProvider,
                                                         drs<String> deviceIdProvider,
                                                         drs<UseCaseHandler> useCaseHandlerProvider,
                                                         drs<DashboardPreferences> dashboardPreferencesProvider,
                                                         drs<GetHourNotificationUseCase> getHourNotificationUseCaseProvider,
                                                         drs<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider,
                                                         drs<MicroAppTags> microAppTagsProvider,
                                                         drs<GetContactGroupUseCase> getContactGroupUseCaseProvider,
                                                         drs<SaveContactUseCase> saveContactUseCaseProvider,
                                                         drs<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider,
                                                         drs<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider,
                                                         drs<GetHandAnglesUseCase> getHandAnglesUseCaseProvider,
                                                         drs<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider,
                                                         drs<PlayHandsUseCase> playHandsUseCaseProvider,
                                                         drs<Activity> activityProvider) {
        return new PresenterFactory2(membersInjector,
                requestValuesProvider,
                modelProvider,
                deviceIdProvider,
                useCaseHandlerProvider,
                dashboardPreferencesProvider,
                getHourNotificationUseCaseProvider,
                playHandsNotificationUseCaseProvider,
                microAppTagsProvider,
                getContactGroupUseCaseProvider,
                saveContactUseCaseProvider,
                removeContactGroupUseCaseProvider,
                deleteHourNotificationUseCaseProvider,
                getHandAnglesUseCaseProvider,
                getHandAnglesSettingUseCaseProvider,
                playHandsUseCaseProvider,
                activityProvider);
    }

}

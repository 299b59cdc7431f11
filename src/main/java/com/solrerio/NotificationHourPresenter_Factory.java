/*
 * Dagger factory that assembles a NotificationHourPresenter from sixteen providers and a members
 * injector. The providers are stored unchanged at construction, and none is resolved until get()
 * is called. get() delegates to createPresenter, which asks every provider for one value, passes
 * the values to the presenter constructor, and then runs the members injector on the new
 * presenter. The dependencies are the view, a model, a device id string, a UseCaseHandler,
 * DashboardPreferences, MicroAppTags, an Activity and nine use cases.
 */
package com.solrerio;

import android.app.Activity;

import com.solrerio.wearables.fsl.shared.BaseModel;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Factory for NotificationHourPresenter that builds a new presenter on every call. It never
 * caches, so each caller gets its own instance and its own set of provided dependencies.
 */
public final class NotificationHourPresenter_Factory implements Factory<NotificationHourPresenter> {
    /**
     * Runs on each presenter only after its constructor has returned, so member-injected fields
     * are not yet set while the constructor runs.
     */
    private final MembersInjector<NotificationHourPresenter> membersInjector;

    /**
     * Supplies the NotificationHourContract.View passed as the presenter's first constructor
     * argument.
     */
    private final Provider<NotificationHourContract.View> requestValuesProvider;
    private final Provider<BaseModel> modelProvider;
    /**
     * Supplies the device id string passed third. It is read for each presenter, so the value is
     * whatever the provider returns at creation time, not when this factory was built.
     */
    private final Provider<String> deviceIdProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<DashboardPreferences> dashboardPreferencesProvider;
    /**
     * Each of the nine use-case providers from here to playHandsUseCaseProvider is asked once per
     * presenter. When a provider builds a new instance on each get(), as the use-case factories in
     * this package do, no two presenters share that use case object.
     */
    private final Provider<GetHourNotificationUseCase> getHourNotificationUseCaseProvider;
    private final Provider<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider;
    private final Provider<MicroAppTags> microAppTagsProvider;
    private final Provider<GetContactGroupUseCase> getContactGroupUseCaseProvider;
    private final Provider<SaveContactUseCase> saveContactUseCaseProvider;
    private final Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider;
    private final Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider;
    private final Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;
    private final Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider;
    private final Provider<PlayHandsUseCase> playHandsUseCaseProvider;
    /**
     * Supplies the Activity passed last; because it is fetched in createPresenter, the presenter
     * gets whichever Activity the provider returns at that moment.
     */
    private final Provider<Activity> activityProvider;


    /**
     * Only stores the seventeen arguments. None of the providers is called here, so building the
     * factory creates no dependency.
     */
    public NotificationHourPresenter_Factory(MembersInjector<NotificationHourPresenter> membersInjector,
                             Provider<NotificationHourContract.View> requestValuesProvider,
                             Provider<BaseModel> modelProvider,
                             Provider<String> deviceIdProvider,
                             Provider<UseCaseHandler> useCaseHandlerProvider,
                             Provider<DashboardPreferences> dashboardPreferencesProvider,
                             Provider<GetHourNotificationUseCase> getHourNotificationUseCaseProvider,
                             Provider<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider,
                             Provider<MicroAppTags> microAppTagsProvider,
                             Provider<GetContactGroupUseCase> getContactGroupUseCaseProvider,
                             Provider<SaveContactUseCase> saveContactUseCaseProvider,
                             Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider,
                             Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider,
                             Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider,
                             Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider,
                             Provider<PlayHandsUseCase> playHandsUseCaseProvider,
                             Provider<Activity> activityProvider) {
        // Every check in this constructor is a Java assert, active only with assertions enabled.
        // Without them, a null provider is stored and fails later with a NullPointerException in
        // createPresenter.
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

    @Override
    public NotificationHourPresenter get() {
        // Each call builds a new presenter, so a caller that needs one shared presenter must keep
        // the returned instance itself.
        return createPresenter();
    }

    public NotificationHourPresenter createPresenter() {
        // The arguments must stay in the same order as the NotificationHourPresenter constructor
        // parameters. Each provider's get() runs exactly once per presenter, left to right, and
        // the constructed presenter is then handed to MembersInjectors.injectMembers together with the members
        // injector.
        return MembersInjectors.injectMembers(this.membersInjector, new NotificationHourPresenter(requestValuesProvider.get(),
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
     * Forwards all seventeen arguments unchanged and in the same order to the constructor. Adding
     * a dependency means changing the fields, the constructor, createPresenter and this method
     * together, keeping the order matched in each.
     */
    public static Factory<NotificationHourPresenter> create(MembersInjector<NotificationHourPresenter> membersInjector,
                                                         Provider<NotificationHourContract.View> requestValuesProvider,
                                                         Provider<BaseModel> modelProvider,
                                                         Provider<String> deviceIdProvider,
                                                         Provider<UseCaseHandler> useCaseHandlerProvider,
                                                         Provider<DashboardPreferences> dashboardPreferencesProvider,
                                                         Provider<GetHourNotificationUseCase> getHourNotificationUseCaseProvider,
                                                         Provider<PlayHandsNotificationUseCase> playHandsNotificationUseCaseProvider,
                                                         Provider<MicroAppTags> microAppTagsProvider,
                                                         Provider<GetContactGroupUseCase> getContactGroupUseCaseProvider,
                                                         Provider<SaveContactUseCase> saveContactUseCaseProvider,
                                                         Provider<RemoveContactGroupUseCase> removeContactGroupUseCaseProvider,
                                                         Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider,
                                                         Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider,
                                                         Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider,
                                                         Provider<PlayHandsUseCase> playHandsUseCaseProvider,
                                                         Provider<Activity> activityProvider) {
        return new NotificationHourPresenter_Factory(membersInjector,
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

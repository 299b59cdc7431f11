/*
 * Builds a new LinkPresenter on every get call. It takes one value from each of its fourteen
 * providers, hands them to the constructor in a fixed order, then runs the members injector on the
 * finished object. Providers are stored once and asked again on each get, so whether presenters
 * share instances depends on how each provider is scoped. With LinkPresenterMembersInjector as the
 * injector, the presenter is returned with attachView already called.
 */
package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LinkPresenterFactory implements Factory<LinkPresenter> {
  private final MembersInjector<LinkPresenter> membersInjector;

  /**
   * A provider despite its name; get is called on it for each presenter.
   */
  private final Provider<Context> context;

  /**
   * Supplies the Analytics argument.
   */
  private final Provider<Analytics> dataManagerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<UserManager> userProvider;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  /**
   * serialProvider and versionProvider share the type Provider<String>. Only their position in the
   * constructor and in create keeps them apart, and swapping them still compiles.
   */
  private final Provider<String> serialProvider;

  private final Provider<String> versionProvider;

  /**
   * Supplies the view contract the presenter is built with.
   */
  private final Provider<LinkContract.LinkViewContract> goalsProvider;

  /**
   * Each use case provider below is asked once per presenter. The clear-mappings and set-mappings
   * use cases only finish after registerReceiver is called on them, and this factory does not call
   * it.
   */
  private final Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

  private final Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

  private final Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

  private final Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider;

  private final Provider<SetMappingUseCase> setMappingUseCaseProvider;

  private final Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

  public LinkPresenterFactory(
      MembersInjector<LinkPresenter> membersInjector,
      Provider<Context> context,
      Provider<Analytics> dataManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<UserManager> userProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<String> serialProvider,
      Provider<String> versionProvider,
      Provider<LinkContract.LinkViewContract> goalsProvider,
      Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
      Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider,
      Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
      Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider,
      Provider<SetMappingUseCase> setMappingUseCaseProvider,
      Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider) {
    // Asserts run only when assertions are enabled. Without them a null provider is accepted here
    // and throws NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert context != null;
    this.context = context;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert useCaseHandlerProvider != null;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    assert serialProvider != null;
    this.serialProvider = serialProvider;
    assert versionProvider != null;
    this.versionProvider = versionProvider;
    assert goalsProvider != null;
    this.goalsProvider = goalsProvider;
    assert getMappingsUseCaseProvider != null;
    this.getMappingsUseCaseProvider = getMappingsUseCaseProvider;
    assert getRingtonesUseCaseProvider != null;
    this.getRingtonesUseCaseProvider = getRingtonesUseCaseProvider;
    assert setMappingsUseCaseProvider != null;
    this.setMappingsUseCaseProvider = setMappingsUseCaseProvider;
    assert clearMappingsUseCaseProvider != null;
    this.clearMappingsUseCaseProvider = clearMappingsUseCaseProvider;
    assert setMappingUseCaseProvider != null;
    this.setMappingUseCaseProvider = setMappingUseCaseProvider;
    assert getActiveGoalUseCaseProvider != null;
    this.getActiveGoalUseCaseProvider = getActiveGoalUseCaseProvider;
  }

  @Override
  public LinkPresenter get() {
    // The argument order must match LinkPresenter's constructor exactly; a drift between the two
    // String values would compile silently. Injection happens after construction, so whatever the
    // injector calls sees a fully built presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LinkPresenter(
            context.get(),
            dataManagerProvider.get(),
            sharedPreferencesManagerProvider.get(),
            userProvider.get(),
            useCaseHandlerProvider.get(),
            serialProvider.get(),
            versionProvider.get(),
            goalsProvider.get(),
            getMappingsUseCaseProvider.get(),
            getRingtonesUseCaseProvider.get(),
            setMappingsUseCaseProvider.get(),
            clearMappingsUseCaseProvider.get(),
            setMappingUseCaseProvider.get(),
            getActiveGoalUseCaseProvider.get()));
  }

  /**
   * Static shorthand that passes every provider straight to the constructor in the same order.
   */
  public static Factory<LinkPresenter> create(
      MembersInjector<LinkPresenter> membersInjector,
      Provider<Context> context,
      Provider<Analytics> dataManagerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<UserManager> userProvider,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<String> serialProvider,
      Provider<String> versionProvider,
      Provider<LinkContract.LinkViewContract> goalsProvider,
      Provider<GetMappingsUseCase> getMappingsUseCaseProvider,
      Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider,
      Provider<SetMappingsUseCase> setMappingsUseCaseProvider,
      Provider<ClearMappingsUseCase> clearMappingsUseCaseProvider,
      Provider<SetMappingUseCase> setMappingUseCaseProvider,
      Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider) {
    return new LinkPresenterFactory(
        membersInjector,
        context,
        dataManagerProvider,
        sharedPreferencesManagerProvider,
        userProvider,
        useCaseHandlerProvider,
        serialProvider,
        versionProvider,
        goalsProvider,
        getMappingsUseCaseProvider,
        getRingtonesUseCaseProvider,
        setMappingsUseCaseProvider,
        clearMappingsUseCaseProvider,
        setMappingUseCaseProvider,
        getActiveGoalUseCaseProvider);
  }
}

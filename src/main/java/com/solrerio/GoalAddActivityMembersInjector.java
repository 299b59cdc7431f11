/*
 * Sets a GoalAddActivity's presenter from a provider. injectMembers casts its untyped argument and
 * hands it to injectActivity. injectActivity rejects null and takes a presenter from the provider
 * on every call.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GoalAddActivityMembersInjector
  implements MembersInjector
{
  private final Provider<GoalAddDetailPresenter> provider;
  
  @Override
  public void injectMembers(Object instance)
  {
    injectActivity((GoalAddActivity) instance);
  }
  
  public GoalAddActivityMembersInjector(Provider<GoalAddDetailPresenter> provider)
  {
    // Java assertions run only when enabled, so without them a null provider is stored as given.
    assert (provider != null);
    this.provider = provider;
  }
  
  public static MembersInjector<GoalAddActivity> create(Provider<GoalAddDetailPresenter> provider)
  {
    return new GoalAddActivityMembersInjector(provider);
  }
  
  public void injectActivity(GoalAddActivity activity)
  {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.presenter = this.provider.get();
  }
}

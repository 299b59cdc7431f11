/*
 * Declares the injection entry point that fills a GoalAddActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.add.GoalAddActivity;

public abstract interface GoalAddActivityInjector
{
  public abstract void inject(GoalAddActivity activity);
}

/*
 * Declares the single injection point that fills a GoalEditActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.edit.GoalEditActivity;

public interface GoalEditActivityComponent {
    void inject(GoalEditActivity goalEditActivity);
}

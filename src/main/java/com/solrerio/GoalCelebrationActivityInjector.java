/*
 * Declares a single injection entry point that fills a GoalCelebrationActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;

public interface GoalCelebrationActivityInjector {
	void inject(GoalCelebrationActivity activity);
}

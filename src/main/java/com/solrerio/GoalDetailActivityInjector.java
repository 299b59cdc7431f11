/*
 * Declares the single method that fills a GoalDetailActivity's injected dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;

public interface GoalDetailActivityInjector {
	void inject(GoalDetailActivity activity);
}

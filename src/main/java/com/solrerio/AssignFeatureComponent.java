/*
 * Declares the single injection entry point that fills an AssignFeatureToWatchActivity's
 * dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;

public interface AssignFeatureComponent {
    void inject(AssignFeatureToWatchActivity assignFeatureToWatchActivity);
}

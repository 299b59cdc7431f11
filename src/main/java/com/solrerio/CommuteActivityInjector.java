/*
 * Declares the single entry point that fills a CommuteActivity's injected members.
 */
package com.solrerio;

import com.portfolio.platform.activity.microapp.commute.CommuteActivity;

public interface CommuteActivityInjector {
    void inject(CommuteActivity activity);
}

/*
 * Declares the single injection entry point that fills a LinkActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkActivity;

public interface LinkActivityInjector {
    void inject(LinkActivity linkActivity);
}

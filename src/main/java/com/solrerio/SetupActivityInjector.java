/*
 * Declares the injection entry point that fills in the dependencies of a
 * LinkSlimEditFavoriteSetupActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;

public interface SetupActivityInjector {
    void inject(LinkSlimEditFavoriteSetupActivity setupActivity);
}

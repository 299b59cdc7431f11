/*
 * Declares a single hook that fills the dependencies of an AddFavoriteSlimActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;

public interface AddFavoriteSlimActivityInjector {
    void inject(AddFavoriteSlimActivity activity);
}

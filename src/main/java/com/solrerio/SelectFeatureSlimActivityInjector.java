/*
 * Lets a dependency graph fill the fields of a SelectFeatureSlimActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;

public interface SelectFeatureSlimActivityInjector {
    void inject(SelectFeatureSlimActivity activity);
}

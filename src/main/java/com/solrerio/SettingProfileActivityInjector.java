/*
 * Declares one hook that fills the dependencies of a given SettingProfileActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;

public interface SettingProfileActivityInjector {
    void inject(SettingProfileActivity activity);
}

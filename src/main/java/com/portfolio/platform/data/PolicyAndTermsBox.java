package com.portfolio.platform.data;

import com.solrerio.UserSetting;

/**
 * Holds, for the running app, the policy and terms versions that the new policy screen uploads
 * when the user accepts them.
 */
public class PolicyAndTermsBox {
    private static PolicyAndTermsBox instance;

    /**
     * Starts as an empty setting, so getUserSetting returns null only after null has been set.
     */
    private UserSetting userSetting = new UserSetting();

    /**
     * Created on first use. Synchronized so that two threads cannot each make an instance.
     */
    public static synchronized PolicyAndTermsBox getInstance() {
        if (instance == null) {
            instance = new PolicyAndTermsBox();
        }
        return instance;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }
}

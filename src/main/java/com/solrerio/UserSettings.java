package com.solrerio;

import com.portfolio.platform.request.auth.UpdatedPolicyPin;

/**
 * The account's settings as the server sends them, mapped by MFGetUserSettingsRespond: the current
 * versions of the terms of use and of the privacy policy, and those that the user accepted.
 */
public class UserSettings extends UserSetting {
    /**
     * The accepted versions, null until they are mapped. They sit beside the current versions
     * inherited from UserSetting.
     */
    private UpdatedPolicyPin acceptedPolicy;

    public UpdatedPolicyPin getAcceptedPolicy() {
        return acceptedPolicy;
    }
}

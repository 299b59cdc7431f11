/*
 * Serializable holder pairing a user id with the privacy-policy and terms-of-service version
 * strings that user accepted. The constructor fills all three fields and each has a getter and
 * setter; no value is checked, so null or empty strings are stored as given.
 */
package com.portfolio.platform.request.auth;

import java.io.Serializable;

public class UpdatedPolicyPin implements Serializable {

    private String userId;
    private String acceptedPrivacyVer;
    private String acceptedTOSVersion;

    /**
     * Arguments are taken in the order user id, privacy version, terms version, and all three are
     * Strings, so swapping the last two still compiles.
     */
    public UpdatedPolicyPin(String userId,
                            String acceptedPrivacy,
                            String acceptedTOS) {

        this.userId = userId;
        this.acceptedPrivacyVer = acceptedPrivacy;
        this.acceptedTOSVersion = acceptedTOS;
    }

    /**
     * @return internal user id
     */

    public String getUserId() {
        return userId;
    }

    /**
     * @param userId: internal user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return accepted privacy version
     */

    public String getAcceptedPrivacyVer() {
        return acceptedPrivacyVer;
    }

    public void setAcceptedPrivacyVer(String acceptedPrivacyVer) {
        this.acceptedPrivacyVer = acceptedPrivacyVer;
    }

    public String getAcceptedTOSVersion() {
        return acceptedTOSVersion;
    }

    public void setAcceptedTOSVersion(String acceptedTOSVersion) {
        this.acceptedTOSVersion = acceptedTOSVersion;
    }
}

package com.solrerio;

/**
 * The versions of the terms of use and of the privacy policy that the user is asked to accept.
 */
public class UserSetting {
    /**
     * Both are null until they are filled by mapping; this class has no setters.
     */
    private String termOfUse;
    private String privacy;

    public String getTermOfUse() {
        return termOfUse;
    }

    public String getPrivacy() {
        return privacy;
    }
}

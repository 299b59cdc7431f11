package com.evlaria.frameworks.common.model;

/**
 * The session that a sign-in returns: access token, user id and user object id.
 */
public class Profile {
    /**
     * All fields are final, so a new sign-in means a new Profile.
     */
    private final String accessToken;
    private final String uid;
    private final String objectId;

    public Profile(String accessToken, String uid, String objectId) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.objectId = objectId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getObjectId() {
        return objectId;
    }
}

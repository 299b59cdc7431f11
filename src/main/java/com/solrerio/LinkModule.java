/*
 * Holds the view, user id and device id given at construction and hands them out unchanged to the
 * link factories. It does no null checks itself; those happen in the factories' get() calls.
 */
package com.solrerio;

public class LinkModule {
    private final LinkContract.LinkViewContract view;
    private final String userId;
    private final String mDeviceId;

    public LinkModule(LinkContract.LinkViewContract view, String userId, String mDeviceId) {
        this.view = view;
        this.userId = userId;
        this.mDeviceId = mDeviceId;
    }

    LinkContract.LinkViewContract getView() {
        return this.view;
    }

    String getUserId() {
        return this.userId;
    }

    String getDeviceId() {
        return this.mDeviceId;
    }
}

/*
 * Holds the onboarding view, device id and link mode passed in at construction and returns them
 * unchanged to the onboarding factories. It does not check for null; the factories reject a null
 * value when it is first requested.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

public class LinkOnboardingModule {
    private final OnboardingModeContract.OnboardingModeViewContract view;
    private final String deviceId;
    private final LinkMode linkMode;

    public LinkOnboardingModule(OnboardingModeContract.OnboardingModeViewContract view, String deviceId, LinkMode linkMode) {
        this.view = view;
        this.deviceId = deviceId;
        this.linkMode = linkMode;
    }

    OnboardingModeContract.OnboardingModeViewContract getView() {
        return this.view;
    }

    LinkMode getLinkMode() {
        return this.linkMode;
    }

    String getDeviceId() {
        return this.deviceId;
    }
}

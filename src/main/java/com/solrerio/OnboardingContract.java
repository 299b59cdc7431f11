/*
 * Defines the onboarding view, which can display a device serial string.
 */
package com.solrerio;

public interface OnboardingContract {
    interface OnboardingView extends BaseView<BasePresenter>{
        void showDeviceSerial(String deviceSerial);
    }
}

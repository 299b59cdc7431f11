/*
 * Drives the onboarding view. After bindView links the two, start shows the active device serial
 * taken from PortfolioApp, and stop does nothing.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.google.common.base.Preconditions;

public class OnboardingPresenter implements BasePresenter {
    private final OnboardingContract.OnboardingView view;

    public OnboardingPresenter(OnboardingContract.OnboardingView onboardingView) {
        // A null view is rejected here with NullPointerException.
        this.view = Preconditions.checkNotNull(onboardingView, "view cannot be null!");
    }

    public void bindView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        this.view.showDeviceSerial(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    @Override
    public void stop() {

    }
}

package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;

import javax.inject.Inject;

/**
 * Presenter of the onboarding height step. The height unit picks the pickers (feet and inches or
 * centimetres); the chosen height is stored on the current user and sent to the profile. The
 * weight unit is handed on to the weight step.
 */
public class FitnessOnboardingSetHeightPresenter implements FitnessOnboardingSetHeightContract.SetHeightView {
    private static final String TAG = FitnessOnboardingSetHeightPresenter.class.getSimpleName();
    /**
     * Used when there is no current user or the stored height is not above 0.
     */
    private static final int DEFAULT_HEIGHT_CM = 170;
    private final FitnessOnboardingSetHeightContract.SetHeightPresenter view;
    private final MFUser.Unit heightUnit;
    private final MFUser.Unit weightUnit;

    @Inject
    FitnessOnboardingSetHeightPresenter(FitnessOnboardingSetHeightContract.SetHeightPresenter view, String heightUnit, String weightUnit) {
        this.view = view;
        // Both units are parsed once here; later changes to the user's units are not seen.
        this.heightUnit = MFUser.Unit.fromString(heightUnit);
        this.weightUnit = MFUser.Unit.fromString(weightUnit);
    }

    @Inject
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * True when the height is asked in feet and inches.
     */
    @Override
    public boolean isInputValid() {
        return heightUnit == MFUser.Unit.IMPERIAL;
    }

    /**
     * Puts the user's height (or a default one) on the pickers.
     */
    @Override
    public void showError() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // A height of 0 or less counts as unset.
        int heightCm = user != null && user.getHeightInCentimeters() > 0 ? user.getHeightInCentimeters() : DEFAULT_HEIGHT_CM;
        view.onHeightChanged(heightCm, isInputValid());
    }

    /**
     * Stores the height read from the pickers: feet and inches, or centimetres on the first one.
     */
    @Override
    public void showHeight(int first, int second) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Without a current user nothing is stored and no update is sent.
        if (user == null) {
            return;
        }
        // Five feet ten inches gives (60 + 10) × 2.54 = 177.8, which rounds to 178 cm. In
        // centimetres the second picker is ignored.
        int heightCm = isInputValid() ? Math.round((first * 12 + second) * 2.54f) : first;
        user.setUserUnitsHeight(heightUnit);
        user.setHeightInCentimeters(heightCm);
        // The new values are set on the user object before the update, and a failed update is only
        // logged.
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                MFLogger.d(TAG, "Height saved");
            }

            @Override
            public void onFail(MFResponse response, int statusCode) {
                MFLogger.e(TAG, "Height not saved, status=" + statusCode);
            }
        });
    }

    @Override
    public MFUser.Unit getUnit() {
        // Hands the weight unit on to the weight step, not the height unit.
        return weightUnit;
    }
}

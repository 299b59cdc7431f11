/*
 * Groups the set-height screen's view and presenter interfaces with a serializable number-picker
 * formatter. The view side checks input, shows a height in feet and inches or an error, and
 * reports its unit; the presenter side reacts to a changed picker value and exposes its activity.
 * HeightFormatter turns a picker number into display text through a string resource chosen by unit
 * code.
 */
package com.portfolio.platform.activity.onboarding;

import android.app.Activity;

import com.solrerio.BasePresenter;
import com.solrerio.BaseView;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.NumberPickerLarge;
import com.skagen.connected.R;

import java.io.Serializable;
import java.util.Locale;

public class FitnessOnboardingSetHeightContract {

    public interface SetHeightView extends BasePresenter {
        boolean isInputValid();

        void showHeight(int feet, int inches);

        void showError();

        MFUser.Unit getUnit();
    }

    public interface SetHeightPresenter extends BaseView<SetHeightView> {
        void onHeightChanged(int oldValue, boolean isFeet);

        Activity getActivity();
    }

    /**
     * Any unit code other than UNIT_FEET or UNIT_INCHES falls back to the plain normal_format
     * resource.
     */
    public static class HeightFormatter implements NumberPickerLarge.Formatter, Serializable {

        public static final int UNIT_FEET = 0;
        public static final int UNIT_INCHES = 1;

        private int unit;

        public HeightFormatter(int unit) {
            this.unit = unit;
        }

        @Override
        public String format(int value) {
            if (unit == UNIT_FEET) {
                // Locale.US keeps the numbers in ASCII digits whatever the device locale; with
                // UNIT_FEET, a value of 5 is put into the feet_format resource.
                return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.feet_format), (value));
            } else if (unit == UNIT_INCHES) {
                return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.inches_format), (value));
            }
            return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.normal_format), (value));
        }
    }
}

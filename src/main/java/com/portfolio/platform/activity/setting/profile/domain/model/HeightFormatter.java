/*
 * Formats a number for a number picker as a height label, using the feet format string for unit 0,
 * the inches format for unit 1 and a plain format for any other unit.
 */
package com.portfolio.platform.activity.setting.profile.domain.model;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.NumberPickerLarge;
import com.skagen.connected.R;

import java.io.Serializable;
import java.util.Locale;

public class HeightFormatter implements NumberPickerLarge.Formatter, Serializable {
    public static final int UNIT_FEET = 0;
    public static final int UNIT_INCHES = 1;
    private int unit;

    public HeightFormatter(int unit) {
        this.unit = unit;
    }

    @Override
    public String format(int i) {
        Object valueOf = Integer.valueOf(i);
        // Locale.US keeps the digits in ASCII whatever the device locale; e.g. unit 1 with value 5
        // fills the inches format string with 5.
        return this.unit == 0 ? String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.feet_format), new Object[]{valueOf}) : this.unit == 1 ? String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.inches_format), new Object[]{valueOf}) : String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.normal_format), new Object[]{valueOf});
    }
}

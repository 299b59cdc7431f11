/*
 * Applies the same underline rule as the other fitness steps after the base onCreate, and shows
 * numbers with comma decimals.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.skagen.connected.R;

public class FitnessOnboarding3Activity extends BaseFitnessOnboarding3Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEditMode) {
            findViewById(R.id.id_underline).setVisibility(View.GONE);
        } else {
            findViewById(R.id.id_underline).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String formatDecimalComma(int number) {
        // Swaps every period in the base text for a comma, so 1.5 would become 1,5.
        return super.formatDecimalComma(number).replace(".", ",");
    }

}

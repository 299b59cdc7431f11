/*
 * Hides the underline in edit mode and shows it otherwise, reading isEditMode only after the base
 * onCreate has run.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.skagen.connected.R;

public class FitnessOnboarding4Activity extends BaseFitnessOnboarding4Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEditMode) {
            findViewById(R.id.id_underline).setVisibility(View.GONE);
        } else {
            findViewById(R.id.id_underline).setVisibility(View.VISIBLE);
        }
    }

}

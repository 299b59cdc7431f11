/*
 * Shows the reset-tutorial layout. Cancel closes with no result, while reset clears the flags
 * through AppPreferences and closes with RESULT_OK.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.skagen.connected.R;
import com.solrerio.AppPreferences;
import com.solrerio.BaseActivity;

/**
 * Asks before the tutorials and onboarding screens are shown again; on yes their "shown" flags are
 * reset.
 */
public class ConfirmResetTutorialActivity extends BaseActivity {

    /**
     * Uses startActivity rather than a result request, so the RESULT_OK set on reset reaches no
     * caller started through this helper.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmResetTutorialActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_reset_tutorial);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.resetOnboardingFlags();
                // Leaving any other way keeps the default RESULT_CANCELED, so a caller that asked
                // for a result can tell the two apart.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

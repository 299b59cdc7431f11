package com.solrerio;

import android.os.Bundle;
import android.view.View;

import com.skagen.connected.R;

/**
 * Celebration screen for a best day: shown once on the day whose steps beat every earlier day.
 * The close button leaves it.
 */
public class BaseBestDayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_day);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button leaves the same way as the back key.
                onBackPressed();
            }
        });
    }
}

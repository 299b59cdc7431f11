/*
 * Shows the progress e-mail question and hands each answer to the subclass. onCreate inflates the
 * layout and reports the screen view once. It then wires the yes button to submitEmailProgress and
 * the not-now button to submitNoEmailProgress.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrerio.BaseActivity;
import com.skagen.connected.R;

/**
 * Asks whether the user wants progress e-mails: yes and no each store the answer (the subclass
 * sends it) and move on.
 */
public abstract class BaseEmailMyProgressActivity extends BaseActivity {

    /**
     * Always opens the concrete EmailMyProgressActivity, never this abstract class.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EmailMyProgressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_my_progress);
        // Runs after setContentView, so the layout's views already exist when the subclass tracks
        // the screen.
        trackScreenView();
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEmailProgress();
            }
        });
        findViewById(R.id.tv_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNoEmailProgress();
            }
        });
    }

    protected abstract void trackScreenView();

    protected abstract void submitEmailProgress();

    protected abstract void submitNoEmailProgress();
}

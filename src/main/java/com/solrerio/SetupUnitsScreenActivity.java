/*
 * Shows three pairs of unit choices (feet/centimetres, pounds/kilograms, miles/kilometres) as
 * ticket views. Within each pair the tickets are kept mutually exclusive and mirrored into the
 * current MFUser held in a field. onCreate loads that user and records in DashboardPreferences
 * whether this step was reached from sign-up; the splash screen reads that flag to resume
 * onboarding here. Taps change only the in-memory user. The continue button saves it through
 * MFProfile and moves on to the height step. Arriving from sign-up also disables the back key.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ScanActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.TicketPunchCircleTextStyle;
import com.skagen.connected.R;

public class SetupUnitsScreenActivity extends BaseActivity implements View.OnClickListener {
    private TicketPunchCircleTextStyle ticketFt;
    private TicketPunchCircleTextStyle ticketCm;
    private TicketPunchCircleTextStyle ticketLbs;
    private TicketPunchCircleTextStyle ticketKg;
    private TicketPunchCircleTextStyle ticketMi;
    private TicketPunchCircleTextStyle ticketKm;

    /**
     * Current user from MFProfile, edited in place by ticket taps and sent whole by
     * saveUnitsAndContinue.
     */
    private MFUser user;
    /**
     * Read from the KEY_IS_FROM_SIGN_UP extra, false when absent; it gates the back key and is
     * stored for the splash screen.
     */
    private boolean isFromSignUp;

    public static void launchFromScan(Context context) {
        // Delegates to SetupUnitsActivity.start using the static sign-up flag kept on ScanActivity
        // rather than a value carried in an intent.
        SetupUnitsActivity.start(context, ScanActivity.isFromSignUp);
    }

    public static void start(Context context, boolean isFromSignUp) {
        Intent intent = new Intent(context, SetupUnitsActivity.class);
        // The flag travels under KEY_IS_FROM_SIGN_UP, the key onCreate reads back with a false
        // default.
        intent.putExtra("KEY_IS_FROM_SIGN_UP", isFromSignUp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_units);
        user = MFProfile.getInstance().getCurrentUser();
        isFromSignUp = getIntent().getBooleanExtra("KEY_IS_FROM_SIGN_UP", false);
        // Persisting the flag lets SplashScreenActivity route a returning user who has no paired
        // device back to the units step; a later visit not from sign-up writes false.
        DashboardPreferences.getInstance().setBoolean("keyisinsetupunitscreen", isFromSignUp);
        // bindTickets reads user to set the initial selections, so the user must be loaded first.
        bindTickets();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
            // Users who have not finished onboarding get no up arrow, so the action bar offers no
            // way back.
            if (!user.isAllOnboardingComplete()) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the event is logged each time the screen returns to the
        // foreground, not only on first show.
        logSetupUnitEvent();
    }

    protected void logSetupUnitEvent() {
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_setup_units));
        Analytics.getInstance(this).logEvent("Setup_Unit");
    }

    private void bindTickets() {
        ticketFt = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_ft);
        ticketCm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_cm);
        ticketLbs = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_lbs);
        ticketKg = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_kg);
        ticketMi = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_mi);
        ticketKm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_km);
        ticketFt.setOnClickListener(this);
        ticketCm.setOnClickListener(this);
        ticketLbs.setOnClickListener(this);
        ticketKg.setOnClickListener(this);
        ticketMi.setOnClickListener(this);
        ticketKm.setOnClickListener(this);

        // Each pair starts with exactly one ticket selected: IMPERIAL selects the first ticket and
        // any other unit value selects the metric one.
        if (user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }

        if (user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL) {
            ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }

        if (user.getUserUnitsDistance() == MFUser.Unit.IMPERIAL) {
            ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }

        // The continue button has its own listener rather than going through the shared onClick
        // switch.
        findViewById(R.id.continue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUnitsAndContinue();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ticket_ft:
                // Tapping an already selected ticket does nothing; only a DESELECT ticket flips
                // the pair and updates the user. Example: height IMPERIAL, tap cm, and cm becomes
                // SELECT, ft DESELECT and height METRIC. Nothing is saved until continue.
                if (ticketFt.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsHeight(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_cm:
                if (ticketCm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsHeight(MFUser.Unit.METRIC);
                }
                break;
            case R.id.ticket_lbs:
                if (ticketLbs.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsWeight(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_kg:
                if (ticketKg.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsWeight(MFUser.Unit.METRIC);
                }
                break;
            case R.id.ticket_mi:
                if (ticketMi.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsDistance(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_km:
                if (ticketKm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsDistance(MFUser.Unit.METRIC);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When reached from sign-up the back key is swallowed, so continue is the only way to
        // leave.
        if (!this.isFromSignUp) {
            super.onBackPressed();
        }
    }

    private void saveUnitsAndContinue() {
        // Both callback handlers are empty, so the outcome of the save is not acted upon.
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(MFResponse response, int statusCode) {
            }
        });
        // The next screen starts at once, without waiting for the update, and receives the numeric
        // values of the chosen height and weight units; distance is saved but not passed on.
        FitnessOnboardingSetHeightActivity.start(this, user.getUserUnitsHeight().getValue(), user.getUserUnitsWeight().getValue());
    }

}

/*
 * Lets the user choose imperial or metric separately for height, weight and distance. Each choice
 * is a pair of ticket views, and exactly one ticket in each pair is selected. initViews sets the
 * starting states from the current profile user's units, and onClick flips a pair and writes the
 * new unit into that same user object. After every click the widgets are refreshed. Leaving by the
 * back key or the action-bar home button starts UserInfoService.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.Localization;
import com.solrerio.WidgetsDataUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUser.Unit;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.TicketPunchCircleTextStyle;
import com.portfolio.platform.view.TicketPunchCircleTextStyle.TicketState;
import com.skagen.connected.R;

public class SettingUnitsActivity extends BaseActivity implements View.OnClickListener {
    private Resources resources;
    private TicketPunchCircleTextStyle ticketFt;
    private TicketPunchCircleTextStyle ticketCm;
    private TicketPunchCircleTextStyle ticketLbs;
    private TicketPunchCircleTextStyle ticketKg;
    private TicketPunchCircleTextStyle ticketMi;
    private TicketPunchCircleTextStyle ticketKm;
    /**
     * Current profile user, fetched in onCreate before initViews runs; initViews reads its three
     * unit getters and onClick writes the chosen units back into it.
     */
    private MFUser user;

    /**
     * Starts with no extras; the screen's whole state comes from the profile user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingUnitsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_units);
        setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_units));
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
        resources = getResources();
        // Must be assigned before initViews, which dereferences it to set the initial ticket
        // states.
        user = MFProfile.getInstance().getCurrentUser();
        setupActionBar(true, resources.getColor(R.color.actionbar_color_background), resources.getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_actionbar);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from another screen logs the event again.
        Analytics.getInstance(this).logEvent("Settings_Units");
    }

    private void initViews() {
        this.ticketFt = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_ft);
        this.ticketCm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_cm);
        this.ticketLbs = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_lbs);
        this.ticketKg = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_kg);
        this.ticketMi = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_mi);
        this.ticketKm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_km);
        // All six tickets share this activity as their listener; onClick tells them apart by view
        // id.
        this.ticketFt.setOnClickListener(this);
        this.ticketCm.setOnClickListener(this);
        this.ticketLbs.setOnClickListener(this);
        this.ticketKg.setOnClickListener(this);
        this.ticketMi.setOnClickListener(this);
        this.ticketKm.setOnClickListener(this);
        // Any height unit other than IMPERIAL, metric included, selects the cm ticket, so one
        // ticket of the pair always starts selected.
        if (this.user.getUserUnitsHeight() == Unit.IMPERIAL) {
            this.ticketFt.setTicketState(TicketState.SELECT);
            this.ticketCm.setTicketState(TicketState.DESELECT);
        } else {
            this.ticketFt.setTicketState(TicketState.DESELECT);
            this.ticketCm.setTicketState(TicketState.SELECT);
        }
        if (this.user.getUserUnitsWeight() == Unit.IMPERIAL) {
            this.ticketLbs.setTicketState(TicketState.SELECT);
            this.ticketKg.setTicketState(TicketState.DESELECT);
        } else {
            this.ticketLbs.setTicketState(TicketState.DESELECT);
            this.ticketKg.setTicketState(TicketState.SELECT);
        }
        // The return acts as the else branch, so exactly one of ticketMi and ticketKm ends up
        // selected.
        if (this.user.getUserUnitsDistance() == Unit.IMPERIAL) {
            this.ticketMi.setTicketState(TicketState.SELECT);
            this.ticketKm.setTicketState(TicketState.DESELECT);
            return;
        }
        this.ticketMi.setTicketState(TicketState.DESELECT);
        this.ticketKm.setTicketState(TicketState.SELECT);
    }

    @Override
    public void onClick(View v) {
        // Each case acts only when the tapped ticket is DESELECT, so tapping the already selected
        // ticket changes nothing and a pair can never be left with both deselected. For example,
        // tapping cm while ft is selected selects cm, deselects ft and sets the height unit to
        // METRIC.
        switch (v.getId()) {
            case R.id.ticket_ft:
                if (this.ticketFt.getTicketState() == TicketState.DESELECT) {
                    this.ticketFt.setTicketState(TicketState.SELECT);
                    this.ticketCm.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsHeight(Unit.IMPERIAL);
                    break;
                }
                break;
            case R.id.ticket_cm:
                if (this.ticketCm.getTicketState() == TicketState.DESELECT) {
                    this.ticketCm.setTicketState(TicketState.SELECT);
                    this.ticketFt.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsHeight(Unit.METRIC);
                    break;
                }
                break;
            case R.id.ticket_lbs:
                if (this.ticketLbs.getTicketState() == TicketState.DESELECT) {
                    this.ticketLbs.setTicketState(TicketState.SELECT);
                    this.ticketKg.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsWeight(Unit.IMPERIAL);
                    break;
                }
                break;
            case R.id.ticket_kg:
                if (this.ticketKg.getTicketState() == TicketState.DESELECT) {
                    this.ticketKg.setTicketState(TicketState.SELECT);
                    this.ticketLbs.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsWeight(Unit.METRIC);
                    break;
                }
                break;
            case R.id.ticket_mi:
                if (this.ticketMi.getTicketState() == TicketState.DESELECT) {
                    this.ticketMi.setTicketState(TicketState.SELECT);
                    this.ticketKm.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsDistance(Unit.IMPERIAL);
                    break;
                }
                break;
            case R.id.ticket_km:
                if (this.ticketKm.getTicketState() == TicketState.DESELECT) {
                    this.ticketKm.setTicketState(TicketState.SELECT);
                    this.ticketMi.setTicketState(TicketState.DESELECT);
                    this.user.setUserUnitsDistance(Unit.METRIC);
                    break;
                }
                break;
        }
        // Runs after every click, including taps that changed nothing, so widgets redraw with
        // whatever units the user object now holds.
        WidgetsDataUtils.updateAllWidgets(PortfolioApp.getInstance());
    }

    @Override
    public void onBackPressed() {
        // The service is started before super closes the screen, so it runs after all the unit
        // changes made here.
        UserInfoService.start(this);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Matches onBackPressed, so the home/up exit also starts the service; super still
            // handles the item afterwards.
            UserInfoService.start(this);
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows two onboarding cards in a lockable pager and controls when the got-it button appears. On a
 * device-specific setup the button stays hidden until the second page is selected; selecting it
 * locks swiping and calls onPageReady. Otherwise the indicator is hidden, swiping is locked from
 * the start and the button shows on the first page. A click saves a do-not-show preference when
 * the visible card's switch is checked, and opens an error screen when adding the goal failed.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.View.OnClickListener;

import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.view.LockableViewPager;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page onboarding card. The got-it button is the only way out and always ends with
 * setResult(RESULT_OK).
 */
public class OnboardingCardActivity extends BaseActivity {

    private View gotItButton;
    private List<Fragment> fragments;
    /**
     * Read once in onCreate; it chooses the cards' content and which fragment the got-it click
     * inspects.
     */
    public boolean deviceSpecific;
    protected boolean isAddGoalSuccess;

    public OnboardingCardActivity() {
        super();
        this.fragments = new ArrayList();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_onboarding_card_viewpager);
        // Defaults to true when the key is missing; getExtras must not return null here, so the
        // launching intent needs at least one extra.
        this.isAddGoalSuccess = this.getIntent().getExtras().getBoolean("keyisaddgoalsuccess", true);
        this.deviceSpecific = DeviceHelper.getInstance().isDeviceSpecific();
        this.addFragments();
        final LockableViewPager viewPager = this.findViewById(R.id.pager);
        // addFragments has to run first, since the adapter is built over the fragments list.
        viewPager.setAdapter(new PageFragmentAdapter(this.getSupportFragmentManager(), this.fragments));
        this.gotItButton = this.findViewById(R.id.btn_got_it);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second card; reaching it shows the button and locks swiping so
                // the user stays there, then runs the hook.
                if (position == 1) {
                    OnboardingCardActivity.this.gotItButton.setVisibility(View.VISIBLE);
                    viewPager.setSwipeLocked(true);
                    OnboardingCardActivity.this.onPageReady();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (!this.deviceSpecific) {
            this.findViewById(R.id.ln_indicator).setVisibility(View.GONE);
            viewPager.setSwipeLocked(true);
            this.gotItButton.setVisibility(View.VISIBLE);
        } else {
            this.gotItButton.setVisibility(View.GONE);
        }

        this.gotItButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SwitchCompat notShowSwitch;
                if (OnboardingCardActivity.this.deviceSpecific) {
                    // Reads the switch of the card on which the button is visible: index 1 when
                    // device-specific, index 0 otherwise.
                    notShowSwitch = ((DeviceSpecificOnboardingCardFragment) OnboardingCardActivity.this.fragments.get(1)).getNotShowSwitch();
                    if (OnboardingCardActivity.this.fragments.get(1) instanceof DeviceSpecificOnboardingCardFragment && notShowSwitch != null && notShowSwitch.isChecked()) {
                        DashboardPreferences.getInstance().setBoolean("DEVICE_SPECIFIC_ONBOARDING_DID_SHOW", true);
                    }
                } else {
                    notShowSwitch = ((DeviceSpecificOnboardingCardFragment) OnboardingCardActivity.this.fragments.get(0)).getNotShowSwitch();
                    if (OnboardingCardActivity.this.fragments.get(0) instanceof DeviceSpecificOnboardingCardFragment && notShowSwitch != null && notShowSwitch.isChecked()) {
                        DashboardPreferences.getInstance().setBoolean("DEVICE_SPECIFIC_ONBOARDING_DID_SHOW", true);
                    }
                }

                // The error screen is started, but this activity still sets its result and
                // finishes.
                if (!OnboardingCardActivity.this.isAddGoalSuccess) {
                    ErrorOnboardingActivity.startErrorActivity(v.getContext(), ErrorOnboardingActivity.Error.ERROR_SET_MAPPING);
                }

                OnboardingCardActivity.this.setResult(RESULT_OK);
                OnboardingCardActivity.this.finish();
            }
        });
    }

    /**
     * Empty here; it runs each time the second page is selected.
     */
    public void onPageReady() {
    }

    private void addFragments() {
        this.fragments.add(DeviceSpecificOnboardingCardFragment.newInstance(this.deviceSpecific, 1));
        this.fragments.add(DeviceSpecificOnboardingCardFragment.newInstance(this.deviceSpecific, 2));
    }

    /**
     * Empty override, so pressing back neither finishes nor sets a result.
     */
    public void onBackPressed() {
    }

    protected void onResume() {
        super.onResume();
        this.setStatusBarColor(this.getResources().getColor(R.color.status_color_activity_onboarding_card_viewpager));
        Analytics analytics = Analytics.getInstance(this);
        // Logs Setup_Walkthrough on every resume, not only on the first.
        analytics.logEvent("Setup_Walkthrough");

    }
}

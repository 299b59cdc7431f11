/*
 * Shows a swipeable onboarding pager of LinkOnboardingFragment pages. From its last page, or from
 * the skip control, it launches LinkActivity for the current user and the active device serial,
 * then closes. onCreate marks the onboarding as shown, reads the starting tab from the intent,
 * then binds views, wires listeners and builds the pager, in that order, because the later steps
 * use the bound views. currentTab and pageCount are shared by the page listener, the right button
 * and tab setup. setupViewPager sets pageCount to the number of fragments it adds, so the last
 * page index is always pageCount - 1.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.LinkOnboardingFragment;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.link.LinkActivity;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class LinkOnboardingActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected int currentTab;
    private Button nextButton;
    private TextView rightButton;
    private ImageView leftButton;
    /**
     * The initial 3 is replaced by 2 in setupViewPager during onCreate, before any click or page
     * callback can read it.
     */
    protected int pageCount = 3;
    protected MFDeviceFamily deviceFamily;

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_onboarding_notifications));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_onboarding);
        DashboardPreferences.getInstance().setBoolean("NOTIFICATION_ONBOARDING_DID_SHOW", true);
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; ViewPager.setCurrentItem in setupTabs clamps
            // an out-of-range value to the available pages.
            currentTab = getIntent().getIntExtra("currentTab", 0);
        }
        bindViews();
        // Listeners are attached before initialize so that a non-zero starting tab selected in
        // setupTabs reaches onPageSelected and sets the buttons for that page.
        setClickListeners();
        initialize();
    }

    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        leftButton = (ImageView) findViewById(R.id.bt_left);
        rightButton = (TextView) findViewById(R.id.bt_right);
        nextButton = (Button) findViewById(R.id.bt_submit);
    }

    private void setClickListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page this acts like the submit button. Otherwise it skips ahead:
                // with pageCount 2 and currentTab 0, currentTab becomes 1, the submit button shows
                // and the tabs hide before the pager jumps.
                if (currentTab == pageCount - 1) {
                    LinkActivity.launch(LinkOnboardingActivity.this, MFProfile.getInstance().getCurrentUser().getUserId(), PortfolioApp.getInstance().getActiveDeviceSerial());
                    finish();
                } else {
                    currentTab = pageCount - 1;
                    nextButton.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setCurrentItem(currentTab);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLinkAndFinish();
            }
        });

        // Two listeners are needed: the first keeps the tab indicator in step with swipes, and the
        // second tracks currentTab and the button state.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateButtonsForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void launchLinkAndFinish() {
        LinkActivity.launch(LinkOnboardingActivity.this, MFProfile.getInstance().getCurrentUser().getUserId(), PortfolioApp.getInstance().getActiveDeviceSerial());
        finish();
    }

    private void initialize() {
        setupViewPager();
        setupTabs();
    }

    protected void updateButtonsForPage(int position) {
        // With pageCount 2, position 1 shows submit and hides the tab dots; position 0 does the
        // reverse.
        if (position == pageCount - 1) {
            nextButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setupViewPager() {
        LinkOnboardingActivity.OnboardingPagerAdapter onboardingPagerAdapter = new LinkOnboardingActivity.OnboardingPagerAdapter(getSupportFragmentManager());
        // Must equal the number of addFragment calls below, since the last-page checks and the
        // offscreen limit read it.
        pageCount = 2;

        onboardingPagerAdapter.addFragment(new LinkOnboardingFragment(1));
        onboardingPagerAdapter.addFragment(new LinkOnboardingFragment(2));

		/*
         * Set up the ViewPager with the sections adapter.
		 */
        viewPager.setAdapter(onboardingPagerAdapter);
        // A limit equal to the page count keeps every onboarding fragment alive while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        // Creates one tab per adapter page, so the two getTabAt calls in setupTabs depend on
        // exactly two fragments being added; getTabAt returns null past the tab count.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupTabs() {
        // Only the first tab's view starts selected, matching page 0 at creation.
        tabLayout.getTabAt(0).setCustomView(createTabView(R.drawable.ic_start_tab, true));
        tabLayout.getTabAt(1).setCustomView(createTabView(R.drawable.ic_start_tab, false));

        viewPager.setCurrentItem(currentTab);
    }

    protected View createTabView(final int iconDrawable, final boolean isSelect) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);

        ImageView tabTitle = (ImageView) view.findViewById(R.id.tab_title);
        tabTitle.setImageResource(iconDrawable);

        view.setSelected(isSelect);

        return view;
    }

    /**
     * Serves fragments by list index in insertion order; all fragments are added before the
     * adapter is attached to the pager, because getCount reads the list size.
     */
    public class OnboardingPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}

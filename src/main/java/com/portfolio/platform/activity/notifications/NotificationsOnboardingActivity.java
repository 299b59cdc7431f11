/*
 * Runs a three-page swipeable notification onboarding and records that it has been shown. onCreate
 * reads the device family and the starting tab and gesture from the intent. It then finds views,
 * wires listeners and builds the pager and tabs, in that order, because the later steps use the
 * views found first. The page set depends on whether the family is DEVICE_FAMILY_SAM, and each
 * exit button finishes with a different result code for the caller.
 */
package com.portfolio.platform.activity.notifications;

import android.content.Intent;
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

import com.solrerio.AppPreferences;
import com.solrerio.BaseActivity;
import com.solrerio.NotificationOnboardingFragment;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsOnboardingActivity extends BaseActivity {
    /**
     * The last page index is pageCount - 1. setupViewPager assigns this again, and setupTabs
     * assumes exactly three tabs.
     */
    protected int pageCount = 3;
    /**
     * Seeded from the "currentTab" extra and updated on every page selection.
     */
    protected int currentTab;
    protected Gesture gesture;
    protected MFDeviceFamily deviceFamily;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private View leftButton;
    private View rightButton;
    private Button submitButton;

    /**
     * Sends no extras, so onCreate falls back to tab 0 and Gesture.NONE. The result returns to the
     * given fragment under code.
     */
    public static void start(Fragment context, int code) {
        Intent intent = new Intent(context.getContext(), NotificationsOnboardingActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only at creation.
        updateStatusColor();
    }

    protected void updateStatusColor() {
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_onboarding_notifications));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_onboarding);
        // The shown flag is stored as soon as the screen opens, so it stays true even when the
        // user leaves with the left button.
        AppPreferences.setNotificationOnboardingDidShow(this, true);
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        if (getIntent() != null) {
            currentTab = getIntent().getIntExtra("currentTab", 0);
            gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        }
        findViews();
        setClickListeners();
        initialize();
    }

    protected void findViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // These casts require the layout to hold an ImageView and a TextView under these ids.
        leftButton = (ImageView) findViewById(R.id.bt_left);
        rightButton = (TextView) findViewById(R.id.bt_right);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    private void setClickListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setNotificationOnboardingDidShow(NotificationsOnboardingActivity.this, true);
                // RESULT_FIRST_USER lets the caller tell this exit apart from submit's RESULT_OK
                // and the left button's cancel.
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setNotificationOnboardingDidShow(NotificationsOnboardingActivity.this, true);
                setResult(RESULT_OK);
                finish();
            }
        });
        // The tab listener keeps the tab strip in step with swipes. The second listener updates
        // currentTab and the button visibility.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateButtonsForTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initialize() {
        setupViewPager();
        setupTabs();
    }

    protected void updateButtonsForTab(int position) {
        // With pageCount 3, only position 2 shows submit and hides the tab strip. Positions 0 and
        // 1 do the reverse.
        if (position == pageCount - 1) {
            submitButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setupViewPager() {
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        // Both branches build three pages and end with fragment 3; they differ only in the first
        // two fragments.
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            pageCount = 3;
            pagerAdapter.addFragment(new NotificationOnboardingFragment(1));
            pagerAdapter.addFragment(new NotificationOnboardingFragment(2));
            pagerAdapter.addFragment(new NotificationOnboardingFragment(3));
        } else {
            pageCount = 3;
            pagerAdapter.addFragment(new NotificationOnboardingFragment(4));
            pagerAdapter.addFragment(new NotificationOnboardingFragment(5));
            pagerAdapter.addFragment(new NotificationOnboardingFragment(3));
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to pageCount keeps every page in memory, so swiping back and forth does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(pageCount);
        // setupWithViewPager creates one tab per adapter page, which setupTabs relies on when it
        // calls getTabAt(0) through getTabAt(2).
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupTabs() {
        // Only the first tab view starts selected, whatever currentTab is.
        tabLayout.getTabAt(0).setCustomView(createTabView(R.drawable.ic_start_tab, true));
        tabLayout.getTabAt(1).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        tabLayout.getTabAt(2).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        // Jumping to currentTab comes last, after the custom tab views exist.
        viewPager.setCurrentItem(currentTab);
    }

    protected View createTabView(int title, boolean selected) {

        View view = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);
        ImageView titleTab = (ImageView) view.findViewById(R.id.tab_title);
        titleTab.setImageResource(title);
        view.setSelected(selected);
        return view;
    }

    /**
     * Keeps fragments in insertion order, so position n returns the nth added one. All of them are
     * added before setAdapter, because getCount simply reports the list size.
     */
    public class OnboardingPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public OnboardingPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(final Fragment fragment) {
            fragments.add(fragment);
        }
    }
}

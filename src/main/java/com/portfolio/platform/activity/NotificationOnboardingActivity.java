/*
 * Shows a three-page swipeable introduction to notifications and routes the user onward from its
 * buttons. The set of pages depends on the active device's family. onCreate marks the intro as
 * shown, reads the starting tab and gesture from the intent, binds views and attaches listeners.
 * It then builds the pager and the custom tab views, and setupTabs depends on the tabs that
 * setupWithViewPager creates. Page changes keep currentTab in step and swap the tab strip for the
 * submit button on the last page. Several steps are protected methods that a subclass may
 * override.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.AppPreferences;
import com.solrerio.BaseActivity;
import android.support.v4.app.FragmentPagerAdapter;
import com.solrerio.DieselUiHelper;
import com.solrerio.NotificationListenerUtils;
import com.solrerio.NotificationOnboardingFragment;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationOnboardingActivity extends BaseActivity {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    private Button submitButton;
    private View leftButton;
    private View rightButton;
    /**
     * Read from the intent in onCreate and passed on to the contact search and notification
     * screens. It stays null when there is no intent.
     */
    protected Gesture gesture;

    /**
     * Index of the visible page. It starts from the "currentTab" extra, default 0, and changes on
     * each page selection.
     */
    protected int currentTab;
    protected MFDeviceFamily deviceFamily;

    /**
     * Page count. setupViewPager sets it, and updateButtonsForPage treats index tabCount - 1 as
     * the last page.
     */
    protected int tabCount = 3;


    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationOnboardingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStatusBar();
    }

    protected void updateStatusBar() {
        // One brand gets its status bar from the shared UI helper; all other brands get a fixed
        // color resource.
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.DIESEL) {
            DieselUiHelper.setStatusBarForNotificationOnboarding(this);
        } else {
            setStatusBarColor(getResources().getColor(R.color.status_color_activity_onboarding_notifications));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_onboarding);
        // Set as soon as the screen opens, so the intro counts as shown even if the user never
        // reaches the last page.
        AppPreferences.setNotificationOnboardingDidShow(this, true);
        // The family read here picks which pages setupViewPager builds.
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        if (getIntent() != null) {
            currentTab = getIntent().getIntExtra("currentTab", 0);
            // Falls back to Gesture.NONE's value when the intent carries no gesture extra.
            gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        }
        bindViews();
        setListeners();
        initialize();
    }

    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Both buttons are stored as plain View, so these casts only assert the layout's widget
        // types.
        leftButton = (ImageView) findViewById(R.id.bt_left);
        rightButton = (TextView) findViewById(R.id.bt_right);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    private void setListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this brand, the user goes to the notification screen in the notification
                // package only when the notification listener is enabled; otherwise the screen
                // just closes. Other brands always open NotificationActivity from this package
                // before closing.
                if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.SKAGEN) {
                    if (!NotificationListenerUtils.isNotificationListenerEnabled(PortfolioApp.getInstance())) {
                        finish();
                    } else {
                        com.portfolio.platform.activity.notification.NotificationActivity.start(NotificationOnboardingActivity.this, gesture);
                        finish();
                    }
                } else {
                    NotificationActivity.start(NotificationOnboardingActivity.this);
                    finish();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactSearchActivity.start(NotificationOnboardingActivity.this, true, gesture);
                finish();
            }
        });
        // The first listener moves the tab indicator as pages swipe; the second records the page
        // and updates the buttons.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPx) {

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

    private void initialize() {
        setupViewPager();
        setupTabs();
    }


    /**
     * With tabCount 3, position 2 shows the submit button and hides the tabs, while positions 0
     * and 1 do the reverse.
     */
    protected void updateButtonsForPage(int position) {
        if (position == tabCount - 1) {
            submitButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches build three pages, from fragment indices 1, 2, 3 for the SAM family and 4, 5,
     * 3 for any other family, so the final page is the same in both. Fragments must be added
     * before setAdapter, because the pager reads getCount from the list.
     */
    protected void setupViewPager() {
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            tabCount = 3;
            adapter.addFragment(new NotificationOnboardingFragment(1));
            adapter.addFragment(new NotificationOnboardingFragment(2));
            adapter.addFragment(new NotificationOnboardingFragment(3));
        } else {
            tabCount = 3;
            adapter.addFragment(new NotificationOnboardingFragment(4));
            adapter.addFragment(new NotificationOnboardingFragment(5));
            adapter.addFragment(new NotificationOnboardingFragment(3));
        }
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive once it has been created. With 3
        // pages and a limit of 3, none are destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(tabCount);
        // Creates one tab per adapter page, which setupTabs then fetches by index.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Expects exactly three tabs at indices 0 to 2. Only the first starts selected, and
     * setCurrentItem then jumps to the requested page.
     */
    protected void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(createTabView(R.drawable.ic_start_tab, true));
        tabLayout.getTabAt(1).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        tabLayout.getTabAt(2).setCustomView(createTabView(R.drawable.ic_start_tab, false));
        viewPager.setCurrentItem(currentTab);
    }

    protected View createTabView(int imageResource, boolean isSelected) {
        // The tab view is inflated without a parent, and its selected state is set directly on the
        // root view.
        View tab = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);
        ImageView imageView = (ImageView) tab.findViewById(R.id.tab_title);
        imageView.setImageResource(imageResource);
        tab.setSelected(isSelected);
        return tab;
    }

    /**
     * Pager adapter for viewpager
     */
    public class OnboardingPagerAdapter extends FragmentPagerAdapter {
        /**
         * List order is page order, and getItem indexes straight into it.
         */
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

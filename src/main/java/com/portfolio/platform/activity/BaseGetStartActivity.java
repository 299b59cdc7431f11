/*
 * Shows a swipeable pager of getting-started pages with one tab per page; subclasses decide what
 * pages and tab views there are. onCreate finds the views, reads the active device family, then
 * calls setupViewPager and setupTabs in that order. On each page change it records the position
 * and calls updateTabVisibility. The start button opens the dashboard and closes this screen.
 */
package com.portfolio.platform.activity;

import android.content.Context;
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

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Getting-started tips for the paired watch, one page each with a dot per page; on the last page
 * the start button takes the user to the dashboard.
 */
public abstract class BaseGetStartActivity extends BaseActivity {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Button startButton;
    /**
     * Read before setupViewPager runs, since that method fills the pager according to this family.
     */
    protected MFDeviceFamily deviceFamily;
    protected int pageCount;
    /**
     * The last selected page. Only the page change listener sets it, so it stays 0 until the user
     * moves off the first page.
     */
    protected int currentPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GetStartActivity.class));
    }

    /**
     * Fills the pager for deviceFamily and sets pageCount.
     */
    protected abstract void setupViewPager();

    /**
     * Gives the tabs their views.
     */
    protected abstract void setupTabs();

    /**
     * Shows what belongs on the page at position (the start button on the last one).
     */
    protected abstract void updateTabVisibility(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        startButton = (Button) findViewById(R.id.bt_start);
        deviceFamily = PortfolioApp.getInstance().getActiveDeviceFamily();
        setupViewPager();
        // Runs after setupViewPager, which sets pageCount and fills the pager the tabs belong to.
        setupTabs();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabVisibility(position);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DashboardActivity.start(BaseGetStartActivity.this);
                // Finishing removes this screen from the back stack, so back from the dashboard
                // does not return to the tips.
                finish();
            }
        });
    }

    protected View createTabView(int imageResource) {
        // Inflated without a parent, so the returned view is attached only where the caller puts
        // it.
        View tab = LayoutInflater.from(this).inflate(R.layout.view_getstart_tab_item, null);
        ((ImageView) tab.findViewById(R.id.tab_title)).setImageResource(imageResource);
        return tab;
    }

    protected static class GetStartPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages are kept in the order added. The pager asks only for positions 0 to getCount() -
         * 1, so getItem sees valid indices.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        public GetStartPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

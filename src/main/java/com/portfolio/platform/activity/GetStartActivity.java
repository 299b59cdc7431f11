/*
 * Builds a two-page start tutorial for the current device family, and shows the start button and
 * underline only on the last page, with the tab strip on the other pages. The pager, tabs, start
 * button, device family, page count and current position are inherited fields.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.GetStartedPageFragment;
import com.skagen.connected.R;

public class GetStartActivity extends BaseGetStartActivity {
    private static final String TAG = GetStartActivity.class.getSimpleName();
    private View underlineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        underlineView = findViewById(R.id.id_underline);
    }


    @Override
    protected void setupViewPager() {
        GetStartPagerAdapter mPagerAdapter = new GetStartPagerAdapter(getSupportFragmentManager());
        // Every family gets exactly two pages, told apart by the number passed to
        // GetStartedPageFragment. The slim and mini families share pages 1 and 6, and RMM and
        // unknown families share pages 4 and 5.
        switch (deviceFamily) {
            case DEVICE_FAMILY_SAM:
                pageCount = 2;
                mPagerAdapter.addFragment(new GetStartedPageFragment(1));
                mPagerAdapter.addFragment(new GetStartedPageFragment(2));
                break;
            case DEVICE_FAMILY_SAM_SLIM:
            case DEVICE_FAMILY_SAM_MINI:
                pageCount = 2;
                mPagerAdapter.addFragment(new GetStartedPageFragment(1));
                mPagerAdapter.addFragment(new GetStartedPageFragment(6));
                break;
            case DEVICE_FAMILY_RMM:
                pageCount = 2;
                mPagerAdapter.addFragment(new GetStartedPageFragment(4));
                mPagerAdapter.addFragment(new GetStartedPageFragment(5));
                break;
            default:
                pageCount = 2;
                mPagerAdapter.addFragment(new GetStartedPageFragment(4));
                mPagerAdapter.addFragment(new GetStartedPageFragment(5));
                break;
        }
        viewPager.setAdapter(mPagerAdapter);
        // With a limit of 2 and only two pages, both pages stay created while swiping.
        viewPager.setOffscreenPageLimit(pageCount);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setupTabs() {
        // Tabs 0 and 1 exist because setupWithViewPager made one tab per page; with fewer pages
        // getTabAt would return null. Tab 0 starts selected before currentPosition picks the page.
        View view = createTabView(R.drawable.ic_start_tab);
        view.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(view);
        tabLayout.getTabAt(1).setCustomView(createTabView(R.drawable.ic_start_tab));
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void updateTabVisibility(int position) {
        // With pageCount 2 this is position 1. INVISIBLE rather than GONE keeps the hidden views'
        // space, so the layout does not shift between pages.
        if (position == pageCount - 1) {
            underlineView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        } else {
            underlineView.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }
}

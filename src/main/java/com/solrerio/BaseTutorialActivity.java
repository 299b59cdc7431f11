/*
 * Shows tutorial pages in a pager, with a dot per page and next and get-started buttons. onCreate
 * sets the layout, and initialize then finds the views, wires their listeners and builds the
 * pages, in that order. setListeners needs the views that findViews found, and the next button
 * reads the tabCount that setupFragments sets. updateTabVisibility runs for page 0 and again on
 * every page change.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tutorial of pages ("what's new") with a dot per page, a next button, and a get-started button
 * that closes it. Subclasses may drop pages (filterFragments) and show per-page buttons
 * (updateTabVisibility).
 */
public abstract class BaseTutorialActivity extends BaseActivity {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected View nextButton;
    protected View getStartedButton;
    /**
     * Number of pages left after filterFragments; the next button stops at tabCount - 1.
     */
    protected int tabCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Must follow setContentView, since findViews looks the views up in that layout.
        initialize();
    }

    protected void initialize() {
        setupViews();
        setupFragments();
    }

    protected void setupViews() {
        // Views are looked up first; setListeners would call methods on null fields otherwise.
        findViews();
        setListeners();
    }

    protected void findViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        nextButton = findViewById(R.id.bt_next);
        getStartedButton = findViewById(R.id.bt_get_started);
    }

    protected void setListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 3 pages, next moves page 1 to page 2 and does nothing on page 2. With a
                // single page it never moves.
                if (viewPager.getCurrentItem() < tabCount - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for moves made by the next button alike.
                updateTabVisibility(position);
            }
        });
    }

    protected void setupFragments() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new WhatsNewColorFragment());
        final List<Fragment> fragments = filterFragments(pages);
        // Set from the filtered list so the next button and the adapter agree on the count.
        tabCount = fragments.size();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the same instances from the final list rather than building new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The dots come from the pager's adapter, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Sets the per-page buttons for the first page, which the pager shows at start.
        updateTabVisibility(0);
    }

    /**
     * The pages to show out of all pages; all of them by default.
     */
    protected List<Fragment> filterFragments(List<Fragment> fragments) {
        // An empty result gives tabCount 0 and a pager with no pages.
        return fragments;
    }

    protected abstract void updateTabVisibility(int position);

    protected void close() {
        finish();
    }
}

package com.portfolio.platform.fragment.goal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.VerticalViewPager;
import com.skagen.connected.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base for a vertical pager of past-goal pages. Subclasses fill pages in initPageFragments, which
 * is empty here.
 */
public class PastGoalViewpagerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = PastGoalViewpagerFragment.class.getSimpleName();

    @BindView(R.id.viewpager)
    protected VerticalViewPager viewPager;

    protected ArrayList<Fragment> pages = new ArrayList<>();
    protected int currentPage;
    protected int previousPage;

    /**
     * onCreateView
     *
     * @param inflater           layout inflater
     * @param container          ViewGroup
     * @param savedInstanceState bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lazy_loading_view_pager_past_goal, container, false);
        ButterKnife.bind(this, rootView);
        // Pages must be filled before the adapter is set, because the adapter reads pages for its
        // count.
        initPageFragments();
        setupViewPager();

        return rootView;
    }

    protected void setupViewPager() {
        viewPager.setAdapter(new PastGoalPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Fills the page list; called before the view pager is set up.
     */
    protected void initPageFragments() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On idle, currentPage records the page the pager settled on. On dragging, previousPage
        // snapshots the page being left, so together they describe the last move.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = viewPager.getCurrentItem();
            MFLogger.d(TAG, "Inside: onPageScrollStateChanged, preFocusedPage: " + previousPage + ", focusedPage: "
                    + currentPage);

        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            previousPage = currentPage;
        }
    }

    public class PastGoalPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Creates the adapter and passes the fragment manager to the parent constructor.
         * 
         * @param fragmentManager The fragment manager that manages the fragments within the adapter.
         */
        public PastGoalPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The function returns the fragment at the specified position in a list of pages.
         * 
         * @param position The position parameter represents the index of the fragment in the pages list
         * that needs to be retrieved.
         * 
         * @return The method is returning a Fragment object. If the position is within the range of the
         * pages list size, it returns the Fragment at that position from the pages list. Otherwise, it
         * returns null.
         */
        @Override
        public Fragment getItem(int position) {
            // A position past the list returns null instead of throwing.
            return position < pages.size() ? pages.get(position) : null;
        }

        /**
         * The function overrides the getPageWidth method to return half of the default page width.
         * 
         * @param position The "position" parameter is an integer that represents the position of the
         * page.
         * 
         * @return The method is returning a float value.
         */
        @Override
        public float getPageWidth(int position) {
            // Each page takes half the pager's extent. For example, the default 1.0 becomes 0.5,
            // so two pages show at once.
            return super.getPageWidth(position) * 0.5f;
        }

        /**
         * The function overrides the getItemPosition method and returns POSITION_NONE (-2).
         * 
         * @param object The `object` parameter represents the object whose position needs to be
         * determined.
         * 
         * @return POSITION_NONE.
         */
        @Override
        public int getItemPosition(Object object) {
            // With -2 (POSITION_NONE), every page counts as changed whenever the data set changes,
            // so all pages are rebuilt.
            return -2;
        }

        /**
         * The function returns the number of pages in a list.
         * 
         * @return The method is returning the size of the "pages" collection.
         */
        @Override
        public int getCount() {
            return pages.size();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager by reflection after detach, so a
            // later attach does not reuse the old one. The field name must match the support
            // library, or this throws RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

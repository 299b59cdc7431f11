package com.portfolio.platform.fragment.linkslim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.BaseFragment;
import com.solrerio.BasePresenter;
import com.solrerio.LinkSlimActivityFragment;
import com.solrerio.OnboardingContract;
import com.solrerio.OnboardingPresenter;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding screen with a one-page pager and close, skip and start-pairing buttons. deviceSerial
 * is set by the presenter through showDeviceSerial.
 */
public class LinkSlimOnboardingViewpagerFragment extends BaseFragment implements OnboardingContract.OnboardingView {
    public static final String TAG = LinkSlimOnboardingViewpagerFragment.class.getSimpleName();
    protected BasePresenter presenter;
    @BindView(R.id.bt_submit)
    protected View btnStartPairing;
    @BindView(R.id.bt_left)
    protected View btnClose;
    @BindView(R.id.bt_right)
    protected View btnSkip;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    protected String deviceSerial;

    /**
     * The function "newInstance" returns a new instance of the
     * "LinkSlimOnboardingViewpagerFragment" class.
     * 
     * @return The method is returning an instance of the
     * LinkSlimOnboardingViewpagerFragment class.
     */
    public static LinkSlimOnboardingViewpagerFragment newInstance() {
        return new LinkSlimOnboardingViewpagerFragment();
    }

    /**
     * The above function is an override of the onCreateView method in an Android fragment and it
     * inflates the layout specified by R.layout.fragment_linkslim_onboarding_viewpager and returns
     * the root view of the inflated layout.
     * 
     * @param inflater The "inflater" parameter is an instance of the LayoutInflater class, which is
     * used to inflate XML layout files into View objects.
     * @param container The "container" parameter is a ViewGroup object that represents the parent
     * layout of the fragment's view.
     * @param savedInstanceState The "savedInstanceState" parameter is a Bundle object that contains
     * the saved instance state of the fragment.
     * 
     * @return The method is returning a View object, which represents the root view of the inflated
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_linkslim_onboarding_viewpager, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The `onViewCreated` function is called when the view for the fragment is created and it sets
     * up the `ViewPager` and click listeners.
     * 
     * @param view The "view" parameter is the View object that represents the user interface of the
     * fragment. It is the root view of the fragment's layout XML file.
     * @param savedInstanceState The `savedInstanceState` parameter is a `Bundle` object that contains
     * the saved state of the fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so the buttons and pager are non-null here.
        setupViewPager();
        setupClickListeners();
    }

    /**
     * The function sets up a view pager with fragments and adds a LinkSlimActivityFragment to the
     * adapter.
     */
    protected void setupViewPager() {
        // The adapter uses this fragment's child fragment manager, so pages are nested in it.
        LinkSlimPagerAdapter adapter = new LinkSlimPagerAdapter(getChildFragmentManager());
        // The pager holds a single page.
        // The page shows the active device's onboarding texts through a presenter of its own.
        LinkSlimActivityFragment page = LinkSlimActivityFragment.newInstance();
        new OnboardingPresenter(page).bindView();
        adapter.addFragment(page);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * The function sets click listeners for different views in a LinkSlimOnboardingViewpagerFragment.
     */
    protected void setupClickListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip behaves exactly like start pairing by firing that button's listener. The
                // listener is looked up at click time, so it being set below does not matter.
                btnStartPairing.performClick();
            }
        });
        btnStartPairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start pairing
                if (getActivity() != null) {
                    // deviceSerial is still null if the presenter has not yet called
                    // showDeviceSerial.
                    LinkSlimMainActivity.start(getActivity(), deviceSerial);
                    getActivity().finish();
                }

            }
        });
    }

    /**
     * The onResume() function is called when the fragment becomes visible to the user and it starts
     * the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        // setPresenter must have been called before the fragment resumes; otherwise presenter is
        // null here.
        presenter.start();
    }

    /**
     * The function takes a deviceSerial as input and assigns it to the field deviceSerial.
     * 
     * @param deviceSerial A string variable that represents the serial number of a device.
     */
    @Override
    public void showDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * The function sets the presenter for the view.
     *
     * @param presenter The parameter "presenter" is an object of the class BasePresenter.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public class LinkSlimPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        /**
         * The function is a constructor for the FragmentPagerAdapter class.
         *
         * @param fm The parameter "fm" is of type FragmentManager. It is used to manage the fragments in
         * the application.
         */
        public LinkSlimPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The function returns a Fragment object at a given position in a list of fragments.
         *
         * @param position The position parameter is an integer that represents the index of the fragment
         * in the fragments list that needs to be retrieved.
         *
         * @return The method is returning a Fragment object.
         */
        @Override
        public Fragment getItem(int position) {
            // An out-of-range position throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        /**
         * The function returns the number of fragments in a list.
         *
         * @return The method is returning the size of the "fragments" collection.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The function adds a fragment to a list of fragments.
         *
         * @param fragment The Fragment object to add to the adapter's list of fragments.
         */
        public void addFragment(Fragment fragment) {
            // setupViewPager adds its fragment before handing the adapter to the pager.
            fragments.add(fragment);
        }
    }
}

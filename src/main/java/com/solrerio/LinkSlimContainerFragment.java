/*
 * Hosts the link-slim screens of the dashboard in one container view, swapping child fragments in
 * R.id.content and tracking the visible one in currentPage. On view creation it reuses or creates
 * five child fragments, builds a Dagger subgraph that binds them to presenters, injects those
 * presenters and restores saved page and mapping state. Navigation methods replace or pop the
 * child fragment, then post a ChangePageEvent on the app bus. updateUI, subscribed to that bus
 * between onResume and onPause, shows or hides the dashboard header, tabs and banners to match the
 * page. A switch to the main page requested after state is saved is deferred to onResume.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseDashboardActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.ui.linkslim.add.AddFavoriteSlimFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimMainFragment;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

public class LinkSlimContainerFragment extends BaseFragment {

    /**
     * Log tag; holds the fully qualified class name.
     */
    public static final String TAG = LinkSlimContainerFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view to container itself.
        View view = inflater.inflate(R.layout.base_activity, container, false);
        ButterKnife.bind(this, view);
        // Runs on every view creation, including a return from the back stack or a restore, so
        // fragment references and presenters are rebuilt each time.
        initFragments(savedInstanceState);
        return view;
    }

    /**
     * The child in R.id.content is taken as is, and the others are looked up by tag. These lookups
     * rely on each replaceFragment call passing the fragment's own TAG, as every call here does.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // An empty content slot means a first start: create all five and show the main fragment.
        if (fragment == null) {
            mainFragment = LinkSlimMainFragment.newInstance();
            editFavoriteSetupFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
            mappingFragment = SelectFeatureFragment.newInstance();
            addFavoriteFragment = AddFavoriteSlimFragment.newInstance();
            activityFragment = LinkSlimActivityFragment.newInstance();
            replaceFragment(mainFragment, LinkSlimMainFragment.TAG, R.id.content);
        } else if (fragment instanceof SelectFeatureFragment) {
            mappingFragment = (SelectFeatureFragment)fragment;
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment)fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            mainFragment = (LinkSlimMainFragment)fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            addFavoriteFragment = (AddFavoriteSlimFragment)fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            activityFragment = (LinkSlimActivityFragment)fragmentManager.findFragmentByTag(LinkSlimActivityFragment.TAG);
        } else if (fragment instanceof LinkSlimMainFragment) {
            mainFragment = (LinkSlimMainFragment)fragment;
            mappingFragment = (SelectFeatureFragment)fragmentManager.findFragmentByTag(SelectFeatureFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment)fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            addFavoriteFragment = (AddFavoriteSlimFragment)fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            activityFragment = (LinkSlimActivityFragment)fragmentManager.findFragmentByTag(LinkSlimActivityFragment.TAG);
        } else if (fragment instanceof LinkSlimEditFavoriteSetupFragment) {
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment)fragment;
            mappingFragment = (SelectFeatureFragment)fragmentManager.findFragmentByTag(SelectFeatureFragment.TAG);
            mainFragment = (LinkSlimMainFragment)fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            addFavoriteFragment = (AddFavoriteSlimFragment)fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            activityFragment = (LinkSlimActivityFragment)fragmentManager.findFragmentByTag(LinkSlimActivityFragment.TAG);
        } else if (fragment instanceof AddFavoriteSlimFragment) {
            addFavoriteFragment = (AddFavoriteSlimFragment)fragment;
            mappingFragment = (SelectFeatureFragment)fragmentManager.findFragmentByTag(SelectFeatureFragment.TAG);
            mainFragment = (LinkSlimMainFragment)fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment)fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            activityFragment = (LinkSlimActivityFragment)fragmentManager.findFragmentByTag(LinkSlimActivityFragment.TAG);
        } else if (fragment instanceof LinkSlimActivityFragment) {
            activityFragment = (LinkSlimActivityFragment)fragment;
            mappingFragment = (SelectFeatureFragment)fragmentManager.findFragmentByTag(SelectFeatureFragment.TAG);
            mainFragment = (LinkSlimMainFragment)fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment)fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            addFavoriteFragment = (AddFavoriteSlimFragment)fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
        }
        // Any fragment not found by tag, whether it was never added or the content child had
        // another type, gets a fresh instance, so every module below receives a non-null view.
        if (mainFragment == null) mainFragment = LinkSlimMainFragment.newInstance();
        if (mappingFragment == null) mappingFragment = SelectFeatureFragment.newInstance();
        if (editFavoriteSetupFragment == null) editFavoriteSetupFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
        if (addFavoriteFragment == null) addFavoriteFragment = AddFavoriteSlimFragment.newInstance();
        if (activityFragment == null) activityFragment = LinkSlimActivityFragment.newInstance();
        // The subgraph is scoped to the device serial that is active when the view is created.
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Each module wraps one child fragment for its presenter. The mapping module starts from a
        // default Mapping of Gesture.SAM_BT1_PRESSED to FeatureLink.ACTIVITY's action until
        // setMapping is called. inject(this) fills the four presenter fields, so it must run
        // before the restore block below, which calls two of them.
        PortfolioApp.getInstance().getApplicationComponent().plus(new DeviceIdModule(deviceId),
                new MappingSetViewModule(mainFragment),
                new ButtonMappingPresenterModule(mappingFragment, new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction())),
                new ViewModule(editFavoriteSetupFragment),
                new OnboardingViewModule(activityFragment))
                .inject(this);
        // Keys match those written in onSaveInstanceState. The single saved serial goes into both
        // the edit-mapping and the favorite presenter. Restoring currentPage lets goToMapping and
        // the others see they are already on that page and skip the replace.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("CURRENT_PAGE");
            editMappingPresenter.setMapping(savedInstanceState.getParcelable("MAPPING"));
            editMappingPresenter.setDeviceSerial(savedInstanceState.getString("DEVICE_SERIAL"));
            favoritePresenter.setDeviceSerial(savedInstanceState.getString("DEVICE_SERIAL"));
        }
    }

    /**
     * Stores the edit-mapping presenter's mapping and serial plus the page. initFragments reads
     * them back on the next view creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("MAPPING", editMappingPresenter.getMapping());
        outState.putString("DEVICE_SERIAL", editMappingPresenter.getDeviceSerial());
        outState.putInt("CURRENT_PAGE", currentPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            PortfolioApp.unregisterBusObserver(this);
        } catch (Exception e) {
        }
    }

    /**
     * Registers on the bus, then picks a destination. The first resume for a device family goes to
     * the activity page. Otherwise a main-page switch deferred by goToLinkSlimMain is carried out.
     * On the resume that shows the activity page, a deferred switch stays pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            PortfolioApp.registerBusObserver(this);
        } catch (Exception e) {
        }
        if (!isDeviceSetupDone()) {
            goToActivityFragment();
        } else if (pendingGoToMain) {
            goToLinkSlimMain();
        }
    }

    // Returns false the first time for the active device's family and marks the onboarding as shown
    private boolean isDeviceSetupDone() {
        // With no active device serial the onboarding is never shown and the result is true.
        if (!TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
            if (!AppPreferences.isSlimLinkOnboardingDidShow(getContext(), deviceFamily)) {
                // The flag is stored before returning, so the page does not show again for this
                // family even if it is left at once.
                AppPreferences.setSlimLinkOnboardingDidShow(getContext(), deviceFamily, true);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns to the main page by calling popBackStack, resetting currentPage to 1993, posting the
     * change and restarting the mapping presenter. Example: from page 1994 it pops, sets 1993,
     * posts ChangePageEvent(1993, false) and calls mappingPresenter.start(). From 1993 or any
     * unlisted value it returns at once and posts nothing.
     */
    public void goToLinkSlimMain() {
        FragmentActivity baseActivity2 = getActivity();
        // Fragment transactions are not allowed once the host activity has saved its state. The
        // request is therefore recorded in pendingGoToMain and replayed by onResume.
        if (baseActivity2 != null && baseActivity2 instanceof BaseDashboardActivity &&
                ((BaseDashboardActivity)baseActivity2).isStateSaved()) {
            pendingGoToMain = true;
            MFLogger.d(TAG, "Inside " + TAG + ".goToLinkSlimMain - after save instance state, cannot change fragment here -> set a boolean and will change fragment later in onResume method");
            return;
        }
        // Cleared before the page check, so a deferred request found on page 1993 is dropped
        // rather than kept.
        pendingGoToMain = false;
        switch (currentPage) {
            case 1994:
                popBackStack();
                break;
            case 1995:
                popBackStack();
                break;
            case 1996:
                popBackStack();
                break;
            case 1997:
                popBackStack();
                break;
            default:
                return;
        }
        currentPage = 1993;
        PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
        mappingPresenter.start();
    }

    /**
     * If page 1994 is already current, only the page event is re-posted to refresh the dashboard
     * chrome, and mapping and deviceSerial are not applied. Otherwise the presenter receives the
     * serial, then the mapping, before start().
     */
    public void goToMapping(Mapping mapping, String deviceSerial) {
        if (currentPage == 1994) {
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
        } else {
            // transit to EDIT MAPPING screen
            currentPage = 1994;
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
            replaceFragment(mappingFragment, SelectFeatureFragment.TAG, R.id.content);
            editMappingPresenter.setDeviceSerial(deviceSerial);
            editMappingPresenter.setMapping(mapping);
            editMappingPresenter.start();
        }
    }

    /**
     * Same pattern as goToMapping for page 1996. On entry the favorite presenter gets the serial
     * and is put in edit mode before start(). Re-entry only re-posts the event.
     */
    public void goToEditFavorite(String deviceSerial) {
        if (currentPage == 1996) {
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
        } else {
            currentPage = 1996;
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
            replaceFragment(editFavoriteSetupFragment, LinkSlimEditFavoriteSetupFragment.TAG, R.id.content);
            favoritePresenter.setDeviceSerial(deviceSerial);
            favoritePresenter.setEditMode(true);
            favoritePresenter.start();
        }
    }

    /**
     * Shows the activity child as page 1997, for which updateUI hides both header and tabs. No
     * presenter is started here.
     */
    public void goToActivityFragment() {
        if (currentPage == 1997) {
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
        } else {
            currentPage = 1997;
            PortfolioApp.postEvent(new DeviceEvents.ChangePageEvent(currentPage, false));
            replaceFragment(activityFragment, LinkSlimActivityFragment.TAG, R.id.content);
        }
    }

    /**
     * Launches with edit flag false and request code 1996, while editMappingSet passes true and
     * 1997.
     */
    public void startAddFavorite(FavoriteMappingSet favoriteMappingSet, String deviceSerial) {
        AddFavoriteSlimActivity.launchForResult(this, favoriteMappingSet, deviceSerial, false, 1996);
    }

    /**
     * Opens the feature list for one button of the active device.
     */
    public void editMapping(Mapping mapping, String savedFavoriteId) {
        // Goes through goToMapping, so while page 1994 is showing this only re-posts the page
        // event and does not load the given mapping.
        goToMapping(mapping, PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    /**
     * Renames a saved favorite set; 1997 comes back like the add request.
     */
    public void editMappingSet(FavoriteMappingSet mappingSet, String savedFavoriteId) {
        AddFavoriteSlimActivity.launchForResult(this, mappingSet, PortfolioApp.getInstance().getActiveDeviceSerial(), true, 1997);
    }

    /**
     * Saves the active set under a new name: the main presenter hands it to startAddFavorite.
     */
    public void createMappingSet(String name) {
        mappingPresenter.onAddMappingSetClicked();
    }

    /**
     * Same path as a back press: back to the main page, or deferred if state is saved.
     */
    public void closeSelectFeature() {
        goToLinkSlimMain();
    }

    /**
     * Called by the onboarding page with the page that lies under it.
     */
    public void showTab(int page) {
        // Sets the page value only. No fragment changes and no event is posted, so updateUI runs
        // again only with the next navigation.
        currentPage = page;
    }

    /**
     * Takes the onboarding page off the back stack, uncovering the page under it.
     */
    public void hideOnboarding() {
        popBackStack();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Every back press routes to the main page. When already on 1993, goToLinkSlimMain returns
     * without any change.
     */
    public void onBackPressed() {
        goToLinkSlimMain();
    }

    public boolean isLinkBarVisible() {
        return linkBarVisible;
    }

    /**
     * Read by updateUI for the update-app banner on page 1993 and outside the link tab. Changing
     * it takes effect only at the next ChangePageEvent.
     */
    public void setLinkBarVisible(boolean linkBarVisible) {
        this.linkBarVisible = linkBarVisible;
    }

    public boolean isSecondaryBarVisible() {
        return secondaryBarVisible;
    }

    /**
     * Same as setLinkBarVisible, but for the rate-us banner.
     */
    public void setSecondaryBarVisible(boolean secondaryBarVisible) {
        this.secondaryBarVisible = secondaryBarVisible;
    }

    /**
     * Delivered only while registered on the bus. Events whose shouldGoBack is false are ignored.
     */
    @Subscribe
    public void goBackSlimMain(DeviceEvents.GoBackSlimMainEvent event) {
        if (event.shouldGoBack()) {
            goToLinkSlimMain();
        }
    }

    /**
     * Page 1993 shows header, tabs and both banners as flagged. Pages 1994 to 1996 hide the header
     * and banners but keep the tabs. Page 1997 also hides the tabs. Any other value changes
     * nothing in the switch, and only the tab check below applies.
     */
    @Subscribe
    public void updateUI(DeviceEvents.ChangePageEvent event) {
        switch (event.getPage()) {
            case 1993:
                ((DashboardActivity)getActivity()).setHeaderVisible(true);
                ((DashboardActivity)getActivity()).setTabLayoutVisible(true);
                ((DashboardActivity)getActivity()).setUpdateAppBanner(isLinkBarVisible() ? View.VISIBLE : View.GONE, event.shouldAnimate());
                ((DashboardActivity)getActivity()).setRateUsBanner(isSecondaryBarVisible() ? View.VISIBLE : View.GONE, event.shouldAnimate());
                break;
            case 1994:
            case 1995:
            case 1996:
                ((DashboardActivity)getActivity()).setHeaderVisible(false);
                ((DashboardActivity)getActivity()).setTabLayoutVisible(true);
                ((DashboardActivity)getActivity()).setUpdateAppBanner(View.GONE, false);
                ((DashboardActivity)getActivity()).setRateUsBanner(View.GONE, false);
                break;
            case 1997:
                ((DashboardActivity)getActivity()).setHeaderVisible(false);
                ((DashboardActivity)getActivity()).setTabLayoutVisible(false);
                ((DashboardActivity)getActivity()).setUpdateAppBanner(View.GONE, false);
                ((DashboardActivity)getActivity()).setRateUsBanner(View.GONE, false);
                break;
        }
        // Outside the custom link tab the dashboard header and banners are restored
        if (((DashboardActivity)getActivity()).getCurrentTab() != DashboardTab.TAB_CUSTOM_LINK) {
            ((DashboardActivity)getActivity()).setHeaderVisible(true);
            ((DashboardActivity)getActivity()).setTabLayoutVisible(true);
            ((DashboardActivity)getActivity()).setUpdateAppBanner(isLinkBarVisible() ? View.VISIBLE : View.GONE, event.shouldAnimate());
            ((DashboardActivity)getActivity()).setRateUsBanner(isSecondaryBarVisible() ? View.VISIBLE : View.GONE, event.shouldAnimate());
        } else {
            ((DashboardActivity)getActivity()).setSyncBannerVisible(false);
        }
    }


    /**
     * Sets the page without navigating or posting; showTab has the same effect.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Package-private so the members injector in this package can assign them. They are null until
     * initFragments calls inject.
     */
    OnboardingPresenter mainPresenter;
    LinkSlimMappingPresenter mappingPresenter;
    ButtonMappingPresenter editMappingPresenter;
    LinkSlimFavoritePresenter favoritePresenter;

    /**
     * Set or recreated in initFragments and swapped into R.id.content by the navigation methods.
     */
    private LinkSlimMainFragment mainFragment;
    private LinkSlimEditFavoriteSetupFragment editFavoriteSetupFragment;
    private SelectFeatureFragment mappingFragment;
    private AddFavoriteSlimFragment addFavoriteFragment;
    private LinkSlimActivityFragment activityFragment;
    /**
     * Set when goToLinkSlimMain runs after state was saved. onResume acts on it, and
     * goToLinkSlimMain clears it.
     */
    private boolean pendingGoToMain = false;
    /**
     * Page value of the visible child. 1993 is the main page goToLinkSlimMain returns to, and the
     * value is saved and restored across recreation.
     */
    private int currentPage = 1993;
    /**
     * Together with secondaryBarVisible, drives the banners in updateUI; both start hidden.
     */
    private boolean linkBarVisible = false;
    private boolean secondaryBarVisible = false;

    /**
     * Creates the fragment with no arguments; setup happens in onCreateView.
     */
    public static LinkSlimContainerFragment newInstance() {
        return new LinkSlimContainerFragment();
    }
}

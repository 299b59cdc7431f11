/*
 * Shows the button-to-feature mappings of the active device and lets the user switch between saved
 * and featured mapping sets. The fragment is the view side of a presenter contract: onResume and
 * onPause start and stop the presenter, clicks and adapter callbacks are passed to it, and it
 * calls back into the show methods to fill the two lists and the five gesture buttons. Views are
 * bound when the layout is inflated, then the recycler views, the switch and the listeners are set
 * up. Navigation goes through the hosting DashboardActivity's link navigator, and each of those
 * calls first checks that an activity is attached. The flags isFeaturedShown and
 * isFavoriteListEmpty are shared by showFavoriteSets and setFeaturedMode to decide which list,
 * edit control and empty message are visible.
 */
package com.portfolio.platform.ui.linkslim.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrerio.BaseActivity;
import com.solrerio.BaseFragment;
import com.solrerio.ApiUrlUtils;
import com.solrerio.DeviceEvents;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.FavoriteMappingSetAdapter2;
import com.solrerio.FavoriteSetContract;
import com.solrerio.FeaturedMappingSetAdapter;
import com.solrerio.Localization;
import com.solrerio.ServerUrls;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.FlexibleButton;
import com.skagen.connected.R;

import java.util.List;
import java.util.Locale;

/**
 * LinkSlim Fragment to show main favorite mappings
 */
public class LinkSlimMainFragment extends BaseFragment implements ButtonFeatureView.Listener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, FavoriteSetContract.View, FeaturedMappingSetAdapter.OnMappingSetClickListener,
        FavoriteMappingSetAdapter2.OnFavoriteSetActionListener {

    /**
     * Used as the log tag in updateStepsGoal.
     */
    public static final String TAG = LinkSlimMainFragment.class.getSimpleName();

    @BindView(R.id.btn_bottom_button)
    protected ButtonFeatureView btnBottomButton;
    @BindView(R.id.btn_middle_button)
    protected ButtonFeatureView btnMiddleButton;
    @BindView(R.id.btn_top_button)
    protected ButtonFeatureView btnTopButton;
    @BindView(R.id.btn_double)
    protected ButtonFeatureView btnDouble;
    @BindView(R.id.btn_tripple)
    protected ButtonFeatureView btnTripple;

    @BindView(R.id.iv_save_to_favorites)
    protected ImageView ivSaveFavor;

    @BindView(R.id.tv_save_to_favorites)
    protected TextView tvSaveFavor;

    @BindView(R.id.tv_no_favorite_content)
    protected TextView tvNoFavoriteContent;

    @BindView(R.id.rv_saved)
    protected RecyclerView rvSavedFavorites;

    @BindView(R.id.rv_featured)
    protected RecyclerView rvFeaturedFavorites;

    @BindView(R.id.sc_switch)
    protected SwitchCompat switchRecyclerView;

    @BindView(R.id.tv_edit_favorite)
    protected TextView tvEdit;

    @BindView(R.id.rl_mappings_tracker)
    protected RelativeLayout rlMappingTracker;

    @BindView(R.id.rl_mappings_watch)
    protected RelativeLayout rlMappingWatch;

    @BindView(R.id.sv_main)
    protected NestedScrollView mainLinkContainer;

    @BindView(R.id.ll_no_devices_region)
    protected LinearLayout noDeviceContainer;

    @BindView(R.id.tv_browse_devices)
    protected TextView tvShopDevices;

    // Reset to default setup
    @BindView(R.id.btn_reset_to_default_setup)
    protected FlexibleButton tvResetDefault;

    @BindView(R.id.iv_device)
    protected ImageView ivDevice;

    @BindView(R.id.tv_default_setup)
    protected TextView tvFavoriteSetName;
    /**
     * True while the featured list is showing. Only setFeaturedMode sets it, as the inverse of the
     * switch state, and showFavoriteSets reads it to keep the empty message hidden in featured
     * mode.
     */
    private boolean isFeaturedShown;
    /**
     * Set by showFavoriteSets. It starts false, so before the first list arrives saved mode shows
     * no empty message and leaves edit enabled.
     */
    private boolean isFavoriteListEmpty;


    /**
     * Set through setPresenter. onResume, onPause and the click handlers use it with no null
     * check, so it must be set before the fragment resumes.
     */
    protected FavoriteSetContract.Presenter presenter;
    protected FavoriteMappingSetAdapter2 savedFavoritesAdapter;
    protected FeaturedMappingSetAdapter featuredFavoritesAdapter;

    public static LinkSlimMainFragment newInstance() {
        return new LinkSlimMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_linkslim_main, viewGroup, false);
        // Fills every @BindView field from rootView. Every later method relies on these fields
        // being non-null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler views and the initial saved mode are set up before any listener is
        // attached.
        setupRecyclerViews();
        setupListeners();
    }

    private void setupRecyclerViews() {
        savedFavoritesAdapter = new FavoriteMappingSetAdapter2(getContext(), this);
        rvSavedFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSavedFavorites.setAdapter(savedFavoritesAdapter);

        featuredFavoritesAdapter = new FeaturedMappingSetAdapter(getContext(), this);
        rvFeaturedFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeaturedFavorites.setAdapter(featuredFavoritesAdapter);
        // Custom Switch
        try {
            // The font path is read from a string resource. If loading fails with a
            // RuntimeException, the catch below skips the rest of this block, including the switch
            // texts and the initial setFeaturedMode call.
            switchRecyclerView.setSwitchTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(),
                    PortfolioApp.getInstance().getString(R.string.font_path_slim_switch_compat)));
            // Off reads featured and on reads saved, which matches setFeaturedMode, where a
            // checked switch means saved mode.
            switchRecyclerView.setTextOff(Localization.getLocalizedString(getContext(), R.string.featured));
            switchRecyclerView.setTextOn(Localization.getLocalizedString(getContext(), R.string.saved));
            switchRecyclerView.setEnabled(true);
            // Passing true selects saved mode. That branch never touches the presenter, so the
            // call works even before setPresenter.
            setFeaturedMode(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * All five gesture buttons report to onGestureResult, the four clickable views go to onClick,
     * and the switch goes to onCheckedChanged.
     */
    private void setupListeners() {
        btnTopButton.setListener(this);
        btnMiddleButton.setListener(this);
        btnBottomButton.setListener(this);
        btnDouble.setListener(this);
        btnTripple.setListener(this);
        tvEdit.setOnClickListener(this);
        tvSaveFavor.setOnClickListener(this);
        tvShopDevices.setOnClickListener(this);
        tvResetDefault.setOnClickListener(this);
        switchRecyclerView.setOnCheckedChangeListener(this);

    }

    @Override
    public void showFavoriteSets(List<FavoriteMappingSet> favorites) {
        isFavoriteListEmpty = (favorites.size() == 0);
        // The saved list is shown only when it is non-empty and the featured list is not visible.
        // For example, 3 favorites while the featured list is visible gives GONE, and 0 favorites
        // always gives GONE.
        rvSavedFavorites.setVisibility(isFavoriteListEmpty ? View.GONE : rvFeaturedFavorites.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        tvNoFavoriteContent.setVisibility(isFavoriteListEmpty && !isFeaturedShown ? View.VISIBLE : View.GONE);
        savedFavoritesAdapter.setMappingSets(favorites);
        // Edit is disabled when there is nothing to edit. setFeaturedMode applies the same rule
        // again when the user switches back to saved mode.
        tvEdit.setEnabled(!isFavoriteListEmpty);
    }

    @Override
    public void showMappingSet(FavoriteMappingSet favorite, MFDeviceFamily deviceFamily, boolean isSavedFavorite) {
        // Posts the shown event on the app bus before the buttons are redrawn.
        PortfolioApp.post(new DeviceEvents.MappingSetShownEvent());
        List<Mapping> mappings = favorite.getMappingList();

        // Hybrid smartwatch families use the watch button layout and every other family uses the
        // tracker layout. INVISIBLE rather than GONE keeps the hidden layout's space.
        if (MFDeviceFamily.isHybridSmartWatchFamily(deviceFamily)) {
            rlMappingWatch.setVisibility(View.VISIBLE);
            rlMappingTracker.setVisibility(View.INVISIBLE);
        } else {
            rlMappingWatch.setVisibility(View.INVISIBLE);
            rlMappingTracker.setVisibility(View.VISIBLE);
        }

        // set watchapps shortcut
        List<PusherConfiguration> configurations = DeviceHelper.getPusherConfigurations(deviceFamily);
        // Fixed pusher configurations are bound first and marked locked, so tapping one of them
        // leads onGestureResult to show the locked-feature dialog. Each case sets the gesture
        // before calling bindFeatureLink, because bindFeatureLink reads the gesture to pick the
        // description and returns early when it is null.
        if (!configurations.isEmpty()) {
            for (PusherConfiguration configuration : configurations) {
                FeatureLink featureLink = configuration.getFeatureSlim();
                switch (configuration.getPusher()) {
                    case TOP_PUSHER:
                        btnTopButton.setLocked(true);
                        btnTopButton.setGesture(Gesture.SAM_BT1_PRESSED);
                        bindFeatureLink(btnTopButton, featureLink);
                        break;
                    case MID_PUSHER:
                        btnMiddleButton.setLocked(true);
                        btnMiddleButton.setGesture(Gesture.SAM_BT2_PRESSED);
                        bindFeatureLink(btnMiddleButton, featureLink);
                        break;
                    case BOTTOM_PUSHER:
                        btnBottomButton.setLocked(true);
                        btnBottomButton.setGesture(Gesture.SAM_BT3_PRESSED);
                        bindFeatureLink(btnBottomButton, featureLink);
                        break;
                    case DOUBLE_TAP:
                        btnDouble.setLocked(true);
                        btnDouble.setGesture(Gesture.DOUBLE_PRESS);
                        bindFeatureLink(btnDouble, featureLink);
                        break;
                    case TRIPLE_TAP:
                        btnTripple.setLocked(true);
                        btnTripple.setGesture(Gesture.TRIPLE_PRESS);
                        bindFeatureLink(btnTripple, featureLink);
                        break;
                    default:
                        break;

                }
            }
        }

        // set mappings
        if (!mappings.isEmpty()) {
            // This loop runs after the pusher loop, so a mapping for the same button overrides it
            // and unlocks it. For example, a pusher locks the top button with SAM_BT1_PRESSED, and
            // a mapping with SAM_BT1_SINGLE_PRESS then unlocks the top button and replaces its
            // gesture and feature.
            for (Mapping mapping : mappings) {
                FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                // An action with no feature link for this family is skipped, and its button keeps
                // whatever state it already had.
                if (featureLink == null) {
                    continue;
                }

                ButtonFeatureView btn = findButtonForMapping(mapping);
                // A gesture that matches none of the five buttons gives null, and that mapping is
                // ignored.
                if (btn != null) {
                    btn.setLocked(false);
                    btn.setGesture(mapping.getGesture());
                    bindFeatureLink(btn, featureLink);
                }
            }
        }
        // update mapping name
        if (favorite.getType() == FavoriteMappingSet.MappingSetType.DEFAULT || favorite.getType() == FavoriteMappingSet.MappingSetType.FEATURE) {
            tvFavoriteSetName.setText(favorite.getLocalizedName());
        } else {
            tvFavoriteSetName.setText(favorite.getName());
        }
        updateSaveFavorite(favorite.getType(), isSavedFavorite);
        // Only the RMM family gets the tracker picture. Every other family gets the watch picture,
        // whatever the hybrid check above decided.
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_RMM) {
            ivDevice.setImageResource(R.drawable.icon_slim_tracker_device_image);
        } else {
            ivDevice.setImageResource(R.drawable.icon_slim_watch_device_image);
        }
    }

    /**
     * Maps both the pressed and the single-press form of each side button to the same view, and
     * maps double and triple press to their own buttons. Any other gesture returns null.
     */
    private ButtonFeatureView findButtonForMapping(Mapping mapping) {
        ButtonFeatureView btn = null;
        switch (mapping.getGesture()) {
            case SAM_BT1_PRESSED:
            case SAM_BT1_SINGLE_PRESS:
                btn = btnTopButton;
                break;

            case SAM_BT2_PRESSED:
            case SAM_BT2_SINGLE_PRESS:
                btn = btnMiddleButton;
                break;

            case SAM_BT3_PRESSED:
            case SAM_BT3_SINGLE_PRESS:
                btn = btnBottomButton;
                break;
            case DOUBLE_PRESS:
                btn = btnDouble;
                break;
            case TRIPLE_PRESS:
                btn = btnTripple;
                break;
            default:
                break;
        }

        return btn;
    }

    /**
     * Sets the button's name, a description (for double and triple press only) and its icons.
     * Other gestures keep whatever description the button already had.
     */
    private void bindFeatureLink(ButtonFeatureView btn, FeatureLink featureLink) {
        if (btn == null || btn.getGesture() == null) {
            return;
        }
        btn.setName(featureLink.getName());

        switch (btn.getGesture()) {
            case DOUBLE_PRESS:
                btn.setDescription(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.double_tap));
                break;
            case TRIPLE_PRESS:
                btn.setDescription(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.triple_tap));
                break;
            default:
                break;
        }
        // LOCKED and TOGGLE hide the main icon and show only a sub icon: the active image for
        // LOCKED and the thumb for TOGGLE. Every other link shows its active image as the main
        // icon and clears the sub icon with resource 0.
        if (featureLink == FeatureLink.LOCKED) {
            btn.setVisibilityIcon(View.GONE);
            btn.setSubIcon(featureLink.getImageActive());
            btn.setVisibilitySubIconTemp(View.GONE);
        } else if (featureLink == FeatureLink.TOGGLE) {
            btn.setVisibilityIcon(View.GONE);
            btn.setVisibilitySubIconTemp(View.GONE);
            btn.setSubIcon(featureLink.getThumb());
        } else {
            btn.setIcon(featureLink.getImageActive());
            btn.setSubIcon(0);
            btn.setVisibilityIcon(View.VISIBLE);
            btn.setVisibilitySubIconTemp(View.INVISIBLE);
        }
    }


    @Override
    public void onGestureResult(boolean isLock, String name, Mapping mapping, Gesture gesture, String mappingSetId) {
        // Ignored once the fragment is detached. Locked buttons show an error dialog; unlocked
        // ones pass the chosen gesture to the presenter.
        if (getActivity() != null) {
            if (!isLock) {
                presenter.onGestureSelected(gesture);
            } else {
                // show error that you cannot change setting of this button
                showLockedFeatureError();
            }
        }
    }

    /**
     * Casts the host to DashboardActivity, so hosting this fragment in any other activity throws
     * ClassCastException here and in the other navigator calls.
     */
    public void onMappingSelected(Mapping mapping, String savedFavoriteId) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().editMapping(mapping, savedFavoriteId);
        }
    }

    public void onFavoriteSelected(FavoriteMappingSet mappingSet, String savedFavoriteId) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().editMappingSet(mappingSet, savedFavoriteId);
        }
    }

    @Override
    public void showFeaturedSets(List<FavoriteMappingSet> favorites) {
        // Unlike the saved list, the featured list has no empty-state handling.
        featuredFavoritesAdapter.setMappingSets(favorites);
    }

    public void onNameEntered(String name) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().createMappingSet(name);
        }
    }

    public void onToggleChanged(boolean isOn) {
    }

    public void showLockedFeatureError() {
        // The message depends on the family of the active device's serial: RMM gets the tracker
        // text and every other family gets the watch text.
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        String errorContent;
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                errorContent = Localization.getLocalizedString(getContext(), R.string.feature_cannot_change_description);
                break;
            default:
                errorContent = Localization.getLocalizedString(getContext(), R.string.feature_cannot_change_description_watch);
                break;
        }
        // Shown in the child fragment manager under a fixed tag, with the ok view made clickable.
        new DialogFragmentHelper.Builder(R.layout.feature_cannot_change_fragment)
                .addClickableView(R.id.tv_ok)
                .setText(R.id.tv_description, errorContent)
                .show(getChildFragmentManager(), "ERROR_LOCKED_FEATURE");
    }

    @Override
    public void showSaveError() {
        new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping)
                .addClickableView(R.id.iv_close)
                .addClickableView(R.id.bt_continue)
                .show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host has a progress dialog; under any other host this does nothing,
        // and the same holds for hideLoading.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_browse_devices:
                if (getActivity() != null) {
                    // Opens the store page in a browser, filling the URL format with the URL
                    // parameter and the active serial. Locale.US keeps the formatting independent
                    // of the device locale.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format(Locale.US, ServerUrls.STORE_URL_FORMAT,
                                    ApiUrlUtils.getUrlParameter(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()))));
                }
                break;
            case R.id.tv_save_to_favorites:
                presenter.onAddMappingSetClicked();
                break;
            case R.id.tv_edit_favorite:
                presenter.onEditFavoriteClicked();
                break;
            case R.id.btn_reset_to_default_setup:
                presenter.resetToDefault();
                break;
            default:
                break;
        }
    }

    /**
     * Feature and default sets always show the clickable save label. A set that is neither shows
     * the saved label with its click listener removed once it is saved, so taps do nothing. The
     * other branches attach the listener again to undo an earlier removal.
     */
    public void updateSaveFavorite(FavoriteMappingSet.MappingSetType mappingSetType, boolean isSavedFavorite) {
        if (mappingSetType == FavoriteMappingSet.MappingSetType.FEATURE ||
                mappingSetType == FavoriteMappingSet.MappingSetType.DEFAULT) {
            tvSaveFavor.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.save_to_favorite_mapping_list));
            tvSaveFavor.setOnClickListener(this);
            ivSaveFavor.setImageResource(R.drawable.ic_custom_save_star);

        } else {
            if (isSavedFavorite) {
                tvSaveFavor.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.saved_to_favorite_mapping_list));
                tvSaveFavor.setOnClickListener(null);
                ivSaveFavor.setImageResource(R.drawable.ic_custom_saved_star);
            } else {
                tvSaveFavor.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.save_to_favorite_mapping_list));
                tvSaveFavor.setOnClickListener(this);
                ivSaveFavor.setImageResource(R.drawable.ic_custom_save_star);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // checked means saved mode and unchecked means featured mode.
        setFeaturedMode(checked);
    }

    @Override
    public void setPresenter(FavoriteSetContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter starts before the device check, so it also runs when no device is active.
        presenter.start();
        // An empty or null active serial hides the mappings and shows the no-device region.
        if (TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            mainLinkContainer.setVisibility(View.GONE);
            noDeviceContainer.setVisibility(View.VISIBLE);
        } else {
            mainLinkContainer.setVisibility(View.VISIBLE);
            noDeviceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume.
        presenter.stop();
    }

    @Override
    public void onSetSelected(String setId) {
        // Selecting a saved set and tapping a featured set (onMappingSetClick) both end in the
        // same presenter call.
        presenter.onSetActiveMappingSet(setId);
    }

    @Override
    public void onSetRemove(String setId) {
        presenter.onDeleteMappingSet(setId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // These three request codes are handled alike. The reload flag is true only when data
            // is non-null and carries the extra set to true, so a missing result or a missing
            // extra gives false. Any other code goes to super.
            case 1996:
            case 1997:
            case 1998:
                presenter.setNeedsReload((data != null && data.getBooleanExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", false)));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onMappingSetClick(String setId) {
        presenter.onSetActiveMappingSet(setId);
    }

    private void setFeaturedMode(boolean isOn) {
        // Inverts the argument, so true selects the saved list.
        isFeaturedShown =  !isOn;
        if (isFeaturedShown) {
            rvFeaturedFavorites.setVisibility(View.VISIBLE);
            rvSavedFavorites.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvResetDefault.setVisibility(View.GONE);
            tvNoFavoriteContent.setVisibility(View.GONE);
            // Only featured mode asks the presenter to load. Saved mode reuses the last list from
            // showFavoriteSets and the isFavoriteListEmpty flag it set.
            presenter.loadFeaturedFavorites();
        } else {
            rvFeaturedFavorites.setVisibility(View.GONE);
            rvSavedFavorites.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setEnabled(!isFavoriteListEmpty);
            tvResetDefault.setVisibility(View.VISIBLE);
            tvNoFavoriteContent.setVisibility(isFavoriteListEmpty ? View.VISIBLE : View.GONE );
        }
    }

    public void refreshFavorites() {
        // Rebinds the saved list from the data the adapter already holds, without fetching new
        // data.
        savedFavoritesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMapping(Mapping mapping, String serial) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().goToMapping(mapping, serial);
        }
    }

    @Override
    public void startAddFavorite(FavoriteMappingSet mappingSet, String serial) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().startAddFavorite(mappingSet, serial);
        }
    }

    @Override
    public void showEditFavorite(String serial) {
        if (getActivity() != null) {
            ((DashboardActivity) getActivity()).getLinkNavigator().goToEditFavorite(serial);
        }
    }

    @Override
    public void showError() {
        new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment)
                .addClickableView(R.id.ok)
                .show(getChildFragmentManager(), "DIALOG_GENERAL_ERROR");
    }

    /**
     * A failed apply leaves the lists as they were, so the radio buttons are redrawn from them.
     */
    @Override
    public void showNoChanges() {
        refreshFavorites();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Changes only the label's enabled state; updateSaveFavorite decides whether it has a
        // click listener.
        tvSaveFavor.setEnabled(enabled);
    }

    @Override
    public void updateStepsGoal(MFDeviceFamily deviceFamily, int currentSteps) {
        MFLogger.d(TAG, "updateStepsGoal()");
        List<PusherConfiguration> configurations = DeviceHelper.getPusherConfigurations(deviceFamily);
        // Acts only for RMM. It binds the first DOUBLE_TAP configuration to the double-tap button
        // as locked and then returns; any other family leaves the buttons unchanged.
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_RMM) {
            if (!configurations.isEmpty()) {
                for (PusherConfiguration configuration : configurations) {
                    FeatureLink featureLink = configuration.getFeatureSlim();
                    if (configuration.getPusher() == PusherConfiguration.Pusher.DOUBLE_TAP) {
                        btnDouble.setLocked(true);
                        btnDouble.setGesture(Gesture.DOUBLE_PRESS);
                        bindFeatureLink(btnDouble, featureLink);
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Shows the notification settings list for one gesture, with a side drawer of four hand-colour
 * swatches and a vibration option that apply to the selected hour row, and hands every change to a
 * presenter. newInstance stores the gesture in the arguments, and onViewCreated reads it back,
 * binds the views and wires the adapter, the drawer listener and the row click listener.
 * setPresenter must run before onResume, because onResume starts the presenter and asks it for
 * hand angles. The presenter answers through showNotifications, showHandAngles and
 * setNotificationToggle. The isColorPanelShown flag is shared: drawer slides set it, and row
 * clicks read it.
 */
package com.portfolio.platform.ui.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrerio.BaseFragment;
import com.solrerio.DashboardPreferences;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.ImageHelper;
import com.solrerio.Localization;
import com.solrerio.NotificationAdapter;
import com.solrerio.NotificationContract;
import com.solrerio.SelectableAdapter;
import com.solrerio.HandColorNames;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.AppActivity;
import com.portfolio.platform.activity.CodeWordsActivity;
import com.portfolio.platform.activity.ContactActivity;
import com.portfolio.platform.activity.NotificationGoalTrackingSettingActivity;
import com.portfolio.platform.activity.NotificationOnboardingActivity;
import com.portfolio.platform.activity.NotificationWarningActivity;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.provider.HourNotification;
import com.portfolio.platform.view.ChooseColorHapticDrawerLayout;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener, NotificationContract.View, DialogFragmentHelper.Callback {
    private static final String TAG = NotificationFragment.class.getSimpleName();
    @BindView(R.id.sc_switch_notification)
    SwitchCompat mSwitch;

    @BindView(R.id.ln_list_item)
    View mMainPanel;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.drawer_layout)
    ChooseColorHapticDrawerLayout mDrawerLayout;
    @BindView(R.id.color0)
    ImageView mColor0;
    @BindView(R.id.color1)
    ImageView mColor1;
    @BindView(R.id.color2)
    ImageView mColor2;
    @BindView(R.id.color3)
    ImageView mColor3;

    @BindView(R.id.vibration)
    Button mVibrationBtn;

    @BindView(R.id.underline)
    View mUnderlineView;

    private NotificationAdapter mAdapter;

    /**
     * True while the drawer is part-way through a slide and false once it is fully open or closed;
     * while it is true, clicks on NotificationType rows are ignored.
     */
    private boolean isColorPanelShown;

    private NotificationContract.Presenter mPresenter;

    /**
     * Passed on to the contact, app filter and warning screens so they act for the same gesture.
     */
    private Gesture gesture;

    /**
     * The gesture is stored as an int under "key_gesture", and onViewCreated turns it back into a
     * Gesture with Gesture.fromInt.
     */
    public static NotificationFragment newInstance(int gestureInt) {
        Bundle args = new Bundle();
        args.putInt("key_gesture", gestureInt);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.notification_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // If the fragment was created without arguments, the gesture falls back to Gesture.NONE.
        if (getArguments() != null) {
            gesture = Gesture.fromInt(getArguments().getInt("key_gesture"));
        } else {
            gesture = Gesture.NONE;
        }
        // Binding must happen before any bound view field is used below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NotificationAdapter(getContext());
        mAdapter.setSelectionEnabled(true);
        // The adapter is told the device family of the currently active device serial.
        mAdapter.setDeviceFamily(
                DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()));
        mRecyclerView.setAdapter(mAdapter);
        mDrawerLayout.setScrimColor(0);
        mDrawerLayout.setDrawerLockMode(1);
        // The switch listener is set here, and setNotificationToggle detaches it for a moment when
        // it sets the switch state from code.
        mSwitch.setOnCheckedChangeListener(this);
        mDrawerLayout.setDrawerListener(new ChooseColorHapticDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float offSet) {
                // The main panel's end margin grows with the slide offset times the swatch width,
                // for example a 100 px swatch at offset 0.5 gives a 50 px margin; the row overlay
                // alpha goes from 1 when closed to 0 when fully open.
                ChooseColorHapticDrawerLayout.LayoutParams marginLayoutParams =
                        (ChooseColorHapticDrawerLayout.LayoutParams) mMainPanel.getLayoutParams();
                marginLayoutParams.setMarginEnd((int) ((float) mColor0.getMeasuredWidth() * offSet));
                mMainPanel.setLayoutParams(marginLayoutParams);
                mAdapter.setOverlayAlpha(Math.abs(1.0f - offSet));
                // normalX is the remaining slide distance in pixels: with 75 dp at 2 px per dp and
                // an offset of 0.99, normalX is 1.5, which is at least 0.5, so the flag turns
                // true. At offset 1 normalX is exactly 0 and the flag clears.
                float normalX = (1.0f - offSet) * ImageHelper.dpToPx(75.0F, getContext());
                if (isColorPanelShown || normalX < 0.5F) {
                    if (normalX == 0.0F) {
                        isColorPanelShown = false;
                    }
                } else {
                    isColorPanelShown = true;
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                // While the drawer is open its lock mode is 0, and onDrawerClosed sets it back to
                // 1.
                mDrawerLayout.setDrawerLockMode(0);
                mAdapter.notifyDataSetChanged();
                isColorPanelShown = false;
            }

            @Override
            public void onDrawerClosed(View view) {
                if (mAdapter.getSelectedItem() != null) {
                    BaseFeatureModel baseFeatureModel;
                    if (mAdapter.getSelectedItem() instanceof BaseFeatureModel) {
                        baseFeatureModel = (BaseFeatureModel) mAdapter.getSelectedItem();
                    }
                }
                mDrawerLayout.setDrawerLockMode(1);
                // Position -1 clears the highlighted row once the drawer closes, and the list is
                // then redrawn.
                mAdapter.setSelectedPosition(-1);
                mAdapter.notifyDataSetChanged();
                isColorPanelShown = false;
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        mAdapter.setItemListeners(new SelectableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks are dropped for position -1, for positions past the end of the item list
                // and for null items.
                if (position != -1) {
                    if (position < mAdapter.getItems().size()) {
                        Object selectedItem = mAdapter.getItems().get(position);
                        if (selectedItem != null) {
                            if (selectedItem instanceof NotificationType) {
                                if (!isColorPanelShown) {
                                    // Before another screen opens for a NotificationType row, an
                                    // open colour drawer is closed.
                                    if (mDrawerLayout.isDrawerOpen(8388613)) {
                                        mDrawerLayout.closeDrawer(8388613);
                                    }
                                    switch ((NotificationType) selectedItem) {
                                        case CONTACT:
                                            ContactActivity.start(getContext(), gesture);
                                            return;
                                        case CODE_WORD:
                                            CodeWordsActivity.start(getContext());
                                            return;
                                        case APP_FILTER:
                                            AppActivity.start(getContext(), gesture);
                                            return;
                                        case FITNESS_GOAL_ACHIEVED:
                                            NotificationGoalTrackingSettingActivity.start(getContext());
                                            return;
                                        // An APP_MODE row only closes the drawer, and any other
                                        // type, such as OTHER, does nothing.
                                        case APP_MODE:
                                            mDrawerLayout.closeDrawer(8388613);
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            } else if (selectedItem instanceof String) {
                                // String rows are the mode labels added by showNotifications; they
                                // only close the drawer and are never marked as selected.
                                mDrawerLayout.closeDrawer(8388613);
                            } else {
                                // For an hour row, the presenter is given the row position as the
                                // current hour, and the drawer opens with the row's current colour
                                // or vibration choice marked. Any row that reaches this branch is
                                // then selected, even when it is not a WrapperBaseFeatureModel.
                                WrapperBaseFeatureModel wrapperBaseFeatureModel = null;
                                if ((selectedItem instanceof WrapperBaseFeatureModel)) {
                                    wrapperBaseFeatureModel = (WrapperBaseFeatureModel) selectedItem;
                                }
                                if (wrapperBaseFeatureModel != null) {
                                    mPresenter.setCurrentHour(position);
                                    mDrawerLayout.openDrawer(8388613);
                                    resetColorSelection();
                                    updateSelectedColor(wrapperBaseFeatureModel.getNotification());
                                }
                                mAdapter.setSelectedPosition(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }, new SelectableAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Callers reset all swatches first. A vibration-only notification marks the vibration button;
     * otherwise getHour() picks swatch 0 to 3, and any other value leaves nothing marked.
     */
    private void updateSelectedColor(HourNotification notification) {
        if (notification.isVibrationOnly()) {
            updateVibrationButton(true);
        } else {
            switch (notification.getHour()) {
                case 0:
                    mColor0.setSelected(true);
                    break;
                case 1:
                    mColor1.setSelected(true);
                    break;
                case 2:
                    mColor2.setSelected(true);
                    break;
                case 3:
                    mColor3.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hand angles are requested after start, and the reply arrives through showHandAngles,
        // which colours the swatches.
        mPresenter.start();
        mPresenter.getHandAngles();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    /**
     * Clears all four swatches and sets the vibration button to its grey, no-underline style, so
     * the caller can then mark a single choice.
     */
    private void resetColorSelection() {
        mColor0.setSelected(false);
        mColor1.setSelected(false);
        mColor2.setSelected(false);
        mColor3.setSelected(false);
        updateVibrationButton(false);
    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showPermissionRequest() {
        NotificationOnboardingActivity.start(getActivity());
    }

    @Override
    public void showNotifications(List<Object> list, boolean isCompat) {
        // The list passed in is changed in place. For example, [CONTACT, APP_FILTER] with isCompat
        // false becomes [CONTACT, APP_FILTER, APP_MODE, timezone, date, alarm, OTHER], and with
        // isCompat true it becomes [CONTACT, APP_FILTER, OTHER].
        if (!isCompat) {
            list.add(NotificationType.APP_MODE);
            List<Object> list2 = new ArrayList<>();
            list2.add(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.notification_mode_timezone));
            list2.add(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.notification_mode_date));
            list2.add(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.notification_mode_alarm));
            list.addAll(list2);
        }
        list.add(NotificationType.OTHER);
        // The old items are cleared before the new list is set, so a repeated call replaces the
        // rows instead of adding to them.
        mAdapter.clearItems();
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNotificationToggle(boolean enabled) {
        // The listener is detached while the state is set from code, so onCheckedChanged does not
        // run and the last notification is not cleared; only setNotificationEnabled reaches the
        // presenter.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(enabled);
        mSwitch.setOnCheckedChangeListener(this);
        mAdapter.setItemsEnabled(enabled);
        mPresenter.setNotificationEnabled(enabled);
    }

    @Override
    public void showHandAngles(HandAngles handAngles) {
        mAdapter.setHandAngles(handAngles);
        List<HandAnglesSetting> handAnglesSettings = handAngles.getHandAnglesSettingList();
        int count = handAnglesSettings.size();
        for (int i = 0; i < count; i++) {
            // Each setting's colour name is turned into a hex string and parsed; Color.parseColor
            // throws IllegalArgumentException on a string it cannot read. An int of -1 is opaque
            // white (0xFFFFFFFF), which gets the dark check icon, and every other colour gets the
            // light one.
            int color = Color.parseColor(HandColorNames.toHexColor(handAnglesSettings.get(i).getColor()));
            boolean compare = color != -1;
            int drawableResId = compare ? R.drawable.notification_check_light : R.drawable.notification_check_dark;
            // Only settings 0 to 3 have swatches, and any further settings are skipped.
            switch (i) {
                case 0:
                    mColor0.setBackgroundColor(color);
                    mColor0.setImageResource(drawableResId);
                    break;
                case 1:
                    mColor1.setBackgroundColor(color);
                    mColor1.setImageResource(drawableResId);
                    break;
                case 2:
                    mColor2.setBackgroundColor(color);
                    mColor2.setImageResource(drawableResId);
                    break;
                case 3:
                    mColor3.setBackgroundColor(color);
                    mColor3.setImageResource(drawableResId);
                    break;
                default:
                    break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        // A user toggle sets both the notification flag and the app-notification flag; turning it
        // off also clears the last notification and closes the drawers.
        mPresenter.setNotificationEnabled(enabled);
        mPresenter.setAppNotificationEnabled(enabled);
        if (!enabled) {
            mPresenter.clearLastNotification();
            mDrawerLayout.closeDrawers();
        }
        mAdapter.setItemsEnabled(enabled);
        mRecyclerView.setEnabled(enabled);
    }

    /**
     * Each swatch handler passes its own view and its index, 0 to 3, to selectColor.
     */
    @OnClick
    public void onClickImageView0() {
        selectColor(mColor0, 0);
    }

    @OnClick
    public void onClickImageView1() {
        selectColor(mColor1, 1);
    }

    @OnClick
    public void onClickImageView2() {
        selectColor(mColor2, 2);
    }

    @OnClick
    public void onClickImageView3() {
        selectColor(mColor3, 3);
    }

    @OnClick
    public void onClickVibration() {
        // This does nothing unless the selected row is an hour row. The button is marked selected,
        // but its text colour and underline stay as resetColorSelection left them until
        // updateVibrationButton(true) runs, for example from setContactsLoading.
        if (mAdapter.getSelectedItem() instanceof WrapperBaseFeatureModel) {
            mPresenter.enableNotification((WrapperBaseFeatureModel) mAdapter.getSelectedItem());
            resetColorSelection();
            mVibrationBtn.setSelected(true);
        }
    }

    private void selectColor(ImageView colorImg, int index) {
        // The presenter receives the selected row and the swatch index; if the selected row is not
        // an hour row, the tap is ignored.
        if (mAdapter.getSelectedItem() instanceof WrapperBaseFeatureModel) {
            mPresenter.selectNotification((WrapperBaseFeatureModel) mAdapter.getSelectedItem(), index);
            resetColorSelection();
            colorImg.setSelected(true);
        }
    }

    /**
     * Selected gives cerulean text with the underline shown, and unselected gives cool grey text
     * with the underline gone; getActivity must return an attached activity for the colour lookup.
     */
    public void updateVibrationButton(boolean selected) {
        if (selected){
            mVibrationBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.cerulean));
            mUnderlineView.setVisibility(View.VISIBLE);
        }else{
            mVibrationBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.coolGrey));
            mUnderlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Called with true once a vibration preview has ended: the vibration choice shows as selected.
     */
    @Override
    public void setContactsLoading(boolean hideProgressBar) {
        updateVibrationButton(hideProgressBar);
    }

    @Override
    public void setAppsLoading(boolean clickable) {
        // Makes the vibration button clickable or not clickable.
        mVibrationBtn.setClickable(clickable);
    }

    @Override
    public void showBluetoothError() {
        ErrorDialogHelper.showBluetoothClosedError(this);
    }

    @OnClick
    public void close() {
        DashboardPreferences instance = DashboardPreferences.getInstance();
        // If the user chose not to see the warning again, or if nothing changed, this screen just
        // goes back; otherwise the warning screen replaces it.
        if (instance.getBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", false)
                || !instance.isChangedNotifications()) {
            getActivity().onBackPressed();
        } else {
            showWarning();
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int position, Intent ppt) {
        String str = tag;
        switch (str) {
            case "ERROR_BLUETOOTH_CLOSED":
                switch (position) {
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        enableBluetooth();
                        return;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        openBluetoothSettings();
                        return;
                    default:
                        return;
                }
            default:
        }
    }

    private void openBluetoothSettings() {
        // Starts the system request to turn Bluetooth on, with request code 888.
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    private void enableBluetooth() {
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    @Override
    public void refreshList() {
        // Redraws only the row that is currently selected, not the whole list.
        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
    }

    @Override
    public void setContactsVisible(boolean isEnabled) {
        mAdapter.setContactEnabled(isEnabled);
    }

    @Override
    public void setAppsVisible(boolean isEnabled) {
        mAdapter.setAppFilterEnabled(isEnabled);
    }

    public void showWarning() {
        // The warning screen gets the same gesture, and the current activity is finished so that
        // going back does not return here.
        NotificationWarningActivity.start(getActivity(), gesture);
        getActivity().finish();
    }
}

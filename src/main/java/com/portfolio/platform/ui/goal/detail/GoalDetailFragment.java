/*
 * Shows a past goal in detail: an embedded history view picked by the goal's frequency, plus
 * buttons to delete or resume the goal, with the work done by the presenter. Dialogs are opened
 * through DialogFragmentHelper on the child fragment manager. Because this fragment is their
 * callback, clicks on the registered dialog views come back to onDialogFragmentResult, keyed by
 * the dialog tag. The presenter answers through view methods such as showGoal, showGoalSwitchLink,
 * showErrorSetMapping and showBluetoothClosedError. Views are bound in onViewCreated and unbound
 * in onDestroyView, and the presenter runs between resume and pause.
 */
package com.portfolio.platform.ui.goal.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.Localization;
import com.google.common.base.Preconditions;
import com.solrerio.BaseFragment;
import com.solrerio.GoalDetailContract;
import com.solrerio.ServerUrls;
import com.solrerio.WeeklyGoalChartPagerFragment;
import com.solrerio.ApiUrlUtils;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.goal.MonthViewHistoryGoalFragment;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

import java.util.Locale;

public class GoalDetailFragment extends BaseFragment implements GoalDetailContract.View, DialogFragmentHelper.Callback {
    public static final String TAG = GoalDetailFragment.class.getName();
    private Unbinder unbinder;
    /**
     * Package-visible and set through setPresenter; it must be non-null before onResume.
     */
    GoalDetailContract.Presenter presenter;

    public static GoalDetailFragment newInstance() {
        return new GoalDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.fragment_past_goal_detail");
        return layoutInflater.inflate(R.layout.fragment_past_goal_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d(TAG, "onViewCreated");
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        this.presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        this.presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MFLogger.d(TAG, "onDestroyView");
        this.unbinder.unbind();
    }

    @Override
    public void setPresenter(GoalDetailContract.Presenter presenter) {
        MFLogger.d(TAG, "setPresenter");
        // checkNotNull throws NullPointerException on a null presenter, so missing wiring fails
        // here rather than later in onResume.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @OnClick({R.id.btn_back})
    public void onBackImageClick() {
        MFLogger.d(TAG, "onBackImageClick");
        getActivity().onBackPressed();
    }

    @OnClick({R.id.ln_goal_delete})
    public void onGoalDeleteButtonClick() {
        MFLogger.d(TAG, "onGoalDeleteButtonClick");
        // Only the cancel and delete buttons report back; onDialogFragmentResult matches on the
        // GOAL_DELETE tag.
        new DialogFragmentHelper.Builder(R.layout.delete_goal_dialog_fragment).addClickableView(R.id.btn_cancel).addClickableView(R.id.btn_delete_goal).show(getChildFragmentManager(), "GOAL_DELETE");
    }

    @OnClick({R.id.btn_start_goal})
    public void onGoalResumeClick() {
        MFLogger.d(TAG, "onGoalResumeClick");
        this.presenter.resumeGoal();
    }

    /**
     * A null goal does nothing. DAILY goals get a month history fragment, WEEKLY goals get a
     * weekly chart pager, and any other frequency gets nothing. The child is committed on the
     * activity's fragment manager into fl_holder.
     */
    @Override
    public void showGoal(GoalTracking goalTracking) {
        Fragment fragment;
        MFLogger.d(TAG, "loadHolderFragment");
        if (goalTracking != null) {
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                fragment = MonthViewHistoryGoalFragment.newInstance(goalTracking);
            } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                fragment = WeeklyGoalChartPagerFragment.newInstance(goalTracking);
            } else {
                fragment = null;
            }
            // The activity checks keep the transaction from being committed after the host has
            // begun shutting down.
            if (fragment != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.add(R.id.fl_holder, fragment);
                beginTransaction.commit();
            }
        }
    }

    @Override
    public void startDashboard() {
        MFLogger.d(TAG, "startDashboard");
        DashboardActivity.startAtTab(getActivity(), DashboardTab.TAB_GOAL);
    }

    @Override
    public void showErrorSetMapping() {
        MFLogger.d(TAG, "showErrorSetMapping");
        ErrorDialogHelper.showSetMappingError(this);
    }

    /**
     * deviceId only decides whether the watch texts are used; the dialog itself shows and names
     * the active device serial. linkMode is only logged. The goal id goes into the dialog
     * arguments under ARGUMENT_GOAL_ID, and onDialogFragmentResult reads it from the result intent
     * under the same key.
     */
    @Override
    public void showGoalSwitchLink(String deviceId, LinkMode linkMode, long goalId) {
        MFLogger.d(TAG, "showGoalSwitchLink - deviceId: " + deviceId + " - linkMode: " + linkMode + " - goalId: " + goalId);
        boolean isWatchDevice = DeviceHelper.isSupportedWatch(deviceId);
        Bundle bundle = new Bundle();
        bundle.putLong("ARGUMENT_GOAL_ID", goalId);
        new DialogFragmentHelper.Builder(R.layout.goal_create_switch_dialog_fragment).setText(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial()).setText(R.id.description, Localization.getLocalizedString(getContext(), isWatchDevice ? R.string.switch_to_goal_tracking_notice_content_watch : R.string.switch_to_goal_tracking_notice_content)).setText(R.id.question, String.format(Localization.getLocalizedString(getContext(), isWatchDevice ? R.string.switch_to_goal_tracking_notice_question_watch : R.string.switch_to_goal_tracking_notice_question), new Object[]{DeviceHelper.getDeviceName(PortfolioApp.getInstance().getActiveDeviceSerial())})).addClickableView(R.id.not_now).addClickableView(R.id.yes).showWithArguments(getChildFragmentManager(), "GOAL_CREATE_SWITCH", bundle);
    }

    @Override
    public void showBluetoothClosedError() {
        ErrorDialogHelper.showBluetoothClosedError(this);
    }

    /**
     * Both bluetooth requests use request code 888, which the startActivityForResult override
     * below reacts to.
     */
    private void requestBluetoothEnable() {
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    private void requestBluetoothEnableFromDialog() {
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    /**
     * Fills the support URL format with the locale code and the active device serial, formatted
     * under Locale.US so the device's default locale cannot change the output, and opens it with a
     * VIEW intent.
     */
    private void callSupport() {
        MFLogger.d(TAG, "callNow");
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ServerUrls.CALL_URL_FORMAT, new Object[]{ApiUrlUtils.getLocaleCode(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()}))));
    }

    /**
     * Dispatches dialog clicks first by the dialog tag, then by the clicked view id; unknown tags
     * and ids return without effect. tag must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    @Override
    public void onDialogFragmentResult(String tag, int clickedViewId, Intent intent) {
        boolean customLinkSupported = false;
        switch (tag) {
            case "ERROR_BLUETOOTH_CLOSED":
                switch (clickedViewId) {
                    // Both choices in the bluetooth dialog lead to the same system enable request.
                    case R.id.bt_ok:
                        requestBluetoothEnableFromDialog();
                        return;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        requestBluetoothEnable();
                        return;
                    default:
                        return;
                }
            case "ERROR_SET_MAPPINGS":
                switch (clickedViewId) {
                    case R.id.bt_continue:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                        callSupport();
                        return;
                    case R.id.iv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.iv_close");
                        // Closing the mapping error dialog ends the whole host activity, not just
                        // the dialog.
                        getActivity().finish();
                        return;
                    default:
                        return;
                }
            case "GOAL_CREATE_SWITCH":
                if (clickedViewId == R.id.yes) {
                    // Defaults to 0 when the extra is absent; the intent itself must not be null
                    // here.
                    long goalId = intent.getLongExtra("ARGUMENT_GOAL_ID", 0);
                    MFLogger.d(TAG, "onDialogFragmentResult GOAL_CREATE_SWITCH - R.id.yes - goalId: " + goalId);
                    // The brand's custom link support decides between the custom link feature and
                    // the old goal-tracking mappings.
                    if (FossilBrand.isSupportedCustomLinkFeature()) {
                        customLinkSupported = true;
                    }
                    if (customLinkSupported) {
                        this.presenter.setGoalTrackingToCustomLinkFeature(goalId);
                        return;
                    } else {
                        this.presenter.setGoalTrackingToOldFeature(goalId);
                        return;
                    }
                } else {
                    return;
                }
            case "GOAL_DELETE":
                // Cancel falls through to the return below with no action; only the delete button
                // reaches the presenter.
                if (clickedViewId == R.id.btn_delete_goal) {
                    MFLogger.d(TAG, "onDialogFragmentResult GOAL_DELETE - R.id.btn_delete_goal");
                    this.presenter.deleteGoal();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Overridden so both bluetooth enable requests also clear the presenter's
     * bluetooth-error-shown flag; other request codes pass through unchanged. The flag is cleared
     * after the launch call returns.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (requestCode == 888) {
            this.presenter.setBluetoothErrorShown(false);
        }
    }
}

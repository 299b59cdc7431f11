/*
 * Lets the user pick which feature a watch button gesture triggers, shown as rows in a
 * RecyclerView backed by SelectFeatureSlimAdapter. The presenter must be attached through
 * setPresenter before the view is created, because setupViews asks it for the device family and
 * the current gesture mapping, and setupAdapter must run before showFeatures, which uses the
 * adapter. Presenter calls drive the screen: they show warning dialogs, launch setup activities
 * with request codes and report the mapping result. Answers come back through onActivityResult and
 * onDialogFragmentResult, which turn each request code or dialog tag into a pending action, a
 * startSetMapping or a startOtherActivity call on the presenter.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.model.Ringtone;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SelectFeatureFragment extends BaseFragment implements View.OnClickListener, SelectFeatureContract.View, DialogFragmentHelper.Callback {
    public static final String TAG = SelectFeatureFragment.class.getSimpleName();

    /**
     * Set from outside through setPresenter; the lifecycle methods and setupViews dereference it,
     * so it must be set by onCreateView.
     */
    protected SelectFeatureContract.Presenter presenter;

    private RecyclerView recyclerView;
    private SelectFeatureSlimAdapter adapter;
    /**
     * The adapter is constructed with this list, and showFeatures refills it in place rather than
     * replacing it, so the adapter keeps reading the same object.
     */
    private List<FeatureSlimRow> featureList;
    /**
     * Row on which the user last pressed Set; it is passed to the presenter's checkAndSetFeature.
     */
    private int selectedPosition;
    /**
     * Read from the "another_feature" argument and false when no arguments were given; it decides
     * where goBack returns to.
     */
    private boolean anotherFeature;
    private TextView tvTitle;

    public static SelectFeatureFragment newInstance() {
        return new SelectFeatureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_select_feature, container, false);
        ButterKnife.bind(this, view);

        // initViews must come first, because setupViews writes to recyclerView and tvTitle.
        initViews(view);
        setupViews();
        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_features);

        ImageView ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);

        ivBack.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews() {
        featureList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Needs the presenter already set; the title switch below also reads the presenter's
        // mapping.
        presenter.showDeviceFamily();
        // The pressed and single-press variants of each button share one title, e.g.
        // SAM_BT2_SINGLE_PRESS shows the middle title; any other gesture keeps the layout's own
        // text.
        switch (presenter.getMapping().getGesture()) {
            case SAM_BT1_PRESSED:
            case SAM_BT1_SINGLE_PRESS:
                tvTitle.setText(Localization.getLocalizedString(getActivity(), R.string.select_slim_title_top));
                break;
            case SAM_BT2_PRESSED:
            case SAM_BT2_SINGLE_PRESS:
                tvTitle.setText(Localization.getLocalizedString(getActivity(), R.string.select_slim_title_middle));
                break;
            case SAM_BT3_PRESSED:
            case SAM_BT3_SINGLE_PRESS:
                tvTitle.setText(Localization.getLocalizedString(getActivity(), R.string.select_slim_title_bottom));
                break;
            case TRIPLE_PRESS:
                tvTitle.setText(Localization.getLocalizedString(getActivity(), R.string.select_slim_title_triple));
                break;
            default:
                break;
        }
        Bundle args = getArguments();
        if (args != null) {
            anotherFeature = args.getBoolean("another_feature");
        }
    }

    /**
     * When opened as another feature, this restarts the dashboard at the goal tab; otherwise the
     * host must be a DashboardActivity, since it is cast in order to close the selection in its
     * custom link fragment. Nothing happens when the fragment is detached.
     */
    public void goBack() {
        if (getActivity() != null) {
            if (anotherFeature) {
                DashboardActivity.startAtTab(getActivity(), DashboardTab.TAB_GOAL);
            } else {
                ((DashboardActivity) getActivity()).getCustomLinkFragment().closeSelectFeature();
            }

        }
    }

    @Override
    public void showGeneralError() {
        // The dialog offers only an OK button, and its tag has no case in onDialogFragmentResult,
        // so closing it triggers no action here.
        new DialogFragmentHelper.Builder(R.layout.error_general_dialog_fragment)
                .addClickableView(R.id.ok)
                .show(getChildFragmentManager(), "DIALOG_GENERAL_ERROR");
    }

    @Override
    public void setPresenter(SelectFeatureContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFeatures(List<FeatureSlimRow> features) {
        if (featureList != null) {
            featureList.clear();
        } else {
            featureList = new ArrayList<>();
        }
        featureList.addAll(features);
        // Needs setupAdapter to have run; the adapter gets the current mapping before it is told
        // to redraw.
        adapter.setMapping(presenter.getMapping());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetMappingResult(boolean success) {
        // The progress indicator is hidden on both outcomes, and also when the fragment is already
        // detached.
        hideProgress();
        if (getActivity() != null) {
            if (success) {
                Intent i = new Intent();
                // The extra tells the host activity that the mapping was saved; the result is set
                // before goBack may leave the screen.
                i.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
                getActivity().setResult(Activity.RESULT_OK, i);
                goBack();
            } else {
                // The dialog's buttons come back through onDialogFragmentResult under the tag
                // ERROR_SET_MAPPINGS.
                new DialogFragmentHelper.Builder(R.layout.fragment_error_set_mapping)
                        .addClickableView(R.id.bt_continue)
                        .addClickableView(R.id.iv_close)
                        .show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
            }
        }
    }

    @Override
    public void showGoalWarningDialog() {
        // Only the RMM family gets the tracker wording; every other family uses the general
        // description.
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        String content;
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                content = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description_tracker);
                break;
            default:
                content = Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description);
                break;
        }
        // Answers arrive under SET_UP_GOAL: "not now" saves the mapping with action 1000, while
        // "yes" leads to goal setup with the same action.
        new DialogFragmentHelper.Builder(R.layout.customize_option_goal_warning_dialog)
            .addClickableView(R.id.btn_not_now)
            .addClickableView(R.id.btn_yes)
            .setText(R.id.tv_content, content)
            .show(getChildFragmentManager(), "SET_UP_GOAL");
    }

    @Override
    public void showNotificationWarningDialog() {
        // The switch's state comes back in the result map under EXTRA_SWITCH_RESULTS, keyed by its
        // view id.
        new DialogFragmentHelper.Builder(R.layout.customize_option_notification_warning_dialog)
                .addSwitch(R.id.sc_show_customize_option_notification)
                .addClickableView(R.id.tv_not_now)
                .addClickableView(R.id.tv_yes)
                .show(getChildFragmentManager(), "SET_UP_NOTIFICATION");
    }

    @Override
    public void showAlarmSetupDialog() {
        new DialogFragmentHelper.Builder(R.layout.set_up_alarm_fragment)
                .addClickableView(R.id.tv_yes)
                .addClickableView(R.id.tv_not_now)
                .show(getChildFragmentManager(), "SET_UP_ALARM");
    }

    @Override
    public void showSecondTimeZoneDialog() {
        new DialogFragmentHelper.Builder(R.layout.set_up_second_time_zone_fragment)
                .addClickableView(R.id.tv_yes)
                .addClickableView(R.id.tv_not_now)
                .show(getChildFragmentManager(), "SET_UP_SECOND_TIME_ZONE");
    }

    @Override
    public void startCreateGoalActivity(String userId, String deviceSerial) {
        MFLogger.d(TAG, "startCreateGoalSelectActivity");
        // Request code 1996 makes onActivityResult queue pending action 1000, the action the goal
        // dialog also uses.
        GoalAddActivity.startForResult(this, userId, deviceSerial, true, 1996);
    }

    @Override
    public void startEditGoalActivity(long goalId) {
        MFLogger.d(TAG, "startEditGoalSelectActivity");
        Bundle addBundle = new Bundle();
        addBundle.putLong("GOAL_ID", goalId);
        // Request code 1999 is the only one that returns through goBack rather than by queueing a
        // pending action.
        GoalEditActivity.startForResult(this, addBundle, 1999);
    }

    @Override
    public void startCountDownActivity(Gesture gesture) {
        Intent intent = new Intent(getActivity(), CountDownActivity.class);
        intent.putExtra("gesture", gesture.getValue());
        // Started without a request code, so no result reaches onActivityResult.
        startActivity(intent);
    }

    @Override
    public void selectCountDown(String countDownUri) {
        // The uri is not used; the countdown opens for the gesture of the current mapping.
        startCountDownActivity(presenter.getMapping().getGesture());
    }

    @Override
    public void startNotificationsActivity(Gesture gesture, String range) {
        // Request code 1998 comes back as pending action 2002; only the range is passed to the
        // activity.
        NotificationsMainActivity.start(this, range, 1998);
    }

    @Override
    public void startAlarmActivity(Gesture gesture, String range) {
        // Request code 1995 comes back as pending action 2005, the alarm action.
        AlarmMainActivity.startForResult(this, gesture, range, 1995);
    }

    @Override
    public void startSecondTimeZoneActivity(Gesture gesture) {
        // Request code 1997 comes back as pending action 2004, the second time zone action.
        SecondTimeZoneDashboardActivity.startForResult(this, gesture, 1997);
    }

    @Override
    public void showRingtoneChooser(final ArrayList<Ringtone> ringtones, int volume) {
        // A null list shows nothing. onAttachFragment gives the dialog its listener.
        if (ringtones != null) {
            RingtoneDialogFragment fragment = RingtoneDialogFragment.newInstance(ringtones, volume);
            fragment.show(getChildFragmentManager(), "chooseRingtone");
        }
    }

    /**
     * The ringtone chooser gets its listener as it is attached, also when the system rebuilds it
     * (after a rotation). The listener indexes into the dialog's own list, so the index the dialog
     * returns is a valid position in it.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof RingtoneDialogFragment) {
            final RingtoneDialogFragment fragment = (RingtoneDialogFragment) childFragment;
            fragment.setListener(new RingtoneDialogFragment.Listener() {
                @Override
                public void onVolumeChanged(int volume) {
                    presenter.setVolume(volume);
                }

                @Override
                public void onRingtoneSelected(int ringtone) {
                    presenter.setRingtoneName(fragment.getRingtones().get(ringtone).getName());
                }

                @Override
                public void onRingtoneCancelled() {
                    presenter.stopPlayingRingtone();
                }
            });
        }
    }

    @Override
    public void setupAdapter(MFDeviceFamily family) {
        // The adapter is built around featureList and the current mapping, so the presenter must
        // be set and setupViews must have created featureList beforehand.
        adapter = new SelectFeatureSlimAdapter(featureList, family, new SelectFeatureSlimAdapter.OnFeatureClickListener() {
            @Override
            public void onStartClicked(int pos) {
                // Start and end picks become status 0 and 1 on the tapped row; see
                // updateSelection.
                updateSelection(0, pos);
            }

            @Override
            public void onEndClicked(int pos) {
                updateSelection(1, pos);
            }

            @Override
            public void onSetClicked(int position, Gesture gesture) {
                // With Bluetooth off, nothing is sent to the presenter: an error dialog is shown
                // instead and selectedPosition keeps its old value.
                if (!BluetoothUtils.isBluetoothEnable()) {
                    ErrorDialogHelper.showBluetoothClosedError(SelectFeatureFragment.this);
                    return;
                }
                selectedPosition = position;
                presenter.checkAndSetFeature(selectedPosition);
            }
        }, presenter.getMapping());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void startWeatherActivity(Gesture gesture, String range) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", range);
        // Request code 2001 comes back as pending action 3001.
        WeatherActivity.start(this, bundle, 2001);
    }


    @Override
    public void startCommuteActivity(Gesture gesture, String range) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", range);
        // Request code 2002 comes back as pending action 3002; it is unrelated to action 2002,
        // which the notifications flow uses.
        CommuteActivity.launchForResult(this, bundle, 2002);
    }

    @Override
    public void onNoFeatureSelected() {

    }

    @Override
    public void onGestureUnsupported(Gesture gesture) {
    }

    @Override
    public void onExtraInfoUpdated(String range) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    /**
     * Marks one row and clears the rest: the tapped row gets 0 (start) or 1 (end) and every other
     * row gets -1. For example, selected 1 and pos 2 over four rows gives statuses -1, -1, 1, -1.
     * Any selected value other than 0 or 1 gives -1 to every row.
     */
    private void updateSelection(int selected, int pos) {
        int status;
        switch (selected) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case -1:
            default:
                status = -1;
                break;
        }
        for (int i = 0; i < featureList.size(); i++) {
            int activateState = status;
            if (i != pos) {
                activateState = -1;
            }
            FeatureSlimRow feature = featureList.get(i);
            feature.setStatus(activateState);
            featureList.set(i, feature);
        }
        adapter.notifyDataSetChanged();
        final int finalPos = pos;
        // The scroll is posted so it runs after the current message, once the list refreshed by
        // notifyDataSetChanged has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(finalPos);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter runs only while the fragment is resumed; start here pairs with stop in
        // onPause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MFLogger.d(TAG, "onActivityResult - requestCode=" + requestCode);
        // These cases ignore resultCode and data, so leaving the launched screen in any way queues
        // the pending action. Request codes and action codes are separate numbers; for example,
        // request 1998 maps to action 2002.
        switch (requestCode) {
            case 1995:
                presenter.setPendingAction(2005);
                break;
            case 1996:
                presenter.setPendingAction(1000);
                break;
            case 1997:
                presenter.setPendingAction(2004);
                break;
            case 1998:
                presenter.setPendingAction(2002);
                break;
            case 1999:
                goBack();
                break;
            case 2001:
                presenter.setPendingAction(3001);
                break;
            case 2002:
                presenter.setPendingAction(3002);
                break;
            default:
                // Codes this screen did not issue go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDialogFragmentResult(String dialogFragmentTag, int dialogResultCode, Intent resources) {
        switch (dialogFragmentTag) {
            case "ERROR_SET_MAPPINGS":
                switch (dialogResultCode) {
                    case R.id.bt_continue:
                        callSupport();
                        break;
                    case R.id.tv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult - ERROR_SET_MAPPINGS=R.id.tv_close");
                        break;
                }
                // falls through to the goal handling
            case "SET_UP_GOAL":
                // The switch value is stored only when the result carries extras; otherwise the
                // preference keeps its previous value.
                if (resources != null && resources.getExtras() != null) {
                    boolean startNewGoal = resources.getExtras().getBoolean("EXTRA_SWITCH_RESULTS");
                    DashboardPreferences.getInstance().setBoolean("PREFS_SHOW_START_NEW_GOAL", startNewGoal);
                }
                switch (dialogResultCode) {
                    case R.id.btn_not_now:
                        presenter.startSetMapping(1000);
                        break;
                    case R.id.btn_yes:
                        presenter.startOtherActivity(1000);
                        break;
                }
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                switch (dialogResultCode) {
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        // OK turns Bluetooth on directly, while Settings opens the system screen
                        // instead.
                        BluetoothUtils.enableBluetooth(getActivity());
                        break;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        BluetoothUtils.openBluetoothSettings(getActivity());
                        break;
                    default:
                        break;
                }
                break;
            case "SET_UP_NOTIFICATION":
                // With "Don't show again" switched on, the warning is not shown on later picks.
                HashMap<Integer, Boolean> switchResults = (HashMap<Integer, Boolean>) resources.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                if (Boolean.TRUE.equals(switchResults.get(R.id.sc_show_customize_option_notification))) {
                    AppPreferences.setShowCustomizeOptionNotificationWarning(PortfolioApp.getInstance(), false);
                }
                // "Not now" saves the mapping with action 2002, while "yes" goes to notification
                // setup first under the same action.
                switch (dialogResultCode) {
                    case R.id.tv_not_now:
                        presenter.startSetMapping(2002);
                        break;
                    case R.id.tv_yes:
                        presenter.startOtherActivity(2002);
                        break;
                }
                break;
            case "SET_UP_ALARM":
                // Same pattern as notifications, with action 2005 for alarms.
                switch (dialogResultCode) {
                    case R.id.tv_not_now:
                        presenter.startSetMapping(2005);
                        break;
                    case R.id.tv_yes:
                        presenter.startOtherActivity(2005);
                        break;
                }
                break;
            case "SET_UP_SECOND_TIME_ZONE":
                // Same pattern again, with action 2004 for the second time zone.
                switch (dialogResultCode) {
                    case R.id.tv_not_now:
                        presenter.startSetMapping(2004);
                        break;
                    case R.id.tv_yes:
                        presenter.startOtherActivity(2004);
                        break;
                }
                break;
        }
    }

    private void callSupport() {
        MFLogger.d(TAG, "callNow");
        // Locale.US keeps the formatted values in ASCII digits whatever the device locale is; the
        // URL carries the app version and the active device serial.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.US,
                        ServerUrls.SUPPORT_URL_FORMAT,
                        ApiUrlUtils.getAppVersion(getActivity()),
                        PortfolioApp.getInstance().getActiveDeviceSerial())));
        startActivity(browserIntent);
    }
}

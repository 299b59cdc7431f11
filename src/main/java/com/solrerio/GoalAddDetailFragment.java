/*
 * Collects the details of a new goal (its name, how often, and an optional how-long period) and
 * hands each change to a GoalAddContract.Presenter, which calls back into the show methods to
 * redraw the screen. The presenter must be injected through setPresenter before onResume, which
 * starts it and feeds it the name already typed; onPause stops it. One ChooseTimePicker serves
 * both the frequency and the period choice, and onDone routes its result by picker type. Follow-up
 * prompts such as same goal, link switch, onboarding, Bluetooth and mapping errors are dialogs
 * identified by tag strings, and onDialogFragmentResult dispatches their button results by those
 * tags.
 */
package com.solrerio;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.view.ChooseTimePicker;
import com.portfolio.platform.view.FlexibleEditText;
import com.skagen.connected.R;

import java.util.HashMap;
import java.util.Locale;

public class GoalAddDetailFragment extends BaseFragment implements View.OnClickListener, GoalAddContract.View,
        DialogFragmentHelper.Callback, ChooseTimePicker.Listener {

    private static final String TAG = "GoalAddDetailFragment";

    /**
     * Dialog tags must match, string for string, the cases in onDialogFragmentResult. The two
     * error tags are never used to show a dialog in this class; they only match results there.
     */
    private static final String TAG_ERROR_BLUETOOTH_CLOSED = "ERROR_BLUETOOTH_CLOSED";

    private static final String TAG_ERROR_SET_MAPPINGS = "ERROR_SET_MAPPINGS";

    private static final String TAG_ONBOARDING_GOAL_TRACKING = "ONBOARDING_GOAL";

    private static final String TAG_SWITCH_LINK = "GOAL_CREATE_SWITCH";

    private static final String TAG_SAME_GOAL = "GOAL_CREATE_SAME";

    /**
     * Request code for the system Bluetooth-enable prompt, watched for in the
     * startActivityForResult override.
     */
    private static final int REQUEST_BLUETOOTH_ENABLED = 888;

    private EditText goalNameEdit;
    private TextView howOftenText;
    private ImageView howOftenIcon;
    private SwitchCompat forTheNextSwitch;
    private View howLongHolder;
    private TextView howLongText;
    private ImageView howLongIcon;
    private ChooseTimePicker chooseTimePicker;
    private TextView startGoalButton;
    private ImageView clearButton;
    private View mUnderlineView;
    private TextView endDate;

    /**
     * Set only by setPresenter; lifecycle, click, picker and dialog handlers all dereference it,
     * so it must be set before the fragment resumes.
     */
    private GoalAddContract.Presenter presenter;

    /**
     * Unit labels load from the application instance at construction, so they are ready even
     * before the fragment is attached. Each single/plural pair is indexed by the same enum value,
     * so both arrays in a pair need entries at the same positions.
     */
    private final String[] frequencySingleUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
            R.array.activity_add_goal_detail_frequency_single_unit);
    private final String[] frequencyPluralUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
            R.array.activity_add_goal_detail_frequency_plural_unit);
    /**
     * The how-long arrays are indexed by PeriodType value in showHowLong but sliced from the
     * Frequency value in showChooseHowLong, so both enums' values have to share one index scale.
     */
    private final String[] howLongSingleUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
            R.array.activity_add_goal_detail_how_long_single_unit);
    private final String[] howLongPluralUnits = Localization.getLocalizedStringArray(PortfolioApp.getInstance(),
            R.array.activity_add_goal_detail_how_long_plural_unit);

    public static GoalAddDetailFragment newInstance() {
        return new GoalAddDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.goal_add_detail_fragment");
        return inflater.inflate(R.layout.goal_add_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d(TAG, "onViewCreated");
        ImageView leftButton = view.findViewById(R.id.left_button);
        TextView titleTextView = view.findViewById(R.id.title);

        // The goal_name view must be a FlexibleEditText or this cast throws.
        goalNameEdit = (FlexibleEditText) view.findViewById(R.id.goal_name);
        clearButton = view.findViewById(R.id.clear);
        howOftenText = view.findViewById(R.id.how_often);
        howOftenIcon = view.findViewById(R.id.how_often_icon);
        forTheNextSwitch = view.findViewById(R.id.for_the_next);
        howLongHolder = view.findViewById(R.id.how_long_holder);
        howLongText = view.findViewById(R.id.how_long);
        howLongIcon = view.findViewById(R.id.how_long_icon);
        chooseTimePicker = view.findViewById(R.id.choose_time_picker);

        startGoalButton = view.findViewById(R.id.start_goal);
        mUnderlineView = view.findViewById(R.id.underline_view);
        endDate = view.findViewById(R.id.end_date);

        titleTextView.setText(Localization.getLocalizedString(getContext(), R.string.activity_add_goal));
        leftButton.setImageResource(R.drawable.ic_back);

        // Toggling the switch informs the presenter and enables or disables the how-long row,
        // which starts disabled below.
        forTheNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MFLogger.d(TAG, "onCheckedChanged - isEnable: " + isChecked);
                presenter.updateHowLongEnabled(isChecked);
                howLongHolder.setEnabled(isChecked);
            }
        });
        // Both start disabled; only setStartGoalEnable turns the start button back on.
        howLongHolder.setEnabled(false);
        startGoalButton.setEnabled(false);

        leftButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        view.findViewById(R.id.how_often_holder).setOnClickListener(this);

        howLongHolder.setOnClickListener(this);
        chooseTimePicker.setListener(this);
        startGoalButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        // start comes first so the presenter is running before it receives the name still held in
        // the EditText, which keeps its text across a pause.
        presenter.start();
        presenter.updateGoalName(goalNameEdit.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        presenter.stop();
    }

    @Override
    public void setPresenter(GoalAddContract.Presenter goalAddPresenter) {
        MFLogger.d(TAG, "setPresenter");
        presenter = goalAddPresenter;
    }

    @Override
    public void showChooseHowOften(final int target, final Frequency frequency) {
        MFLogger.d(TAG, "showChooseHowOften - howOften: " + target + " - howOftenUnit: " + frequency);
        // A target of 0 opens the picker at 1. The frequency unit arrays go in the how-often slots
        // with the how-long slots null, and the last argument preselects the current unit by its
        // Frequency value.
        int targetData = target == 0 ? 1 : target;
        chooseTimePicker.setData(100, 1, null, null, frequencySingleUnits, frequencyPluralUnits, 0, targetData, 0,
                frequency.getValue());
        chooseTimePicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHowOften(final int target, final Frequency frequency) {
        MFLogger.d(TAG, "showHowOften - howOften: " + target + " - howOftenUnit: " + frequency);
        // Example: target 3 with a frequency value of 1 shows "3 " followed by
        // frequencyPluralUnits[1]; target 1 uses the single array; 0 or below clears the text. The
        // icon turns active in every case.
        if (target > 0) {
            final String units = target > 1 ? frequencyPluralUnits[frequency.getValue()] : frequencySingleUnits[frequency.getValue()];
            final String value = target + " " + units;
            howOftenText.setText(value);
        } else {
            howOftenText.setText("");
        }
        howOftenIcon.setImageResource(R.drawable.add_goal_detail_image_active);
    }

    @Override
    public void showChooseHowLong(final int period, final PeriodType periodType, final Frequency frequency) {
        MFLogger.d(TAG, "showChooseHowLong - howLong: " + period + " - howLongUnit: " + periodType + " - howOftenUnit: " + frequency);
        // The period unit lists drop the first frequency.getValue() entries of the how-long
        // arrays, so the picker offers only units from the frequency's index onward. The
        // preselected unit is shifted the same way: with frequency value 1 and period type value
        // 3, the picker selects index 2 of the trimmed list. This needs periodType.getValue() to
        // be at least frequency.getValue(), or the index goes negative.
        final String[] periodSingleUnits = new String[howLongSingleUnits.length - frequency.getValue()];
        final String[] periodPluralUnits = new String[howLongPluralUnits.length - frequency.getValue()];
        System.arraycopy(howLongSingleUnits, frequency.getValue(), periodSingleUnits, 0, periodSingleUnits.length);
        System.arraycopy(howLongPluralUnits, frequency.getValue(), periodPluralUnits, 0, periodPluralUnits.length);
        // As with how often, a period of 0 opens the picker at 1.
        int periodInt = period == 0 ? 1 : period;
        chooseTimePicker.setData(100, 1, periodSingleUnits, periodPluralUnits, null, null, 1, periodInt, periodType.getValue() - frequency.getValue(), 0);
        chooseTimePicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHowLong(final int period, final PeriodType periodType) {
        MFLogger.d(TAG, "showHowLong - howLong: " + period + " - howLongUnit: " + periodType);
        // The label uses the untrimmed arrays with the full PeriodType value, unlike the picker.
        // For example, period 2 with type value 3 shows "2 " followed by howLongPluralUnits[3];
        // period 1 uses the single array.
        if (period > 0) {
            final String units = period > 1 ? howLongPluralUnits[periodType.getValue()] : howLongSingleUnits[periodType.getValue()];
            final String value = period + " " + units;
            howLongText.setText(value);
        } else {
            howLongText.setText("");
        }
        howLongIcon.setImageResource(R.drawable.add_goal_detail_image_active);
    }

    @Override
    public void setStartGoalEnable(final boolean checked) {
        MFLogger.d(TAG, "setStartGoalEnable - enable: " + checked);
        // Text and underline share one color so that the button looks active exactly when it is
        // enabled.
        startGoalButton.setEnabled(checked);
        startGoalButton.setTextColor(ResourceHelper.getColor(getContext(),
                checked ? R.color.cerulean : R.color.coolGrey));
        mUnderlineView.setBackgroundColor(ResourceHelper.getColor(getContext(),
                checked ? R.color.cerulean : R.color.coolGrey));
    }

    @Override
    public void showCreateSameGoal() {
        MFLogger.d(TAG, "showCreateSameGoal");
        new DialogFragmentHelper.Builder(R.layout.goal_create_same_dialog_fragment)
                .addClickableView(R.id.not_now)
                .addClickableView(R.id.resume_goal)
                .show(getChildFragmentManager(), TAG_SAME_GOAL);
    }

    @Override
    public void showGoalSwitchLink(final String deviceId, final LinkMode linkMode) {
        MFLogger.d(TAG, "showGoalSwitchLink - deviceId: " + deviceId + " - linkMode: " + linkMode);
        // On a supported watch the description is fixed text; otherwise it is formatted with the
        // name for deviceId and the link mode. The question is always formatted with the active
        // device's name. Under TAG_SWITCH_LINK, yes leads to setGoalMapping and not_now to the
        // dashboard.
        boolean isWatch = DeviceHelper.isSupportedWatch(deviceId);
        new DialogFragmentHelper.Builder(R.layout.goal_create_switch_dialog_fragment)
                .setDeviceImage(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial())
                .setText(R.id.description, isWatch ? Localization.getLocalizedString(getContext(), R.string.switch_to_goal_tracking_notice_content_watch) : String.format(Localization.getLocalizedString(getContext(), R.string.switch_to_goal_tracking_notice_content), DeviceHelper.getDeviceName(deviceId), linkMode))
                .setText(R.id.question,
                        String.format(Localization.getLocalizedString(getContext(),
                                isWatch ? R.string.switch_to_goal_tracking_notice_question_watch : R.string.switch_to_goal_tracking_notice_question),
                                DeviceHelper.getDeviceName(PortfolioApp.getInstance().getActiveDeviceSerial())))
                .addClickableView(R.id.not_now)
                .addClickableView(R.id.yes)
                .show(getChildFragmentManager(), TAG_SWITCH_LINK);
    }

    @Override
    public void showErrorBluetooth() {
        MFLogger.d(TAG, "showErrorBluetooth");
        ErrorDialogHelper.showBluetoothClosedError(this);
    }

    @Override
    public void showErrorNetworkConnection() {
        MFLogger.d(TAG, "showErrorNetworkConnection");
        ErrorDialogHelper.showNetworkError(GoalAddDetailFragment.this);
    }

    @Override
    public void showGoalName(final String goalName) {
        MFLogger.d(TAG, "showGoalName - goalName: " + goalName);
        // An empty name means the user must type one, so the field stays editable, shows the clear
        // button and gets the watcher that forwards edits. A preset name locks the field and hides
        // the button. The watcher is attached only in the empty case, so edits reach the presenter
        // only then.
        if (goalName.isEmpty()) {
            clearButton.setVisibility(View.VISIBLE);
            goalNameEdit.setEnabled(true);
            goalNameEdit.addTextChangedListener(mTextWatcher);
        } else {
            clearButton.setVisibility(View.GONE);
            goalNameEdit.setEnabled(false);
        }
        goalNameEdit.setText(goalName);
    }

    @Override
    public void showForTheNext(final boolean checked) {
        MFLogger.d(TAG, "showForTheNext - forTheNext: " + checked);
        forTheNextSwitch.setChecked(checked);
    }

    @Override
    public void showGoalOnboardingAndFinish(final boolean isShow) {
        MFLogger.d(TAG, "showGoalOnboardingAndFinish - isShow: " + isShow);
        // Only the SAM slim/mini, SAM and RMM families get an onboarding dialog; with no default
        // case, any other family shows nothing and the activity stays open. When isShow is false,
        // the mapping error is shown instead.
        if (isShow) {
            MFDeviceFamily deviceMFDeviceFamily = DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
            switch (deviceMFDeviceFamily) {
                // Slim and mini share one header and description; all three variants use the same
                // layout, switch and ok button, so they return results the same way.
                case DEVICE_FAMILY_SAM_SLIM:
                case DEVICE_FAMILY_SAM_MINI:
                    new DialogFragmentHelper.Builder(R.layout.onboarding_goal_dialog_fragment)
                            .setDeviceImage(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial())
                            .setText(R.id.tv_header,
                                    Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_goal_slim_title))
                            .setText(R.id.tv_description,
                                    Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_goal_slim_description))
                            .addSwitch(R.id.switch_compat)
                            .addClickableView(R.id.ok)
                            .show(getChildFragmentManager(), TAG_ONBOARDING_GOAL_TRACKING);
                    break;
                case DEVICE_FAMILY_SAM:
                    new DialogFragmentHelper.Builder(R.layout.onboarding_goal_dialog_fragment)
                            .setDeviceImage(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial())
                            .setText(R.id.tv_header,
                                    Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_nice_goal))
                            .setText(R.id.tv_description,
                                    Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track_sam_description))
                            .addSwitch(R.id.switch_compat)
                            .addClickableView(R.id.ok)
                            .show(getChildFragmentManager(), TAG_ONBOARDING_GOAL_TRACKING);
                    break;
                case DEVICE_FAMILY_RMM:
                    // For RMM the header is formatted with the active device's name, unlike the
                    // fixed headers above.
                    new DialogFragmentHelper.Builder(R.layout.onboarding_goal_dialog_fragment)
                            .setDeviceImage(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial())
                            .setText(R.id.tv_header,
                                    String.format(Localization.getLocalizedString(PortfolioApp.getInstance(),
                                            R.string.activity_device_specific_onboarding_using_your_tracker),
                                            DeviceHelper.getDeviceName(PortfolioApp.getInstance().getActiveDeviceSerial())))
                            .setText(R.id.tv_description,
                                    Localization.getLocalizedString(PortfolioApp.getInstance(),
                                            R.string.activity_device_specific_onboarding_track_description))
                            .addSwitch(R.id.switch_compat)
                            .addClickableView(R.id.ok)
                            .show(getChildFragmentManager(), TAG_ONBOARDING_GOAL_TRACKING);
                    break;
            }
        } else {
            showSetMappingsError();
        }
    }

    @Override
    public void showSetMappingsError() {
        MFLogger.d(TAG, "showSetMappingsError");
        ErrorDialogHelper.showSetMappingError(this);
    }

    @Override
    public void startDashboard() {
        MFLogger.d(TAG, "startDashboard");
        DashboardActivity.startAtTab(getActivity(), DashboardTab.TAB_GOAL);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.left_button:
                MFLogger.d(TAG, "onClick - R.id.left_button");
                hideKeyboard();
                getActivity().onBackPressed();
                break;
            case R.id.clear:
                MFLogger.d(TAG, "onClick - R.id.clear");
                // Clearing with setText fires the watcher when it is attached, which hides the
                // clear button and sends the empty name to the presenter.
                goalNameEdit.setText("");
                break;
            case R.id.how_often_holder:
                MFLogger.d(TAG, "onClick - R.id.how_often_holder");
                hideKeyboard();
                // The presenter answers by calling showChooseHowOften, which opens the shared
                // picker; how long below works the same way through showChooseHowLong.
                presenter.chooseHowOften();
                break;
            case R.id.how_long_holder:
                MFLogger.d(TAG, "onClick - R.id.how_long_holder");
                hideKeyboard();
                presenter.chooseHowLong();
                break;
            case R.id.start_goal:
                MFLogger.d(TAG, "onClick - R.id.start_goal");
                presenter.startGoal();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDone(final int value, final int howLongUnit,
                       final int howOftenUnit, final int pickerType) {
        // The shared picker is hidden for either type before the result is routed.
        chooseTimePicker.setVisibility(View.GONE);
        // Picker type 0 is the "how often" picker, anything else is "how long"
        if (pickerType == 0) {
            MFLogger.d(TAG, "onDone howOften: " + value + " - howOftenUnit: " + howOftenUnit);
            // The picker reports both unit indices; only the one matching pickerType is passed on.
            presenter.updateHowOften(value, howOftenUnit);
        } else {
            MFLogger.d(TAG, "onDone howLong: " + value + " - howLongUnit: " + howLongUnit);
            presenter.updateHowLong(value, howLongUnit);
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // INVISIBLE rather than GONE keeps the button's space in the layout. Every edit,
            // including clearing, is forwarded to the presenter as the new goal name.
            clearButton.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
            presenter.updateGoalName(editable.toString());
        }
    };

    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent data) {
        switch (tag) {
            case TAG_ONBOARDING_GOAL_TRACKING:
                // The dialog returns switch states keyed by view id in EXTRA_SWITCH_RESULTS, and
                // the state of switch_compat goes to disableOnboardingGoal. Whatever closed the
                // dialog, the activity then finishes with RESULT_OK.
                if (resultCode == R.id.ok) {
                    final HashMap<Integer, Boolean> switchResults
                            = (HashMap<Integer, Boolean>) data.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                    final boolean switchResult = switchResults.get(R.id.switch_compat);
                    MFLogger.d(TAG, "onDialogFragmentResult " + TAG_ONBOARDING_GOAL_TRACKING
                            + " - switchResult: " + switchResult);
                    presenter.disableOnboardingGoal(switchResult);
                }
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case TAG_SAME_GOAL:
                switch (resultCode) {
                    case R.id.not_now:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_SAME_GOAL + " - R.id.not_now");
                        presenter.newGoal();
                        break;
                    case R.id.resume_goal:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_SAME_GOAL + " - R.id.resume_goal");
                        presenter.resumeGoal();
                        break;
                }
                break;
            case TAG_SWITCH_LINK:
                switch (resultCode) {
                    case R.id.not_now:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_SWITCH_LINK + " - R.id.not_now");
                        // Declining the link switch skips mapping and goes straight to the goal
                        // tab of the dashboard.
                        startDashboard();
                        break;
                    case R.id.yes:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_SWITCH_LINK + " - R.id.yes");
                        presenter.setGoalMapping();
                        break;
                }
                break;
            case TAG_ERROR_BLUETOOTH_CLOSED:
                switch (resultCode) {
                    // Both buttons of the Bluetooth dialog end up launching the same system enable
                    // request.
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_ERROR_BLUETOOTH_CLOSED + " - R.id.bt_ok");
                        enableBluetooth();
                        break;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_ERROR_BLUETOOTH_CLOSED + " - R.id.bt_settings");
                        openBluetoothSettings();
                        break;
                }
                break;
            case TAG_ERROR_SET_MAPPINGS:
                switch (resultCode) {
                    // Close ends the whole add flow with RESULT_OK; continue opens the URI built
                    // in callNow.
                    case R.id.iv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_ERROR_SET_MAPPINGS + " - R.id.iv_close");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        break;
                    case R.id.bt_continue:
                        MFLogger.d(TAG, "onDialogFragmentResult " + TAG_ERROR_SET_MAPPINGS + " - R.id.bt_continue");
                        callNow();
                        break;
                }
                break;
        }
    }

    private void openBluetoothSettings() {
        // Launched through this fragment's startActivityForResult, so the override below also sees
        // this request code.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intent, REQUEST_BLUETOOTH_ENABLED);
    }

    private void enableBluetooth() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intent, REQUEST_BLUETOOTH_ENABLED);
    }

    /**
     * After the launch, any request with REQUEST_BLUETOOTH_ENABLED, from either Bluetooth path,
     * clears the presenter's Bluetooth-error-shown flag; other request codes pass through
     * unchanged.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        switch (requestCode) {
            case REQUEST_BLUETOOTH_ENABLED:
                presenter.setBluetoothErrorShown(false);
                break;
        }
    }

    private void callNow() {
        MFLogger.d(TAG, "callNow");
        // The URI is built from ServerUrls.CALL_URL_FORMAT, filled with the URL parameter for this
        // activity and the active device serial. Locale.US keeps the formatting independent of the
        // device locale, and ACTION_VIEW hands the URI to whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.US, ServerUrls.CALL_URL_FORMAT, ApiUrlUtils.getUrlParameter(getActivity()),
                        PortfolioApp.getInstance().getActiveDeviceSerial()))));
    }
}

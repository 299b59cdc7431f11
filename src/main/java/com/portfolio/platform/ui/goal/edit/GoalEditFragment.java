/*
 * This fragment is the view half of a presenter pair. It forwards clicks, switch changes and
 * picker results to the presenter and only draws what the presenter sends back through the show
 * methods. The presenter is started on resume and stopped on pause, so setPresenter must be called
 * before the fragment resumes. Save stays disabled until a change calls onChange. Two dialogs,
 * told apart by tag, report back through onDialogFragmentResult: the new-goal confirmation and the
 * request to take the button from another feature.
 */
package com.portfolio.platform.ui.goal.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.ChooseTimePicker;
import com.skagen.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.DialogFragmentHelper;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.GoalEditContract;
import com.solrerio.Localization;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Edit screen of a goal: how often and for how long, with the end date and the days (or weeks)
 * it was active. Saving keeps the goal, or starts a new one when how often changed; the goal can
 * also be ended here.
 */
public class GoalEditFragment extends BaseFragment implements GoalEditContract.GoalEditContractView, View.OnClickListener,
        ChooseTimePicker.Listener, DialogFragmentHelper.Callback {
    private static final String TAG = GoalEditFragment.class.getSimpleName();
    private static final String TAG_NEW_GOAL = "GOAL_EDIT_NEW_GOAL";
    private static final String TAG_SWITCH_LINK = "GOAL_CREATE_SWITCH";

    private GoalEditContract.GoalEditContractPresenter presenter;
    private TextView goalNameText;
    private TextView howOftenText;
    private TextView howLongText;
    private TextView endDateText;
    private TextView daysActiveText;
    private TextView saveButton;
    private SwitchCompat forTheNextSwitch;
    private View howLongHolder;
    private ChooseTimePicker chooseTimePicker;

    public static GoalEditFragment newInstance() {
        return new GoalEditFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goal_edit_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(Localization.getLocalizedString(getContext(), R.string.edit));
        goalNameText = view.findViewById(R.id.goal_name);
        howOftenText = view.findViewById(R.id.how_often);
        howLongText = view.findViewById(R.id.how_long);
        endDateText = view.findViewById(R.id.end_date);
        daysActiveText = view.findViewById(R.id.days_active);
        saveButton = view.findViewById(R.id.save_goal);
        forTheNextSwitch = view.findViewById(R.id.for_the_next);
        howLongHolder = view.findViewById(R.id.how_long_holder);
        chooseTimePicker = view.findViewById(R.id.choose_time_picker);
        chooseTimePicker.setListener(this);
        view.findViewById(R.id.left_button).setOnClickListener(this);
        view.findViewById(R.id.how_often_holder).setOnClickListener(this);
        howLongHolder.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        view.findViewById(R.id.end_goal).setOnClickListener(this);
        // Nothing has changed when the view first appears. onChange is the only place that enables
        // save, and nothing here disables it again.
        saveButton.setEnabled(false);
        forTheNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.updatePeriodEnabled(isChecked);
                howLongHolder.setEnabled(isChecked);
                onChange();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter fills the fields on each resume, by which point the views found in
        // onViewCreated exist.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void setPresenter(GoalEditContract.GoalEditContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                getActivity().onBackPressed();
                break;
            case R.id.how_often_holder:
                presenter.onClickFrequencyLayout();
                break;
            case R.id.how_long_holder:
                presenter.onClickPeriodLayout();
                break;
            case R.id.save_goal:
                // The switch state is passed along, so the presenter knows whether the how-long
                // period belongs to the saved goal.
                presenter.saveGoal(forTheNextSwitch.isChecked());
                break;
            case R.id.end_goal:
                presenter.endGoal();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError() {
        ErrorDialogHelper.showSetMappingError(this);
    }

    /**
     * Another feature holds the button: the user is asked whether goal tracking takes it.
     */
    @Override
    public void showLinkMode(boolean isWatch, LinkMode linkMode, long goalId) {
        Bundle bundle = new Bundle();
        // The goal id travels as a dialog argument. onDialogFragmentResult reads it back under the
        // same key when the user agrees.
        bundle.putLong("ARGUMENT_GOAL_ID", goalId);
        new DialogFragmentHelper.Builder(R.layout.goal_create_switch_dialog_fragment)
                .setDeviceImage(R.id.device, PortfolioApp.getInstance().getActiveDeviceSerial())
                .setText(R.id.description, Localization.getLocalizedString(getContext(), isWatch
                        ? R.string.switch_to_goal_tracking_notice_content_watch : R.string.switch_to_goal_tracking_notice_content))
                .addClickableView(R.id.not_now)
                .addClickableView(R.id.yes)
                .showWithArguments(getChildFragmentManager(), TAG_SWITCH_LINK, bundle);
    }

    /**
     * How often changed: saving starts a new goal, which the user confirms first.
     */
    @Override
    public void showNewGoalConfirmation() {
        new DialogFragmentHelper.Builder(R.layout.customize_option_goal_warning_dialog)
                .setText(R.id.tv_content, Localization.getLocalizedString(getContext(), R.string.activity_edit_goal_new_goal_confirm))
                .addClickableView(R.id.btn_not_now)
                .addClickableView(R.id.btn_yes)
                .show(getChildFragmentManager(), TAG_NEW_GOAL);
    }

    /**
     * The period is on but none is chosen yet: the period picker opens.
     */
    @Override
    public void showEmptyGoal() {
        // Instead of saving an empty period, the view reacts exactly as if the how-long row had
        // been tapped.
        presenter.onClickPeriodLayout();
    }

    @Override
    public void finish() {
        // getActivity is null once the fragment is detached, and a second finish is skipped while
        // the activity is already finishing. RESULT_OK goes to whichever activity started this
        // screen for a result.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showGoalName(String title, boolean periodEnabled) {
        goalNameText.setText(title);
        // The period flag arrives with the title, so the how-long row is tappable or not in line
        // with the period from the first draw.
        howLongHolder.setEnabled(periodEnabled);
    }

    @Override
    public void showSubtitle(String subtitle) {
        howOftenText.setText(subtitle);
    }

    @Override
    public void onChange() {
        saveButton.setEnabled(true);
    }

    @Override
    public void showRepeat(String text) {
        howLongText.setText(text);
    }

    @Override
    public void showActiveCount(int labelId, int quantity) {
        // The count is placed before the localized label, so quantity 5 with a label reading days
        // shows "5 days". No plural form is chosen here; the label text decides.
        daysActiveText.setText(quantity + " " + Localization.getLocalizedString(getContext(), labelId));
    }

    @Override
    public void showDate(Date time) {
        // A null date clears the field. Any other date uses the device locale's medium date style.
        endDateText.setText(time == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(time));
    }

    @Override
    public void showPeriodEnabled(boolean periodEnabled) {
        // setChecked fires the switch listener when the state actually changes, so this also calls
        // updatePeriodEnabled and onChange and enables save.
        forTheNextSwitch.setChecked(periodEnabled);
    }

    /**
     * Opens the picker: pickerType 0 edits how often, 1 how long. A weekly goal offers weeks and
     * months only, so its how-long units start one further.
     */
    @Override
    public void showTimeRange(int pickerType, int value, int howLongUnit, int howOftenUnit) {
        String[] howLongSingle = Localization.getLocalizedStringArray(getContext(), R.array.activity_add_goal_detail_how_long_single_unit);
        String[] howLongPlural = Localization.getLocalizedStringArray(getContext(), R.array.activity_add_goal_detail_how_long_plural_unit);
        // The first unit is dropped from both label arrays only when editing how long with
        // how-often unit 1. The selected index moves down by one so it still names the same unit:
        // unit 2 becomes index 1, and unit 0, which is no longer listed, clamps to 0.
        if (pickerType == 1 && howOftenUnit == 1) {
            howLongSingle = Arrays.copyOfRange(howLongSingle, 1, howLongSingle.length);
            howLongPlural = Arrays.copyOfRange(howLongPlural, 1, howLongPlural.length);
            howLongUnit = Math.max(0, howLongUnit - 1);
        }
        // A value below 1 is shown as 1, so the picker never opens on zero or a negative count.
        chooseTimePicker.setData(100, 1, howLongSingle, howLongPlural,
                Localization.getLocalizedStringArray(getContext(), R.array.activity_add_goal_detail_frequency_single_unit),
                Localization.getLocalizedStringArray(getContext(), R.array.activity_add_goal_detail_frequency_plural_unit),
                pickerType, Math.max(1, value), howLongUnit, howOftenUnit);
        chooseTimePicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDone(int value, int howLongUnit, int howOftenUnit, int pickerType) {
        // The picker is hidden first. The presenter then receives the chosen value and units,
        // along with which picker produced them.
        chooseTimePicker.setVisibility(View.GONE);
        presenter.setTimeRange(value, howLongUnit, howOftenUnit, pickerType);
    }

    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent data) {
        MFLogger.d(TAG, "onDialogFragmentResult - tag: " + tag + " - resultCode: " + resultCode);
        // Only a tap on yes in the new-goal dialog acts. Not now, or any other result, leaves the
        // screen as it is.
        if (TAG_NEW_GOAL.equals(tag) && resultCode == R.id.btn_yes) {
            presenter.createNewGoalTracking();
        } else if (TAG_SWITCH_LINK.equals(tag)) {
            if (resultCode == R.id.yes) {
                // The id comes from the arguments set in showLinkMode, with 0 as the fallback if
                // the key is missing.
                long goalId = data.getLongExtra("ARGUMENT_GOAL_ID", 0);
                // The brand's custom-link support decides which of the two presenter mapping calls
                // is used.
                if (FossilBrand.isSupportedCustomLinkFeature()) {
                    presenter.setGoalMappingToSlimDevice(goalId);
                } else {
                    presenter.setGoalMappingToSamOrTrackerDevice(goalId);
                }
            } else {
                // Declining, or closing the dialog with any other result, ends the edit screen
                // through finish, which still sets RESULT_OK.
                finish();
            }
        }
    }
}

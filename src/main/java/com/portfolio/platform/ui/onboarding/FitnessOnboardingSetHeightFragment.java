/*
 * A fragment for entering a height on one or two number pickers, chosen from one of two layouts,
 * which passes the picked values to the object held in `presenter`. `presenter` must be set
 * through `setPresenter` before the view is created, because `onCreateView` reads it at once. The
 * lifecycle order is as follows: `onCreateView` inflates, sets up the toolbar and binds;
 * `onViewCreated` calls `showError`; and `onStart` calls `start`. Then `onHeightChanged` fills the
 * pickers, and `onDestroy` releases the bindings. Continue, save, cancel and back end the screen
 * through the host activity.
 */
package com.portfolio.platform.ui.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.BaseFragment;
import com.solrerio.DistanceUnitConverter;
import com.portfolio.platform.activity.FitnessOnboarding2Activity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NumberPickerLarge;
import com.skagen.connected.R;

public class FitnessOnboardingSetHeightFragment extends BaseFragment implements FitnessOnboardingSetHeightContract.SetHeightPresenter {

    public static final String TAG = FitnessOnboardingSetHeightFragment.class.getSimpleName();

    private Unbinder unbinder;

    @BindView(R.id.rl_container_toolbar)
    protected ViewGroup rlContainerToolbar;

    @BindView(R.id.tv_title_fragment)
    protected TextView mTitleTv;

    @BindView(R.id.number_picker_one)
    protected NumberPickerLarge mNumberPickerOne;

    @BindView(R.id.number_picker_two)
    protected NumberPickerLarge mNumberPickerTwo;

    @BindView(R.id.continue_btn)
    protected TextView mContinueBtn;

    /**
     * Assigned only in `setPresenter`; if it is still null when `onCreateView` runs, the fragment
     * fails there.
     */
    FitnessOnboardingSetHeightContract.SetHeightView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // True inflates `activity_fitness_onboarding1` and false inflates the `_metric` variant;
        // both layouts must contain every id the binding class requires, or binding throws.
        boolean isValidInput = presenter.isInputValid();
        if (isValidInput) {
            v = inflater.inflate(R.layout.activity_fitness_onboarding1, container, false);
        } else {
            v = inflater.inflate(R.layout.activity_fitness_onboarding1_metric, container, false);
        }

        // The toolbar is looked up directly by id, so it does not depend on the ButterKnife
        // binding done on the next line.
        setupToolbar(v);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private void setupToolbar(View view) {
        View toolbar = view.findViewById(R.id.toolbar);
        FlexibleTextView tvTitle = (FlexibleTextView) toolbar.findViewById(com.skagen.connected.R.id.title);
        tvTitle.setText("");
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.left_button);
        ivBack.setImageResource(R.drawable.ic_back);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.showError();
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.start();
    }

    @Override
    public void setPresenter(FitnessOnboardingSetHeightContract.SetHeightView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // `unbinder` is set only in `onCreateView`; the binding it refers to throws
        // `IllegalStateException` if `unbind` is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onHeightChanged(int heightCm, boolean isImperialUnit) {
        // In imperial mode, picker one spans 1–8 and picker two spans 0–11. If the converter
        // returns (5, 11), picker one shows 5 and picker two shows 11, each formatted by a
        // `HeightFormatter` with index 0 or 1.
        if (isImperialUnit) {
            // feet on the first picker, inches on the second
            Pair<Integer, Integer> imperialHeight = DistanceUnitConverter.centimetersToFeetInches(heightCm);

            mNumberPickerOne.setMinValue(1);
            mNumberPickerOne.setMaxValue(8);
            mNumberPickerOne.setValue((Integer) imperialHeight.first);
            mNumberPickerOne.setFormatter(new FitnessOnboardingSetHeightContract.HeightFormatter(0));

            mNumberPickerTwo.setMinValue(0);
            mNumberPickerTwo.setMaxValue(11);
            mNumberPickerTwo.setValue((Integer) imperialHeight.second);
            mNumberPickerTwo.setFormatter(new FitnessOnboardingSetHeightContract.HeightFormatter(1));
        } else {
            // The metric branch uses picker one alone, with a range of 1–300. Picker two keeps
            // whatever range, value and formatter it had before, and no new formatter is set on
            // picker one.
            mNumberPickerOne.setMinValue(1);
            mNumberPickerOne.setMaxValue(300);
            mNumberPickerOne.setValue(heightCm);
        }
    }

    @OnClick(R.id.continue_btn)
    public void moveToNextScreen() {
        // Both pickers are read in either mode, so in metric mode the second picker's value is
        // still passed to `showHeight` along with the centimetres.
        int key = mNumberPickerOne.getValue();
        int value = mNumberPickerTwo.getValue();
        presenter.showHeight(key, value);
        // The next onboarding screen receives the unit value taken from `presenter` after the
        // height has been handed over.
        FitnessOnboarding2Activity.start(getActivity(), presenter.getUnit().getValue());
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        int key = mNumberPickerOne.getValue();
        int value = mNumberPickerTwo.getValue();
        presenter.showHeight(key, value);
        // Only save sets `RESULT_OK`; cancel and back finish without setting a result, so the
        // caller receives the default canceled result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.left_button)
    public void back() {
        getActivity().finish();
    }
}

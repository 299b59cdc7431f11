/*
 * Presents a goal-completion screen and turns its three buttons into outcomes for the host
 * activity; the presenter supplies the title and description through showCelebration. ButterKnife
 * fills the view fields in onCreateView, and the unbinder releases them in onDestroy. The
 * presenter is started on resume and stopped on pause. Keep going finishes the activity with
 * result code 101 and no data, showMapping finishes it with 100 and a Mapping extra, cancel goes
 * through the activity's back handling, and end goal is passed to the presenter.
 */
package com.portfolio.platform.ui.goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrerio.BaseFragment;
import com.solrerio.GoalCelebrationContract;
import com.solrerio.Analytics;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.FlexibleButton;
import com.skagen.connected.R;

public class GoalCelebrationFragment extends BaseFragment implements GoalCelebrationContract.View {
    public static String TAG = GoalCelebrationFragment.class.getSimpleName();
    /**
     * Kept from the bind call in onCreateView so onDestroy can clear the view fields and click
     * listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ln_goal_celebration_root)
    protected RelativeLayout lnRoot;
    @BindView(R.id.ln_goal_celebration_buttons)
    protected View lnCelebrationButtons;
    @BindView(R.id.btn_goal_celebration_left_side)
    protected FlexibleButton btnEndGoal;
    @BindView(R.id.btn_goal_celebration_right_side)
    protected FlexibleButton btnContinute;
    @BindView(R.id.tv_goal_celebration_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_goal_celebration_description)
    protected TextView tvDescription;
    @BindView(R.id.btn_goal_celebration_cancel)
    protected ImageView imgCancel;
    private GoalCelebrationContract.Presenter presenter;

    public static GoalCelebrationFragment newInstance() {
        return new GoalCelebrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.activity_goal_celebration, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * setPresenter must have run before the first resume, because presenter is dereferenced here
     * without a check.
     */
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
    public void setPresenter(GoalCelebrationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MFLogger.d(TAG, "onDestroy");
        this.unbinder.unbind();
    }

    @OnClick({R.id.btn_goal_celebration_cancel})
    public void onCancelClick() {
        getActivity().onBackPressed();
    }

    @OnClick({R.id.btn_goal_celebration_right_side})
    public void onKeepGoingClick() {
        // Result code 101 with a null intent, so the caller receives no extras.
        finishWithResult(101, (Intent) null);
    }

    @OnClick({R.id.btn_goal_celebration_left_side})
    public void onEndGoalClick() {
        this.presenter.endGoal2();
    }

    /**
     * Runs the onCelebrationCompleted hook before filling the texts, so an override runs while the
     * old title and description are still shown.
     */
    @Override
    public void showCelebration(String title, String description) {
        MFLogger.d(TAG, "setCelebrationCompletedUI");
        Analytics.getInstance(getContext()).logEvent("Goal_Celebration_Complete");
        onCelebrationCompleted();
        setTextTitleAndDescription(title, description);
    }

    protected void setTextTitleAndDescription(String title, String description) {
        MFLogger.d(TAG, "setTextTitleAndDescription");
        this.tvTitle.setText(title);
        this.tvDescription.setText(description);
    }

    /**
     * Empty hook; because it is protected, a subclass can override it to react each time
     * showCelebration runs.
     */
    protected void onCelebrationCompleted() {
    }

    /**
     * Wraps the mapping as a parcelable under the key MAPPING and finishes with result code 100;
     * the receiver must read it back under the same key.
     */
    @Override
    public void showMapping(Mapping mapping) {
        MFLogger.d(TAG, "showSetAnotherFeatureDialog");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MAPPING", mapping);
        intent.putExtras(bundle);
        finishWithResult(100, intent);
    }

    @Override
    public void finishWithResult(int resultCode, Intent intent) {
        // If the activity is absent, finishing or destroyed, the result is dropped silently and
        // nothing else happens.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().setResult(resultCode, intent);
            getActivity().finish();
        }
    }
}

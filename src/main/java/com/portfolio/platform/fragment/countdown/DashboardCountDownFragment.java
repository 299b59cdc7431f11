/*
 * Shows the active countdown as a child progress fragment or, when the provider has none, an empty
 * view with an add button. Each resume asks the data manager again for the active countdown and
 * switches between the two views, replacing or removing the child fragment as it goes. The
 * options-menu handler also re-reads the countdown, then opens the edit or delete screen with its
 * uri. progressFragment holds the child only while a countdown is shown.
 */
package com.portfolio.platform.fragment.countdown;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.portfolio.platform.activity.countdown.AddCountDownDetailActivity;
import com.portfolio.platform.activity.countdown.ConfirmDeleteCountDownActivity;
import com.skagen.connected.R;
import com.solrerio.AnimatedDayProgressFragment;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.countdown.CountDown;

import java.util.Date;

/**
 * The countdown screen's content: the active countdown's remaining time and progress ring, or,
 * with no countdown, a prompt to add one (request 1000 to the hosting activity). It has one page,
 * tab 0.
 */
public class DashboardCountDownFragment extends Fragment {
    private static final int REQUEST_ADD_COUNT_DOWN = 1000;
    private AnimatedDayProgressFragment progressFragment;
    private View progressContainer;
    private View emptyView;

    public static DashboardCountDownFragment newInstance(Bundle bundle) {
        DashboardCountDownFragment fragment = new DashboardCountDownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_count_down, container, false);
        progressContainer = view.findViewById(R.id.fl_count_down_progress);
        emptyView = view.findViewById(R.id.ll_no_count_down);
        view.findViewById(R.id.bt_add_count_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is started from the activity, so the result of this request arrives
                // there. This fragment sees a new countdown only on its next resume.
                AddCountDownDetailActivity.startForResult(getActivity(), REQUEST_ADD_COUNT_DOWN);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading again on each resume picks up a countdown that was added, edited or deleted in
        // the screens this fragment opens.
        showActiveCountDown();
    }

    private void showActiveCountDown() {
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        if (countDown == null) {
            onNoActiveCountDown();
            return;
        }
        emptyView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
        // A new child is built on every resume, with the current date and index 0, even when one
        // is already shown; replace drops the old one.
        progressFragment = AnimatedDayProgressFragment.newInstance(new Date(), countDown, 0);
        // commitAllowingStateLoss lets the swap run after state has been saved, at the cost of the
        // transaction not being restored. The next resume builds it again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_count_down_progress, progressFragment).commitAllowingStateLoss();
    }

    /**
     * Shows the prompt to add a countdown in place of the progress.
     */
    public void onNoActiveCountDown() {
        // This is null when no countdown has been shown, so there is no child to remove.
        if (progressFragment != null) {
            getChildFragmentManager().beginTransaction().remove(progressFragment).commitAllowingStateLoss();
            progressFragment = null;
        }
        progressContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * With a single page, the tab reported is always 0.
     */
    public int getCurrentTab() {
        return 0;
    }

    /**
     * There is no date to pick on this page, so the selected date is always now.
     */
    public Date getSelectedDate() {
        return new Date();
    }

    public AnimatedDayProgressFragment getProgressFragment() {
        return progressFragment;
    }

    /**
     * Runs an item of the options menu: 2 edits and 3 deletes the active countdown. The jump
     * items of the other tabs have nothing to move on this one page.
     */
    public void eventDashBoardFragmentListener(int id) {
        // The countdown is read again so that one deleted elsewhere turns the view into the prompt
        // instead of opening a screen for it.
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        if (countDown == null) {
            onNoActiveCountDown();
            return;
        }
        switch (id) {
            case 2:
                AddCountDownDetailActivity.start(getActivity(), countDown.getUri());
                break;
            case 3:
                ConfirmDeleteCountDownActivity.start(getActivity(), countDown.getUri());
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the first step of adding a goal: a title, a back button and three goal-type choices. Each
 * choice is reported to the hosting GoalAddActivity through onGoalTypeSelected, which receives the
 * string resource of a preset title for drink water or exercise, or 0 for a custom goal. The back
 * button hands off to the activity's own back handling.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.skagen.connected.R;

public class GoalAddChooseFragment extends BaseFragment implements View.OnClickListener {

    public static GoalAddChooseFragment newInstance() {
        return new GoalAddChooseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goal_add_choose_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView leftButton = view.findViewById(R.id.left_button);
        TextView titleTextView = view.findViewById(R.id.title);

        titleTextView.setText(Localization.getLocalizedString(getContext(), R.string.activity_add_goal));

        leftButton.setOnClickListener(this);

        view.findViewById(R.id.drink_water).setOnClickListener(this);
        view.findViewById(R.id.exercise).setOnClickListener(this);
        view.findViewById(R.id.custom).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The casts below assume the host activity is a GoalAddActivity; in any other host a
        // goal-type tap throws ClassCastException, while the back button still works.
        switch (v.getId()) {
            case R.id.left_button:
                getActivity().onBackPressed();
                break;
            case R.id.drink_water:
                ((GoalAddActivity) getActivity()).onGoalTypeSelected(R.string.activity_add_goal_drink_water);
                break;
            case R.id.exercise:
                ((GoalAddActivity) getActivity()).onGoalTypeSelected(R.string.activity_add_goal_exercise);
                break;
            // 0 stands for a custom goal that has no preset title resource, unlike the two cases
            // above.
            case R.id.custom:
                ((GoalAddActivity) getActivity()).onGoalTypeSelected(0);
                break;
            default:
                break;
        }
    }
}

/*
 * Pairs the celebration screen's View with a Presenter that can end the goal. The View shows the
 * title and message, shows a mapping, or finishes with a result code and intent.
 */
package com.solrerio;

import android.content.Intent;

import com.evlaria.frameworks.buttonservice.model.Mapping;

public class GoalCelebrationContract {
    public interface View extends BaseView<Presenter> {
        void showCelebration(String date, String message);

        void showMapping(Mapping mappingSet);

        void finishWithResult(int resultCode, Intent data);
    }

    public interface Presenter extends BasePresenter {
        void endGoal2();
    }
}

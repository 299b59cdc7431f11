/*
 * Returns the ringtone list from ApiUrlUtils synchronously: executeUseCase ignores its request and
 * calls onSuccess on the calling thread before returning.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public class GetRingtonesUseCase2 extends UseCase<UseCase.RequestValues, GetRingtonesUseCase2.GetRingtonesResponse, UseCase.ErrorValue> {

    public static final class GetRingtonesResponse implements UseCase.ResponseValue {
        private List<Ringtone> ringtones;

        public GetRingtonesResponse(List<Ringtone> ringtones) {
            this.ringtones = ringtones;
        }

        public ArrayList<Ringtone> getRingtones() {
            // Hands out a new list on each call, so callers can edit the result without changing
            // the stored list; a null stored list makes this throw.
            return new ArrayList<>(this.ringtones);
        }
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        getUseCaseCallback().onSuccess(new GetRingtonesResponse(ApiUrlUtils.getRingtones(PortfolioApp.getInstance())));
    }

}

/*
 * Returns the preset ringtone list synchronously. executeUseCase reads the list through the
 * application context and delivers it to the success callback inside a new ArrayList; the code has
 * no error path.
 */
package com.solrerio;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;

public class GetRingtonesUseCase extends UseCase<UseCase.RequestValues, GetRingtonesUseCase.GetRingtonesResponse, UseCase.ErrorValue> {

    private Context mContext;

    public GetRingtonesUseCase(Context context) {
        mContext = Preconditions.checkNotNull(context, "ringtoneManager cannot be null!");
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        ArrayList<Ringtone> preConfigRingtones = new ArrayList<>();
        // The helper's result is copied into a new ArrayList, the type GetRingtonesResponse takes.
        // A null result would make addAll throw NullPointerException.
        preConfigRingtones.addAll(ApiUrlUtils.getRingtones(mContext.getApplicationContext()));
        getUseCaseCallback().onSuccess(new GetRingtonesResponse(preConfigRingtones));
    }

    public static final class GetRingtonesResponse implements UseCase.ResponseValue {

        private ArrayList<Ringtone> ringtones;

        public GetRingtonesResponse(ArrayList<Ringtone> ringtones) {
            this.ringtones = ringtones;
        }

        public ArrayList<Ringtone> getRingtones() {
            return ringtones;
        }
    }

}

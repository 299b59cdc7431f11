// Stand-in for Google Play services' UserDataBuffer: the user's aliased places (home, work) that
// a places call returns.
package com.solrerio;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.personalized.AliasedPlace;

public class UserDataBuffer extends SafeParcelableDataBuffer<AliasedPlace> implements Result {
    public UserDataBuffer(DataHolder dataHolder) {
        super(dataHolder, AliasedPlace.CREATOR);
    }

    @Override
    public Status getStatus() {
        return PlacesStatusCodes.toStatus(dataHolder.getStatusCode());
    }
}

// Stand-in for Google Play services' PlaceRef: the place in one row of a place buffer, kept as a
// marshalled PlaceEntity in the row's "data" column.
package com.solrerio;

import android.content.Context;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.maps.model.LatLng;

public class PlaceRef extends ParcelableDataRef implements Place {
    private final Context context;

    public PlaceRef(DataHolder dataHolder, int dataRow, Context context) {
        super(dataHolder, dataRow);
        this.context = context;
    }

    private PlaceEntity entity() {
        return getParcelable("data", PlaceEntity.CREATOR);
    }

    @Override
    public LatLng getLatLng() {
        return entity().getLatLng();
    }

    @Override
    public CharSequence getName() {
        return entity().getName();
    }

    @Override
    public Place freeze() {
        return entity();
    }
}

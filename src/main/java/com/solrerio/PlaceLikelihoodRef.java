/*
 * Reads a place likelihood from one DataHolder row. On freeze it builds a PlaceRef over the same
 * row, freezes that into a PlaceEntity, and passes the entity together with the row's likelihood
 * to PlaceLikelihoodEntity.a.
 */
package com.solrerio;

import android.content.Context;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.PlaceLikelihoodEntity;

public class PlaceLikelihoodRef extends ParcelableDataRef implements PlaceLikelihood {
    private final Context mContext;

    public PlaceLikelihoodRef(DataHolder dataHolder, int dataRow, Context context) {
        super(dataHolder, dataRow);
        this.mContext = context;
    }

    public PlaceLikelihood buildLikelihoodEntity() {
        // The cast requires PlaceRef.freeze to return a PlaceEntity; any other type throws
        // ClassCastException here.
        PlaceEntity placeEntity = (PlaceEntity) buildPlaceEntity().freeze();
        float likelihoodValue = getLikelihoodValue();
        return PlaceLikelihoodEntity.a(placeEntity, likelihoodValue);
    }

    public float getLikelihoodValue() {
        // -1.0f is returned when the row has no likelihood column or holds null in it, which keeps
        // it apart from a real 0.0f.
        return getFloatOrDefault("place_likelihood", -1.0f);
    }

    public Place buildPlaceEntity() {
        // Shares this ref's holder, row and context, so the place data comes from the same row as
        // the likelihood.
        return new PlaceRef(this.dataHolder, this.dataRowIndex, this.mContext);
    }

    @Override
    public PlaceLikelihood freeze() {
        return buildLikelihoodEntity();
    }
}

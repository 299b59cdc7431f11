// Stand-in for Google Play services' PlaceLikelihoodBuffer: the places where the device may be,
// each with its likelihood, and the source of the estimate.
package com.solrerio;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class PlaceEstimateResult extends AbstractDataBuffer<PlaceLikelihood> implements Result {
    private static final String SOURCE_KEY = "com.google.android.gms.location.places.PlaceLikelihoodBuffer.SOURCE_EXTRA_KEY";

    private final Context context;
    private final int source;

    public PlaceEstimateResult(DataHolder dataHolder, int source, Context context) {
        super(dataHolder);
        this.source = source;
        this.context = context;
    }

    /** The source of the estimate that the metadata names (100 when it names none). */
    public static int readTypeFromBundle(Bundle bundle) {
        return bundle.getInt(SOURCE_KEY, 100);
    }

    @Override
    public PlaceLikelihood get(int position) {
        return new PlaceLikelihoodRef(dataHolder, position, context);
    }

    @Override
    public Status getStatus() {
        return PlacesStatusCodes.toStatus(dataHolder.getStatusCode());
    }
}

// Stand-in for Google Play services' AutocompletePredictionRef: the prediction in one row of a
// prediction buffer, kept as a marshalled AutocompletePredictionEntity in the row's "data" column.
package com.solrerio;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity;

public class AutocompletePredictionRef extends ParcelableDataRef implements AutocompletePrediction {
    public AutocompletePredictionRef(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    @Override
    public AutocompletePrediction freeze() {
        return getParcelable("data", AutocompletePredictionEntity.CREATOR);
    }

    @Override
    public CharSequence getFullText(CharacterStyle style) {
        return freeze().getFullText(style);
    }

    @Override
    public CharSequence getPrimaryText(CharacterStyle style) {
        return freeze().getPrimaryText(style);
    }

    @Override
    public CharSequence getSecondaryText(CharacterStyle style) {
        return freeze().getSecondaryText(style);
    }

    @Override
    public String getPlaceId() {
        return freeze().getPlaceId();
    }
}

// Stand-in for Google Play services' AutocompletePredictionEntity: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.location.places.internal.AutocompletePredictionEntity.SubstringEntity;
import com.solrerio.AutocompletePrediction;
import com.solrerio.AutocompletePredictionCreator;
import com.solrerio.PredictionFormatter;
import com.solrerio.SubstringEntityCreator;

import java.util.ArrayList;

public class AutocompletePredictionEntity extends AbstractSafeParcelable implements AutocompletePrediction {
    public static final Parcelable.Creator<AutocompletePredictionEntity> CREATOR = new AutocompletePredictionCreator();

    public final int aZL;
    public final String bve;
    public final ArrayList<Integer> buE;
    public final int bvE;
    public final String bvC;
    public final ArrayList<SubstringEntity> bvD;
    public final String bvF;
    public final ArrayList<SubstringEntity> bvG;
    public final String bvH;
    public final ArrayList<SubstringEntity> bvI;

    public AutocompletePredictionEntity(int aZL, String bve, ArrayList<Integer> buE, int bvE, String bvC, ArrayList<SubstringEntity> bvD, String bvF, ArrayList<SubstringEntity> bvG, String bvH, ArrayList<SubstringEntity> bvI) {
        this.aZL = aZL;
        this.bve = bve;
        this.buE = buE;
        this.bvE = bvE;
        this.bvC = bvC;
        this.bvD = bvD;
        this.bvF = bvF;
        this.bvG = bvG;
        this.bvH = bvH;
        this.bvI = bvI;
    }

    @Override
    public String getPlaceId() {
        return bve;
    }

    @Override
    public CharSequence getFullText(CharacterStyle style) {
        return PredictionFormatter.styleSubstrings(bvC, bvD, style);
    }

    @Override
    public CharSequence getPrimaryText(CharacterStyle style) {
        return PredictionFormatter.styleSubstrings(bvF, bvG, style);
    }

    @Override
    public CharSequence getSecondaryText(CharacterStyle style) {
        return PredictionFormatter.styleSubstrings(bvH, bvI, style);
    }

    @Override
    public AutocompletePrediction freeze() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        AutocompletePredictionCreator.writeToParcel(this, out, flags);
    }

    public static class SubstringEntity extends AbstractSafeParcelable {
        public static final Parcelable.Creator<SubstringEntity> CREATOR = new SubstringEntityCreator();

        public final int aZL;
        public final int Qv;
        public final int mLength;

        public SubstringEntity(int aZL, int Qv, int mLength) {
            this.aZL = aZL;
            this.Qv = Qv;
            this.mLength = mLength;
        }

        public int getOffset() {
            return Qv;
        }

        public int getLength() {
            return mLength;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            SubstringEntityCreator.writeSubstring(this, out, flags);
        }
    }
}

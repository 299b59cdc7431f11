// Stand-in for Google Play services' PlaceReport: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.PlaceReportCreator;

public class PlaceReport extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PlaceReport> CREATOR = new PlaceReportCreator();

    public final int aZL;
    private final String placeId;
    private final String tag;
    private final String source;

    public PlaceReport(int aZL, String placeId, String tag, String source) {
        this.aZL = aZL;
        this.placeId = placeId;
        this.tag = tag;
        this.source = source;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlaceReportCreator.writeToParcel(this, out, flags);
    }
}

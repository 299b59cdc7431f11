// Stand-in for Google Play services' PlaceEntity: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location.places.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solrerio.Place;
import com.solrerio.PlaceEntityCreator;

import java.util.ArrayList;

public class PlaceEntity extends AbstractSafeParcelable implements Place {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new PlaceEntityCreator();

    public final int aZL;
    private final String id;
    private final ArrayList<Integer> intListField20;
    private final ArrayList<Integer> intListField13;
    private final Bundle bundle;
    private final String name;
    private final String stringField14;
    private final String stringField15;
    private final String stringField16;
    private final ArrayList<String> stringListField17;
    private final LatLng latLng;
    private final float floatField5;
    private final LatLngBounds latLngBounds;
    private final String stringField7;
    private final Uri field8;
    private final boolean booleanField9;
    private final float rating;
    private final int intField11;
    private final long longField12;
    private final PlaceLocalization placeLocalization;

    public PlaceEntity(int aZL, String id, ArrayList<Integer> intListField20, ArrayList<Integer> intListField13, Bundle bundle, String name, String stringField14, String stringField15, String stringField16, ArrayList<String> stringListField17, LatLng latLng, float floatField5, LatLngBounds latLngBounds, String stringField7, Uri field8, boolean booleanField9, float rating, int intField11, long longField12, PlaceLocalization placeLocalization) {
        this.aZL = aZL;
        this.id = id;
        this.intListField20 = intListField20;
        this.intListField13 = intListField13;
        this.bundle = bundle;
        this.name = name;
        this.stringField14 = stringField14;
        this.stringField15 = stringField15;
        this.stringField16 = stringField16;
        this.stringListField17 = stringListField17;
        this.latLng = latLng;
        this.floatField5 = floatField5;
        this.latLngBounds = latLngBounds;
        this.stringField7 = stringField7;
        this.field8 = field8;
        this.booleanField9 = booleanField9;
        this.rating = rating;
        this.intField11 = intField11;
        this.longField12 = longField12;
        this.placeLocalization = placeLocalization;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Integer> QH() {
        return intListField20;
    }

    public ArrayList<Integer> QV() {
        return intListField13;
    }

    public Bundle Rd() {
        return bundle;
    }

    public String getName() {
        return name;
    }

    public String Ri() {
        return stringField14;
    }

    public String Rh() {
        return stringField15;
    }

    public String QY() {
        return stringField16;
    }

    public ArrayList<String> QZ() {
        return stringListField17;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float QW() {
        return floatField5;
    }

    public LatLngBounds QX() {
        return latLngBounds;
    }

    public String Re() {
        return stringField7;
    }

    public Uri QJ() {
        return field8;
    }

    public boolean Ra() {
        return booleanField9;
    }

    public float getRating() {
        return rating;
    }

    public int Rb() {
        return intField11;
    }

    public long Rc() {
        return longField12;
    }

    public PlaceLocalization Rf() {
        return placeLocalization;
    }

    @Override
    public Place freeze() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        PlaceEntityCreator.writeEntity(this, out, flags);
    }
}

/*
 * Serializes a CameraPosition into a Parcel as id-tagged fields, rebuilds it from that form, and
 * exposes the reader as a raw Parcelable.Creator so the platform can call createFromParcel and
 * newArray. writeToParcel tags the version as id 1, the target LatLng as id 2 and three floats as
 * ids 3 to 5. readCameraPosition maps those same ids back into zoom, tilt and bearing for the
 * CameraPosition constructor. Writer and reader share nothing but this id-to-type table, so an id
 * or type changed on one side must change on the other.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraPositionCreator implements Parcelable.Creator {

    public CameraPositionCreator() {
    }

    /**
     * The flags in i are only passed on to the nested LatLng write at id 2. The offset j from
     * beginObjectHeader goes to finishObjectHeader, so every field write must stay between those
     * two calls.
     */
    public static void writeToParcel(CameraPosition cameraposition, Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, cameraposition.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 2, cameraposition.bxH, i, false);
        SafeParcelWriter.writeFloat(parcel, 3, cameraposition.bxI);
        SafeParcelWriter.writeFloat(parcel, 4, cameraposition.bxJ);
        SafeParcelWriter.writeFloat(parcel, 5, cameraposition.bxK);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

    /**
     * Reads fields by id until the end offset from validateObjectHeader, so they may come in any order. Missing
     * fields keep the defaults below: version 0, null target, zero zoom, tilt and bearing.
     */
    public CameraPosition readCameraPosition(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        LatLng latlng = null;
        float tilt = 0;
        float zoom = 0;
        float bearing = 0;
        while (parcel.dataPosition() < i)
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k))
            {
            case 1:
                j = SafeParcelReader.readInt(parcel, k);
                break;

            case 2:
                latlng = SafeParcelReader.createParcelable(parcel, k, LatLng.CREATOR);
                break;

            case 3:
                zoom = SafeParcelReader.readFloat(parcel, k);
                break;

            case 4:
                tilt = SafeParcelReader.readFloat(parcel, k);
                break;

            case 5:
                bearing = SafeParcelReader.readFloat(parcel, k);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;
            }
        }
        // The loop stops once the position reaches i, so a position unequal to i here means the
        // last field ran past the end, and the read fails instead of returning partial values.
        if (parcel.dataPosition() != i)
        {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + i, parcel);
        } else
        {
            return new CameraPosition(j, latlng, zoom, tilt, bearing);
        }
    }

    /**
     * Returns an array of i null slots; a negative i throws NegativeArraySizeException.
     */
    public CameraPosition[] newCameraPositionArray(int i)
    {
        return new CameraPosition[i];
    }

    /**
     * Creator is implemented raw, so this override returns Object; it only hands off to
     * readCameraPosition.
     */
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readCameraPosition(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newCameraPositionArray(i);
    }
}

/*
 * Converts a ProxyResponse to and from the tagged safe-parcel layout: writeToParcel stores each
 * field under a numeric id inside an object header, and createProxyResponse reads tagged fields in
 * any order up to the header's end position. Ids 1 to 5 and 1000 carry baC, baD, statusCode, baB,
 * baq and versionCode, and both methods must keep these ids in step.
 */
package com.solrerio;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ProxyResponseCreator implements Parcelable.Creator {
    public static void writeToParcel(ProxyResponse response, Parcel parcel, int flags) {
        // headerPosition is passed back to finishObjectHeader, so those two calls must bracket all
        // of the field writes.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, response.baC);
        SafeParcelWriter.writeParcelable(parcel, 2, response.baD, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, response.statusCode);
        SafeParcelWriter.writeBundle(parcel, 4, response.baB, false);
        SafeParcelWriter.writeByteArray(parcel, 5, response.baq, false);
        SafeParcelWriter.writeInt(parcel, 1000, response.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ProxyResponse createProxyResponse(Parcel parcel) {
        // aj is the end position of this object in the parcel; the loop reads fields only up to
        // it.
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Bundle bundle = null;
        byte[] bArr = null;
        PendingIntent pendingIntent = null;
        int i2 = 0;
        int i3 = 0;
        // Fields absent from the parcel keep these defaults: 0 for ints, null for objects.
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    i3 = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 2:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, ai, PendingIntent.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, ai);
                    break;
                case 5:
                    bArr = SafeParcelReader.createByteArray(parcel, ai);
                    break;
                case 1000:
                    i2 = SafeParcelReader.readInt(parcel, ai);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // Only an exact match is accepted: ending past aj means a field read beyond the object's
        // bounds, which throws ParseException.
        if (parcel.dataPosition() == aj) {
            // Constructor order is version code, field 1, field 2, status, bundle, bytes, which is
            // not the id order.
            return new ProxyResponse(i2, i3, pendingIntent, i, bundle, bArr);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createProxyResponse(parcel);
    }

    public ProxyResponse[] newProxyResponseArray(int i) {
        return new ProxyResponse[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newProxyResponseArray(i);
    }
}

/*
 * Carries SubscribeRequest objects through a Parcel in safe-parcel form. Id 1 holds a Subscription
 * parcelled through Subscription.CREATOR, id 2 a boolean, id 3 an IBinder and id 1000 the version.
 * fromParcel dispatches on these ids until the end position, and write emits them in ascending
 * order with the version last.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.SubscribeRequest;

public class SubscribeRequestCreator implements Parcelable.Creator {
    public SubscribeRequest fromParcel(Parcel out) {
        // Defaults to false, so a parcel without field 2 yields a request built with false.
        boolean flag = false;
        int version = 0;
        int safeParcelFieldId = SafeParcelReader.validateObjectHeader(out);
        Subscription subscription = null;
        IBinder iBinder = null;
        // Ids other than 1, 2, 3 and 1000 are passed over by skipUnknownField, which lets the loop
        // continue to the end bound.
        while (out.dataPosition() < safeParcelFieldId) {
            int readInt = SafeParcelReader.readHeader(out);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    subscription = SafeParcelReader.createParcelable(out, readInt, Subscription.CREATOR);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(out, readInt);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(out, readInt);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, readInt);
                    break;
            }
        }
        // The object is built only when reading stops exactly at the bound; going past it throws
        // ParseException naming that bound.
        if (out.dataPosition() == safeParcelFieldId) {
            return new SubscribeRequest(version, subscription, flag, iBinder);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=").append(safeParcelFieldId);
        throw new SafeParcelReader.ParseException(stringBuilder.toString(), out);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public SubscribeRequest[] createArray(int size) {
        return new SubscribeRequest[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The boolean at id 2 goes through writeBoolean to match the readBoolean case in fromParcel;
     * changing the type on either side breaks round trips.
     */
    public static void write(SubscribeRequest dest, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dest.Nk(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, dest.Nl());
        SafeParcelWriter.writeIBinder(parcel, 3, dest.dv(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}

/*
 * Converts ListSubscriptionsResult to and from a Parcel in SafeParcel form. Field 1 holds the Nv()
 * list, which is read back as a typed list of Subscription. Field 2 holds Ix(), read back as a
 * Status, and field 1000 holds the version code. createListSubscriptionsResult loops over field
 * headers until the object's end, fills whichever fields appear, skips others, and then builds the
 * result. createFromParcel and newArray delegate to the typed methods.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;

public class ListSubscriptionsResultCreator implements Parcelable.Creator {
    public static void writeListSubscriptionsResult(ListSubscriptionsResult listSubscriptionsResult, Parcel parcel, int i) {
        // Fields must be written between beginObjectHeader and finishObjectHeader, using the ids
        // the reader's switch expects.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, listSubscriptionsResult.Nv(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, listSubscriptionsResult.Ix(), i, false);
        SafeParcelWriter.writeInt(parcel, 1000, listSubscriptionsResult.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public ListSubscriptionsResult createListSubscriptionsResult(Parcel parcel) {
        // The version defaults to 0, and the list and the status default to null when their fields
        // are absent.
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ArrayList subscriptions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    subscriptions = SafeParcelReader.createTypedList(parcel, header, Subscription.CREATOR);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A read that overshoots the object's end aborts with ParseException instead of returning
        // a result.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new ListSubscriptionsResult(i, subscriptions, status);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createListSubscriptionsResult(parcel);
    }

    public ListSubscriptionsResult[] newListSubscriptionsResultArray(int i) {
        return new ListSubscriptionsResult[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newListSubscriptionsResultArray(i);
    }
}

/*
 * Converts BitmapTeleporter objects to and from SafeParcel form. writeToParcel writes fields 1 to
 * 3 inside one object header. createBitmapTeleporter reads headers by field id until the object's
 * end, so field order does not matter and unknown ids are skipped. The untyped Creator methods
 * delegate to the typed ones.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class BitmapTeleporterCreator implements Parcelable.Creator {
    public static void writeToParcel(BitmapTeleporter bitmapTeleporter, Parcel parcel, int i) {
        int ak = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, bitmapTeleporter.aZL);
        SafeParcelWriter.writeParcelable(parcel, 2, bitmapTeleporter.bcy, i, false);
        SafeParcelWriter.writeInt(parcel, 3, bitmapTeleporter.bcz);
        // Closes the header opened at offset ak; the begin and finish calls must pair.
        SafeParcelWriter.finishObjectHeader(parcel, ak);
    }

    public BitmapTeleporter createBitmapTeleporter(Parcel parcel) {
        int i = 0;
        // aj is the position where this object's payload ends.
        int aj = SafeParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        int i2 = 0;
        while (parcel.dataPosition() < aj) {
            int ai = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(ai)) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, ai);
                    break;
                case 2:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, ai, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, ai);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, ai);
                    break;
            }
        }
        // Ending exactly at aj is required, otherwise ParseException is thrown. Absent fields keep
        // their defaults, e.g. a parcel with only field 3 set to 5 gives BitmapTeleporter(0, null,
        // 5).
        if (parcel.dataPosition() == aj) {
            return new BitmapTeleporter(i2, parcelFileDescriptor, i);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + aj, parcel);
    }

    public BitmapTeleporter[] newBitmapTeleporterArray(int i) {
        return new BitmapTeleporter[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBitmapTeleporter(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newBitmapTeleporterArray(i);
    }
}

/*
 * Serializes an ActivityRecognitionRequest into SafeParcel fields and rebuilds it as its
 * Parcelable.Creator. writeToParcel opens an object header, writes each getter's value under a
 * numbered field id and closes the header so its size is recorded. createFromParcel walks the
 * fields up to that size and maps each id back to a constructor argument. Both methods must agree
 * on ids and types: for example, field 2 feeds the constructor's third argument and field 6 its
 * seventh.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionRequest;

public class ActivityRecognitionRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ActivityRecognitionRequest activityRecognitionRequest, Parcel parcel, int i) {
        // The returned start position must be handed to finishObjectHeader, which uses it to
        // record the object's length after all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, activityRecognitionRequest.getIntervalMillis());
        SafeParcelWriter.writeBoolean(parcel, 2, activityRecognitionRequest.Qb());
        // With the final false argument, a null WorkSource, tag, int array or string writes no
        // field at all, so the reader keeps its null default for it.
        SafeParcelWriter.writeParcelable(parcel, 3, activityRecognitionRequest.Qc(), i, false);
        SafeParcelWriter.writeString(parcel, 4, activityRecognitionRequest.getTag(), false);
        SafeParcelWriter.writeIntArray(parcel, 5, activityRecognitionRequest.Qd(), false);
        SafeParcelWriter.writeBoolean(parcel, 6, activityRecognitionRequest.Qe());
        SafeParcelWriter.writeString(parcel, 7, activityRecognitionRequest.JZ(), false);
        SafeParcelWriter.writeInt(parcel, 1000, activityRecognitionRequest.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public ActivityRecognitionRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults survive for any field missing from the parcel; for example, an absent
        // field 1 leaves the interval at 0.
        long intervalMillis = 0;
        boolean secondFlag = false;
        WorkSource workSource = null;
        String stringValue = null;
        int[] intValues = null;
        String tag = null;
        boolean firstFlag = false;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intervalMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    intValues = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 6:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The last field must end exactly at end; a field that runs past it leaves the position
        // beyond end, and the parse fails with a ParseException naming end.
        if (parcel.dataPosition() == end) {
            return new ActivityRecognitionRequest(versionCode, intervalMillis, firstFlag, workSource, tag, intValues, secondFlag, stringValue);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public ActivityRecognitionRequest[] newActivityRecognitionRequestArray(int i) {
        return new ActivityRecognitionRequest[i];
    }

    @Override
    public Object[] newArray(int i) {
        return newActivityRecognitionRequestArray(i);
    }
}

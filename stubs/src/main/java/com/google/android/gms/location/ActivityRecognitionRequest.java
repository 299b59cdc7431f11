// Stand-in for Google Play services' ActivityRecognitionRequest: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ActivityRecognitionRequestCreator;

public class ActivityRecognitionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityRecognitionRequest> CREATOR = new ActivityRecognitionRequestCreator();

    private final int versionCode;
    private final long intervalMillis;
    private final boolean firstFlag;
    private final WorkSource workSource;
    private final String tag;
    private final int[] intValues;
    private final boolean secondFlag;
    private final String field7;

    public ActivityRecognitionRequest(int versionCode, long intervalMillis, boolean firstFlag, WorkSource workSource, String tag, int[] intValues, boolean secondFlag, String field7) {
        this.versionCode = versionCode;
        this.intervalMillis = intervalMillis;
        this.firstFlag = firstFlag;
        this.workSource = workSource;
        this.tag = tag;
        this.intValues = intValues;
        this.secondFlag = secondFlag;
        this.field7 = field7;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean Qb() {
        return firstFlag;
    }

    public WorkSource Qc() {
        return workSource;
    }

    public String getTag() {
        return tag;
    }

    public int[] Qd() {
        return intValues;
    }

    public boolean Qe() {
        return secondFlag;
    }

    public String JZ() {
        return field7;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ActivityRecognitionRequestCreator.writeToParcel(this, out, flags);
    }
}

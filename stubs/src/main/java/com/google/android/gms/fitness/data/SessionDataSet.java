// Stand-in for Google Play services' SessionDataSet: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.SessionDataSetCreator;

public class SessionDataSet extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionDataSet> CREATOR = new SessionDataSetCreator();

    public final int aZL;
    private final Session session;
    private final DataSet dataSet;

    public SessionDataSet(int aZL, Session session, DataSet dataSet) {
        this.aZL = aZL;
        this.session = session;
        this.dataSet = dataSet;
    }

    public Session LM() {
        return session;
    }

    public DataSet Mu() {
        return dataSet;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SessionDataSetCreator.write(this, out, flags);
    }
}

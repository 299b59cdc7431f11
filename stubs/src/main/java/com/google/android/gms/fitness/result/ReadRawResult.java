// Stand-in for Google Play services' ReadRawResult: the fields that its SafeParcel creator in com.solrerio
// writes and reads, with the accessors that the code calls.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.solrerio.ReadRawResultCreator;

import java.util.ArrayList;

public class ReadRawResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReadRawResult> CREATOR = new ReadRawResultCreator();

    private final int versionCode;
    private final DataHolder dataHolder;
    private final ArrayList<DataHolder> dataHolders;

    public ReadRawResult(int versionCode, DataHolder dataHolder, ArrayList<DataHolder> dataHolders) {
        this.versionCode = versionCode;
        this.dataHolder = dataHolder;
        this.dataHolders = dataHolders;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public DataHolder Nw() {
        return dataHolder;
    }

    public ArrayList<DataHolder> Nx() {
        return dataHolders;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ReadRawResultCreator.writeReadRawResult(this, out, flags);
    }
}

/*
 * Buffer whose rows each hold a parcelled object in the data column; get rebuilds item i by
 * unmarshalling that row's bytes and running the supplied creator.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class SafeParcelableDataBuffer<T extends SafeParcelable> extends AbstractDataBuffer {
    private static final String[] columns;
    private final Parcelable.Creator<T> creator;

    static {
        columns = new String[]{"data"};
    }

    public SafeParcelableDataBuffer(DataHolder dataHolder, Parcelable.Creator<T> creator) {
        super(dataHolder);
        this.creator = creator;
    }

    @Override
    public Object get(int i) {
        return readParcelable(i);
    }

    public T readParcelable(int i) {
        byte[] n = this.dataHolder.n("data", i, this.dataHolder.hw(i));
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(n, 0, n.length);
        // unmarshall leaves the position at the end, so it is rewound before the creator reads;
        // the pooled Parcel is recycled afterwards.
        obtain.setDataPosition(0);
        SafeParcelable safeParcelable = this.creator.createFromParcel(obtain);
        obtain.recycle();
        return (T) safeParcelable;
    }
}

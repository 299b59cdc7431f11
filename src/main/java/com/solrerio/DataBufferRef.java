/*
 * Points at one row of a DataHolder and reads typed column values from it. Setting the row index
 * checks it against the holder's count and stores a second per-row value from the holder. Each
 * getter passes the column name together with both values. Equality and hashing use the same
 * holder instance, the index and that second value.
 */
package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

public abstract class DataBufferRef {
    protected final DataHolder dataHolder;
    protected int dataRowIndex;
    private int dataRowOffset;

    public DataBufferRef(DataHolder dataHolder, int i) {
        // verifyNotNull runs before setDataRowIndex, which reads the holder's count.
        this.dataHolder = Preconditions.verifyNotNull(dataHolder);
        setDataRowIndex(i);
    }

    public boolean hasColumn(String str) {
        return this.dataHolder.cy(str);
    }

    protected boolean hasNull(String str) {
        return this.dataHolder.o(str, this.dataRowIndex, this.dataRowOffset);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataBufferRef) {
            DataBufferRef dataBufferRef = (DataBufferRef) obj;
            // The holder is compared by identity, not by equals.
            if (!ObjectUtils.equal(Integer.valueOf(dataBufferRef.dataRowIndex), Integer.valueOf(this.dataRowIndex)) || !ObjectUtils.equal(Integer.valueOf(dataBufferRef.dataRowOffset), Integer.valueOf(this.dataRowOffset)) || dataBufferRef.dataHolder != this.dataHolder) {
                return false;
            }
            return true;
        }
        return false;
    }

    protected boolean getBoolean(String str) {
        return this.dataHolder.l(str, this.dataRowIndex, this.dataRowOffset);
    }

    protected byte[] getByteArray(String str) {
        return this.dataHolder.n(str, this.dataRowIndex, this.dataRowOffset);
    }

    protected float getFloat(String str) {
        return this.dataHolder.m(str, this.dataRowIndex, this.dataRowOffset);
    }

    protected int getInteger(String str) {
        return this.dataHolder.j(str, this.dataRowIndex, this.dataRowOffset);
    }

    protected String getString(String str) {
        return this.dataHolder.k(str, this.dataRowIndex, this.dataRowOffset);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(Integer.valueOf(this.dataRowIndex), Integer.valueOf(this.dataRowOffset), this.dataHolder);
    }

    protected void setDataRowIndex(int i) {
        boolean z = true;
        // Valid indexes run from 0 to count minus 1; with 5 rows, index 4 gives checkTrue true and
        // index 5 gives it false.
        if (i < 0 || i >= this.dataHolder.getCount()) {
            z = false;
        }
        Preconditions.checkTrue(z);
        this.dataRowIndex = i;
        // Recomputed on every index change so the pair passed to the getters stays matched.
        this.dataRowOffset = this.dataHolder.hw(this.dataRowIndex);
    }
}

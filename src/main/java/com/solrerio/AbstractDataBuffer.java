/*
 * Base for buffers that read rows from a DataHolder: count and release go through the holder, a
 * null holder behaves as an empty buffer, and iteration calls get for each index through a
 * DataBufferIterator.
 */
package com.solrerio;

import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    protected final DataHolder dataHolder;

    protected AbstractDataBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
        if (this.dataHolder != null) {
            this.dataHolder.bp(this);
        }
    }

    @Override
    @Deprecated
    public final void close() {
        release();
    }

    @Override
    public int getCount() {
        return this.dataHolder == null ? 0 : this.dataHolder.getCount();
    }

    @Override
    public Iterator<T> iterator() {
        return new DataBufferIterator<>(this);
    }

    @Override
    public void release() {
        if (this.dataHolder != null) {
            this.dataHolder.close();
        }
    }
}

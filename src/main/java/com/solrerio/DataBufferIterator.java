/*
 * Walks a DataBuffer by index, calling get on each advance; removal is unsupported.
 */
package com.solrerio;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataBufferIterator<T> implements Iterator<T> {
    protected final DataBuffer<T> dataBuffer;
    protected int position;

    public DataBufferIterator(DataBuffer<T> dataBuffer) {
        this.dataBuffer = Preconditions.verifyNotNull(dataBuffer);
        // Starts before the first item, so the first next() reads index 0.
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        // Count is reread on each call; with 3 items, positions -1, 0 and 1 have a next and 2 does
        // not.
        return this.position < this.dataBuffer.getCount() - 1;
    }

    @Override
    public T next() {
        if (hasNext()) {
            DataBuffer<T> dataBuffer = this.dataBuffer;
            int i = this.position + 1;
            this.position = i;
            return dataBuffer.get(i);
        }
        throw new NoSuchElementException("Cannot advance the iterator beyond " + this.position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}

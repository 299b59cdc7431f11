/*
 * A releasable, iterable set of items fetched by index up to getCount.
 */
package com.solrerio;

import java.util.Iterator;

public interface DataBuffer<T> extends Releasable, Iterable<T> {
    @Deprecated
    void close();

    T get(int i);

    int getCount();

    @Override
    Iterator<T> iterator();
}

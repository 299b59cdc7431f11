/*
 * Collects the frozen form of every buffer item into a list sized to the count, closing the buffer
 * in finally even if freezing throws.
 */
package com.solrerio;

import java.util.ArrayList;

public final class DataBufferUtils {
    public static <T, E extends Freezable<T>> ArrayList<T> freezeAll(DataBuffer<E> dataBuffer) {
        ArrayList<T> arrayList = new ArrayList<>(dataBuffer.getCount());
        try {
            for (E item : dataBuffer) {
                arrayList.add(item.freeze());
            }
            return arrayList;
        } finally {
            dataBuffer.close();
        }
    }
}

/*
 * Wraps an ArrayList of Long values in a Serializable holder that can be appended to one value at
 * a time.
 */
package com.portfolio.platform.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LongListWrapper implements Serializable {
    private ArrayList<Long> mLongList;

    public LongListWrapper() {
        mLongList = new ArrayList<>();
    }

    /**
     * Keeps the passed list itself, so addLong also changes the caller's list.
     */
    public LongListWrapper(ArrayList<Long> longList) {
        this.mLongList = longList;
    }

    public ArrayList<Long> getLongList() {
        return this.mLongList;
    }

    public void addLong(long data) {
        this.mLongList.add(data);
    }
}

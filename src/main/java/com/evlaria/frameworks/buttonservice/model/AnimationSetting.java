package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of an animation played on the device; the step after it starts getRestTime() ms after
 * this one ends.
 */
public abstract class AnimationSetting implements Parcelable {

    /**
     * Milliseconds of pause after this step before the next one starts; each subclass gives its
     * own value.
     */
    public abstract int getRestTime();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

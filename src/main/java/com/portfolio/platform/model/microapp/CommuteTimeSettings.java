/*
 * Holds the commute settings as a mutable bean that Android can pass between components as a
 * Parcelable. The settings are the destination, whether time shows as minutes or arrival time, and
 * toll avoidance. writeToParcel writes the destination string, then the time format's ordinal,
 * then the toll flag as 1 or 0. CREATOR must read these back in exactly that order, or every field
 * after a mismatch is misread.
 */
package com.portfolio.platform.model.microapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the commute feature shows on the watch: the travel time to a destination as minutes or
 * as the arrival time, with or without tolls.
 */
public class CommuteTimeSettings implements Parcelable {
    private String destination;
    /**
     * The no-arg constructor leaves the format as MINUTE; the three-argument constructor and the
     * setter replace it with whatever they are given.
     */
    private TIME_FORMAT timeFormat = TIME_FORMAT.MINUTE;
    private boolean isAvoidTolls;

    public enum TIME_FORMAT {
        MINUTE(0),
        ETA(1);

        /**
         * The parcel stores ordinal(), not this value. The two agree here only because MINUTE (0)
         * and ETA (1) are declared in value order.
         */
        private final int value;

        TIME_FORMAT(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public CommuteTimeSettings() {
    }

    public CommuteTimeSettings(String destination, TIME_FORMAT timeFormat, boolean isAvoidTolls) {
        this.destination = destination;
        this.timeFormat = timeFormat;
        this.isAvoidTolls = isAvoidTolls;
    }

    public String getDestination() {
        return this.destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public TIME_FORMAT getTimeFormat() {
        return this.timeFormat;
    }

    public void setTimeFormat(TIME_FORMAT timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean isIsAvoidTolls() {
        return this.isAvoidTolls;
    }

    public void setIsAvoidTolls(boolean isAvoidTolls) {
        this.isAvoidTolls = isAvoidTolls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.destination);
        // timeFormat must be non-null here, since ordinal() is called on it.
        dest.writeInt(this.timeFormat.ordinal());
        dest.writeInt(this.isAvoidTolls ? 1 : 0);
    }

    public static final Creator<CommuteTimeSettings> CREATOR = new Creator<CommuteTimeSettings>() {
        @Override
        public CommuteTimeSettings createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run string, ordinal, flag,
            // matching the write order. For example, an ordinal of 1 gives ETA, and any flag other
            // than 1 gives false.
            return new CommuteTimeSettings(in.readString(), TIME_FORMAT.values()[in.readInt()], in.readInt() == 1);
        }

        @Override
        public CommuteTimeSettings[] newArray(int size) {
            return new CommuteTimeSettings[size];
        }
    };
}

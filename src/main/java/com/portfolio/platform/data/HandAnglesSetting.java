package com.portfolio.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification setting of a watch's hand angles: the angles of the hour and minute hands, or
 * of the sub eye alone (-1 marks a hand that the setting does not drive), and the colour shown for
 * it in the app.
 */
public class HandAnglesSetting implements Parcelable {
    /**
     * Angles are ints; -1 marks a hand that this setting does not drive.
     */
    private int hour;
    private int minute;
    private int subEye;
    private int color;

    public HandAnglesSetting() {
    }

    public HandAnglesSetting(int hour, int minute, int subEye, int color) {
        this.hour = hour;
        this.minute = minute;
        this.subEye = subEye;
        this.color = color;
    }

    /**
     * Reads hour, minute, sub eye and colour in the order writeToParcel writes them. A change to
     * one side must be made on the other.
     */
    protected HandAnglesSetting(Parcel in) {
        hour = in.readInt();
        minute = in.readInt();
        subEye = in.readInt();
        color = in.readInt();
    }

    public int getHour() {
        return hour;
    }

    public int getSubEye() {
        return subEye;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back by position, so this order is the format.
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(subEye);
        dest.writeInt(color);
    }

    /**
     * Android uses this to rebuild a setting, or an array of them, from a parcel.
     */
    public static final Creator<HandAnglesSetting> CREATOR = new Creator<HandAnglesSetting>() {
        @Override
        public HandAnglesSetting createFromParcel(Parcel in) {
            return new HandAnglesSetting(in);
        }

        @Override
        public HandAnglesSetting[] newArray(int size) {
            return new HandAnglesSetting[size];
        }
    };
}

/*
 * Holds one light and vibration animation (repeat count, interval, LED color, long flag, rest
 * time) and carries it through an Android Parcel. writeToParcel writes the parent's data first,
 * then these five fields, and the Parcel constructor reads the five back in the same order.
 */
package com.evlaria.frameworks.buttonservice.model.animation;

import android.os.Parcel;

import com.evlaria.ble.setting.qmotion.QMotionEnum;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;

public class LightVibrationSetting extends AnimationSetting {
    private short numRepeat;
    private int interval;
    private QMotionEnum.LEDColor color;
    private boolean isLong;
    private int restTime;

    public LightVibrationSetting(short numRepeat, int interval, QMotionEnum.LEDColor color, boolean isLong, int restTime) {
        this.numRepeat = numRepeat;
        this.interval = interval;
        this.color = color;
        this.isLong = isLong;
        this.restTime = restTime;
    }

    protected LightVibrationSetting(Parcel in) {
        // The short is widened to an int when written and narrowed back here.
        this.numRepeat = (short) in.readInt();
        this.interval = in.readInt();
        int tmpColor = in.readInt();
        // -1 stands for a null color. Otherwise the int is an ordinal, so reordering LEDColor's
        // constants would change which color comes back.
        this.color = tmpColor == -1 ? null : QMotionEnum.LEDColor.values()[tmpColor];
        // The flag is stored as one byte: 1 for true, 0 for false.
        this.isLong = in.readByte() == 1;
        this.restTime = in.readInt();
    }

    public short getNumRepeat() {
        return numRepeat;
    }

    public void setNumRepeat(short numRepeat) {
        this.numRepeat = numRepeat;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public QMotionEnum.LEDColor getColor() {
        return color;
    }

    public void setColor(QMotionEnum.LEDColor color) {
        this.color = color;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setIsLong(boolean aLong) {
        isLong = aLong;
    }

    @Override
    public int getRestTime() {
        return restTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt((int) this.numRepeat);
        dest.writeInt(this.interval);
        dest.writeInt(this.color == null ? -1 : this.color.ordinal());
        dest.writeByte((byte) (this.isLong ? 1 : 0));
        dest.writeInt(this.restTime);
    }
}

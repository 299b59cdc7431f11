/*
 * Holds one hand animation: a list of per-hand moves (hand, degree, direction, speed), a moving
 * type and a rest time. It travels between processes as an Android Parcel and is turned into SDK
 * HandSettings for the device. The constructors copy the given moves into the setting's own list.
 * writeToParcel writes the parent's data first, then the list, moving type and rest time. The
 * Parcel constructor reads the list, moving type and rest time back in that order.
 */
package com.evlaria.frameworks.buttonservice.model.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.utils.HandAnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandMovementSetting extends AnimationSetting {
    /**
     * One hand's move. Its enums are written to a Parcel by getValue and read back by fromValue.
     */
    public static class HandSetting implements Parcelable {
        private HandAnimationEnum.HandId handId;
        private int degree;
        private HandAnimationEnum.Direction direction;
        private HandAnimationEnum.Speed speed;

        /**
         * Parcel uses this to rebuild single items and arrays when the list is read back.
         */
        public static Creator<HandSetting> CREATOR = new Creator<HandSetting>() {
            @Override
            public HandSetting createFromParcel(Parcel source) {
                return new HandSetting(source);
            }

            @Override
            public HandSetting[] newArray(int size) {
                return new HandSetting[size];
            }
        };

        public HandSetting(HandAnimationEnum.HandId handId, int degree, HandAnimationEnum.Direction direction, HandAnimationEnum.Speed speed) {
            this.handId = handId;
            this.degree = degree;
            this.direction = direction;
            this.speed = speed;
        }

        /**
         * Reads the four ints in the same order writeToParcel writes them. Swapping any two on
         * either side would load a value into the wrong field.
         */
        protected HandSetting(Parcel in) {
            this.handId = HandAnimationEnum.HandId.fromValue(in.readInt());
            this.degree = in.readInt();
            this.direction = HandAnimationEnum.Direction.fromValue(in.readInt());
            this.speed = HandAnimationEnum.Speed.fromValue(in.readInt());
        }

        public HandAnimationEnum.HandId getHandId() {
            return handId;
        }

        public void setHandId(HandAnimationEnum.HandId handId) {
            this.handId = handId;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public HandAnimationEnum.Direction getDirection() {
            return direction;
        }

        public void setDirection(HandAnimationEnum.Direction direction) {
            this.direction = direction;
        }

        public HandAnimationEnum.Speed getSpeed() {
            return speed;
        }

        public void setSpeed(HandAnimationEnum.Speed speed) {
            this.speed = speed;
        }

        /**
         * Each enum is mapped through HandAnimationUtils; the degree is passed on unchanged.
         */
        public HandSettings toSDKHandSetting() {
            return new HandSettings(HandAnimationUtils.getHandId(handId), this.degree, HandAnimationUtils.getDirection(direction), HandAnimationUtils.getSpeed(speed));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // handId, direction and speed must be non-null here, since getValue is called on each.
            dest.writeInt(handId.getValue());
            dest.writeInt(this.degree);
            dest.writeInt(direction.getValue());
            dest.writeInt(speed.getValue());
        }
    }

    /**
     * Starts empty so the public constructors can append to it; the Parcel constructor replaces it
     * with the list it reads.
     */
    private List<HandSetting> handSettings = new ArrayList<HandSetting>();
    private HandAnimationEnum.MovingType movingType;
    private int restTime;

    /**
     * A null varargs array leaves the list empty. The array's elements are copied into the own
     * list, so later changes to the caller's array do not reach it.
     */
    public HandMovementSetting(HandAnimationEnum.MovingType movingType, int restTime, HandSetting... handSettings) {
        this.movingType = movingType;
        this.restTime = restTime;
        if (handSettings != null) {
            this.handSettings.addAll(Arrays.asList(handSettings));
        }
    }

    /**
     * Copies element by element, so later adds or removes on the caller's list do not affect this
     * one; a null list gives an empty one.
     */
    public HandMovementSetting(HandAnimationEnum.MovingType movingType, int restTime, List<HandSetting> handSettings) {
        this.movingType = movingType;
        this.restTime = restTime;
        if (handSettings != null) {
            for (HandSetting handSetting : handSettings) {
                this.handSettings.add(handSetting);
            }
        }
    }

    /**
     * Same as the list constructor, with rest time fixed at 0.
     */
    public HandMovementSetting(HandAnimationEnum.MovingType movingType, List<HandSetting> handSettings) {
        this.movingType = movingType;
        this.restTime = 0;
        if (handSettings != null) {
            for (HandSetting handSetting : handSettings) {
                this.handSettings.add(handSetting);
            }
        }
    }

    protected HandMovementSetting(Parcel in) {
        // The HandSetting class loader lets Parcel find the CREATOR for each element.
        this.handSettings = in.readArrayList(HandSetting.class.getClassLoader());
        this.movingType = HandAnimationEnum.MovingType.fromValue(in.readInt());
        this.restTime = in.readInt();
    }

    /**
     * Returns the internal list itself, so a caller's edits change this setting.
     */
    public List<HandSetting> getHandSettings() {
        return handSettings;
    }

    public HandAnimationEnum.MovingType getMovingType() {
        return movingType;
    }

    /**
     * Builds a new list with one SDK object per move, in the same order; an empty list gives an
     * empty result.
     */
    public List<HandSettings> toSdkHandSettings() {
        List<HandSettings> sdkHandSettings = new ArrayList<HandSettings>();
        for (HandSetting handSetting : handSettings) {
            sdkHandSettings.add(handSetting.toSDKHandSetting());
        }

        return sdkHandSettings;
    }

    @Override
    public int getRestTime() {
        return restTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // movingType must be non-null on the next line, since getValue is called on it.
        dest.writeArray(handSettings.toArray());
        dest.writeInt(this.movingType.getValue());
        dest.writeInt(this.restTime);
    }
}

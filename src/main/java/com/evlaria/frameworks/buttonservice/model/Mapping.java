/*
 * Button mapping stored through ORMLite and passed between Android components as a Parcelable.
 * Table columns come from the annotated fields, with the gesture saved by GesturePersister as its
 * integer value; the parcel writes the same fields in a fixed order that CREATOR reads back.
 * Equality looks only at gesture, action and extra info, so mappings from different rows or
 * devices can compare equal.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.common.enums.Gesture;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.IntegerObjectType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What a button gesture does on a watch: an action code with its extra info. Stored with the
 * device family name and the gesture value; the id is the family name followed by the gesture.
 */
@DatabaseTable(tableName = "mapping")
public class Mapping implements Parcelable {
    /**
     * Primary key column of the table, so each id stands for one stored row.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String deviceId;
    @DatabaseField
    private int action;
    @DatabaseField
    private String extraInfo;
    @DatabaseField(persisterClass = GesturePersister.class)
    private Gesture gesture;
    @DatabaseField
    private String objectId;
    @DatabaseField
    private String updatedAt;
    @DatabaseField
    private String deviceFamily;

    /**
     * No-argument constructor, which ORMLite uses to build the rows it reads and CREATOR uses
     * before filling the fields.
     */
    public Mapping() {
    }

    /**
     * Leaves id, device id, family, object id and update time null for the caller to set.
     */
    public Mapping(Gesture gesture, int action) {
        this.gesture = gesture;
        this.action = action;
    }

    public Mapping(Gesture gesture, int action, String extraInfo) {
        this(gesture, action);
        this.extraInfo = extraInfo;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getAction() {
        return this.action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Gesture getGesture() {
        return this.gesture;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeviceFamily() {
        return this.deviceFamily;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    /**
     * Mappings are equal when they give the same gesture the same action and extra info.
     */
    @Override
    public boolean equals(Object other) {
        // Also false for null, since null is no instance of Mapping.
        if (!(other instanceof Mapping)) {
            return false;
        }
        Mapping mapping = (Mapping) other;
        // Gesture is compared by identity, which is enough for enum constants; extra info is
        // compared null-safely, so two null extras match but null and an empty string do not.
        return this.gesture == mapping.gesture && this.action == mapping.action
                && (this.extraInfo == null ? mapping.extraInfo == null : this.extraInfo.equals(mapping.extraInfo));
    }

    @Override
    public int hashCode() {
        // Leaves extra info out, so mappings that differ only there share a hash yet stay unequal;
        // equal mappings still hash alike.
        return (this.gesture == null ? 0 : this.gesture.hashCode()) * 31 + this.action;
    }

    @Override
    public String toString() {
        return "Mapping[gesture=" + this.gesture + ", action=" + this.action + ", extraInfo=" + this.extraInfo + ", deviceId=" + this.deviceId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match createFromParcel exactly; moving one write shifts every
        // later read.
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeInt(this.action);
        dest.writeString(this.extraInfo);
        // No gesture has the value -1, so it marks a null gesture without clashing with NONE,
        // whose value is 0.
        dest.writeInt(this.gesture == null ? -1 : this.gesture.getValue());
        dest.writeString(this.objectId);
        dest.writeString(this.updatedAt);
        dest.writeString(this.deviceFamily);
    }

    public static final Creator<Mapping> CREATOR = new Creator<Mapping>() {
        @Override
        public Mapping createFromParcel(Parcel in) {
            Mapping mapping = new Mapping();
            mapping.id = in.readString();
            mapping.deviceId = in.readString();
            mapping.action = in.readInt();
            mapping.extraInfo = in.readString();
            int gesture = in.readInt();
            // A -1 restores null; any other number that no gesture has becomes NONE through
            // Gesture.fromInt.
            mapping.gesture = gesture == -1 ? null : Gesture.fromInt(gesture);
            mapping.objectId = in.readString();
            mapping.updatedAt = in.readString();
            mapping.deviceFamily = in.readString();
            return mapping;
        }

        @Override
        public Mapping[] newArray(int size) {
            return new Mapping[size];
        }
    };

    /**
     * Stores a gesture as its integer value.
     */
    public static class GesturePersister extends IntegerObjectType {
        /**
         * ORMLite obtains a persister named in persisterClass through its static getSingleton
         * method, so this one instance serves the gesture column.
         */
        private static final GesturePersister SINGLETON = new GesturePersister();

        private GesturePersister() {
            super(SqlType.INTEGER, new Class<?>[]{Gesture.class});
        }

        public static GesturePersister getSingleton() {
            return SINGLETON;
        }

        @Override
        public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
            // A gesture goes in as its value, e.g. SAM_BT2_DOUBLE_PRESS as 24; any other argument
            // passes through unchanged.
            return javaObject instanceof Gesture ? ((Gesture) javaObject).getValue() : javaObject;
        }

        @Override
        public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
            // Reading 24 gives SAM_BT2_DOUBLE_PRESS; a number no gesture has gives NONE.
            return Gesture.fromInt((Integer) sqlArg);
        }
    }
}

/*
 * Stores a product's hand-angle settings as an ORMLite row keyed by the first five characters of a
 * serial number, and as a Parcelable. The settings list has no column of its own and is persisted
 * only as a Gson JSON string in settingsJson. setHandAnglesSettingList keeps the list and its JSON
 * in step, and getHandAnglesSettingList rebuilds the list from the JSON when it is absent, as
 * after a database load. The serial number and the list survive parceling but not a database round
 * trip.
 */
package com.portfolio.platform.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * It is to declare an definition of hand angles
 */
@DatabaseTable(tableName = "handAngles")
public class HandAngles implements Parcelable {

    public static final String COLUMN_PRODUCT_CODE = "productCode";
    public static final String COLUMN_CREATED_TIME = "createdTime";
    public static final String COLUMN_UPDATED_TIME = "updatedTime";
    public static final String COLUMN_SETTINGS_JSON = "settingsJson";

    /**
     * Has no column, so after a database load it is null while mProductCode keeps only its prefix.
     */
    private String mSerialNumber;
    /**
     * The product code is the primary key, so all serials sharing their first five characters map
     * to one row.
     */
    @DatabaseField(columnName = COLUMN_PRODUCT_CODE, id = true)
    private String mProductCode;
    @DatabaseField(columnName = COLUMN_CREATED_TIME)
    private long mCreatedTime;
    @DatabaseField(columnName = COLUMN_UPDATED_TIME)
    private long mUpdateTime;
    private List<HandAnglesSetting> mHandAnglesSettingList;
    @DatabaseField(columnName = COLUMN_SETTINGS_JSON)
    private String settingsJsonString;

    /**
     * serialNumber must be non-null and at least five characters long or substring throws, e.g.
     * "ABCDE12345" gives product code "ABCDE"; the list is kept without building
     * settingsJsonString.
     */
    public HandAngles(String serialNumber, long createdTime, long updatedTime, List<HandAnglesSetting> handAnglesSettingList) {
        mSerialNumber = serialNumber;
        mCreatedTime = createdTime;
        mUpdateTime = updatedTime;
        mHandAnglesSettingList = handAnglesSettingList;
        mProductCode = serialNumber.substring(0, 5);
    }

    public HandAngles() {
        //ignore, for ORM
    }

    /**
     * Read order must mirror writeToParcel exactly: serial, list, product code, created time,
     * updated time and JSON.
     */
    protected HandAngles(Parcel in) {
        mSerialNumber = in.readString();
        mHandAnglesSettingList = in.createTypedArrayList(HandAnglesSetting.CREATOR);
        mProductCode = in.readString();
        mCreatedTime = in.readLong();
        mUpdateTime = in.readLong();
        settingsJsonString = in.readString();
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getProductCode() {
        return mProductCode;
    }

    /**
     * Re-derives the product code, with the same five-character precondition as the constructor.
     */
    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        mProductCode = serialNumber.substring(0, 5);
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        mCreatedTime = createdTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updatedTime) {
        mUpdateTime = updatedTime;
    }

    /**
     * The JSON copy is what the settingsJson column stores, so the list must go through this
     * setter to be persisted.
     */
    public void setHandAnglesSettingList(List<HandAnglesSetting> handAnglesSettingList) {
        mHandAnglesSettingList = handAnglesSettingList;
        Gson jsonConverter = new Gson();
        settingsJsonString = jsonConverter.toJson(handAnglesSettingList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSerialNumber);
        dest.writeTypedList(mHandAnglesSettingList);
        dest.writeString(mProductCode);
        dest.writeLong(mCreatedTime);
        dest.writeLong(mUpdateTime);
        dest.writeString(settingsJsonString);
    }

    /**
     * Parcelable factory that Android uses to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<HandAngles> CREATOR = new Creator<HandAngles>() {
        @Override
        public HandAngles createFromParcel(Parcel in) {
            return new HandAngles(in);
        }

        @Override
        public HandAngles[] newArray(int size) {
            return new HandAngles[size];
        }
    };

    /**
     * Parses the JSON array element by element into new HandAnglesSetting objects; null or empty
     * text yields an empty list, and text that is not a JSON array makes getAsJsonArray throw.
     */
    private List<HandAnglesSetting> getHandAnglesSettingsFromJson() {
        Gson converter = new Gson();
        JsonParser parser = new JsonParser();
        List<HandAnglesSetting> handAnglesSettings = new ArrayList<>();
        if (settingsJsonString != null && !settingsJsonString.isEmpty()) {
            for (JsonElement element : parser.parse(settingsJsonString).getAsJsonArray()) {
                HandAnglesSetting handAnglesSetting = converter.fromJson(element, HandAnglesSetting.class);
                handAnglesSettings.add(handAnglesSetting);
            }
        }

        return handAnglesSettings;
    }

    /**
     * Rebuilds from JSON only when the list is null or empty and JSON text exists; otherwise it
     * returns the field as is, which is null when neither was set.
     */
    public List<HandAnglesSetting> getHandAnglesSettingList() {
        if (mHandAnglesSettingList == null || mHandAnglesSettingList.size() == 0) {
            if (!TextUtils.isEmpty(settingsJsonString)) {
                mHandAnglesSettingList = getHandAnglesSettingsFromJson();
            }
        }
        return mHandAnglesSettingList;
    }

    /**
     * Always replaces the in-memory list from the JSON, giving an empty list when the JSON is null
     * or empty.
     */
    public void setSettingsJsonToList() {
        mHandAnglesSettingList = getHandAnglesSettingsFromJson();
    }
}

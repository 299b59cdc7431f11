/*
 * Defines the ORMLite-mapped row for a user's second timezone, stored in the secondTimezone table
 * and serializable as a whole object. The column-name constants are shared by the field
 * annotations and are public for use in queries. The uri column is the primary key, and it is
 * built from the city name and timezone id. The full constructor fills that key immediately, while
 * getUri fills it lazily for objects that were created or loaded without one.
 */
package com.portfolio.platform.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "secondTimezone")
public class SecondTimezone implements Serializable {
    public static final String COLUMN_OBJECT_ID = "objectId";
    public static final String COLUMN_TIMEZONE_CITY_NAME = "timezone_city_name";
    public static final String COLUMN_TIMEZONE_OFFSET = "timezone_offset";
    public static final String COLUMN_TIMEZONE_TYPE = "timezone_type";
    public static final String COLUMN_IS_ACTIVE = "isActive";
    public static final String COLUMN_TIMEZONE_ID = "timezone_id";
    public static final String COLUMN_CREATED_AT = "createdAt";
    public static final String COLUMN_UPDATE_AT = "updatedAt";
    public static final String COLUMN_URI = "uri";

    /**
     * Static and non-final, so it is shared by every instance; generateUri appends another colon
     * after it.
     */
    private static String uriSchemePrefix = "uri:fsl:timezone:";

    @DatabaseField(columnName = COLUMN_OBJECT_ID)
    private String objectId;

    @DatabaseField(columnName = COLUMN_TIMEZONE_CITY_NAME)
    private String timezoneCityName;

    @DatabaseField(columnName = COLUMN_TIMEZONE_ID)
    private String timezoneId;

    @DatabaseField(columnName = COLUMN_TIMEZONE_OFFSET)
    private long timezoneOffset;

    @DatabaseField(columnName = COLUMN_TIMEZONE_TYPE)
    private String timezoneType;

    @DatabaseField(columnName = COLUMN_CREATED_AT)
    private String createdAt;

    @DatabaseField(columnName = COLUMN_IS_ACTIVE)
    private boolean isActive;

    @DatabaseField(columnName = COLUMN_UPDATE_AT)
    private String updatedAt;

    /**
     * Primary key of the table, so two timezones whose generated uri matches map to the same row.
     */
    @DatabaseField(id = true, columnName = COLUMN_URI)
    private String uri;

    /**
     * No-argument constructor that ORMLite uses to build an object before copying column values
     * into it; uri stays null until getUri or setUri is called.
     */
    public SecondTimezone() {
    }

    public SecondTimezone(String cityName, long offsetInSeconds, String timezoneType, String createdAt, boolean isActive) {
        this.timezoneCityName = cityName;
        this.timezoneOffset = offsetInSeconds;
        this.createdAt = createdAt;
        this.isActive = isActive;
        this.timezoneType = timezoneType;
        // The uri is computed here, while timezoneId is still unset, and later calls to
        // setTimezoneCityName or setTimezoneId do not recompute it.
        this.uri = generateUri();
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTimezoneCityName() {
        return timezoneCityName;
    }

    public void setTimezoneCityName(String timezoneCityName) {
        this.timezoneCityName = timezoneCityName;
    }

    public long getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(long timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getTimezoneType() {
        return timezoneType;
    }

    public void setTimezoneType(String timezoneType) {
        this.timezoneType = timezoneType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    private String generateUri() {
        // Joins the prefix, a colon, the city name, a colon and the timezone id as they are at
        // call time. For example, city Paris with id Europe/Paris gives the prefix followed by
        // ":Paris:Europe/Paris".
        return uriSchemePrefix + ":" + timezoneCityName + ":" + timezoneId;
    }

    public String getUri() {
        // Generates and caches the key only when it is null or empty; a uri that is already set is
        // returned unchanged.
        if (TextUtils.isEmpty(uri)) {
            uri = generateUri();
        }

        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}

/*
 * Holds the weather display settings as a mutable Parcelable: the unit, which temperature to show,
 * a place name with optional coordinates, and whether to use the current location instead. Both
 * constructors keep the defaults of current temperature and current location on, and the no-arg
 * one also keeps Celsius. The parcel holds the unit ordinal, the display-format ordinal and the
 * location string. A 0/1 presence marker follows, then both coordinates only when they exist, then
 * the current-location flag. CREATOR reads these back in that same order.
 */
package com.portfolio.platform.model.microapp.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * What the weather feature shows on the watch: the temperature unit and value, and for which
 * place (the current location or a chosen one).
 */
public class WeatherSettings implements Parcelable {
    private TEMP_UNIT tempUnit = TEMP_UNIT.CELSIUS;
    private DISPLAY_FORMAT displayFormat = DISPLAY_FORMAT.CURRENT_TEMP;
    private String location;
    /**
     * May be null; the parcel then carries only a 0 marker and no coordinates.
     */
    private LatLng latLng;
    /**
     * True by default, so new settings follow the current location until a caller turns this off.
     */
    private boolean isUseCurrentLocation = true;

    public enum TEMP_UNIT {
        CELSIUS("c"),
        FARIENHEIT("f");

        private final String value;

        TEMP_UNIT(String value) {
            this.value = value;
        }

        /**
         * The unit as the weather request sends it.
         */
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Parcels store these constants by ordinal, so reordering or inserting constants changes the
     * meaning of already-parceled values.
     */
    public enum DISPLAY_FORMAT {
        CURRENT_TEMP,
        MAX,
        MIN,
        RANGE
    }

    public WeatherSettings() {
    }

    public WeatherSettings(TEMP_UNIT tempUnit) {
        this.tempUnit = tempUnit;
    }

    public TEMP_UNIT getTempUnit() {
        return this.tempUnit;
    }

    public void setTempUnit(TEMP_UNIT tempUnit) {
        this.tempUnit = tempUnit;
    }

    public DISPLAY_FORMAT getDisplayFormat() {
        return this.displayFormat;
    }

    public void setDisplayFormat(DISPLAY_FORMAT displayFormat) {
        this.displayFormat = displayFormat;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public boolean isUseCurrentLocation() {
        return this.isUseCurrentLocation;
    }

    public void setIsUseCurrentLocation(boolean isUseCurrentLocation) {
        this.isUseCurrentLocation = isUseCurrentLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tempUnit.ordinal());
        dest.writeInt(this.displayFormat.ordinal());
        dest.writeString(this.location);
        // The marker tells the reader whether two doubles follow. Without it, a null latLng would
        // shift every later read by two values.
        dest.writeInt(this.latLng == null ? 0 : 1);
        if (this.latLng != null) {
            dest.writeDouble(this.latLng.latitude);
            dest.writeDouble(this.latLng.longitude);
        }
        dest.writeInt(this.isUseCurrentLocation ? 1 : 0);
    }

    public static final Creator<WeatherSettings> CREATOR = new Creator<WeatherSettings>() {
        @Override
        public WeatherSettings createFromParcel(Parcel in) {
            // The first int goes through the unit constructor. The remaining fields are assigned
            // directly afterwards, in the order writeToParcel wrote them.
            WeatherSettings settings = new WeatherSettings(TEMP_UNIT.values()[in.readInt()]);
            settings.displayFormat = DISPLAY_FORMAT.values()[in.readInt()];
            settings.location = in.readString();
            if (in.readInt() == 1) {
                // Arguments are evaluated left to right, so latitude is read before longitude,
                // matching the write order.
                settings.latLng = new LatLng(in.readDouble(), in.readDouble());
            }
            // When the marker was 0, latLng stays null and this flag is the next value read.
            settings.isUseCurrentLocation = in.readInt() == 1;
            return settings;
        }

        @Override
        public WeatherSettings[] newArray(int size) {
            return new WeatherSettings[size];
        }
    };
}

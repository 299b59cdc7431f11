/*
 * Holds one timezone lookup record: city, country, timezone id and timezone name. All four values
 * are set once by the constructor and afterward are only read through getters, since the class has
 * no setters.
 */
package com.portfolio.platform.model;

public class TimezoneRawData {
    private String cityName;
    private String countryName;
    private String timeZoneId;
    private String timeZoneName;

    public TimezoneRawData(String cityName, String countryName, String timeZoneId, String timeZoneName) {
        this.cityName = cityName;
        this.countryName = countryName;
        this.timeZoneId = timeZoneId;
        this.timeZoneName = timeZoneName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }
}

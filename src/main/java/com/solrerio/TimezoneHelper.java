package com.solrerio;

import android.content.Context;

import com.portfolio.platform.model.TimezoneRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The cities that a second time zone can be chosen by: one for each "Region/City" zone id of the
 * phone's time zone database.
 */
public class TimezoneHelper {
    /**
     * Zone ids that start with none of these prefixes, such as "UTC" or "Etc/GMT+1", are left out
     * of the list.
     */
    private static final String[] REGIONS = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    public static List<TimezoneRawData> getTimezoneRawData(Context context) {
        List<TimezoneRawData> cities = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            for (String region : REGIONS) {
                if (id.startsWith(region)) {
                    // The city is the text after the last slash, with underscores turned into
                    // spaces: "America/Argentina/Buenos_Aires" gives "Buenos Aires".
                    String city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
                    String name = TimeZone.getTimeZone(id).getDisplayName(false, TimeZone.LONG, Locale.getDefault());
                    // The region is stored without its trailing slash, e.g. "America".
                    cities.add(new TimezoneRawData(city, region.substring(0, region.length() - 1), id, name));
                    break;
                }
            }
        }
        return cities;
    }
}

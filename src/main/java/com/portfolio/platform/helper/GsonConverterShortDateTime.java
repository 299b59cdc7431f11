/*
 * Gson deserializer that reads date-only strings in the yyyy-MM-dd pattern into Joda DateTime
 * values. An empty JSON string gives null. Only reading is handled here, with no serializer.
 * Because the raw JsonDeserializer type is implemented, deserialize returns Object and hands the
 * work to the typed deserializeDate.
 */
package com.portfolio.platform.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GsonConverterShortDateTime implements JsonDeserializer {
    private static final String TAG = GsonConverterShortDateTime.class.getName();
    /**
     * Date-only pattern, so the parsed DateTime falls at the start of that day in Joda's default
     * time zone.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return this.deserializeDate(json, typeOfT, context);
    }

    public DateTime deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String date = json.getAsString();
        // Empty text gives null. Text that does not match yyyy-MM-dd makes Joda throw
        // IllegalArgumentException.
        return ((date.length() == 0) ? null : dateFormatter.parseDateTime(date));
    }
}

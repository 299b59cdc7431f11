/*
 * Gson adapter that turns Joda DateTime values into full ISO 8601 strings and back, using
 * ISODateTimeFormat.dateTime(). An empty JSON string reads as null, and a null DateTime is written
 * as an empty string, so a missing value survives a round trip. The raw JsonDeserializer type
 * makes deserialize return Object, so it hands the work to the typed deserializeDateTime.
 */
package com.portfolio.platform.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class GsonConvertDateTime implements JsonDeserializer, JsonSerializer<DateTime> {
    /**
     * Shared by every instance and thread; Joda formatters are immutable and thread-safe.
     */
    private static final DateTimeFormatter isoFormatter = ISODateTimeFormat.dateTime();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return this.deserializeDateTime(json, typeOfT, context);
    }

    public DateTime deserializeDateTime(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String tempDateTime = json.getAsString();
        // Empty text gives null. Any other text must match the ISO pattern, or Joda throws
        // IllegalArgumentException rather than JsonParseException.
        return ((tempDateTime.length() == 0) ? null : isoFormatter.parseDateTime(tempDateTime));
    }

    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Null is written as an empty string, which deserializeDateTime reads back as null.
        String tempDateTime = (src == null) ? "" : isoFormatter.print(src);
        return new JsonPrimitive(tempDateTime);
    }
}

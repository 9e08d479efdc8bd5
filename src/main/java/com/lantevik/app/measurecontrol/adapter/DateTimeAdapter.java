/*
 * Gson adapter for threeten OffsetDateTime, using the same text pattern as the Date adapter.
 * Parsing keeps the offset written in the text, but serializing first moves the value to UTC. A
 * value read with +0800 is therefore written back with +0000 and its clock fields eight hours
 * earlier.
 */
package com.lantevik.app.measurecontrol.adapter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.reflect.Type;

public final class DateTimeAdapter implements JsonDeserializer<OffsetDateTime>,JsonSerializer<OffsetDateTime>{

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        String dateText = json.getAsString();
        // Empty text maps to null rather than failing.
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }

        // The offset must be written as +HHMM, for example +0800; the colon form +08:00 does not
        // match the Z letter and fails to parse.
        return OffsetDateTime.parse(dateText, DateTimeFormatter.ofPattern(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }

    @Override
    public JsonElement serialize(OffsetDateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        // atZoneSameInstant keeps the instant and shifts the clock fields, so 20:00 at +0800
        // becomes 12:00 at +0000.
        String dtText = dateTime.atZoneSameInstant(ZoneId.of("Z"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

        return new JsonPrimitive(dtText);
    }
}

/*
 * Maps java.util.Date to and from text in the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, with millisecond
 * precision and a numeric offset. Reading keeps the instant the text names, whatever its offset.
 * Writing always renders in UTC, so a round trip keeps the instant but not the original offset.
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

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonDeserializer<Date>,JsonSerializer<Date>{
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        String dateText = json.getAsString();
        // An empty string yields a null Date instead of a parse error.
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }

        // The Z letter expects a compact offset such as +0800, so an offset written with a colon,
        // or a time without the three millisecond digits, fails with a DateTimeParseException.
        OffsetDateTime dt = OffsetDateTime.parse(dateText, DateTimeFormatter.ofPattern(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

        // Going through the instant drops the offset, so 12:00 at +0800 and 04:00 at +0000 give
        // the same Date.
        return new Date(dt.toInstant().toEpochMilli());
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // The epoch milliseconds are placed at offset zero, so the Z letter prints +0000 and the
        // clock fields show UTC time.
        String dtText = OffsetDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.of("Z")).format(DateTimeFormatter.ofPattern(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        return new JsonPrimitive(dtText);
    }
}

/*
 * Holds Gson serializer and deserializer pairs for four value types. Byte arrays travel as
 * single-line Base64 strings. Date and OffsetDateTime travel as text in the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSSZ; they are written in UTC, read back with whatever offset the text
 * carries, and empty text reads as null. RealmList<MeasureCell> is read and written as a plain
 * JSON array by going through ArrayList<MeasureCell>.
 */
package com.lantevik.app.measurecontrol.network.component;

import android.text.TextUtils;
import android.util.Base64;

import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * GSON解析时的 Adapter
 */
public class GsonAdapter {

    /**
     * byte[] 类型数据的序列化与反序列化操作 使用 Base64
     */
    public static final class ByteArrayAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {

        @Override
        public byte[] deserialize(
                JsonElement json,
                Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {
            final String base64 = json.getAsString();
            // NO_WRAP keeps the Base64 text on one line with no newline characters, matching what
            // serialize writes.
            return Base64.decode(base64, Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(
                byte[] src,
                Type typeOfSrc,
                JsonSerializationContext context) {
            final String base64 = Base64.encodeToString(src, Base64.NO_WRAP);
            return new JsonPrimitive(base64);
        }
    }

    /**
     * 时间 序列化与反序列化操作 使用 ISO8601
     */
    public static final class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

        @Override
        public Date deserialize(
                JsonElement json,
                Type typeOfT,
                JsonDeserializationContext context) throws JsonParseException {
            final String rawDate = json.getAsString();
            if (TextUtils.isEmpty(rawDate)) {
                return null;
            }
            // A single Z letter reads an offset written as +HHMM, e.g.
            // 1970-01-01T08:00:00.000+0800, which becomes epoch millisecond 0 below. Text ending
            // in Z or +08:00 fails with the parser's own exception rather than a
            // JsonParseException.
            final OffsetDateTime time = OffsetDateTime.parse(rawDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            return new Date(time.toInstant().toEpochMilli());
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Always renders in UTC, so epoch millisecond 0 becomes 1970-01-01T00:00:00.000+0000
            // whatever the device time zone.
            OffsetDateTime dateTime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(src.getTime()), ZoneId.of("Z"));
            String date = dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            return new JsonPrimitive(date);
        }
    }

    /**
     * 时间序列化与反序列化操作 使用 ISO8601格式
     */
    public static final class OffsetDateTimeAdapter implements JsonDeserializer<OffsetDateTime>, JsonSerializer<OffsetDateTime> {

        @Override
        public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final String rawDate = json.getAsString();
            if (TextUtils.isEmpty(rawDate)) {
                return null;
            }
            // Keeps the parsed offset instead of converting to UTC, so +0800 text yields an
            // OffsetDateTime at +08:00.
            return OffsetDateTime.parse(rawDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        }

        @Override
        public JsonElement serialize(OffsetDateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // Moves to the same instant in UTC before formatting, e.g. 08:00:00.000+0800 is
            // written as 00:00:00.000+0000.
            final String date = src.atZoneSameInstant(ZoneId.of("Z"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            return new JsonPrimitive(date);
        }
    }

    public static class RealmListMeasureCellAdapter implements JsonDeserializer<RealmList<MeasureCell>>,
            JsonSerializer<RealmList<MeasureCell>> {

        @Override
        public RealmList<MeasureCell> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // Reads through ArrayList<MeasureCell> so Gson applies its own rules to each cell.
            // Asking for the RealmList type here would pick this adapter again if it is registered
            // for that type.
            ArrayList<MeasureCell> list = context.deserialize(
                    json, new TypeToken<ArrayList<MeasureCell>>() {
                    }.getType());

            // The cells are copied into a new RealmList that is not tied to any Realm; an empty
            // JSON array gives an empty list.
            RealmList<MeasureCell> newList = new RealmList<>();
            newList.addAll(list);
            return newList;
        }

        @Override
        public JsonElement serialize(
                RealmList<MeasureCell> src,
                Type typeOfSrc,
                JsonSerializationContext context) {

            // Declaring the type as ArrayList<MeasureCell> makes Gson write a plain JSON array of
            // cells instead of coming back to this serializer.
            return context.serialize(
                    src,
                    new TypeToken<ArrayList<MeasureCell>>() {
                    }.getType());
        }
    }

}

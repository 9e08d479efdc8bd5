package com.lantevik.app.measurecontrol.adapter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import j.d.a.e_2;
import j.d.a.j_2;
import j.d.a.m_2;
import j.d.a.r.b_2;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonDeserializer<Date>,JsonSerializer<Date>{
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        String dateText = json.getAsString();
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }

        j_2 dt = j_2.E(dateText, b_2.h(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

        Date date = new Date(dt.H().G());
        return date;
    }

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        String dtText = j_2.D(e_2.x(date.getTime()), m_2.o("Z")).r(b_2.h(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        return new JsonPrimitive(dtText);
    }
}

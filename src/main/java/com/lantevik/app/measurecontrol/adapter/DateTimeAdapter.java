package com.lantevik.app.measurecontrol.adapter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import j.d.a.j_2;
import j.d.a.m_2;
import j.d.a.r.b_2;

import java.lang.reflect.Type;

public final class DateTimeAdapter implements JsonDeserializer<j_2>,JsonSerializer<j_2>{

    @Override
    public j_2 deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        String dateText = json.getAsString();
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }

        j_2 dt = j_2.E(dateText, b_2.h(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        return dt;
    }

    @Override
    public JsonElement serialize(j_2 dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        String dtText = dateTime.p(m_2.o("Z"))
                .q(b_2.h("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

        return new JsonPrimitive(dtText);
    }
}

/*
 * Converts byte arrays to and from Base64 text for Gson, so binary fields travel as JSON strings.
 */
package com.lantevik.app.measurecontrol.adapter;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ByteArrayAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {

    @Override
    public byte[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // NO_WRAP means the decoder expects one unbroken Base64 string, and text that isn't valid
        // Base64 makes Base64.decode throw IllegalArgumentException.
        return  Base64.decode(jsonElement.getAsString(), Base64.NO_WRAP);
    }

    @Override
    public JsonElement serialize(byte[] bytes, Type type, JsonSerializationContext jsonSerializationContext) {
        // NO_WRAP keeps the output on one line with no trailing newline, which is the form
        // deserialize reads back; every three bytes become four characters.
        return new JsonPrimitive(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

}

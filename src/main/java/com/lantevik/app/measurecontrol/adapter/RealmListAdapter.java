/*
 * Lets Gson read and write RealmList<MeasureCell> fields by treating them as plain JSON arrays of
 * cells, going through ArrayList<MeasureCell> in both directions.
 */
package com.lantevik.app.measurecontrol.adapter;

import com.lantevik.app.measurecontrol.ui.m.MeasureCell;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RealmListAdapter implements JsonDeserializer<RealmList<MeasureCell>>,
        JsonSerializer<RealmList<MeasureCell>> {

    @Override
    public RealmList<MeasureCell> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Deserializing through the ArrayList type makes Gson use its own collection handling
        // instead of calling this adapter again for the same list type.
        ArrayList<MeasureCell> mArrayList = context.deserialize(json, new TypeToken<ArrayList<MeasureCell>>() {
        }.getType());
        // A RealmList built with its constructor is unmanaged; it holds the parsed cells in memory
        // and is not attached to any Realm.
        RealmList<MeasureCell> mRealmList = new RealmList<>();
        mRealmList.addAll(mArrayList);
        return mRealmList;
    }

    @Override
    public JsonElement serialize(RealmList<MeasureCell> src, Type typeOfSrc, JsonSerializationContext context) {
        // Passing the ArrayList type writes the list as an ordinary JSON array of cells and keeps
        // Gson from picking this serializer again for the same value.
        return context.serialize(src, new TypeToken<ArrayList<MeasureCell>>() {
        }.getType());
    }
}

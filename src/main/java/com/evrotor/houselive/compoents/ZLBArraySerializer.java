/*
 * Gson serializer typed to java.lang.reflect.Array whose serialize method returns null for every
 * input.
 */
package com.evrotor.houselive.compoents;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Array;
import java.lang.reflect.Type;

public class ZLBArraySerializer implements JsonSerializer<Array> {

    @Override
    public JsonElement serialize(Array src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}

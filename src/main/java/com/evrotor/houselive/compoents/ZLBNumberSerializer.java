/*
 * Gson number serializer that returns null instead of a JSON number for minus one, compared as a
 * double.
 */
package com.evrotor.houselive.compoents;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ZLBNumberSerializer implements JsonSerializer<Number> {
    @Override
    public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
        // -1, -1L and -1.0f all give null; -1.5 and 0 become JSON primitives.
        return src.doubleValue() == -1 ? null : new JsonPrimitive(src);
    }
}

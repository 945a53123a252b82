/*
 * Gson deserializer that turns a JSON value into a Boolean: the text 1 or true, in any letter
 * case, gives true.
 */
package com.calnovo.sdk.data.webservice.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    private static final String TRUE_NUMBER = "1";
    private static final String TRUE_STRING = "true";

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Any other value gives false rather than an error; for example JSON 1 reads as "1" and
        // gives true, while 1.0 reads as "1.0" and gives false.
        return TRUE_NUMBER.equalsIgnoreCase(json.getAsString()) ||
                TRUE_STRING.equalsIgnoreCase(json.getAsString());
    }

}

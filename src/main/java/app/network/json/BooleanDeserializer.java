/*
 * Turns a JSON value into a Boolean by reading it as a string. Only "1" or "true", in any letter
 * case, gives true, and every other string gives false.
 */
package app.network.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
  private static final String TRUE_NUMBER = "1";
  private static final String TRUE_STRING = "true";

  @Override
  public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // For example "TRUE" and "1" give true, while "yes", "0" and "2" give false.
    return ("1".equalsIgnoreCase(json.getAsString()) || "true".equalsIgnoreCase(
        json.getAsString()));
  }
}

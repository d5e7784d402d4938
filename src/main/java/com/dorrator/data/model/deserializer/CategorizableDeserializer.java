package com.dorrator.data.model.deserializer;

import com.dorrator.data.model.ICategorizable;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a category item as a Media when it has a "resource_id" key (the key only media carry),
 * else as a Product.
 */
public class CategorizableDeserializer implements JsonDeserializer<ICategorizable> {

    @Override
    public ICategorizable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON null item becomes a null entry in the list, not an error, so readers of the items
        // list must expect nulls.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Category item is not an object: " + json);
        }
        // Only the key's presence is checked, so "resource_id": null still yields a Media.
        if (json.getAsJsonObject().has("resource_id")) {
            // Deserializing to a concrete class does not come back into this ICategorizable
            // deserializer.
            return context.deserialize(json, Media.class);
        }
        return context.deserialize(json, Product.class);
    }
}

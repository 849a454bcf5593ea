/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.internal.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Lets Gson write a Bundle as a JSON object of its entries and read such an object back (strings,
 * booleans, numbers as doubles, nested objects as bundles).
 */
public final class AndroidBundleTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        return (TypeAdapter<T>) new TypeAdapter<Bundle>() {
            @Override
            public void write(JsonWriter out, Bundle bundle) throws IOException {
                elements.write(out, bundle == null ? null : bundleToJson(gson, bundle));
            }

            @Override
            public Bundle read(JsonReader in) throws IOException {
                JsonElement element = elements.read(in);
                return element != null && element.isJsonObject() ? jsonToBundle(element.getAsJsonObject()) : null;
            }
        };
    }

    static JsonObject bundleToJson(Gson gson, Bundle bundle) {
        JsonObject object = new JsonObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            object.add(key, value instanceof Bundle ? bundleToJson(gson, (Bundle) value) : gson.toJsonTree(value));
        }
        return object;
    }

    static Bundle jsonToBundle(JsonObject object) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                bundle.putBundle(entry.getKey(), jsonToBundle(value.getAsJsonObject()));
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    bundle.putBoolean(entry.getKey(), primitive.getAsBoolean());
                } else if (primitive.isNumber()) {
                    bundle.putDouble(entry.getKey(), primitive.getAsDouble());
                } else {
                    bundle.putString(entry.getKey(), primitive.getAsString());
                }
            }
        }
        return bundle;
    }
}

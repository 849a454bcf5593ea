/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of values as JSON: the values, their personalization metadata, the experiments and, by
 * parameter key, the rollouts (rollout id to variant id) that set it.
 */
public class ConfigContainer {
    public final JSONObject containerJson;
    public final JSONObject configsJson;
    public final JSONObject personalizationMetadata;
    /** The fetch time. */
    public final Date 髍;
    /** The template version. */
    public final long 鐹;
    public final JSONObject rollouts;

    private ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments,
                            JSONObject personalization, long version, JSONObject rollouts) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("configs", configs);
        json.put("fetchTime", fetchTime.getTime());
        json.put("experiments", experiments);
        json.put("personalization", personalization);
        json.put("version", version);
        json.put("rollouts", rollouts);
        this.containerJson = json;
        this.configsJson = configs;
        this.髍 = fetchTime;
        this.personalizationMetadata = personalization;
        this.鐹 = version;
        this.rollouts = rollouts;
    }

    /** A container read back from its JSON. */
    public static ConfigContainer copyOf(JSONObject json) throws JSONException {
        JSONObject personalization = json.optJSONObject("personalization");
        JSONObject rollouts = json.optJSONObject("rollouts");
        return new ConfigContainer(json.getJSONObject("configs"), new Date(json.getLong("fetchTime")),
                json.getJSONArray("experiments"), personalization != null ? personalization : new JSONObject(),
                json.optLong("version"), rollouts != null ? rollouts : new JSONObject());
    }

    /** The rollouts by parameter key, each a map of rollout id to variant id. */
    public HashMap 虆() {
        HashMap<String, HashMap<String, String>> byKey = new HashMap<>();
        Iterator<String> keys = rollouts.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject variants = rollouts.optJSONObject(key);
            HashMap<String, String> map = new HashMap<>();
            if (variants != null) {
                Iterator<String> ids = variants.keys();
                while (ids.hasNext()) {
                    String id = ids.next();
                    map.put(id, variants.optString(id));
                }
            }
            byKey.put(key, map);
        }
        return byKey;
    }

    /** A builder of an empty container. */
    public static Builder 髍() {
        return new Builder();
    }

    public static class Builder {
        public ConfigContainer case_() throws JSONException {
            return new ConfigContainer(new JSONObject(), new Date(0L), new JSONArray(), new JSONObject(), 0L, new JSONObject());
        }
    }
}

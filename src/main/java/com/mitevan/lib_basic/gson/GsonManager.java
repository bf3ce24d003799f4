/*
 * Static helpers that convert between JSON and model objects through a Gson with a custom Boolean
 * adapter registered for both boxed and primitive booleans. The parsing methods catch exceptions
 * and return null on bad input. The serialising methods let any Gson exception reach the caller.
 */
package com.mitevan.lib_basic.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class GsonManager {

    private static Gson mGson;

    private static Gson initGson() {
        return new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanTypeAdapter()).registerTypeAdapter(Boolean.TYPE, new BooleanTypeAdapter()).create();
    }

    public static <T> T getModel(JSONObject jsonObject, Class<T> clazz) {

        if (jsonObject == null) {
            return null;
        }

        T obj = null;
        try {
            // Parsing goes through the JSON text of the object; on failure the error is printed
            // and null is returned.
            obj = getGson().fromJson(jsonObject.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static <T> T getModel(String jsonObject, Class<T> clazz) {
        T obj = null;
        try {
            // Parse errors are swallowed without logging, unlike the JSONObject overload.
            obj = getGson().fromJson(jsonObject, clazz);
        } catch (Exception e) {
        }
        return obj;
    }

    public static String modelToString(Object src, Class<?> clazz) {
        // Serialises src as the given declared type instead of its runtime class.
        return getGson().toJson(src, clazz);
    }

    public static String modelToString(Object src) {
        return getGson().toJson(src);
    }

    /**
     * Taking a Type allows generic targets, such as a list of a model, which a Class cannot
     * express.
     */
    public static <T> T getModel(String json, Type typeOfT) {
        T obj = null;
        try {
            obj = getGson().fromJson(json, typeOfT);
        } catch (Exception e) {
        }
        return obj;
    }

    private static Gson getGson() {
        return mGson == null ? initGson() : mGson;
    }
}

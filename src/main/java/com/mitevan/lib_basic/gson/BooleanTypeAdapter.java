/*
 * Gson adapter that reads a Boolean from several JSON shapes and writes it back as a JSON boolean
 * or null.
 */
package com.mitevan.lib_basic.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务端布尔值可能是 true/false、1/0 或 "true"/"1"
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any non-zero integer is true; for example, 2 gives true and 0 gives false.
                return in.nextInt() != 0;
            case STRING:
                String str = in.nextString();
                // Only "true" in any letter case, or exactly "1", is true; "yes", "0" or "" give
                // false.
                return "true".equalsIgnoreCase(str) || "1".equals(str);
            default:
                // Any other token is consumed as null; an object or array at this point makes
                // nextNull throw.
                in.nextNull();
                return null;
        }
    }
}

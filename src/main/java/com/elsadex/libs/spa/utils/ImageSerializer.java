package com.elsadex.libs.spa.utils;

import com.elsadex.libs.spa.FFImage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Writes an image for the page: only the fields FFImage marks @Expose for serialization. */
public class ImageSerializer implements JsonSerializer<FFImage> {
    private final Gson exposed = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Override
    public JsonElement serialize(FFImage image, Type type, JsonSerializationContext context) {
        return exposed.toJsonTree(image);
    }
}

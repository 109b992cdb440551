/*
 * Maps each SALT query parameter to the short key written into a link's URL, and offers static
 * helpers that add values to a parameter map the caller owns. Every helper goes through put, so a
 * null map or a null value is skipped, and optional arguments can be passed straight through.
 * Values become text with String.valueOf: a Boolean is written as "true" or "false", an Integer as
 * its decimal digits.
 */
package com.minonia.salt.util;

import java.util.Map;

/**
 * The query parameters a SALT link understands. The name is the key written into the URL.
 * The add* helpers put a value only when it is given (non-null).
 */
public enum QueryParameters {

    ACCESS_TOKEN("access_token"),
    ASPECT_RATIO("ar"),
    CROP_HEIGHT("ch"),
    CROP_WIDTH("cw"),
    CROP_TOP_LEFT("tl"),
    FEATURE_CODE("fc"),
    IGNORE_PIVOT("ignorePivot"),
    HEIGHT("h"),
    WIDTH("w");

    private final String name;

    QueryParameters(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A later put with the same key replaces the earlier value in the map.
     */
    private static void put(Map<String, String> parameters, QueryParameters key, Object value) {
        if (parameters != null && value != null) {
            parameters.put(key.getName(), String.valueOf(value));
        }
    }

    public static void addAccessToken(Map<String, String> parameters, String token) {
        put(parameters, ACCESS_TOKEN, token);
    }

    /**
     * Each of the four crop values is added on its own, so any subset of them may be null.
     */
    public static void addCroppedImage(Map<String, String> parameters, String aspectRatio, String height, String width, String topLeft) {
        put(parameters, ASPECT_RATIO, aspectRatio);
        put(parameters, CROP_HEIGHT, height);
        put(parameters, CROP_WIDTH, width);
        put(parameters, CROP_TOP_LEFT, topLeft);
    }

    public static void addFeatureCode(Map<String, String> parameters, String featureCode) {
        put(parameters, FEATURE_CODE, featureCode);
    }

    public static void addIgnorePivot(Map<String, String> parameters, Boolean ignorePivot) {
        put(parameters, IGNORE_PIVOT, ignorePivot);
    }

    /**
     * Height and width are added independently, e.g. addSize(map, 200, null) puts only "h" ->
     * "200".
     */
    public static void addSize(Map<String, String> parameters, Integer height, Integer width) {
        put(parameters, HEIGHT, height);
        put(parameters, WIDTH, width);
    }
}

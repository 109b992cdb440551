/*
 * A name/value string pair read and written by Gson under the keys "name" and "value".
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * API model.
 *
 */
public class Attribute {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * With this no-argument constructor, Gson can create an instance and then fill its fields.
     */
    public Attribute() {
    }

    /**
     * Builds a pair directly in code, for example new Attribute("k", "v").
     */
    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

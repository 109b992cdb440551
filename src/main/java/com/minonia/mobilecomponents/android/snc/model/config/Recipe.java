package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a thumbnail recipe: the format name the server knows and the size it renders.
 */
public class Recipe {

    @SerializedName("name")
    private String name;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "Recipe [name = " + name + ", width = " + width + ", height = " + height + "]";
    }
}

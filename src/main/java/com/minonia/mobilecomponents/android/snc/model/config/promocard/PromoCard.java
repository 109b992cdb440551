package com.minonia.mobilecomponents.android.snc.model.config.promocard;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the "promoCard" list: the card's id and the screen it shows on.
 */
public class PromoCard {

    @SerializedName("id")
    private String id;

    @SerializedName("screen")
    private String screen;

    public String getId() {
        return id;
    }

    public String getScreen() {
        return screen;
    }

    @Override
    public String toString() {
        return "PromoCard{id='" + id + "', screen='" + screen + "'}";
    }
}

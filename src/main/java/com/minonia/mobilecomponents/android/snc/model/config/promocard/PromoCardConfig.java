/*
 * Holds the list of promo cards read from a JSON config through Gson's SerializedName mapping, and
 * never hands callers a null list.
 */
package com.minonia.mobilecomponents.android.snc.model.config.promocard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PromoCardConfig {

    @SerializedName("promoCard")
    private List<PromoCard> promoCard;

    public List<PromoCard> getPromoCard() {
        // Returns an empty immutable list when the JSON had no "promoCard" key or the setter was
        // given null, so callers can loop without a null check.
        return promoCard != null ? promoCard : Collections.emptyList();
    }

    public void setPromoCard(List<PromoCard> promoCard) {
        this.promoCard = promoCard;
    }

    @Override
    public String toString() {
        return "PromoCardConfig{" +
                "promoCard=" + promoCard +
                '}';
    }
}

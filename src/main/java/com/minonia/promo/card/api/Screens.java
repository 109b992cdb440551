package com.minonia.promo.card.api;

/**
 * The places a promo card can be shown. The value is the screen id the card configuration uses.
 */
public enum Screens {
    ONBOARDING_PROMOTION_ALIAS_NAME("onboarding_promotion"),
    PROMO_CARD_CALL_LOGS_SCREEN("call_logs_screen"),
    PROMO_CARD_DOCS_SCREEN("docs_screen"),
    PROMO_CARD_HAMBURGER("hamburger"),
    PROMO_CARD_HOME_SCREEN("home_screen"),
    PROMO_CARD_HOME_SCREEN_LOWER("home_screen_lower"),
    PROMO_CARD_HOME_SCREEN_UPPER("home_screen_upper"),
    PROMO_CARD_MESSAGES_SCREEN("messages_screen"),
    PROMO_CARD_MUSIC_SCREEN("music_screen"),
    PROMO_CARD_PASSWORD_MANAGER_SCREEN("password_manager_screen"),
    PROMO_CARD_PHOTOS_VIDEOS_SCREEN("photos_videos_screen");

    private final String value;

    Screens(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

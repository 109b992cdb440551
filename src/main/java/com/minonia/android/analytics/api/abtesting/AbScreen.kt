package com.minonia.android.analytics.api.abtesting

/**
 * The screens an A/B test campaign can target; [screen] is the key the campaign names it by.
 */
enum class AbScreen(val screen: String) {
    HAMBURGER_MENU("hamburger_menu"),
    PHOTOS_VIDEOS_PROMO("photos_videos_promo"),
    SETTINGS("settings")
}

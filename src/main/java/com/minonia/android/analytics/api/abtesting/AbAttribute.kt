package com.minonia.android.analytics.api.abtesting

/**
 * The attributes an A/B test campaign can set on a screen; [attribute] is the campaign's key.
 */
enum class AbAttribute(val attribute: String) {
    ALIGNMENT("alignment"),
    BACKGROUND_COLOR("background_color"),
    BUTTON_TEXT("button_text"),
    PLACEMENT("placement"),
    SHOW_ICON("show_icon"),
    TEXT_COLOR("text_color"),
    TEXT_STYLE("text_style")
}

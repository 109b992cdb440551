package com.minonia.android.analytics.api.abtesting

/**
 * Values of A/B test attributes that screens compare against; [attribute] is the value's text.
 */
enum class AbAttributeValue(val attribute: String) {
    ABOVE_HOME("above_home"),
    ALIGN_CENTER("center"),
    BELOW_PRINTS("below_prints"),
    VALUE_IS_NONE("none")
}

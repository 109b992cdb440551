package com.minonia.android.familyshare.sdk

/**
 * Where the items added to the family share were picked; analyticsName is the "Source" value of
 * the selection analytics.
 */
enum class SelectionSource(val analyticsName: String) {
    ACTION_BAR("Action Bar"),
    CONTEXTUAL_MENU("Contextual Menu")
}

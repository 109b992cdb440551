package com.minonia.android.cloudshare.retrofit.model

/**
 * Filter of a shares query; value is what the "filter" query key carries. NONE sends no key.
 */
enum class ShareFilter(val value: String) {
    NONE(""),
    FAMILYSHARE("familyshare")
}

package com.minonia.mobilecomponents.android.snc.model

/**
 * The SNC configuration index: its version, the URL of each configuration file by key and the
 * URL of the files' signatures (null when none is published).
 */
class SncConfig(
    val version: Int,
    val signature: String?,
    val configUrlMap: Map<String, String>?
)

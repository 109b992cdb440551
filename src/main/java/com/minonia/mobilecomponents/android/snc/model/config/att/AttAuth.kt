/*
 * Holds URLs, a deeplink, polling settings, a show-once flag and two millisecond timeouts, mapped
 * to and from JSON by Gson under each annotated key; the polling settings sit in a nested Polling
 * object.
 */
package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor, and Gson keeps
 * these defaults for keys missing from the JSON.
 */
data class AttAuth(
    @Expose
    @SerializedName("provisioningUrl")
    var provisioningUrl: String = "",

    @Expose
    @SerializedName("authUrl")
    var authUrl: String = "",

    @Expose
    @SerializedName("snapUrl")
    var snapUrl: String = "",

    @Expose
    @SerializedName("myAttDeeplink")
    var myAttDeeplink: String = "",

    @Expose
    @SerializedName("polling")
    var polling: Polling = Polling(),

    @Expose
    @SerializedName("mustShowHaloCOnce")
    var mustShowHaloCOnce: Boolean = true,

    @Expose
    @SerializedName("sntSnapTimeout")
    // timeout for snt snap operations, default value is 7 seconds
    var sntSnapTimeout: Long = 7000L,

    @Expose
    @SerializedName("eapTimeout")
    // timeout for eap operations, default value is 10 seconds
    var eapTimeout: Long = 10000L
)

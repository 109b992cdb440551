package com.minonia.mobilecomponents.android.authentication.atpapi.model

import com.google.gson.annotations.SerializedName

/**
 * One error of an ATP (sign-in) response, named by its code such as "1008" (too many requests).
 */
class AtpErrorDetail(@SerializedName("code") val code: String?)

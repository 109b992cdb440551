/*
 * Gson model of a rel and href string pair used in Resource links, both nullable.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link(
	@Expose
	@SerializedName("rel")
	val rel: String? = null,
	@Expose
	@SerializedName("href")
	val href: String? = null
)

package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link2(
	@Expose
	@SerializedName("rel")
	val rel: String? = null,
	@Expose
	@SerializedName("href")
	val href: String? = null
) {
	/**
	 * Output starts with "Link", not the class name Link2.
	 */
	override fun toString(): String = "Link(rel=$rel, href=$href)"
}

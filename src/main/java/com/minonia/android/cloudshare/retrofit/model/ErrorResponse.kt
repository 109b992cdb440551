/*
 * Gson model of a status code and error text, nested twice inside Member.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
	@Expose
	@SerializedName("statusCode")
	val statusCode: Int = 0,
	@SerializedName("error")
	val error: String? = null
) {
	override fun toString(): String = "Response(statusCode=$statusCode, error=$error)"
}

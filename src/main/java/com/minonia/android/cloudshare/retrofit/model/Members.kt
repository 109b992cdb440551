/*
 * Gson wrapper for the members array; both the list and its entries may be null.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Members(
	@Expose
	@SerializedName("members")
	var members: List<Member?>? = null
) {
	override fun toString(): String = "ModelMembers(members=$members)"
}

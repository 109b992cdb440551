/*
 * Plain holder for the optional name and limit that getShareMembers passes on.
 */
package com.minonia.android.cloudshare.retrofit.model

class QueryParameters(name: String?, limit: Int?) {
	val name: String? = name
	val limit: Int? = limit
}

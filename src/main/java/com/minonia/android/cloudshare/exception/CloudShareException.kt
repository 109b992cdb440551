/*
 * Share API failure carrying an optional status code and a parsed error body.
 */
package com.minonia.android.cloudshare.exception

import com.minonia.android.cloudshare.retrofit.model.error.ApiErrorResponse

class CloudShareException : Exception {
	/**
	 * Starts at 0, so only the three-argument constructor can set a real status or leave it null.
	 */
	var errorCode: Int? = 0
	var errorList: ApiErrorResponse? = null

	constructor()

	constructor(message: String?) : super(message)

	constructor(code: Int?, message: String?, errorList: ApiErrorResponse?) : super(message) {
		errorCode = code
		this.errorList = errorList
	}

	constructor(message: String, throwable: Throwable) : super(message, throwable)

	constructor(throwable: Throwable) : super(throwable)
}

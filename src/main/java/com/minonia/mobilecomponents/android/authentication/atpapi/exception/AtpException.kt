/*
 * Exception holding a nullable code and a nullable list of error details, both reassignable.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.exception

import com.minonia.mobilecomponents.android.authentication.atpapi.model.AtpErrorDetail

class AtpException(var code: Int?, var listOfError: List<AtpErrorDetail>?) : Exception()

/*
 * Gson model of an error body's errors array; toString prints "null" when absent.
 */
package com.minonia.android.tagging.optin.enrollment.error

import com.google.gson.annotations.SerializedName

class EnrollmentErrorResponse {
  @SerializedName("errors") private val errors: List<Any>? = null

  override fun toString(): String {
    return errors.toString()
  }
}

/*
 * Sealed outcome of a name check: both cases keep the checked input, and only Invalid carries a
 * message resource id.
 */
package com.minonia.android.album.name.validation

sealed class ValidationResult(val value: String) {

     class Valid(validValue: String) : ValidationResult(validValue)

     class Invalid(invalidValue:String, val messageResId: Int) : ValidationResult(invalidValue)

}

/*
 * Single-method contract that turns a raw name into a ValidationResult.
 */
package com.minonia.android.album.name.validation

fun interface NameValidator {
    fun validate(input: String) : ValidationResult
}

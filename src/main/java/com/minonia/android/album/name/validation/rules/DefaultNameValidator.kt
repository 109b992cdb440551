/*
 * Accepts an empty name when a non-empty default name exists, and otherwise applies the inherited
 * length and pattern rules.
 */
package com.minonia.android.album.name.validation.rules

import com.minonia.android.album.name.validation.ValidationResult

class DefaultNameValidator(private val defaultName: String, errorMessageId: Int) : PatternNameValidator(errorMessageId) {

    override fun validate(input: String): ValidationResult {

        // Example: with defaultName "Album", input "" gives Valid(""). With defaultName "", the
        // empty input reaches the parent and fails its length check.
        return if (input.isEmpty() && defaultName.isNotEmpty()) {
            ValidationResult.Valid(input)
        } else {
            super.validate(input)
        }
    }
}

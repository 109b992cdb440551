/*
 * Checks a name against length and character rules, and returns Invalid with the constructor's
 * message id on any failure.
 */
package com.minonia.android.album.name.validation.rules

import com.minonia.android.album.name.validation.NameValidator
import com.minonia.android.album.name.validation.ValidationResult

open class PatternNameValidator(private val errorMessageId: Int) : NameValidator {

    override fun validate(input: String): ValidationResult {

        // Names must hold 1 to 255 characters, so a 256-character name fails here before the
        // pattern runs.
        if (input.isEmpty() || 255 < input.length) {
            return ValidationResult.Invalid(input, errorMessageId)
        }

        // The whole string must consist of ASCII letters, digits, a few punctuation marks, spaces
        // or characters from U+00A1 upward.
        val pattern = Regex("^(?:[a-zA-Z0-9-.', \u00A1-\uFFFF])+$")

        return if (pattern.matches(input)) {
            ValidationResult.Valid(input)
        } else {
            ValidationResult.Invalid(input, errorMessageId)
        }
    }
}

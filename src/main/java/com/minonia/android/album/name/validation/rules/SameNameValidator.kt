/*
 * Rejects a name identical to the old one with a fixed same-name warning, and otherwise applies
 * the inherited length and pattern rules.
 */
package com.minonia.android.album.name.validation.rules

import com.minonia.android.album.name.validation.ValidationResult
import com.tracfone.simple.cloud.R

class SameNameValidator(private val oldName: String, errorMessageId: Int) : PatternNameValidator(errorMessageId) {

    override fun validate(input: String): ValidationResult {

        // The comparison is exact and case-sensitive, so "Trip" against old name "trip" goes on to
        // the pattern check; this branch ignores the constructor's message id.
        return if (oldName == input) {
            ValidationResult.Invalid(input, R.string.warning_same_album_name)
        } else {
            super.validate(input)
        }
    }

}

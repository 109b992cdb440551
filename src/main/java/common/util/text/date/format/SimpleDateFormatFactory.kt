package common.util.text.date.format

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds the SimpleDateFormat instances of the search sections; one instance is shared through
 * the search models and fragments.
 */
class SimpleDateFormatFactory {
    fun create(pattern: String, locale: Locale): SimpleDateFormat = SimpleDateFormat(pattern, locale)
}

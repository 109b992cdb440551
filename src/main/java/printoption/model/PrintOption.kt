/*
 * Holds one option's title, icon resource, deep link and the string resource used as its analytics
 * event id.
 */
package printoption.model

class PrintOption(
        var title: String,
        val iconRes: Int,
        var deepLink: String,
        val analyticsEventId: Int)

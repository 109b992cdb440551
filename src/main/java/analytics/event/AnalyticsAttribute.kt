/*
 * Pairs the key used to read a value from an event bundle with the tag that value is reported
 * under.
 */
package analytics.event

class AnalyticsAttribute(
        val key: String, val tag: String)

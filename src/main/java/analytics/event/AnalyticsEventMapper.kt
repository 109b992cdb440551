/*
 * Reads each configured attribute from an Android Bundle and builds one tag-to-string map from
 * them, returned inside a one-element list. Missing or blank values are replaced by a fixed
 * placeholder, so every configured tag gets an entry.
 */
package analytics.event

import android.os.Bundle
import com.minonia.android.logging.Logger

class AnalyticsEventMapper(
        val pbKey: String, val pbId: Int) {

    /**
     * When this is null, buildTagAnalytics still returns a list holding one empty map.
     */
    var attributes: List<AnalyticsAttribute>? = null


    fun buildTagAnalytics(log: Logger, extras: Bundle): List<Map<String, String>> {
        val tagAnalytics: MutableList<Map<String, String>> = ArrayList()

        val data = HashMap<String, String>()

        log.debug("AnalyticsEvent", "prepForTagAnalytics: loop on known attributes and get them from the event bundle")

        val att = attributes
        if (att != null) {
            for (at in att) {
                val value = extras[at.key]
                val stringValue: String
                log.debug("AnalyticsEvent", "Attr name: [%s] value: [%s]", at.key, value)
                // A null value, an empty String or the literal text "null" all become "N/A". For
                // example, a missing key gives "N/A", while an Int 5 gives "5".
                stringValue = if (value == null || value is String && "" == value || "null" == value) {
                    "N/A"
                } else {
                    value.toString()
                }
                // If two attributes share a tag, the later one in the list overwrites the earlier
                // value.
                data[at.tag] = stringValue
            }
        }

        // The list always holds exactly one map, even when it is empty.
        tagAnalytics.add(data)
        return tagAnalytics
    }
}

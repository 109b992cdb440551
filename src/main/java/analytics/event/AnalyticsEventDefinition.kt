/*
 * Declares an event's key and tag, plus a map from strings to attribute mappers.
 */
package analytics.event

interface AnalyticsEventDefinition {
    val eventKey: String
    val eventTag: String

    val attributeMap: Map<String, AnalyticsEventMapper>

}

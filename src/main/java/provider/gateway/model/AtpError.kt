package provider.gateway.model

import org.simpleframework.xml.ElementList

/**
 * Error body returned by ATP, holding the list of reported errors.
 */
data class AtpError(
    @ElementList(name = "errors", inline = true)
    val errors: List<Error>? = null,
)

/*
 * Maps an XML EventInfoType element to an optional event type, an optional id and a name-to-value
 * map of inline attribute children, then reads that map to report whether terms were accepted.
 */
package com.minonia.android.nabretrofit.model.common;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "EventInfoType")
@Namespace(reference="http://www.vendor.example/xmlns/v1")
public class EventInfo {
    @Attribute(name = "type", required = false)
    private UserEventTypeEnum type;
    @Attribute(name = "id", required = false)
    private String id;
    @ElementMap(entry = "attribute", key = "name", attribute = true, value = "value", required = false, inline=true)
    private Map<String,String> attributeMap;

    /**
     * Returns true when the "termsandconditionsaccepted" attribute is "true" or "showUpdatedTC".
     */
    public boolean hasAcceptedTerms() {
        // A null or empty map yields false, and so does a missing key, because get returns null
        // and neither equals call matches null.
        return (attributeMap != null) && (!attributeMap.isEmpty()) && (("true".equals(attributeMap.get("termsandconditionsaccepted")))
                 || ("showUpdatedTC".equals(attributeMap.get("termsandconditionsaccepted"))));
    }
}

/*
 * Maps an XML AccountPropertyType element in the given namespace to an optional type attribute
 * plus a name-to-value map built from its inline attribute child elements.
 */
package com.minonia.android.nabretrofit.model.accountproperties;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "AccountPropertyType")
@Namespace(reference="http://www.vendor.example/xmlns/v1")
public class AccountProperty {
    @Attribute(name = "type", required = false)
    private PropertyTypeEnum type;
    @ElementMap(entry = "attribute", key = "name", attribute = true,  value = "value", required = false,  inline=true)
    private Map<String,String> attribute;
}

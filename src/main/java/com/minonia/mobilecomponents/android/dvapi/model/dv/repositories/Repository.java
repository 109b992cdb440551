package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories;

import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * A repository of the user's storage (one per backed-up device): its name and type, the space it
 * uses, its eTag (changes with its content) and the attributes the client set on it.
 */
@Root(name = "repository", strict = false)
public class Repository implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "type", required = false)
    private String type;

    @Element(name = "eTag", required = false)
    private String eTag;

    @Element(name = "totalUsage", required = false)
    private long totalUsage;

    @ElementList(name = "clientAttributes", entry = "clientAttribute", required = false)
    private List<ClientAttribute> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public long getTotalUsage() {
        return totalUsage;
    }

    public void setTotalUsage(long totalUsage) {
        this.totalUsage = totalUsage;
    }

    public List<ClientAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<ClientAttribute> attributes) {
        this.attributes = attributes;
    }

    /** The content of the "deviceDisplayName" attribute, or null when the repository has none. */
    public String getDeviceDisplayName() {
        if (attributes != null) {
            for (ClientAttribute attribute : attributes) {
                if ("deviceDisplayName".equals(attribute.getName())) {
                    return attribute.getContent();
                }
            }
        }
        return null;
    }
}

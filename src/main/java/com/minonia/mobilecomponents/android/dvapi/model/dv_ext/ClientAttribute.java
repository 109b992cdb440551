package com.minonia.mobilecomponents.android.dvapi.model.dv_ext;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * A named value the client stores with a repository, such as its device's display name or type.
 */
@Root(name = "clientAttribute", strict = false)
public class ClientAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "content", required = false)
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

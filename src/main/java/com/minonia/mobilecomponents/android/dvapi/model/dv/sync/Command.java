package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.Attribute;

import java.io.Serializable;

/**
 * One change of a repository sent by the server in a sync feed, on the item at path.
 */
public abstract class Command implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(name = "path", required = false)
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

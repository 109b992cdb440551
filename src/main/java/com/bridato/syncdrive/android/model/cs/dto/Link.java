package com.bridato.syncdrive.android.model.cs.dto;

import java.io.Serializable;

/**
 * A link of a shared resource: its relation ("thumbnail", "content", ...) and its href.
 */
public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rel;
    private String href;

    public Link(String rel, String href) {
        this.rel = rel;
        this.href = href;
    }

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }
}

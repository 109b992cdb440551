package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The link of a job: the URL its status is polled at.
 */
@NetworkRuntimeQualifier
@Root(name = "link", strict = false)
public class LinkType implements Serializable {
    private static final long serialVersionUID = 1L;

    @Text(required = false)
    private String value;

    public String getValue() {
        return value;
    }
}

/*
 * Maps an error element with Simple XML into its code and message. Both children are optional, so
 * either getter may return null, and strict = false lets unknown children pass without failing the
 * parse.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The error of a failed job or request: a code and a message.
 */
@NetworkRuntimeQualifier
@Root(name = "error", strict = false)
public class Error implements Serializable {
    private static final long serialVersionUID = 1L;

    @Element(name = "code", required = false)
    private String code;

    @Element(name = "message", required = false)
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

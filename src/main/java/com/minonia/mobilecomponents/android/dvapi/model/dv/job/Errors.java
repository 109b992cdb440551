/*
 * Maps a namespaced errors XML element that holds at most one error and exposes that error's code
 * and message.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@NetworkRuntimeQualifier
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
@Root(name="errors")
public class Errors {

    /**
     * Returns null instead of throwing when the optional error element was absent; getMessage does
     * the same.
     */
    public String getCode(){
        if(error == null)
        return null;
        else return error.getCode();
    }

    public String getMessage(){
        if(error == null)
        return null;
        else return error.getMessage();
    }

    @Element(name="error", required=false)
    Error error;
}

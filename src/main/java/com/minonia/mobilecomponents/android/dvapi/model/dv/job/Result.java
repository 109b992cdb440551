/*
 * Maps a result element with Simple XML, holding only its optional files child, which is null when
 * absent. Serializing a Result also serializes its Files, so that type must be serializable
 * whenever the field is set.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The result of a finished job: the files it produced.
 */
@NetworkRuntimeQualifier
@Root(name = "result", strict = false)
public class Result implements Serializable {
    private static final long serialVersionUID = 1L;

    @Element(name = "files", required = false)
    private Files files;

    public Files getFiles() {
        return files;
    }
}

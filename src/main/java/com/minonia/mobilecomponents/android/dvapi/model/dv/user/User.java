package com.minonia.mobilecomponents.android.dvapi.model.dv.user;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The user's profile on the server: whether the trash can is emptied automatically, and since
 * when (null while it is not).
 */
@NetworkRuntimeQualifier
@Namespace(reference = "http://dv.bridato.com/ns/1.0")
@Root(name = "user", strict = false)
public class User {

    @Element(name = "autoTrashCleaningEnabled", required = false)
    private Boolean autoTrashCleaningEnabled;

    @Element(name = "autoTrashCleaningDate", required = false)
    private String autoTrashCleaningDate;

    @Element(name = "serviceLevel", required = false)
    private String serviceLevel;

    /** The user's plan (service level), as the server names it. */
    public String getServiceLevel() {
        return serviceLevel;
    }

    public Boolean getAutoTrashCleaningEnabled() {
        return autoTrashCleaningEnabled;
    }

    public String getAutoTrashCleaningDate() {
        return autoTrashCleaningDate;
    }
}

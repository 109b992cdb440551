package com.minonia.mobilecomponents.android.dvapi.model.dv.usage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The user's storage as the server reports it, in bytes: all the space the plan allows, the
 * space used, and the part of it used by the user personally (-1 while unknown). The client
 * notes whether the allowed space changed since it last looked.
 */
@Root(name = "usage", strict = false)
public class Usage implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "quota", required = false)
    private long allSpace;

    @Element(name = "usage", required = false)
    private long usedSpace;

    @Element(name = "personalUsage", required = false)
    private long personalUsage = -1L;

    private boolean totalStorageSizeChanged;

    public Usage() {
    }

    public Usage(long allSpace, long usedSpace, long personalUsage) {
        this.allSpace = allSpace;
        this.usedSpace = usedSpace;
        this.personalUsage = personalUsage;
    }

    public long getAllSpace() {
        return allSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getPersonalUsage() {
        return personalUsage;
    }

    public boolean isTotalStorageSizeChanged() {
        return totalStorageSizeChanged;
    }

    public void setTotalStorageSizeChanged(boolean totalStorageSizeChanged) {
        this.totalStorageSizeChanged = totalStorageSizeChanged;
    }
}

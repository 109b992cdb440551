/*
 * Sorts the delete, storeFile and storeFolder children of a commands element into three lists, one
 * per kind, each filled from inline entries. The lists start as empty ArrayLists, so a feed
 * without entries of a kind gives an empty list rather than null. The getters return these live
 * lists, so changes made through them alter this object.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The commands of a sync feed by kind, and whether the repository must be recovered instead
 * (the server no longer knows the client's state).
 */
@Root(name = "commands", strict = false)
public class Commands implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, entry = "delete", type = Delete.class, required = false)
    private List<Delete> deleteList = new ArrayList<>();
    @ElementList(inline = true, entry = "storeFile", type = StoreFile.class, required = false)
    private List<StoreFile> storeFileList = new ArrayList<>();
    @ElementList(inline = true, entry = "storeFolder", type = StoreFolder.class, required = false)
    private List<StoreFolder> storeFolderList = new ArrayList<>();
    /**
     * Has no XML mapping, so it stays false after parsing until setRecoveryNeeded is called; it is
     * still kept through Java serialization.
     */
    private boolean recoveryNeeded;

    public List<Delete> getDeleteList() {
        return deleteList;
    }

    public List<StoreFile> getStoreFileList() {
        return storeFileList;
    }

    public List<StoreFolder> getStoreFolderList() {
        return storeFolderList;
    }

    public boolean isRecoveryNeeded() {
        return recoveryNeeded;
    }

    public void setRecoveryNeeded(boolean recoveryNeeded) {
        this.recoveryNeeded = recoveryNeeded;
    }
}

package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The commands of a sync feed by kind, and whether the repository must be recovered instead
 * (the server no longer knows the client's state).
 */
public class Commands implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Delete> deleteList = new ArrayList<>();
    private final List<StoreFile> storeFileList = new ArrayList<>();
    private final List<StoreFolder> storeFolderList = new ArrayList<>();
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

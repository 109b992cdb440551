package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import java.util.HashMap;
import java.util.Map;

/**
 * A folder at the path was stored (created or changed): its system and client attributes by
 * name, the creation time of its version as sent, its uri and its author.
 */
public class StoreFolder extends Command {

    private static final long serialVersionUID = 1L;

    private final Map<String, String> storeSysAttrMap = new HashMap<>();
    private final Map<String, String> storeClientAttrMap = new HashMap<>();
    private String versionCreatedString;
    private String uri;
    private UserDetails author;

    public Map<String, String> getStoreSysAttrMap() {
        return storeSysAttrMap;
    }

    public Map<String, String> getStoreClientAttrMap() {
        return storeClientAttrMap;
    }

    public String getVersionCreatedString() {
        return versionCreatedString;
    }

    public void setVersionCreatedString(String versionCreatedString) {
        this.versionCreatedString = versionCreatedString;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public UserDetails getAuthor() {
        return author;
    }

    public void setAuthor(UserDetails author) {
        this.author = author;
    }
}

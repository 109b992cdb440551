/*
 * Adds to the path of Command the attributes of a stored item. System and client attributes arrive
 * as inline entries whose name attribute becomes the map key and whose text becomes the value, so
 * entries sharing a name leave one value per key. The maps start empty and have no setters;
 * callers change them through the live maps the getters return.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

import java.util.HashMap;
import java.util.Map;

/**
 * A folder at the path was stored (created or changed): its system and client attributes by
 * name, the creation time of its version as sent, its uri and its author.
 */
@Root(name = "storeFolder", strict = false)
public class StoreFolder extends Command {

    private static final long serialVersionUID = 1L;

    @ElementMap(inline = true, entry = "systemAttribute", key = "name", attribute = true, required = false)
    private Map<String, String> storeSysAttrMap = new HashMap<>();
    @ElementMap(inline = true, entry = "clientAttribute", key = "name", attribute = true, required = false)
    private Map<String, String> storeClientAttrMap = new HashMap<>();
    /**
     * Kept as the text the server sent; nothing here parses it into a date.
     */
    @Element(name = "versionCreated", required = false)
    private String versionCreatedString;
    @Element(name = "uri", required = false)
    private String uri;
    /**
     * Null when the element is missing; its own children are optional too, as UserDetails shows.
     */
    @Element(name = "author", required = false)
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

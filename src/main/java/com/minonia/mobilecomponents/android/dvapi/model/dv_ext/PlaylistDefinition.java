package com.minonia.mobilecomponents.android.dvapi.model.dv_ext;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist (album, collection, slideshow) as the server returns it: uid and name, creation and
 * last modified dates and the count of its valid paths as sent (text), the repository paths of
 * its files, and the client and system attributes set on it.
 */
@Root(name = "playlistDefinition", strict = false)
public class PlaylistDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "uid", required = false)
    private String uid;

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "creationDate", required = false)
    private String creationDate;

    @Element(name = "lastModifiedDate", required = false)
    private String lastModifiedDate;

    @Element(name = "validPathCount", required = false)
    private String validPathCount;

    @ElementList(inline = true, entry = "repositoryPath", required = false)
    private List<ClientAttribute> repositoryPath;

    @ElementList(inline = true, entry = "clientAttribute", required = false)
    private List<ClientAttribute> clientAttribute;

    @ElementList(inline = true, entry = "systemAttribute", required = false)
    private List<ClientAttribute> systemAttributes;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getValidPathCount() {
        return validPathCount;
    }

    /** The paths of the playlist's files, each held as the content of an entry. */
    public List<ClientAttribute> getRepositoryPath() {
        return repositoryPath;
    }

    public List<ClientAttribute> getClientAttribute() {
        return clientAttribute;
    }

    public List<ClientAttribute> getSystemAttributes() {
        return systemAttributes;
    }
}

/*
 * Extends the folder command with the fields of a stored file, all optional in the XML. Missing
 * numeric elements leave size, version, fromVersion and commentCount at 0, and missing strings
 * leave checksum, contentToken and commentsUpdatedString null. The inherited attribute maps, path,
 * uri and author come from StoreFolder and Command.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A file at the path was stored: on top of a folder's attributes it has a size, checksum and
 * content token, a version (and the version it replaces), its comments, and the local row id the
 * client gives it (-1 until known).
 */
@Root(name = "storeFile", strict = false)
public class StoreFile extends StoreFolder {

    private static final long serialVersionUID = 1L;

    /**
     * A long, so sizes above the int range fit; 0 when the element is absent.
     */
    @Element(name = "size", required = false)
    private long size;
    @Element(name = "checksum", required = false)
    private String checksum;
    @Element(name = "contentToken", required = false)
    private String contentToken;
    /**
     * Like fromVersion, 0 when the element is absent, so a zero here cannot be told apart from a
     * missing element.
     */
    @Element(name = "version", required = false)
    private int version;
    @Element(name = "fromVersion", required = false)
    private int fromVersion;
    @Element(name = "commentCount", required = false)
    private int commentCount;
    /**
     * The raw text the server sent for the comments' update time; nothing here parses it.
     */
    @Element(name = "commentsUpdated", required = false)
    private String commentsUpdatedString;
    /**
     * Has no XML mapping, so the parser leaves it at -1 and only setFileId changes it; check for
     * -1 before using it as a row id.
     */
    private long fileId = -1;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentsUpdatedString() {
        return commentsUpdatedString;
    }

    public void setCommentsUpdatedString(String commentsUpdatedString) {
        this.commentsUpdatedString = commentsUpdatedString;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}

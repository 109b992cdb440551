/*
 * Holds one message attachment as mapped by Gson from JSON keys such as "contentToken" and
 * "checksum". All fields are private with plain accessors, except the two lists. The lists have
 * only getters, which create them lazily so they never return null. Callers add attributes or
 * links by mutating the returned list, and those additions stay in the object.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * API model.
 *
 */
public class Attachment {

    @SerializedName("content")
    private String content;

    @SerializedName("contentToken")
    private String contentToken;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("filename")
    private String filename;

    /**
     * Primitive long, so Gson leaves it at 0 when the JSON omits "size"; an absent size and a zero
     * size read the same.
     */
    @SerializedName("size")
    private long size;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("type")
    private String type;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("links")
    private List<Link> links;

    private String location;

    /**
     * Creates and stores an empty list on first call when Gson supplied none, then returns that
     * same list each time. For example, calling getAttributes().add(a) twice leaves two entries in
     * the object.
     */
    public List<Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Attribute>();
        }
        return attributes;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getContent() {
        return content;
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * Same lazy creation as getAttributes, applied to the links list.
     */
    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return links;
    }

    public String getLocation() {
        return location;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}

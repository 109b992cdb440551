/*
 * Describes stored content, mapped from the same key names by both Gson and Simple XML
 * annotations. Getters are provided for checksum, contentToken and size.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Element;

/**
 * API model.
 *
 */
public class ContentInfo {

    @SerializedName("checksum")
    @Element(name="checksum")
    private String checksum;

    @SerializedName("contentToken")
    @Element(name="contentToken")
    private String contentToken;

    @SerializedName("links")
    @Element(name="links")
    private List<Link> links;

    @SerializedName("contentType")
    @Element(name="contentType")
    private String contentType;

    /**
     * Boxed Long, so it is null when absent; unboxing getSize() into a long without a null check
     * throws NullPointerException.
     */
    @SerializedName("size")
    @Element(name="size")
    private Long size;

    public String getChecksum() {
        return checksum;
    }

    public String getContentToken() {
        return contentToken;
    }

    public Long getSize() {
        return size;
    }

}

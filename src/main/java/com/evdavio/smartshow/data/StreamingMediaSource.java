/*
 * A plain bean with a no-argument constructor and setters for filling by a mapper, plus a
 * constructor setting both fields at once; either field may stay null.
 */
package com.evdavio.smartshow.data;

/** A streamed source: its address and its MIME type. */
public class StreamingMediaSource {
    private String src;
    private String type;

    public StreamingMediaSource() {
    }

    public StreamingMediaSource(String src, String type) {
        this.src = src;
        this.type = type;
    }

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}

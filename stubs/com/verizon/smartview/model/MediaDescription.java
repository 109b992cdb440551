// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.MediaDescription): only the members the app calls.
package com.verizon.smartview.model;

/** What the receiver is to show or play; it travels as JSON inside a Message. */
public class MediaDescription {

    public enum MediaType {
        AUDIO,
        VIDEO,
        PICTURE
    }

    private MediaType mediaType;
    private String url;
    private String mime;
    private String thumbnail;
    private String title;
    private String artist;
    private String album;

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /** The characters this description adds to a message: its texts plus room for the JSON keys. */
    public int getLength() {
        int length = 100 + (mediaType == null ? 0 : mediaType.name().length());
        for (String s : new String[]{url, mime, thumbnail, title, artist, album}) {
            length += s == null ? 0 : s.length();
        }
        return length;
    }
}

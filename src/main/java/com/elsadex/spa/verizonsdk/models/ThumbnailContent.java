package com.elsadex.spa.verizonsdk.models;

/**
 * One cloud picture of the picker grid: its content token, checksum and size, the date it is
 * sorted by (Long.MIN_VALUE when the order gives none), and once loaded the path or URL of its
 * thumbnail. A date header of the grid is an item with only a date and no token.
 */
public class ThumbnailContent {
    private final String contentToken;
    private final String checksum;
    private final int width;
    private final int height;
    private final int orientation;
    private final long date;
    private boolean active = true;
    private String thumbnail;

    public ThumbnailContent(String contentToken, String checksum, int width, int height, int orientation, long date) {
        this.contentToken = contentToken;
        this.checksum = checksum;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.date = date;
    }

    public ThumbnailContent(String contentToken, String checksum, int width, int height, int orientation) {
        this(contentToken, checksum, width, height, orientation, Long.MIN_VALUE);
    }

    /** A date header. */
    public ThumbnailContent(long date) {
        this(null, null, 0, 0, 0, date);
    }

    public String getContentToken() { return contentToken; }
    public String getChecksum() { return checksum; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getOrientation() { return orientation; }
    public long getDate() { return date; }
    public boolean getActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnailUrl(String thumbnail) { this.thumbnail = thumbnail; }

    @Override
    public String toString() {
        return "ThumbnailContent{token=" + contentToken + ", " + width + "x" + height + ", date=" + date + ", thumbnail=" + thumbnail + "}";
    }
}

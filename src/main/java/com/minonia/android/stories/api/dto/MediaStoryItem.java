/*
 * Describes one photo or video in a story. The media id and type are fixed when the item is built,
 * and the remaining display and location fields are filled in afterwards through setters.
 */
package com.minonia.android.stories.api.dto;

import android.net.Uri;

import java.util.Date;

public class MediaStoryItem {
    private final String mediaId;
    private final MediaType type;
    private Uri uri;
    private Uri thumbnailUri;
    private String name;
    private String tag;
    private String caption;
    private String description;
    private String subtitle;
    private String address;
    private Date date;
    /**
     * Latitude and longitude start at 0.0, so an item that was never given coordinates reads as
     * the point 0,0; setCoordinates writes both together to keep them paired.
     */
    private double latitude;
    private double longitude;

    /**
     * NONE lets an item carry a type that is neither a photo nor a video.
     */
    public enum MediaType {
        NONE,
        PHOTO,
        VIDEO
    }

    /**
     * Parameter order is type then mediaId, the reverse of the field declarations.
     */
    public MediaStoryItem(MediaType type, String mediaId) {
        this.type = type;
        this.mediaId = mediaId;
    }

    public Uri getThumbnailUri() {
        return this.thumbnailUri;
    }

    public String getCaption() {
        return this.caption;
    }

    public Date getDate() {
        return this.date;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public MediaType getType() {
        return this.type;
    }

    public void setThumbnailUri(Uri val) {
        this.thumbnailUri = val;
    }

    public void setCaption(String val) {
        this.caption = val;
    }

    public void setDate(Date val) {
        this.date = val;
    }

    public void setAddress(String val) {
        this.address = val;
    }

    public void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setTag(String val) {
        this.tag = val;
    }

    public void setName(String val) {
        this.name = val;
    }

    public void setDescription(String val) {
        this.description = val;
    }

    public void setSubtitle(String val) {
        this.subtitle = val;
    }

    public void setUri(Uri val) {
        this.uri = val;
    }
}

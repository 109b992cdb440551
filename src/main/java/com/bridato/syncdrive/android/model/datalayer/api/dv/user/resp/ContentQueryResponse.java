/*
 * Holds the result of a content query as a plain bean. It carries the name, uid and size inherited
 * from ItemInfo, plus a description item, a cursor, a location, a content token and a checksum.
 * Each value is written and read only through its own accessor pair.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public class ContentQueryResponse extends ItemInfo {

    public enum Location {
      NONE, SAL, ACCOUNT, LOCAL
    }

    
    private DescriptionItem descriptionItem;
    
    private String cursor;
    
    /**
     * Starts as NONE, so getLocation returns NONE until setLocation replaces it. setLocation
     * stores whatever it receives, null included.
     */
    private Location location = Location.NONE;

    private String contentToken;

    private String checksum;

    public DescriptionItem getDescriptionItem() {
        return descriptionItem;
    }

    public Location getLocation() {
        return location;
    }


    public String getCursor() {
        return cursor;
    }

    public void setDescriptionItem(DescriptionItem descriptionItem) {
        this.descriptionItem = descriptionItem;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
    
    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}

package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Root of the items shown in the lists: each has a content token from the server and a creation
 * date, and names its uid and last modified date.
 */
public abstract class AbstractDescriptionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String mContentToken;
    protected Date mCreationDate;
    protected String mTitle;
    private int mContentNumber;
    /** Whether the item is marked in the list's selection mode. */
    private boolean mSelected;

    public abstract String getItemUid();

    public abstract Date getLastModifiedDate();

    public String getContentToken() {
        return mContentToken;
    }

    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The item's position in the list it was loaded into. */
    public int getContentNumber() {
        return mContentNumber;
    }

    public void setContentNumber(int contentNumber) {
        mContentNumber = contentNumber;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(Date creationDate) {
        mCreationDate = creationDate;
    }
}

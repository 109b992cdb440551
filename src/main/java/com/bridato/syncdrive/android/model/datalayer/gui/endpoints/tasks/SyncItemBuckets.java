/*
 * Groups description items into pending, sent, received and failed lists, alongside a total count
 * and a page size.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.ArrayList;
import java.util.List;

public class SyncItemBuckets {

    /**
     * Plain stored value. No code here ties it to the sizes of the lists.
     */
    private int totalCount;

    private int pageSize;

    /**
     * The four lists are created with the object and have no setters, so they are never null. The
     * getters return the live lists, and callers add or remove items through them.
     */
    private List<DescriptionItem> pendingItems = new ArrayList<>();

    private List<DescriptionItem> sentItems = new ArrayList<>();

    private List<DescriptionItem> receivedItems = new ArrayList<>();

    private List<DescriptionItem> failedItems = new ArrayList<>();

    public List<DescriptionItem> getPendingItems() {
        return pendingItems;
    }


    public List<DescriptionItem> getSentItems() {
        return sentItems;
    }

    public List<DescriptionItem> getReceivedItems() {
        return receivedItems;
    }

    public List<DescriptionItem> getFailedItems() {
        return failedItems;
    }

    public int getTotalCount() {
        return totalCount;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

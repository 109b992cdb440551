package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.List;

/**
 * Batch of content requests with a separately stored count. The list is protected, so subclasses
 * may replace it directly.
 */
public class ContentRequestList {

    protected List<ContentRequest> requests;
    
    /**
     * Not tied to the size of the requests list. Setters store the value as given.
     */
    private int count;

    /**
     * @return the requests
     */
    public List<ContentRequest> getRequests() {
        return requests;
    }
    
    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param requests the requests to set
     */
    public void setRequests(List<ContentRequest> requests) {
        this.requests = requests;
    }
    
    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }
    
    /**
     * @param count the count to set
     */
    public void setCount(long count) {
        this.count = (int)count;
    }
}

package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import java.util.List;

/**
 * List of query options with a separately stored count.
 */
public class ItemListRequest {

    private List<QueryOptions> items;

    private int count;

    /**
     * @return the items
     */
    public List<QueryOptions> getItems() {
        return items;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }


    /**
     * @param items the items to set
     */
    public void setItems(List<QueryOptions> items) {
        this.items = items;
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

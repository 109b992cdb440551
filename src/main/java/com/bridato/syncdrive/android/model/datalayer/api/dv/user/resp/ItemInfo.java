package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

/**
 * Plain holder. Name and uid stay null and size stays 0 until the setters run.
 */
public class ItemInfo {

    private String name;

    private String uid;

    /**
     * Long, so sizes above Integer.MAX_VALUE fit.
     */
    private long size;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return Uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @return Size
     */
    public long getSize() {
        return size;
    }

    /**
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param uid uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @param size size
     */
    public void setSize(long size) {
        this.size = size;
    }
    

}

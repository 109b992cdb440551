package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Strutc associated with synchronization status (progress infos, errors, ...)
 */
public class EventInfo {
    public long size;
    public long sentSize;
    public int itemCount;
    public int errorCount;
    public int sentItems;
    public int extra;
    public String display;
    public String message;
    public int httpStatusCode;

    /**
     * httpStatusCode is left unchanged, so a code given to the constructor survives reset.
     */
    public void reset() {

        display = null;
        message = null;
        size = 0;
        sentSize = 0;
        itemCount = 0;
        errorCount = 0;
        sentItems = 0;
        extra = 0;
    }

    /**
     * httpStatusCode is ignored, so a fresh EventInfo(500) still counts as empty.
     */
    public boolean isEmpty()
    {
        return (display==null && message==null && size==0 && sentSize==0 &&
                itemCount==0 && errorCount==0 && sentItems==0 && extra==0);
    }

    /**
     * Constructor with additional HTTP status code
     * @param code: the HTTP status code
     */
    public EventInfo(int code) {
       this.httpStatusCode = code;
    }

    /**
     * Default constructor
     */
    public EventInfo() {

    }
}

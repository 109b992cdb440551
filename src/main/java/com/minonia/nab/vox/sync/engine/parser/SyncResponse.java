/*
 * Holds the outcome of a sync request; the constructor creates new DeviceInfo and ItemRef objects
 * and sets success to false.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class SyncResponse
{

    public String    message;

    public DeviceInfo response;

    public ItemRef    status;

    public boolean    success;
    public boolean    noResp;

    public int code;

    public SyncResponse()
    {
        response = new DeviceInfo();
        status = new ItemRef();
        this.success = false;       
    }
}

package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;

/**
 * The stored state of one message: its id on the device, its id on the server and any further
 * columns (such as attachment tokens) to store with it.
 */
public class MessageRecord {

    private final String clientId;
    private final String serverId;
    private ContentValues contentValues = new ContentValues();

    public MessageRecord(String clientId, String serverId) {
        this.clientId = clientId;
        this.serverId = serverId;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * The message's id on the device, as stored: the client id.
     */
    public String getLocalId() {
        return clientId;
    }

    public String getServerId() {
        return serverId;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    public ContentValues getValues() {
        return contentValues;
    }

    public void setContentValues(ContentValues contentValues) {
        this.contentValues = contentValues;
    }
}

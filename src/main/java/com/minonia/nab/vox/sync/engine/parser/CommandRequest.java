package com.minonia.nab.vox.sync.engine.parser;

/**
 * A Status command: the answer to one command of a message. commandId is its own command id,
 * messageId and messageRef name the answered command and its message, type is the answered
 * command's number (1 Alert ... 15 Search, as MessageSerializer.writeCommand names them).
 * No constructor: references start null and numbers 0.
 */
public class CommandRequest {
    public int commandId;
    public int messageId;
    public int messageRef;
    public int type;
    public String clientId;
    public String serverId;
    public int statusCode;
    public ExtensionProperty filter;
    public SyncOperation[] items;
}

package com.minonia.nab.vox.sync.engine.parser;

/**
 * Meta information of a command or item (MetInf). Values are kept as the text the message
 * carries; callers parse the numeric ones. No constructor: references start null, flags false.
 */
public class ExtensionProperty {
    // written by MessageSerializer.writeFilter
    public String mimeType, fileName, format, type, encoding, version, language, charset;
    public String value, label;
    public boolean hidden;
    // read by SyncMessageReader
    public String emi, last, next, nextNonce, size, maxMsgSize, maxObjSize;
    public boolean fieldLevel;
    // filled by the engine and BaseSyncItem.toItem
    public String endTime, displayName, serverId, checksum;
    public boolean isDirty;
}

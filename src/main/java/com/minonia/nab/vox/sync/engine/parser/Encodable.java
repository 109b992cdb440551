package com.minonia.nab.vox.sync.engine.parser;

/**
 * getLength is the expected number of bytes encode writes; writeItem encodes into a buffer first
 * and emits the number of bytes actually written as the opaque length.
 */
public interface Encodable {

    public int getLength();

    public void encode(WbxmlEncoder encoder) throws SyncParserException;

    public int getTag();
}

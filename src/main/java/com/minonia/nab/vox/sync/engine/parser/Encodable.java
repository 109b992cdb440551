package com.minonia.nab.vox.sync.engine.parser;

/**
 * getLength must equal the number of bytes encode writes; writeItem emits it as the opaque length
 * first.
 */
public interface Encodable {

    public int getLength();

    public void encode(WbxmlEncoder encoder) throws SyncParserException;

    public int getTag();
}

/*
 * Declares the callbacks for a WBXML parse: startTag receives each element's code page, content
 * flag, tag and attributes and returns a ParseResult, alongside payload, raw-byte, code-page and
 * known-string hooks.
 */
package com.minonia.nab.vox.sync.engine.parser;

import java.util.Hashtable;

public interface ProtocolHandler {

    public ParseResult startTag(int codePage, boolean hasContent, int tag,
            Hashtable<Integer, WbXmlParser.Attribute> attributes);

    public void onPayload(byte[] data);

    public void writeBytes(byte[] data, int length);

    public void setCodePage(int oldPage, int newPage);

    public boolean isKnownString(String value);
}

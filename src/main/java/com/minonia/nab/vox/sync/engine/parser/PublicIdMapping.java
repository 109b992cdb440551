/*
 * Pairs a numeric WBXML public id with the code page that parsing starts on.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class PublicIdMapping
{
    public int publicId;
    public int codePage;

    public PublicIdMapping(int publicId, int codePage)
    {
        this.publicId = publicId;
        this.codePage = codePage;
    }
}

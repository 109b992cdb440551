/*
 * One table row pairing an int token with its single-byte wire code.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TokenEntry
{
    public int token;
    public byte code;
    public TokenEntry(int token, byte code)
    {
        this.token = token;
        this.code = code;
    }
}

/*
 * Holds an authentication type and format, plus lists of accepted types and supported formats.
 */
package com.minonia.nab.vox.sync.engine.parser;

/**
 * DevInf (SyncML Specifications).
 */
public class AuthInfo {
    public String authType, authFormat;
    public String[] acceptedTypes;
    public String[] supportedFormats;
}

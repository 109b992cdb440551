/*
 * Holds a location's URI and its name as plain public fields.
 */
package com.minonia.nab.vox.sync.engine.parser;

/**
 * Location (SyncML Specifications).
 */
public class LocationInfo {
    public String uri;
    public String locName;
}

package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * The device the sync settings belong to, as BSyncInfos stores it and fills it from the build
 * values when a field is empty.
 */
public class DeviceInfo {
    public String fingerprint;
    public String manufacturer;
    public String model;
    public String vendor;
    public String accountValue;
}

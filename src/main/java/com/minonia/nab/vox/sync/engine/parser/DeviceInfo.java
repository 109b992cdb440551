package com.minonia.nab.vox.sync.engine.parser;

/**
 * Device information (DevInf): the device's identity and capabilities, read by ResponseParser and
 * written by ResponseWriter. No constructor: references start null and flags false.
 */
public class DeviceInfo {
    public String verDtd;
    public String manufacturer;
    public String model;
    public String oem;
    public String firmwareVersion;
    public String softwareVersion;
    public String hardwareVersion;
    public String deviceId;
    public String deviceType;
    public boolean supportsUtc;
    public boolean supportsLargeObjects;
    public boolean supportsNumberOfChanges;
    public PlaceholderElement[] extensions;
    public SyncCommand2[] commands;
}

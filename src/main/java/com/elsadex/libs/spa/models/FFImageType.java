package com.elsadex.libs.spa.models;

/** Where an image comes from: a file on the device or a remote URL. */
public enum FFImageType {
    LOCAL,
    URL
}

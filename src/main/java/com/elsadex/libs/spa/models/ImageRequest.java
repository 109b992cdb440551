package com.elsadex.libs.spa.models;

import com.elsadex.libs.spa.FFImage;

import java.io.Serializable;

/**
 * A request for an image's data, sent as the "EXTRA_IMAGE_REQUEST" extra; the request type tells
 * the receivers which of them it is for, and the metadata travels with it unchanged.
 */
public class ImageRequest<T extends Serializable> implements Serializable {
    private final FFImage image;
    private final int requestType;
    private final T metadata;

    public ImageRequest(FFImage image, int requestType, T metadata) {
        this.image = image;
        this.requestType = requestType;
        this.metadata = metadata;
    }

    public FFImage getImage() {
        return image;
    }

    public int getRequestType() {
        return requestType;
    }

    public T getMetadata() {
        return metadata;
    }
}

package com.elsadex.libs.spa.utils;

import java.io.Serializable;

/** Travels with a remote thumbnail request: whether the image belongs to a preserved cart. */
public class ThumbnailRequestMetadata implements Serializable {
    private final boolean preservedCart;

    public ThumbnailRequestMetadata(boolean preservedCart) {
        this.preservedCart = preservedCart;
    }

    public boolean isPreservedCart() {
        return preservedCart;
    }
}

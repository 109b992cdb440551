/*
 * Mutable holder for a single int index, zero until set.
 */
package com.elsadex.libs.spa.models;

public class ImageIndex {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

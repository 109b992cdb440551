/*
 * Declares one no-argument, no-result release operation for implementers to supply.
 */
package com.bridato.syncdrive.android.model.thumbnails;

public interface Releasable {
    void release();
}

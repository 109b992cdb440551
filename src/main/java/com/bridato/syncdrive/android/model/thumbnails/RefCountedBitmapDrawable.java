/*
 * Bitmap drawable that counts its users and recycles its bitmap once the count falls to zero or
 * below, but only after it has been marked in use at least once.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RefCountedBitmapDrawable extends BitmapDrawable {
    int refCount;
    private boolean acquired;

    /**
     * true increments the count and marks the drawable acquired, and false decrements it. Example:
     * true then false takes the count 1 to 0 and recycles the bitmap. A lone false on a fresh
     * drawable gives -1 but recycles nothing, because acquired is still false.
     */
    public void setInUse(boolean inUse) {
        synchronized (this) {
            if (inUse) {
                this.refCount++;
                this.acquired = true;
            } else {
                this.refCount--;
            }
        }
        synchronized (this) {
            if (this.refCount <= 0) {
                synchronized (this) {
                    Bitmap bitmap = getBitmap();
                    // The inUse parameter is reused here to mean "bitmap present and not yet
                    // recycled", which keeps recycle from running twice.
                    inUse = bitmap != null && !bitmap.isRecycled();
                }
                if (inUse && this.acquired) {
                    if (this.acquired) {
                        getBitmap().recycle();
                    }
                }
            }
        }
    }
}

/*
 * Another interface with no members of its own that narrows Glide's RequestListener to Bitmap
 * results.
 */
package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

public interface BitmapReadyListener extends com.bumptech.glide.request.RequestListener<Bitmap> {
}

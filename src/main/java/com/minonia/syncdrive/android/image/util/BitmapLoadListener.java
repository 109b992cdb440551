/*
 * Gives Glide's Bitmap request listener its own interface name and adds no members.
 */
package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

public interface BitmapLoadListener extends com.bumptech.glide.request.RequestListener<Bitmap> {
}

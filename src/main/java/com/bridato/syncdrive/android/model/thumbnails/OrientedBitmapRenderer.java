package com.bridato.syncdrive.android.model.thumbnails;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Renders bitmaps with EXIF orientation applied, reusing a canvas per thread
 */
public class OrientedBitmapRenderer {

	/**
	 * per-thread cache of canvasses.
	 */
	private final ThreadLocal< Canvas > canvasHolder = new ThreadLocal<Canvas>();

	/**
	 * Create bitmap with EXIF orientation applied
	 *
	 * @param original
	 *            The bitmap to use
	 * @param width
	 *            Width of new bitmap
	 * @param height
	 *            Height of new bitmap
	 * @param orientation
	 *            Orientation. See {link ExifInterface} tag {@code ORIENTATION_}
	 *            in '{@code ExifInterface.ORIENTATION_NORMAL}'
	 * @param config
	 *            The bitmap config to create
	 * @param thumbnailMarker unused
	 * @return The new orientated bitmap
	 */
	public Bitmap createOrientedBitmap(final Bitmap original,
			final int width,
			final int height,
			final int orientation,
			final Bitmap.Config config,
			final ThumbnailMarker thumbnailMarker) {
		// Any other orientation value, flips and ORIENTATION_NORMAL included, leaves rotation at
		// 0, so only the three plain rotations turn the image.
		int rotation = 0;
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
		}

		final Bitmap rotatedBitmap = Bitmap.createBitmap(width, height, config);
		// The canvas is kept per thread so concurrent callers never draw through a canvas bound to
		// another thread's bitmap.
		Canvas canvas = canvasHolder.get();
		if (canvas == null) {
			canvas = new Canvas();
			canvasHolder.set(canvas);
		}
		canvas.setBitmap(rotatedBitmap);
		try {
			// Larger target side over smaller source side, so the source covers the target.
			// Example: 640x480 into 200x200 gives 200/480 ≈ 0.417, drawn as about 267x200 and
			// cropped around the centre.
			final float scale = Math.max(width, height) / ((float) Math.min(original.getWidth(), original.getHeight()));
			final Matrix matrix = new Matrix();
			matrix.preTranslate(-original.getWidth() / 2.0f,
					-original.getHeight() / 2.0f); // translate bitmap center to
													// origin (0,0)
			matrix.postScale(scale, scale);
			// Rotation happens after centring on the origin, so the image turns about its own
			// centre before being moved to the target centre.
			matrix.postRotate(rotation);
			matrix.postTranslate(width / 2.0f, height / 2.0f);
			canvas.drawBitmap(original, matrix, null);
			// An immutable copy is returned before the finally block detaches the canvas.
			return rotatedBitmap.copy(config, false);
		} finally {
			// Detaching keeps the cached canvas from holding the bitmap between calls.
			canvas.setBitmap(null);
		}
	}

}

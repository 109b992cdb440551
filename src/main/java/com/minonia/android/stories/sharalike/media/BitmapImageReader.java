/*
 * Reads an image from a content URI, decodes it at reduced resolution and repacks its pixels into
 * a 3-byte-per-pixel RGB array that is handed to an RGBAImage. The URI is read twice: a
 * bounds-only decode gets the dimensions, then a real decode uses a power-of-two sample size. Any
 * failure while opening or decoding is logged and gives a null result.
 */
package com.minonia.android.stories.sharalike.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.minonia.android.logging.Logger;

import java.io.InputStream;

import pik.Pik;
import pik.PlateformeSpecificImageReader;
import pik.RGBAImage;

public class BitmapImageReader implements PlateformeSpecificImageReader {

    /**
     * Target edge length for downsampling; when the source is larger, the chosen sample size keeps
     * both decoded edges at roughly this size or above.
     */
    private static final int PIK_MAX_IMAGE_SIZE = 150;

    private final Logger logger;

    private final Context context;

    public BitmapImageReader(final Logger logger, final Context context) {
        this.logger = logger;
        this.context = context;
    }

    @Override
    public RGBAImage read(final long size, final String url) {
        Bitmap srcBmp = null;
        try {
            final Uri myUri = Uri.parse(url);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // allocates no pixels, so this first stream is spent just on the size.
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = this.context.getContentResolver().openInputStream(myUri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            if (height > PIK_MAX_IMAGE_SIZE || width > PIK_MAX_IMAGE_SIZE) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Doubles while both halved edges still reach the target, e.g. 1200x800: halves
                // 600x400; s=1 and s=2 pass; at s=4, 400/4=100 fails, so 4 is kept and the decode
                // is about 300x200.
                while ((halfHeight / inSampleSize) >= PIK_MAX_IMAGE_SIZE
                        && (halfWidth / inSampleSize) >= PIK_MAX_IMAGE_SIZE) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            // Must be cleared so the second decode returns real pixels, and the URI is reopened
            // because the first stream was consumed.
            options.inJustDecodeBounds = false;
            try (InputStream pixelStream = this.context.getContentResolver().openInputStream(myUri)) {
                srcBmp = BitmapFactory.decodeStream(pixelStream, null, options);
            }
        } catch (final Exception e) {
            this.logger.debug("e", "ERROR in decodeSampledBitmapFromResource(%s)", e, url);
        }
        if (srcBmp != null) {
            final int width = srcBmp.getWidth();
            final int height = srcBmp.getHeight();
            final RGBAImage image = Pik.newRGBImage(width, height);
            int[] pixels = new int[width * height];
            final byte[] rgbpixels = new byte[width * height * 3];
            // Fills ARGB ints row-major with a stride of width, so pixel (x, y) sits at y * width
            // + x.
            srcBmp.getPixels(pixels, 0, width, 0, 0, width, height);
            int red;
            int green;
            int blue;
            int pix;
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    pix = y * width + x;
                    // pixels: 0xAARRGGBB
                    // rgbpixels: R, G, B bytes per pixel
                    red = (pixels[pix] >> 16) & 0xFF;
                    green = (pixels[pix] >> 8) & 0xFF;
                    blue = (pixels[pix]) & 0xFF;
                    // The output index is recomputed for 3 bytes per pixel with alpha dropped,
                    // e.g. width 300, pixel (2, 1): int index 302, byte offset 906.
                    pix = y * (width * 3) + x * 3;
                    rgbpixels[pix + 0] = (byte) red;
                    rgbpixels[pix + 1] = (byte) green;
                    rgbpixels[pix + 2] = (byte) blue;
                }
            }
            image.setPixels(rgbpixels);
            return image;
        } else {
            // Reached when an exception occurred or decodeStream returned null for data it could
            // not decode.
            return null;
        }
    }
}

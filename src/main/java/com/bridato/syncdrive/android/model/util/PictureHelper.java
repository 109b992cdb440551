package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

public class PictureHelper {

    private final Logger logger;

    public PictureHelper(Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns the largest whole factor that keeps both sides at least target, never below 1.
     * target must be positive or the division throws ArithmeticException. Example: 4000x3000 with
     * target 1000 gives min(4, 3) = 3.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int target) {
        // target is expected to be no greater than a screen dimension

        logger.debug("PictureHelper", "size calculating..target= %d", target);

        // bitmap dimensions
        final int bitmapWidth = options.outWidth;
        final int bitmapHeight = options.outHeight;
        
        // determine how much to scale down the image
        // correctness has precedence over efficiency
        int candidate = Math.min(bitmapWidth / target, bitmapHeight / target);

        logger.debug("PictureHelper", "bitmapWidth/target: %d", (bitmapWidth / target));
        logger.debug("PictureHelper", "bitmapHeight/target: %d", (bitmapHeight / target));

        // The image is already smaller than target in at least one dimension.
        if (0 == candidate) {
            // Intrinsic constraints do not allow to comply with minimum
            // requirements for sample size
            // So the best we can do is NOT to sub-sample any farther
            return 1;
        } else {
            // The following corrections assume sub-sampling the original bitmap 
            // by an integer number of times is the best approach. This is actually
            // not necessarily the case, as we could get better results with 
            // real-value sub-sampling. Unfortunately, Android does not offer
            // anything to achieve that. So we stick to this better-than-nothing approach.
            if ((1 < candidate) && (bitmapWidth > target)) {
                final int subSampledWidth = bitmapWidth / candidate;
                if (subSampledWidth < target) {
                    // Dividing the original image dimension by candidate
                    // might get a dimension that is lower than required, so we 
                	// correct it to its lower number.
                    candidate--;
                }
            }
            if ((1 < candidate) && (bitmapHeight > target)) {
                final int subSampledheight = bitmapHeight / candidate;
                if (subSampledheight < target) {
                    candidate--;
                }
            }
        }

        logger.debug("PictureHelper", "after calculation...candidate= %d", candidate);
        return candidate;
    }

    /**
     * Two passes: a bounds-only decode reads the size, then the real decode uses the chosen
     * inSampleSize.
     */
    private Bitmap decodeScaled(ModelMarker marker, final String path, ContentResolver contentResolver,
            Uri uri, int width, int height, boolean purgeable, boolean inScaled, byte[] tempStorage) {
        // width and height are expected to be the width and height
        // of the view (screen portion) that will be used to display the bitmap

        final long startTime = System.currentTimeMillis();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inTempStorage = tempStorage;
        // With inJustDecodeBounds set, no pixels are allocated. Only outWidth and outHeight are
        // filled, or -1 on failure.
        decodeBitmap(marker, contentResolver, path, uri, options, purgeable);

        final int bitmapWidth = options.outWidth;
        final int bitmapHeight = options.outHeight;

        logger.debug("PictureHelper", "bitmap width: %d, bitmap height: %d", bitmapWidth,
                bitmapHeight);
        logger.debug("PictureHelper", "view width: %d, view height: %d", width, height);

        // A -1 size from a failed bounds pass also lands here and gives sample size 1.
        if ((bitmapWidth < width) || (bitmapHeight < height)){
            // If done taking constraints into account, we are still left with a picture
            // that is smaller than one of our view dimensions, we don't need to resize it.
            int candidate = 1;
            options.inSampleSize = candidate;
        } else {
            // Uses the smaller view side: an 800x480 view and a 3264x2448 bitmap give target 480
            // and sample min(6, 5) = 5.
            int constraint = Math.min(width, height);
            int candidate = calculateSampleSize(options, constraint);
            options.inSampleSize = candidate;
        }

        logger.debug("PictureHelper", "sample size: %s", Integer.toString(options.inSampleSize));

        options.inDither = false;
        // ARGB_8888 takes 4 bytes per pixel, so the sample size sets the memory used.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Must be cleared, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;
        options.inScaled = inScaled;

        final Bitmap result = decodeBitmap(marker, contentResolver, path, uri, options, purgeable);

        logger.debug("PictureHelper", "decode scaled file, took: %dms",
                CommonHelpers.elapsedSince(startTime));
        
        return result;
    }

    /**
     * marker must be a BufferedBitmapDecoder or the cast throws ClassCastException. Under scoped
     * storage, or when path is null and uri is given, only uri is used; otherwise only path.
     */
    private Bitmap decodeBitmap(ModelMarker marker, ContentResolver contentResolver, String path,
            Uri uri, BitmapFactory.Options options, boolean purgeable) {
        Bitmap bitmap;

        if (MediaStoreHelper.isScopedStorage() || (path == null && uri != null)) {
            bitmap = ((BufferedBitmapDecoder) marker).decodeUri(contentResolver, uri, null, options);
        } else {
            bitmap = ((BufferedBitmapDecoder) marker).decodeFile(path, options, purgeable);
        }
        
        return bitmap;
    }

    /**
     * Unlike decodeScaled, always computes a sample size. Images smaller than the target still get
     * 1 because calculateSampleSize never returns 0.
     */
    public Bitmap decodeResourceSampled(Context context, final int resource, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resource, options);

        int constraint = Math.min(width, height);
        options.inSampleSize = calculateSampleSize(options, constraint);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(context.getResources(), resource, options);
    }

    public Bitmap createScaledPicture(ContentResolver contentResolver, Uri uri, int width, int height,
            byte[] tempStorage) {
        // path is null here, so only uri gives decodeBitmap a source.
        return decodeScaled(new BufferedBitmapDecoder(logger), null, contentResolver, uri, width, height, true, true,
                tempStorage);
    }

    public Bitmap createPictureThumbnail(ContentResolver contentResolver, Uri uri, int width, int height,
            byte[] tempStorage) {
        return createScaledPicture(contentResolver, uri, width, height, tempStorage);
    }

    public Bitmap createPicture(ContentResolver contentResolver, String path, Uri uri, int width,
            int height, boolean purgeable) {
        // Both an empty and a null path return null before any decoding.
        if (TextUtils.isEmpty(path)) {
            logger.debug("PictureHelper", "createPicture, path is null");
            return null;
        }

        return decodeScaled(new BufferedBitmapDecoder(logger), path, contentResolver, uri, width, height, purgeable, true, null);
    }
    
    /**
     * Bounds-only decode, so no bitmap memory is allocated. Returns {width, height}, each -1 if
     * decoding failed.
     */
    public int[] getPictureSize(String path, ContentResolver contentResolver, Uri uri, byte[] tempStorage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = null;
        options.inJustDecodeBounds = true;
        decodeBitmap(new BufferedBitmapDecoder(logger), contentResolver, path, uri, options, true);
        return new int[] {options.outWidth, options.outHeight};
    }

}

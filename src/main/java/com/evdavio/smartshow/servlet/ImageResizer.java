/*
 * Turns an image file into a JPEG scaled down to near a target size and oriented according to its
 * EXIF tag, returned as an in-memory stream with its type and byte count. getResizedImage drives
 * the chain: decodeSampledBitmapFromFile first reads only the image bounds and derives a
 * power-of-two sample factor from them. It swaps width and height when the EXIF orientation
 * implies a quarter turn, then decodes at that factor. applyBitmapRotation then builds a matrix
 * from the angle and the EXIF flip flags. The EXIF tag is read twice, once in getOrientation and
 * once in applyBitmapRotation.
 */
package com.evdavio.smartshow.servlet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ImageResizer {

    /**
     * Holds the encoded JPEG as a stream together with its type and length, so callers can serve
     * it without measuring it again.
     */
    static class ResizeResult {
        ByteArrayInputStream inputStream;
        String contentType;
        long contentLength;

        ResizeResult(ByteArrayInputStream inputStream, String contentType, long contentLength) {
            this.inputStream = inputStream;
            this.contentType = contentType;
            this.contentLength = contentLength;
        }
    }

    /**
     * Returns the input bitmap untouched when the EXIF tag is normal or unreadable, or when
     * neither a rotation nor a flip applies. Otherwise it creates a transformed copy and recycles
     * the original, so callers must use only the returned bitmap.
     */
    private static Bitmap applyBitmapRotation(String currentFileName, Bitmap b, int rotation) {
        int exifInt = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(currentFileName);
            exifInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception io) {
            io.printStackTrace();
        }

        if (exifInt == ExifInterface.ORIENTATION_NORMAL) return b;

        Matrix matrix = new Matrix();
        boolean changed = false;
        if (rotation != 0) {
            matrix.setRotate(rotation);
            changed = true;
        }

        // setScale replaces the whole matrix, so for a horizontal flip any rotation set above is
        // discarded. The other three flip codes use postScale, which mirrors after the rotation.
        switch (exifInt) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                matrix.setScale(-1, 1);
                changed = true;
                break;
            }
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                matrix.postScale(-1, 1);
                changed = true;
            }
        }

        if (changed == false) {
            return b;
        }

        Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

        b.recycle();

        return rotated;
    }

    /**
     * Doubles the factor while half of each dimension divided by it still exceeds the request.
     * Example: 4000x3000 with a 640x640 request has halves 2000 and 1500; factors 1 and 2 pass,
     * and factor 4 fails (500 is not above 640), so the result is 4, decoding at 1000x750. If
     * either side is already at or below the request, the result is 1.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, boolean transpose) {
        // Raw height and width of image
        final int height = transpose ? options.outWidth : options.outHeight;
        // When the picture will be turned by 90 degrees, its stored width becomes the displayed
        // height, so the two are swapped before comparing them with the request.
        final int width = transpose ? options.outHeight : options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight && width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmapFromFile(String currentFileName, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes no pixels but fills outWidth and outHeight, so the full-size
        // image is not loaded just to measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentFileName, options);
        int rotateAngle = getOrientation(currentFileName);
        // Only a quarter turn (90 or -90) swaps the axes; 180 keeps them.
        boolean transpose = rotateAngle == 90 || rotateAngle == -90;
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight, transpose);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap unrotated = BitmapFactory.decodeFile(currentFileName, options);
        return applyBitmapRotation(currentFileName, unrotated,rotateAngle);
    }
    /**
     * Maps the EXIF orientation to an angle in degrees. The two flip-and-rotate codes share the
     * angle of their plain rotation, and flip vertical is treated as 180. Normal, horizontal flip,
     * unreadable or unknown codes give 0.
     */
    private static int getOrientation(String currentFileName) {
        int exifInt = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(currentFileName);
            exifInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception io) {
            io.printStackTrace();
        }

        switch (exifInt) {
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: return  180;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270: return  -90;
        }
        return 0;
    }

    public static ResizeResult getResizedImage(
            String currentFileName,
            int maxWidth,
            int maxHeight) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap smaller = decodeSampledBitmapFromFile(currentFileName, maxWidth, maxHeight);
        // Encodes JPEG at quality 100 whatever the source format was, which is why the result's
        // type is image/jpeg.
        smaller.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        baos.close();
        // The bitmap is recycled once its bytes are in the buffer; the result keeps only the byte
        // array.
        smaller.recycle();
        byte[] bytes = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        return new ResizeResult(bais, "image/jpeg", bytes.length);
    }
}

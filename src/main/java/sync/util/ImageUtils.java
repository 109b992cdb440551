/*
 * Re-encodes image bytes as JPEG with a retry loop against memory exhaustion, and identifies the
 * format by comparing the leading bytes with a signature table.
 */
package sync.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.minonia.android.logging.Logger;

import java.io.ByteArrayOutputStream;

public class ImageUtils
{
  private static final byte[][] signatures = {
      { (byte) 0xff, (byte) 0xd8 }, // JPEG
      { 'G', 'I', 'F' }, // GIF87a or GIF89a
      { (byte) 0x89, 'P', 'N', 'G', (byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A }, // PNG
      { 'B', 'M' }, // BMP
  };

  public static byte[] compressToJpeg(Logger logger, byte[] source) {
    boolean succeeded = false;

    int length = source.length;
    Bitmap bitmap = null;
    BitmapFactory.Options opts = new BitmapFactory.Options();
    // Starts at full resolution; each OutOfMemoryError raises the subsample factor by one, so
    // attempts run with factors 1 through 10 and the error is rethrown when factor 10 also fails.
    opts.inSampleSize = 1;

    while (!succeeded) {
      try {
        logger.debug("NabCoreServices", "ImageTools - retryDecodeByteArray length " + length);
        bitmap = BitmapFactory.decodeByteArray(source, 0, length, opts);

        succeeded = true;
      } catch (OutOfMemoryError e) {
        logger.error("NabCoreServices", "ImageTools - Out of Memory, giving up opts.inSampleSize " + opts.inSampleSize, e, new Object[0]);
        if (opts.inSampleSize == 10) {
          logger.error("NabCoreServices", "ImageTools - Too many tries, giving up", e, new Object[0]);
          throw (e);
        }
        // Collects garbage and runs finalizers before retrying, releasing memory held by the
        // failed attempt.
        System.gc();
        System.runFinalization();
        System.gc();
        opts.inSampleSize++;
        logger.warn("NabCoreServices", "ImageTools - Image is too big, trying with opts.inSampleSize=" + opts.inSampleSize, e, new Object[0]);
      }
    }
    byte[] dstbytes = null;
    // The decoder returns null for bytes it cannot decode, in which case the method returns null
    // instead of a JPEG.
    if (bitmap != null) {
      Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
      int quality = 85;
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      bitmap.compress(fmt, quality, os);
      dstbytes = os.toByteArray();
    }

    return dstbytes;
  }

  // Returns the index of the matching signature, or -1 if none matches.
  public static int detectImageType(byte[] imageBytes) {
    boolean found = false;

    int imageType = -1;

    for (int i = 0; i < signatures.length; i++) {
      found = true;

      // Inputs of 10 bytes or fewer never match and give -1; longer inputs are compared prefix by
      // prefix in table order and the first matching row's index is returned.
      if (imageBytes.length > 10) {
        for (int j = 0; j < signatures[i].length; j++) {
          if (imageBytes[j] != signatures[i][j]) {
            found = false;
            break;
          }
        }
        if (found) {
          imageType = i;
          break;
        }
      }
    }
    return imageType;
  }

}

package ly.img.android.pesdk.backend.decoder;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.DrawableState;

/**
 * Decodes one image source, whole or in slices, at a chosen sample size (image pixels per output
 * pixel). The image size is decoded once and kept until {@link #invalidateSize()}.
 */
public abstract class Decoder {

  public enum SOURCE {
    URI,
    RESOURCE
  }

  private volatile ImageSize size;

  protected abstract ImageSize decodeSize();

  public ImageSize getSize() {
    ImageSize result = size;
    if (result == null) {
      result = decodeSize();
      size = result;
    }
    return result;
  }

  public void invalidateSize() {
    size = null;
  }

  /**
   * The part region of the image shown in bounds, at the size it has in bounds.
   */
  public abstract Bitmap getBitmap(RectF bounds, RectF region);

  /**
   * The slice (in image pixels) of the image, reduced by sampleSize.
   */
  public abstract Bitmap getBitmap(MultiRect slice, int sampleSize);

  /**
   * The whole image, fitting inside width x height, drawn in the given state.
   */
  public abstract Bitmap getBitmap(int width, int height, boolean cache, DrawableState state);

  public abstract Drawable getDrawable();

  public boolean isVector() {
    return false;
  }

  /**
   * Degrees the image is turned by its source (e.g. the EXIF orientation).
   */
  public int getRotation() {
    return 0;
  }

  /**
   * Applies {@link #getRotation()} to the decoded bitmaps from now on.
   */
  public void fixExifRotation() {
  }

  /**
   * Image pixels per output pixel for an output of width x height: with fitInside the whole
   * image fits inside it, otherwise the image covers it.
   */
  public float calculateExactSample(float width, float height, boolean fitInside) {
    ImageSize imageSize = getSize();
    float sampleX = imageSize.width / width;
    float sampleY = imageSize.height / height;
    return fitInside ? Math.max(sampleX, sampleY) : Math.min(sampleX, sampleY);
  }

  public float calculateExactSample(int width, int height, boolean fitInside) {
    return calculateExactSample((float) width, (float) height, fitInside);
  }

  /**
   * The largest power of two not above the exact sample (at least 1), as the platform decoder
   * takes it.
   */
  /**
   * Opens the content behind the uri: a web uri (http, https) from the net, else as
   * {@link #getUncachedInputStream}. The caller closes the stream.
   */
  public static java.io.InputStream getInputStream(android.net.Uri uri) throws java.io.IOException {
    String scheme = uri.getScheme();
    if ("http".equals(scheme) || "https".equals(scheme)) {
      return new java.net.URL(uri.toString()).openStream();
    }
    return getUncachedInputStream(uri);
  }

  /**
   * Opens the content behind the uri (file, content or android.resource) straight from its
   * source, past any cache. The caller closes the stream.
   */
  public static java.io.InputStream getUncachedInputStream(android.net.Uri uri) throws java.io.IOException {
    java.io.InputStream stream = ly.img.android.AppContext.getAppContext().getContentResolver().openInputStream(uri);
    if (stream == null) {
      throw new java.io.FileNotFoundException("No content behind " + uri);
    }
    return stream;
  }

  public static int powerOfTwoSample(float exactSample) {
    int sample = 1;
    while (sample * 2 <= exactSample) {
      sample *= 2;
    }
    return sample;
  }

  /**
   * Cuts the slice out of a bitmap that was decoded whole with inSampleSize. Without slice, the
   * bitmap itself is returned.
   */
  public static Bitmap fallbackCrop(Bitmap bitmap, MultiRect slice, int inSampleSize) {
    if (slice == null || bitmap == null) {
      return bitmap;
    }
    int left = Math.max(0, Math.round(slice.left / inSampleSize));
    int top = Math.max(0, Math.round(slice.top / inSampleSize));
    int width = Math.min(bitmap.getWidth() - left, Math.round(slice.width() / inSampleSize));
    int height = Math.min(bitmap.getHeight() - top, Math.round(slice.height() / inSampleSize));
    if (width <= 0 || height <= 0) {
      return bitmap;
    }
    return Bitmap.createBitmap(bitmap, left, top, width, height);
  }
}

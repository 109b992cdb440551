/*
 * Decodes pixel images read from either a uri or a drawable resource, with the subclass doing the
 * actual decoding in decodeAsBitmap. The constructor chosen fixes the source type, and
 * getInputStream opens the matching stream. Each getBitmap form turns its request into a slice and
 * a sample size, then hands both to decodeAsBitmap.
 */
package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.DrawableState;

/**
 * Decoder of pixel images given by a uri or a drawable resource.
 */
public abstract class RasterDecoder extends Decoder {

  protected final Resources resources;
  protected final Uri uri;
  protected final int resourceId;
  /**
   * Set only by the constructor; getInputStream uses it to choose between resources and uri.
   */
  protected final SOURCE sourceType;

  public RasterDecoder(Resources resources, Uri uri) {
    this.resources = resources;
    this.uri = uri;
    this.resourceId = 0;
    this.sourceType = SOURCE.URI;
  }

  public RasterDecoder(Resources resources, int resourceId) {
    this.resources = resources;
    this.uri = null;
    this.resourceId = resourceId;
    this.sourceType = SOURCE.RESOURCE;
  }

  public SOURCE getSourceType() {
    return sourceType;
  }

  public Resources getResources() {
    return resources;
  }

  public int getResourceId() {
    return resourceId;
  }

  /**
   * The caller owns the returned stream and must close it; a null stream from the content resolver
   * becomes a FileNotFoundException.
   */
  public InputStream getInputStream() throws FileNotFoundException {
    if (sourceType == SOURCE.RESOURCE) {
      return resources.openRawResource(resourceId);
    }
    InputStream input = AppContext.getAppContext().getContentResolver().openInputStream(uri);
    if (input == null) {
      throw new FileNotFoundException("Can not open " + uri);
    }
    return input;
  }

  /**
   * Decodes the slice (in image pixels; null for the whole image) with the platform sample size.
   */
  protected abstract Bitmap decodeAsBitmap(MultiRect slice, int inSampleSize);

  @Override
  public Bitmap getBitmap(RectF bounds, RectF region) {
    float sample = calculateExactSample(bounds.width(), bounds.height(), true);
    MultiRect slice = MultiRect.obtainFromRectF(region);
    try {
      // The region moves to the origin of the bounds, then scales by the same factor, so the slice
      // is in decoded pixels.
      slice.offset(-bounds.left, -bounds.top);
      slice.multiply(sample);
      return decodeAsBitmap(slice, powerOfTwoSample(sample));
    } finally {
      // The pooled slice is recycled even when decoding throws, so decodeAsBitmap must not keep
      // it.
      slice.recycle();
    }
  }

  @Override
  public Bitmap getBitmap(MultiRect slice, int sampleSize) {
    return decodeAsBitmap(slice, sampleSize);
  }

  @Override
  public Bitmap getBitmap(int width, int height, boolean cache, DrawableState state) {
    // Passing a null slice decodes the whole image.
    return decodeAsBitmap(null, powerOfTwoSample(calculateExactSample(width, height, true)));
  }
}

/*
 * Decodes raster images from a content URI or a drawable resource through the platform
 * BitmapFactory, and returns their size, EXIF rotation, whole or sliced bitmaps, and drawables.
 * decodeAsBitmap first tries a lazily created BitmapRegionDecoder for a slice. If that is skipped
 * or fails, it decodes the full stream or resource and crops it through Decoder.fallbackCrop. It
 * then rotates by rotationFix, which is set only if fixExifRotation was called before decoding.
 * The EXIF rotation and the region decoder are cached per instance after first use, while a fair
 * lock and a pixel limit for drawable caching are shared by all instances through the companion
 * object.
 */
package ly.img.android.pesdk.backend.decoder.system

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ceil
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.decoder.Decoder.SOURCE
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.RasterDecoder
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.chunk.recycle
import ly.img.android.pesdk.utils.ImageDefaults

/**
 * This class provides decoding of images supported by the Android BitmapFactory.
 */
@Keep
open class NativeSupportedDecoder : RasterDecoder {
    /**
     * Degrees to rotate each decoded bitmap. It stays 0 until fixExifRotation copies the EXIF
     * value in, so that call must come before decoding for any rotation to apply.
     */
    private var rotationFix = 0
    /**
     * -1 marks the EXIF rotation as not yet read. getRotation replaces it with the value it reads,
     * or with 0 when the input stream cannot be opened.
     */
    private var exifRotation = -1
    private var drawable: Drawable? = null
    private var regionDecoder: BitmapRegionDecoder? = null
    /**
     * Set once region decoding throws anything other than IOException; from then on every slice
     * goes straight to the full-decode fallback.
     */
    private var regionDecodeNotWorking = false

    @Keep
    constructor(resources: Resources, uri: Uri) : super(resources, uri)

    @Keep
    constructor(resources: Resources, @DrawableRes resourceId: Int) : super(resources, resourceId)


    override fun fixExifRotation() {
        rotationFix = getRotation()
    }

    public override fun decodeSize(): ImageSize {
        when (sourceType) {
            SOURCE.URI -> try {
                val input = getInputStream()
                val size = ImageDefaults.getImageSize(input)

                // A non-positive width or height means the header could not be read, so the stream
                // is closed and ImageSize.EMPTY is returned instead of a size.
                if (size[0] <= 0 || size[1] <= 0) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return ImageSize.EMPTY
                }
                // The size carries the EXIF rotation, and getting it through getRotation opens and
                // reads the input a second time on first use.
                return ImageSize(size[0], size[1], Bitmap.Config.ARGB_8888, getRotation()).also {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: FileNotFoundException) {
                return ImageSize.EMPTY
            }
            SOURCE.RESOURCE -> {
                val size = ImageDefaults.getResourceSize(resources, resourceId)
                // Resources are given rotation 0, since no EXIF data is read for them.
                return ImageSize(size[0], size[1], Bitmap.Config.ARGB_8888, 0)
            }
        }
        // Reached only when sourceType is neither URI nor RESOURCE.
        throw ImageSource.UnsupportedSourceException()
    }

    @WorkerThread
    override fun getDrawable(): Drawable {
        // This check happens outside the lock, so two threads may both build a bitmap before one
        // of them is cached.
        if (drawable == null) {
            lock.lock()
            try {
                val size = getSize()
                return BitmapDrawable(
                    resources, getBitmap(size.width, size.height, true, null)
                ).also {
                    // Only images with at most maxCacheSize pixels are kept. At density 2 the
                    // limit is 65536, so a 256 by 256 image is cached, while a 300 by 300 one
                    // (90000 pixels) is rebuilt on every call.
                    if (size.width * size.height <= maxCacheSize) {
                        drawable = it
                    }
                }
            } finally {
                lock.unlock()
            }
        }
        return drawable!!
    }


    @WorkerThread
    override fun getRotation(): Int {
        if (exifRotation == -1) {
            try {
                val input = getInputStream()
                val rotation: Int = ImageDefaults.getExifRotation(input)
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                exifRotation = rotation
            } catch (e: FileNotFoundException) {
                exifRotation = 0
            }
        }
        return exifRotation
    }

    @Suppress("NAME_SHADOWING")
    @WorkerThread
    override fun decodeAsBitmap(slice: MultiRect?, inSampleSize: Int): Bitmap? {
        var slice = slice
        val options = BitmapFactory.Options()
        // BitmapFactory subsamples by this factor; for example, 4 yields a quarter of the width
        // and height.
        options.inSampleSize = inSampleSize
        // Turning inScaled off keeps resource bitmaps at their pixel size instead of scaling them
        // to the display density.
        options.inScaled = false

        var sliceBitmap: Bitmap? = null

        if (slice != null && !regionDecodeNotWorking) {
            try {
                val regionSlice = slice.toRectOut()
                val regionDecoder = getRegionDecoder()
                // A region wider or taller than the image is not region-decoded. Instead, slice
                // becomes null, so the fallback decodes and returns the whole image uncropped.
                if (regionSlice.width() <= regionDecoder.width && regionSlice.height() <= regionDecoder.height) {
                    sliceBitmap = regionDecoder.decodeRegion(regionSlice, options)
                } else {
                    // ALLOW FALL BACK to normal sampling
                    slice = null
                    sliceBitmap = null
                }
                regionSlice.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
                sliceBitmap = null
            } catch (e: Exception) {
                Log.i("PESDK", "Region decoding not possible", e)
                regionDecodeNotWorking = true
            }
        }

        // Reached when no slice was given, when region decoding was skipped or failed, or when
        // decodeRegion returned null.
        if (sliceBitmap == null) {
            when (sourceType) {
                SOURCE.URI -> {
                    try {
                        val input = getInputStream()
                        val bitmap = BitmapFactory.decodeStream(input, null, options)
                        try {
                            input.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        if (bitmap != null) {
                            // fallbackCrop may hand back the same bitmap, so the original is
                            // recycled only when a new one was made.
                            sliceBitmap = Decoder.fallbackCrop(bitmap, slice, inSampleSize)

                            if (sliceBitmap !== bitmap) {
                                bitmap.recycle()
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }

                }
                SOURCE.RESOURCE -> {
                    val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
                    sliceBitmap = Decoder.fallbackCrop(bitmap, slice, inSampleSize)
                    if (sliceBitmap !== bitmap) {
                        bitmap.recycle()
                    }
                }

            }
        }

        // Null here means the stream could not be opened or BitmapFactory could not decode it.
        if (sliceBitmap == null) {
            return null
        }

        // Rotation runs after cropping, so slice coordinates refer to the unrotated image.
        if (rotationFix != 0) {
            val matrix = Transformation.obtainMatrix()
            matrix.setRotate(rotationFix.toFloat())
            // Rotating through a matrix over the full bitmap yields a new bitmap, with width and
            // height swapped for 90 or 270 degrees; the unrotated bitmap is then recycled.
            val rotated = Bitmap.createBitmap(sliceBitmap, 0, 0, sliceBitmap.width, sliceBitmap.height,
                    matrix, false)
            sliceBitmap.recycle()
            sliceBitmap = rotated
        }
        return sliceBitmap
    }

    private companion object {
        /**
         * Shared by all instances; density is read from the app resources on first access.
         */
        val density = IMGLY.getAppResource().displayMetrics.density
        /**
         * The limit is 16384 pixels times density squared, rounded up; density 1.5 gives 36864.
         */
        val maxCacheSize = ceil((16384f * density * density).toDouble()).toInt()
        /**
         * A fair lock, so threads building an uncached drawable take turns in arrival order across
         * all instances.
         */
        val lock: Lock = ReentrantLock(true)
    }

    /**
     * Synchronized on the instance, so concurrent slice decodes create only one region decoder.
     */
    @Synchronized
    @WorkerThread
    private fun getRegionDecoder(): BitmapRegionDecoder {
        if (regionDecoder == null) {
            // use closes the stream once the region decoder has been created from it.
            getInputStream().use { regionDecoder = BitmapRegionDecoder.newInstance(it, false) }
        }
        return regionDecoder!!
    }


    private fun destroyRegionDecoder() {
        // Releases the native memory held by the region decoder, if one was created.
        regionDecoder?.recycle()
    }
}

/*
 * Implements ImageLoader on top of Glide, turning each public load call into one Glide request
 * built from Glide.with(context). Requests that target a view are started directly, or, for the
 * thumbnail paths, inside a coroutine on contextPool.defaultContext through
 * loadThumbnailBitmapInternal. Requests that return a bitmap run on contextPool.ioContext, block
 * on the FutureTarget, and hand the result or error to a BitmapCallback through deliverBitmap.
 * isScopedStorageEnabled decides throughout whether a content Uri or a File is loaded. Cropping
 * calls build FaceCropTransformation or CropTransformation keyed by a hash of the image key or
 * file path, with CircleCrop added for round results.
 */
package com.minonia.syncdrive.android.image.util

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ProgressBar
import app.graphics.bitmap.BitmapConverter
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.ImageLoader
import com.minonia.syncdrive.android.image.cache.MediaImage
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * Holds no mutable state of its own; log, bitMapUtils and contextPool are shared by every request,
 * and bitMapUtils is also handed to each crop transformation built here.
 */
class GlideHelper(
    private val log: Logger,
    private val bitMapUtils: BitmapConverter,
    private val contextPool: CoroutineDispatchers
) : ImageLoader {

    companion object {
        /**
         * Tag passed as the first argument to every log call in this class.
         */
        private const val LOG_TAG = "com.minonia.syncdrive.android.image.util.GlideHelper"
    }

    /**
     * Every request in this class starts here, so each load follows the lifecycle Glide derives
     * from the given context. For an Activity that is already destroyed, Glide.with throws
     * IllegalArgumentException, which is why most callers wrap their request in a catch for that
     * type.
     */
    fun getRequestManager(context: Context): RequestManager =
        Glide.with(context)

    /**
     * Builds the face crop used by loadItemWithCrop and loadFileCropped; fileHashCode comes from
     * the MediaImage key or the absolute file path. originalImageSize must be non-null: the !!
     * throws NullPointerException while the request is being built, before any load starts.
     */
    fun createCropTransformation(fileHashCode: Int,
                                 width: Int,
                                 height: Int,
                                 originalImageSize: Rect?) =
        FaceCropTransformation(
            log,
            bitMapUtils,
            fileHashCode,
            width,
            height,
            originalImageSize!!
        )

    /**
     * Hands the result to the callback in a new coroutine on contextPool.defaultContext rather
     * than inside the blocking load. Callers here pass either a bitmap with a null exception or a
     * null bitmap with the exception.
     */
    private fun deliverBitmap(listener: BitmapCallback, bitmap: Bitmap?, e: Exception?) {
        GlobalScope.launch(contextPool.defaultContext) {
            listener.onComplete(bitmap, e)
        }
    }

    /**
     * Shared by loadItemWithCrop, loadItemThumbnail and loadItemSized. It builds a view-targeted
     * request with the given size, placeholder and IMMEDIATE priority, adds the optional
     * transformation, and starts it from a coroutine on contextPool.defaultContext. The call
     * returns at once, and errors are only logged.
     */
    @Suppress("MagicNumber")
    private fun loadThumbnailBitmapInternal(context: Context,
                                            mediaImage: MediaImage<*>,
                                            width: Int,
                                            height: Int,
                                            placeholder: Int,
                                            transformation: Transformation<Bitmap>?,
                                            view: ImageView) {

        GlobalScope.launch(contextPool.defaultContext) {
            try {
                // The override fixes the decode size, and AUTOMATIC lets Glide choose which cached
                // forms to keep based on the source.
                var glideRequest = getRequestManager(context)
                    .load(mediaImage)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .priority(Priority.IMMEDIATE)

                // Applied only when non-null: loadItemWithCrop passes a face crop, loadItemSized a
                // CircleCrop, and loadItemThumbnail null.
                transformation?.let {
                    glideRequest = glideRequest.transform(it)
                }
                // Glide's into(ImageView) asserts the main thread and throws
                // IllegalArgumentException when called elsewhere; that case and a destroyed
                // activity both land in the first catch.
                glideRequest.into(view)
            } catch (exception: IllegalArgumentException) {
                log.e(LOG_TAG, "Something went wrong loading the thumbnail: ", exception)
            } catch (exception: Exception) {
                // Any other Exception is caught and logged the same way, so it does not leave the
                // coroutine.
                log.e(LOG_TAG, "Something went wrong loading the thumbnail: ", exception)
            }
        }
    }

    @TargetApi(29)
    fun isScopedStorageEnabled(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()

    /**
     * Resolves the best Glide load source given platform state and available inputs.
     */
    protected fun resolveImageSource(uri: Uri?, localFilePath: String?, mediaImage: MediaImage<*>): Any =
        when {
            // Under scoped storage a Uri is preferred. Null and Uri.EMPTY both fall through to the
            // MediaImage even when a path is given, because the File branch requires scoped
            // storage to be off.
            isScopedStorageEnabled() && uri != null && uri != Uri.EMPTY -> uri
            // Example: on API 28 with path /x.jpg the result is File(/x.jpg); with a null or empty
            // path it is mediaImage.
            !isScopedStorageEnabled() && !localFilePath.isNullOrEmpty() -> File(localFilePath)
            else -> mediaImage
        }

    /**
     * Loads a Bitmap with no view involved. The request is submitted at width×height, and the
     * coroutine on contextPool.ioContext blocks on the FutureTarget until Glide finishes, then
     * reports through deliverBitmap. Used by loadRemoteImage (path and uri, no MediaImage) and
     * preloadImage (MediaImage only); the caller returns immediately.
     */
    @Suppress("MagicNumber")
    fun loadBitmapInternal(context: Context,
                           mediaImage: MediaImage<*>?,
                           width: Int,
                           height: Int,
                           bitmapLoadedCallback: BitmapCallback,
                           localFilePath: String?,
                           uri: Uri?) {
        // The IO context is used because futureTarget.get() below blocks its thread until the load
        // completes.
        GlobalScope.launch(contextPool.ioContext) {
            try {
                val futureTarget = when {
                    // Branch order: a non-empty path wins when scoped storage is off, and a
                    // non-null uri wins when it is on. Otherwise mediaImage is loaded; from
                    // preloadImage both path and uri are null, so this else branch is always
                    // taken.
                    !localFilePath.isNullOrEmpty() && !isScopedStorageEnabled() ->
                        getRequestManager(context)
                            .asBitmap()
                            .load(File(localFilePath))
                            .priority(Priority.IMMEDIATE)
                            .submit(width, height)

                    uri != null && isScopedStorageEnabled() ->
                        getRequestManager(context)
                            .asBitmap()
                            .load(uri)
                            .priority(Priority.IMMEDIATE)
                            .submit(width, height)

                    else ->
                        getRequestManager(context)
                            .asBitmap()
                            .load(mediaImage)
                            .priority(Priority.IMMEDIATE)
                            .submit(width, height)
                }
                // Blocks until decoding finishes; a failed load surfaces as ExecutionException,
                // and interruption of the waiting thread surfaces as InterruptedException.
                val bitmap = futureTarget.get()
                deliverBitmap(bitmapLoadedCallback, bitmap, null)
            } catch (exception: InterruptedException) {
                // Only these two exception types are caught here; for each of them the callback
                // receives a null bitmap and the exception.
                log.e(LOG_TAG, "Exception while fetching the bitmap ", exception)
                deliverBitmap(bitmapLoadedCallback, null, exception)
            } catch (exception: ExecutionException) {
                log.e(LOG_TAG, "Exception while fetching the bitmap ", exception)
                deliverBitmap(bitmapLoadedCallback, null, exception)
            }
        }
    }

    /**
     * Delegates with a null MediaImage, so the source is the File when scoped storage is off and
     * the uri when it is on. An empty path with scoped storage off reaches the else branch with a
     * null model.
     */
    override fun loadRemoteImage(context: Context,
                                       localFilePath: String,
                                       uri: Uri,
                                       bitmapLoadedCallback: BitmapCallback,
                                       width: Int,
                                       height: Int) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", localFilePath, "getImageAsBitmap")
        loadBitmapInternal(
            context,
            null,
            width,
            height,
            bitmapLoadedCallback,
            localFilePath,
            uri
        )
    }

    /**
     * The spinner is made visible before the request starts, and it is hidden only in
     * ProgressBitmapTarget.onResourceReady once a bitmap arrives.
     */
    override fun loadImageWithProgress(context: Context,
                                        imageView: ImageView,
                                        spinner: ProgressBar?,
                                        mediaImage: MediaImage<*>
    ) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", mediaImage.describe(), "loadImagesWithProgress")
        spinner?.visibility = View.VISIBLE
        try {
            getRequestManager(context).asBitmap()
                .load(mediaImage)
                .priority(Priority.IMMEDIATE)
                .into(ProgressBitmapTarget(imageView, spinner))
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * Blocking, center-cropped counterpart of loadBitmapInternal. The source comes from
     * resolveImageSource, the bitmap is scaled to cover width×height and cropped to exactly that
     * size, and the result or error goes to the callback via deliverBitmap.
     */
    override fun loadCachedImage(context: Context,
                                             localFilePath: String?,
                                             uri: Uri?,
                                             mediaImage: MediaImage<*>,
                                             bitmapLoadedCallback: BitmapCallback,
                                             width: Int,
                                             height: Int
    ) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nAnd localFilePath: %s \nFrom method: %s",
            mediaImage.describe(),
            localFilePath,
            "getCenterCroppedImageBitmap"
        )
        // Runs on the IO context because the chained get() blocks until Glide returns the bitmap
        // or throws.
        GlobalScope.launch(contextPool.ioContext) {
            try {
                val bitmap = getRequestManager(context)
                    .asBitmap()
                    .load(resolveImageSource(uri, localFilePath, mediaImage))
                    .override(width, height)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .submit(width, height)
                    .get()
                deliverBitmap(bitmapLoadedCallback, bitmap, null)
            } catch (exception: InterruptedException) {
                log.e(LOG_TAG, "Exception while fetching the bitmap ", exception)
                deliverBitmap(bitmapLoadedCallback, null, exception)
            } catch (exception: ExecutionException) {
                log.e(LOG_TAG, "Exception while fetching the bitmap ", exception)
                deliverBitmap(bitmapLoadedCallback, null, exception)
            }
        }
    }

    /**
     * Loads the MediaImage straight into the view with a fixed override size and a placeholder
     * drawable shown while loading. An IllegalArgumentException from Glide, such as for a
     * destroyed activity, ends the call with no load.
     */
    override fun loadItemPreview(context: Context,
                                      mediaImage: MediaImage<*>,
                                      defaultHeight: Int,
                                      defaultWidth: Int,
                                      defaultPicture: Int,
                                      imageView: ImageView) {
        log.d(LOG_TAG, "Loading image: %s \nAnd placeholder: %s \nFrom method: %s", mediaImage.describe(), "defaultPicture", "loadImagesForStories")
        try {
            getRequestManager(context).load(mediaImage)
                .override(defaultHeight, defaultWidth)
                .placeholder(defaultPicture)
                .priority(Priority.IMMEDIATE)
                .into(imageView)
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * Uses the uri under scoped storage and the File otherwise, decodes as ARGB_8888, and
     * center-crops at the override size. The result goes through BitmapImageTarget instead of into
     * the ImageView directly. There is no catch here, so an IllegalArgumentException from
     * Glide.with reaches the caller.
     */
    override fun loadFileImage(context: Context,
                                 file: File,
                                 uri: Uri,
                                 defaultHeight: Int,
                                 defaultWidth: Int,
                                 defaultMax: Int,
                                 imageView: ImageView) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", file.name, "loadImage")

        getRequestManager(context)
            .asBitmap()
            .load(if (isScopedStorageEnabled()) uri else file)
            .override(defaultHeight, defaultWidth)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(defaultMax)
            .priority(Priority.IMMEDIATE)
            .centerCrop()
            .into(BitmapImageTarget(imageView))
    }

    /**
     * Routes through loadThumbnailBitmapInternal with a FaceCropTransformation keyed by the hash
     * of the MediaImage key. centerWidth and centerMax become the crop's width and height, and the
     * transformation is built on the calling thread before the coroutine starts.
     */
    override fun loadItemWithCrop(context: Context,
                                   mediaImage: MediaImage<*>,
                                   defaultWidth: Int,
                                   defaultHeight: Int,
                                   centerWidth: Int,
                                   centerMax: Int,
                                   rect: Rect,
                                   placeholder: Int,
                                   imageView: ImageView) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nAnd placeholder: %d \nFrom method: %s",
            mediaImage.describe(),
            placeholder,
            "loadCenteredImage"
        )

        loadThumbnailBitmapInternal(
            context,
            mediaImage,
            defaultWidth,
            defaultHeight,
            placeholder,
            createCropTransformation(mediaImage.getKey().hashCode(), centerWidth, centerMax, rect),
            imageView
        )
    }

    /**
     * Applies Glide's CircleCrop synchronously to an existing bitmap. Int.MIN_VALUE is Glide's
     * Target.SIZE_ORIGINAL, so the crop keeps the input's own width and height. The SimpleResource
     * wrapper only satisfies transform's Resource parameter, and the result is unwrapped with
     * get().
     */
    override fun transformBitmap(enLargeThumbnailBitmap: Bitmap, context: Context): Bitmap {
        return CircleCrop()
            .transform(
                context,
                com.bumptech.glide.load.resource.SimpleResource(enLargeThumbnailBitmap),
                Int.MIN_VALUE,
                Int.MIN_VALUE
            ).get() as Bitmap
    }

    /**
     * The bitmap is fit inside screenWidth×screenHeight without cropping and decoded as ARGB_8888.
     * The listener sees success or failure before the target does. defaultPicture is set only as
     * the error drawable, since no placeholder is given.
     */
    override fun loadItemWithListener(context: Context,
                                   screenWidth: Int,
                                   screenHeight: Int,
                                   mediaImage: MediaImage<*>,
                                   defaultPicture: Int,
                                   target: ImageView,
                                   networkRequestListener: ItemBitmapTarget) {
        log.d(LOG_TAG, "Loading image: %s \nAnd placeholder: %s \nFrom method: %s", mediaImage.describe(), "defaultPicture", "loadOriginalImage")
        try {
            getRequestManager(context)
                .asBitmap()
                .load(mediaImage)
                .override(screenWidth, screenHeight)
                .listener(networkRequestListener)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(defaultPicture)
                .priority(Priority.IMMEDIATE)
                .fitCenter().into(target)
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * Cancels any pending Glide request attached to the view and releases the resource it holds.
     */
    override fun cancelLoad(context: Context, view: View) {
        getRequestManager(context).clear(view)
    }

    /**
     * Center-cropped view load with a placeholder. Here the catch logs a warning, because the
     * exception is expected once the activity is gone.
     */
    override fun loadItemIcon(context: Context, mediaImage: MediaImage<*>, placeholder: Int, imageView: ImageView) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nAnd placeholder: %d \nFrom method: %s",
            mediaImage.describe(),
            placeholder,
            "loadImagesForHomeScreenFromNetwork"
        )
        try {
            getRequestManager(context)
                .load(mediaImage)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .placeholder(placeholder)
                .into(imageView)
        } catch (exception: IllegalArgumentException) {
            log.w(LOG_TAG, "Most probably the activity has been distroyed already: ", exception)
        }
    }

    /**
     * imageUrl is treated as a file path only when scoped storage is off; under scoped storage
     * only uri is loaded and imageUrl is just logged.
     */
    override fun loadNamedImage(context: Context,
                                   imageView: ImageView,
                                   imageUrl: String,
                                   uri: Uri) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", imageUrl, "loadImageFromFile")
        try {
            getRequestManager(context).load(
                when {
                    !isScopedStorageEnabled() -> File(imageUrl)
                    else -> uri
                }
            ).priority(Priority.IMMEDIATE).into(imageView)
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * Passes a null path and uri, so loadBitmapInternal always takes its MediaImage branch; the
     * bitmap is decoded at width×height and handed to the callback.
     */
    override fun preloadImage(context: Context,
                                  mediaImage: MediaImage<*>,
                                  bitmapLoadedCallback: BitmapCallback,
                                  width: Int,
                                  height: Int) {

        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", mediaImage.describe(), "getImageAsBitmap")
        loadBitmapInternal(
            context,
            mediaImage,
            width,
            height,
            bitmapLoadedCallback,
            null,
            null
        )
    }

    /**
     * Returns a ListPreloader, which Glide provides as an AbsListView scroll listener, only when
     * listener is a PreloadModelProvider. Any other value, including null, yields null.
     */
    override fun createScrollListener(context: Context, listener: Any?): AbsListView.OnScrollListener? {
        var scrollerListener: AbsListView.OnScrollListener? = null
        if (listener is ListPreloader.PreloadModelProvider<*>) {
            // The cast assumes the provider's models are MediaImage. Each preload requests 360×360
            // images for up to 20 items ahead in the scroll direction.
            scrollerListener =
                ListPreloader<MediaImage<*>>(
                    getRequestManager(context),
                    listener as ListPreloader.PreloadModelProvider<MediaImage<*>>,
                    com.bumptech.glide.util.FixedPreloadSizeProvider<MediaImage<*>>(360, 360),
                    20
                )
        }
    return scrollerListener
    }

    /**
     * Plain thumbnail load through loadThumbnailBitmapInternal with no transformation and
     * defaultPicture as the placeholder.
     */
    override fun loadItemThumbnail(context: Context,
                                     mediaImage: MediaImage<*>,
                                     defaultHeight: Int,
                                     defaultWidth: Int,
                                     defaultPicture: Int,
                                     imageView: ImageView
    ) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nAnd placeholder: %d \nFrom method: %s",
            mediaImage.describe(),
            defaultPicture,
            "loadThumbnailBitmap"
        )
        loadThumbnailBitmapInternal(
            context,
            mediaImage,
            defaultHeight,
            defaultWidth,
            defaultPicture,
            null,
            imageView
        )
    }

    /**
     * Loads the path as a String model with no scoped-storage check and no explicit priority, so
     * Glide's default NORMAL priority applies.
     */
    override fun loadPathImage(context: Context, filepath: String, imageView: ImageView) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", filepath, "loadImage")
        try {
            getRequestManager(context)
                .load(filepath)
                .centerCrop()
                .into(imageView)
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * Same shape as loadItemWithListener, but it loads File(value) or uri depending on the storage
     * mode and decodes as RGB_565. That format uses 2 bytes per pixel instead of 4 and drops
     * alpha, so a 1080×1920 bitmap takes 4,147,200 bytes rather than 8,294,400.
     */
    override fun loadWithOptions(context: Context,
                                        value: String,
                                        uri: Uri,
                                        defaultPicture: Int,
                                        width: Int,
                                        height: Int,
                                        target: ImageView,
                                        localRequestListener: UrlBitmapTarget) {
        log.d(LOG_TAG, "Loading image: %s \nAnd placeholder: %s \nFrom method: %s", value, "defaultPicture", "loadOriginalImage")
        try {
            getRequestManager(context).asBitmap()
                .load(
                    when {
                        !isScopedStorageEnabled() -> File(value)
                        else ->  uri
                    }
                )
                .override(width, height)
                .listener(localRequestListener)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(defaultPicture)
                .priority(Priority.IMMEDIATE)
                .fitCenter().into(target)
        } catch (exception: IllegalArgumentException) {
        }
    }

    /**
     * View load with a face crop keyed by the hash of the file's absolute path. With no override
     * set, Glide sizes the request from the view, and there is no catch around the request.
     */
    @Suppress("MagicNumber")
    override fun loadFileCropped(context: Context,
                                           file: File,
                                           uri: Uri,
                                           defaultHeight: Int,
                                           defaultWidth: Int,
                                           rect: Rect,
                                           placeholder: Int,
                                           imageView: ImageView
    ) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", file.name, "loadCenteredImage")
        getRequestManager(context)
            .load(if (!isScopedStorageEnabled()) file else uri)
            .placeholder(placeholder)
            .priority(Priority.IMMEDIATE)
            .transform(
                createCropTransformation(file.absolutePath.hashCode(), defaultHeight, defaultWidth, rect)
            ).into(imageView)
    }

    /**
     * Crops to the coordinate rect through CropTransformation and, when isCircular is true, then
     * applies CircleCrop. Glide applies multiple transformations in the order given, so the circle
     * is cut from the already-cropped bitmap.
     */
    @Suppress("MagicNumber")
    override fun loadFileWithOptions(context: Context,
                                         file: File,
                                         uri: Uri,
                                         width: Int,
                                         height: Int,
                                         coordinate: Rect,
                                         isCircular: Boolean,
                                         placeholder: Int,
                                         imageView: ImageView
    ) {
        log.d(
            LOG_TAG,
            "Loading image: %s \nFrom method: %s - %s - width = %d - height = %d - circular = %s",
            file.name,
            "loadImage with coordinate",
            coordinate,
            width,
            height,
            isCircular.toString()
        )
        // Placeholder and priority are set once here; the transform chosen below is the only
        // difference between the two paths.
        val glideRequest = getRequestManager(context)
            .load(if (!isScopedStorageEnabled()) file else uri)
            .placeholder(placeholder)
            .priority(Priority.IMMEDIATE)

        // Both branches share the crop key file.absolutePath.hashCode(), width and height; only
        // the added CircleCrop differs.
        val newVar = when (isCircular) {
            true -> glideRequest.transform(
                CropTransformation(
                    bitMapUtils,
                    file.absolutePath.hashCode(),
                    width,
                    height,
                    coordinate
                ),
                CircleCrop()
            )
            else -> glideRequest.transform(
                CropTransformation(
                    bitMapUtils,
                    file.absolutePath.hashCode(),
                    width,
                    height,
                    coordinate
                )
            )
        }
        newVar.into(imageView)
    }

    /**
     * Circular thumbnail: loadThumbnailBitmapInternal with CircleCrop as its transformation.
     */
    override fun loadItemSized(context: Context,
                                             mediaImage: MediaImage<*>,
                                             defaultHeight: Int,
                                             defaultWidth: Int,
                                             placeHolder: Int,
                                             imageView: ImageView) {

        log.d(LOG_TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: loadCircularThumbnailBitmap", mediaImage.describe(), placeHolder)

        loadThumbnailBitmapInternal(
            context,
            mediaImage,
            defaultHeight,
            defaultWidth,
            placeHolder,
            CircleCrop(),
            imageView
        )
    }

    /**
     * Chooses File(imageUrl) or uri by storage mode, like loadNamedImage, but center-crops and
     * runs at NORMAL priority, below the IMMEDIATE used by most loads here.
     */
    override fun loadUriWithFallback(context: Context, imageUrl: String, uri: Uri, imageView: ImageView, placeholder: Int) {
        log.d(LOG_TAG, "Loading image: %s \nAnd placeholder: %d \nFrom method: %s", imageUrl, placeholder, "loadImagesForHomeScreenFromFile")
        try {
            getRequestManager(context).load(if (!isScopedStorageEnabled()) File(imageUrl) else uri).centerCrop()
                .priority(Priority.NORMAL).placeholder(placeholder).into(imageView)
        } catch (exception: IllegalArgumentException) {
            log.w(LOG_TAG, "Most probably the activity has been distroyed already: ", exception)
        }
    }

    /**
     * Loads an Android resource id at a fixed width×height; the catch logs the failure at error
     * level.
     */
    override fun loadResourceImage(context: Context, imageResource: Int, width: Int, height: Int, icon: ImageView) {
        try {
            getRequestManager(context)
                .load(imageResource)
                .override(width, height)
                .into(icon)
        } catch (exception: IllegalArgumentException) {
            log.e(LOG_TAG,
                    "There was a problem loading the image, never the less, this error could be expected if the activity was already destroyed",
                    exception)
        }
    }

    /**
     * Picks the uri under scoped storage and File(filepath) otherwise; on IllegalArgumentException
     * both inputs are logged, so either source can be checked.
     */
    override fun loadUriImage(context: Context, filepath: String, uri: Uri, imageView: ImageView) {
        log.d(LOG_TAG, "Loading image: %s \nFrom method: %s", filepath, "loadImage")
        try {
            getRequestManager(context)
                .load(if (isScopedStorageEnabled()) uri else File(filepath))
                .centerCrop()
                .into(imageView)
        } catch (exception: IllegalArgumentException) {
            log.e(LOG_TAG, "Exception reading image - filePath: $filepath - Uri: $uri - ", exception)
        }
    }
}

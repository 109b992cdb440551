/*
 * An ImageView accepts an ImageSource from code or from a src/srcCompat XML attribute and decodes
 * it on a background task sized to the view. Every setter builds a ContentInfo with a new,
 * increasing contentId and passes it to applyContent. applyContent either shows ready content at
 * once or stores it as pendingContent and starts sourceLoader. The loader reads pendingContent on
 * the UI thread, builds a bitmap, a state-list drawable or a GIF drawable at the target size, and
 * hands it to postContent, which applies it only if its contentId still matches pendingContent.
 * While attached, the view registers as a ProviderState listener when a StateHandler exists in its
 * context.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.ImageView
import ly.img.android.AppContext
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * This is a drop in replacement for [ImageView] that allows to set
 * [ImageSource] via xml and lazy decode of [ImageSource].
 *
 *
 * [setImageSource] is the main Method that normally should be used.
 *
 *
 * <b>XML setup:</b><br></br>
 * you can set [ImageSource] via the "src" or "srcCompat" attribute in the
 * following way:<br></br>
 * <pre>
 * `    <ly.img.android.pesdk.ui.widgets.ImageSourceView
 * android:id="@+id/imgly_crop_image_logo"
 * ...
 * app:src="@drawable/imgly_logo"
 * />
`</pre> *
 *
 * It is possible to set an [Bitmap] as source and skip the decoder.
 *
 * <b>Decoder</b>
 *
 *
 * The decoding will only take place if the source differs from the last one
 * and can't be used as a static resource.
 *
 *
 * Image decoding is done in a background task, in context of the view size.
 */
open class ImageSourceView : ImageView, ProviderState.Listener {

    /**
     * This holds the content waiting for a background decode and becomes null once anything is
     * shown directly; it is written on the UI thread and read by the loader through runOnUiThread.
     */
    @Volatile
    private var pendingContent: ContentInfo? = null

    /**
     * This holds the last ContentInfo passed to applyContent, whose source is compared so that
     * setting an equal ImageSource again starts no new decode.
     */
    @Volatile
    private var lastContent: ContentInfo? = null
    private val sourceLoader: ThreadUtils.NamedTask
    private val stateHandler: StateHandler?
    private var contentCounter = 0
    /**
     * The loader checks this value to decide whether a GIF source is shown through its own
     * drawable.
     */
    private var product = IMGLYProduct.getProductOfContext(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Basic constructor of [ImageSourceView].
     *
     * @see ImageView
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // The task name includes the view's identity hash, so each view instance has its own named
        // loader.
        sourceLoader = object : ThreadUtils.NamedTask("ImageSourceView-SourceLoader" + System.identityHashCode(this@ImageSourceView)) {
            override fun run() {
                // Read the pending content on the ui thread
                var content = ThreadUtils.runOnUiThread<ContentInfo?> { pendingContent }
                // The value is null when content was set directly after the decode was requested,
                // and then the run ends without posting.
                if (content != null) {
                    val source = content.source
                    if (source != null) {
                        val size = content.targetSize
                        // With no usable size, the unchanged info is posted back. applyContent
                        // then finds the same source as lastContent and leaves pendingContent set,
                        // so onSizeChanged can start the loader again once the view has a size.
                        if (!size.isEmpty) {
                            if (debugMode) {
                                // NOP

                            }
                            // For any product other than the one compared here, a GIF source uses
                            // the source's drawable instead of a decoded bitmap.
                            val isGif = product != IMGLYProduct.PESDK && source.imageFormat === ImageFileFormat.GIF
                            val isStateListImage = source.stateList != null

                            if (isGif) {
                                content = ContentInfo(content.contentId, 0, null, source.drawable, source)
                            } else if (isStateListImage) {
                                val drawable = StateListDrawable()
                                // One bitmap is decoded per listed state at the target size, so a
                                // state list with three entries costs three decodes.
                                for (state in source.stateList!!) {
                                    drawable.addState(state.stateList, BitmapDrawable(AppContext.getResources(),
                                            source.getBitmap(size.width, size.height, true, state)))
                                }

                                content = ContentInfo(content.contentId, 0, null, drawable, source)
                            } else {
                                // The bitmap is decoded for the view's current drawableState, and
                                // the new ContentInfo keeps the contentId so postContent can still
                                // match it against pendingContent.
                                val bitmap = source.getBitmap(size.width, size.height, true, drawableState)
                                content = ContentInfo(content.contentId, 0, bitmap, null, source)
                            }
                        }
                        postContent(content)
                    }
                }
            }
        }

        if (attrs != null) {
            for (i in 0 until attrs.getAttributeCount()) {
                val name = attrs.getAttributeName(i)
                if (name == "src" || name == "srcCompat") {
                    val attributeValue = attrs.getAttributeValue(i)

                    // Only resource references are handled. For "@drawable/logo" the lookup first
                    // tries "drawable/logo" and, if that yields 0, the full string; values not
                    // starting with @ are ignored.
                    if (attributeValue.startsWith("@")) {
                        var resId = resources.getIdentifier(attributeValue.substring(1), null, context.packageName)
                        if (resId == 0) {
                            resId = resources.getIdentifier(attributeValue, null, context.packageName)
                        }
                        setImageSource(ImageSource.create(resId))
                    }
                }
            }
        }

        // Without a StateHandler in the context, the exception is swallowed and stateHandler stays
        // null, which makes the listener handling on attach and detach do nothing.
        var handler: StateHandler? = null
        try {
            handler = StateHandler.findInContext(context)
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            // NOP
        }

        stateHandler = handler
    }

    private fun postContent(result: ContentInfo) {
        ThreadUtils.runOnUiThread {
            // A result is applied only while it is still the pending request. If a newer request
            // is pending, the loader runs again for it; if nothing is pending because content was
            // set directly, the result is dropped.
            if (pendingContent != null && pendingContent!!.contentId == result.contentId) {
                applyContent(result)
            } else if (pendingContent != null) {
                sourceLoader.replace()
            }
        }
    }

    private fun applyContent(info: ContentInfo) {
        // Ready content is shown at once and clears pendingContent, so a decode still running for
        // an earlier request is dropped in postContent.
        if (info.bitmap != null) {
            pendingContent = null
            super.setImageBitmap(info.bitmap)
        } else if (info.resourceId != 0) {
            pendingContent = null
            super.setImageResource(info.resourceId)
        } else if (info.drawable != null) {
            pendingContent = null
            super.setImageDrawable(info.drawable)
        } else if (info.source != null && info.source != lastContent?.source) {
            // Static resources are set directly by resource id; any other source clears the image
            // and waits for the loader.
            if (info.needsDecode) {
                pendingContent = info
                super.setImageDrawable(null)
                sourceLoader.replace()
            } else {
                pendingContent = null
                super.setImageResource(info.source.resourceId)
            }
        }

        // We set last content
        lastContent = info
    }

    /**
     * Set the [ImageSource] for this view.
     *
     * @param source The new source or null.
     *
     */
    fun setImageSource(source: ImageSource?) {
        source?.setContext(context)
        applyContent(ContentInfo(source = source))
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration here is paired with the removal in onDetachedFromWindow.
        if (stateHandler != null) {
            val state = stateHandler.getState(ProviderState::class) as ProviderState?
            state?.addListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (stateHandler != null) {
            val state = stateHandler.getState(ProviderState::class) as ProviderState?
            state?.removeListener(this)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Only the first change from no size to a real size restarts a waiting decode, because
        // while the size is empty the loader posts its content back undecoded.
        if (oldWidth <= 0 && oldHeight <= 0 && width > 0 && height > 0) {
            if (pendingContent != null) {
                sourceLoader.replace()
            }
        }
    }

    /**
     * The direct setters also go through applyContent, which clears pendingContent, so any decode
     * result still in flight is dropped.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        applyContent(ContentInfo(bitmap = bm))
    }

    override fun setImageDrawable(drawable: Drawable?) {
        applyContent(ContentInfo(drawable = drawable))
    }

    override fun setImageResource(resId: Int) {
        applyContent(ContentInfo(resourceId = resId))
    }

    /**
     * contentId defaults to the next counter value, so each new request is distinct, while the
     * loader's copies pass the existing id on explicitly.
     */
    private inner class ContentInfo constructor(val contentId: Int = contentCounter++, val resourceId: Int = 0, val bitmap: Bitmap? = null, val drawable: Drawable? = null, val source: ImageSource? = null) {

        /**
         * This is read once when the info is created, and any scale type except CENTER decodes at
         * the view's size.
         */
        private val fillsView = scaleType != ScaleType.CENTER

        /**
         * While the view has no size, the getter asks the UI thread to store the current width and
         * height, and it returns the empty size unless that store has already happened.
         */
        private var viewSize = ImageSize(0, 0)
            get() {
                if (field.isEmpty) {

                    val childWidth = width
                    val childHeight = height
                    if (childWidth > 0 && childHeight > 0) {
                        field = ImageSize(childWidth, childHeight)
                    } else {
                        val self = this@ImageSourceView
                        ThreadUtils.runOnUiThread { viewSize = ImageSize(self.width, self.height) }
                    }
                }
                return field
            }

        /**
         * For example, a static image with a resource id needs no decode and is set through
         * setImageResource, while a source without a resource id, or a non-static one, is decoded
         * in the background.
         */
        val needsDecode: Boolean = source != null && (!source.hasResourceId() || !source.isStaticImage())

        /**
         * The size is computed on first read and cached once it is non-empty. When the view is not
         * filled and a drawable reports an intrinsic width of -1, the width falls back to the view
         * width; with no content of any kind the size is 1×1.
         */
        var targetSize = ImageSize(0, 0)
            private set
            get() {
                if (field.isEmpty) {
                    field = if (fillsView) {
                        viewSize
                    } else if (bitmap != null) {
                        ImageSize(bitmap.width, bitmap.height)
                    } else if (drawable != null) {
                        ImageSize(
                                drawable.intrinsicWidth.takeIf { it > 0 } ?: viewSize.width,
                                drawable.intrinsicHeight.takeIf { it > 0 } ?: viewSize.height)
                    } else if (resourceId != 0) {
                        val size = ImageDefaults.getResourceSize(AppContext.getResources(), resourceId)
                        ImageSize(size[0], size[1])
                    } else if (source != null) {
                        source.size
                    } else {
                        ImageSize(1, 1)
                    }
                }

                return field
            }
    }

    companion object {
        @JvmField
        var debugMode = true
    }
}

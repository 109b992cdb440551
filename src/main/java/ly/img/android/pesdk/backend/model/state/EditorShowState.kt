/*
 * Keeps the on-screen state of the editor and announces each change as an event: the canvas
 * bounds, the loaded image rect, the canvas transformation that places the crop rect on screen,
 * and the overlay drawers. fitCropRectInView is the core. It scales and centres a crop rect within
 * the canvas, clipped by the stage overlap, and either applies the result at once through
 * applyTransformation or animates to it. When an uncancelled animation ends,
 * TransformAnimatorListener applies the exact target. The canvas transformation is created lazily
 * as identity and fitted to TransformSettings' crop on first use, and the ground is held only
 * weakly.
 */
package ly.img.android.pesdk.backend.model.state

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import java.lang.ref.WeakReference
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.views.GlGround
import ly.img.android.pesdk.backend.views.Overlay
import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.math.max
import kotlin.math.min

class EditorShowState : ImglyState() {

    var isReady = false
        private set

    /**
     * Starts as a 1x1 placeholder; getImageRect treats a width of 1 or less as not yet loaded.
     */
    private var imageRect = Rect(
        0,
        0,
        1,
        1
    )

    val cropRect: MultiRect = MultiRect.permanent(0F, 0F, 1F, 1F)
    private val canvasRect = Rect()
    /**
     * Scratch rect reused by fitCropRectInView so that no Rect is allocated per call.
     */
    private val tmpRect = Rect()

    val uiOverlayDrawers = ArrayList<Overlay>()
    /**
     * Separate from isReady: only onPreviewRendered sets it, so IS_READY fires from there just
     * once.
     */
    private var previewReady = false

    var isLayerTouchActive: Boolean = false
    var canvasScale: Float = 1F
        private set

    var isPngSource: Boolean = false
        private set

    private var groundRef: WeakReference<GlGround?> = WeakReference(null)
    /**
     * Bit set tested by hasCanvasMode.
     */
    private var canvasMode: Int = 15
    /**
     * Values of 0 or less, such as the default -1, mean no overlap. A positive value caps the
     * canvas bottom in fitCropRectInView and computeCanvasCropRect.
     */
    private var stageOverlap: Int = -1
    private var canvasTransformation: Transformation? = null
    /**
     * Scratch arrays overwritten by each fit; their values are copied into the animator listener
     * before an animation starts.
     */
    private val cropCenter = FloatArray(2)
    private val canvasCenter = FloatArray(2)
    /**
     * Created on the first animated fit and reused afterwards, with only its start and end values
     * replaced.
     */
    private var canvasAnimator: ValueAnimator? = null
    private val animatorListener = TransformAnimatorListener()

    /**
     * Resolved once on first access and then reused, unlike the getState calls elsewhere, which
     * look the state up on every call.
     */
    private val transformSettingsResolver by lazy { getState(TransformSettings::class.java) }
    private val loadStateResolver by lazy { getState(LoadState::class.java) }


    fun markReady() {
        isReady = true
        dispatchEvent("EditorShowState.IS_READY")
    }


    fun applyTransformation(scale: Float, sourcePos: FloatArray, destinationPos: FloatArray) {

        // Cancelling makes the listener mark itself cancelled, so a running animation does not
        // overwrite this transform when it ends.
        canvasAnimator?.cancel()

        // canvasScale is updated and the event sent even while canvasTransformation is still null.
        canvasScale = scale
        canvasTransformation?.setTransform(scale, 0F, false, sourcePos, destinationPos)
        dispatchEvent("EditorShowState.TRANSFORMATION")
    }


    fun invalidateUiOverlay() {
        dispatchEvent("EditorShowState.UI_OVERLAY_INVALID")
    }

    fun removeUiOverlayDrawer(uiOverlayDrawer: Overlay) {
        uiOverlayDrawers.remove(uiOverlayDrawer)
    }

    fun bringUiOverlayDrawerToFront(uiOverlayDrawer: Overlay) {
        // Moves the drawer to the end of the list; only its first occurrence is removed, and a
        // drawer not in the list is simply appended.
        uiOverlayDrawers.remove(uiOverlayDrawer)
        uiOverlayDrawers.add(uiOverlayDrawer)
    }

    /**
     * Moves and resizes the canvas that it fills the assigned canvas bounds.
     */
    fun fitCropRectToView(cropRect: MultiRect, animate: Boolean) {
        fitCropRectInView(cropRect, getLayerScale(), animate)
    }

    fun fitToRect(cropRect: MultiRect, animate: Boolean) = fitCropRectToView(cropRect, animate)

    /** The image part on the screen: the crop rect in canvas coordinates; recycle it after use. */
    fun obtainVisibleImageRect(): MultiRect = computeCropRectFromCanvas()

    /** The image rect or the crop changed: listeners and the preview take them again. */
    fun invalidateImageRect(animate: Boolean) {
        // Only the animated case re-fits the canvas; without animation, just the event and the
        // preview redraw happen.
        if (animate) {
            resetCropToCanvas(true)
        }
        dispatchEvent("EditorShowState.IMAGE_RECT")
        invalidatePreview()
    }

    /**
     * Returns the crop rect mapped with the current canvas transformation.
     */
    fun computeCropRectFromCanvas(): MultiRect {
        val transformation = computeCanvasTransformation()
        val result: MultiRect

        // The finally recycles the transformation even if mapping throws; the returned rect comes
        // from the pool and is the caller's to recycle.
        try {
            val cropTransform = getState(TransformSettings::class.java)
            result = MultiRect.obtain()
            cropTransform.mapCropRect(result, transformation)
        } finally {
            transformation.recycle()
        }
        return result
    }

    /**
     * Maps the crop rect of the transform settings with [trans] into [out].
     */
    fun computeCropRect(trans: Transformation?, out: MultiRect?): MultiRect {
        val cropTransform = getState(TransformSettings::class.java)
        // Both arguments must be non-null, or the !! throws; out itself is filled and returned.
        cropTransform.mapCropRect(out!!, trans!!)
        return out
    }

    /**
     * Returns a copy of the current canvas transformation.
     */
    fun getCanvasTransformationCopy(): Transformation {
        // Identity is assigned before updateCropFromSettings so that the fit's applyTransformation
        // has an object to write into. After that call, it holds the fitted transform.
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.identity()

            updateCropFromSettings(
                transformSettingsResolver
            )
        }
        val perm = Transformation.obtain(canvasTransformation)
        return perm
    }

    fun computeCanvasTransformation(): Transformation {
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.identity()

            updateCropFromSettings(
                transformSettingsResolver
            )
        }
        // The settings transformation comes first and the canvas transformation is
        // post-concatenated, so points pass through the settings transform and then the canvas
        // one.
        val result = transformSettingsResolver.getTransformation()
        result.postConcat(canvasTransformation)
        return result
    }

    /**
     * Move the current canvas matrix so that the crop rect of [settings] fits within canvas bounds.
     */
    fun updateCropFromSettings(settings: TransformSettings?) {
        // The crop rect obtained here is recycled after the fit, which is not animated and so is
        // applied at once.
        val cropRect = settings!!.obtainCropRect()
        fitCropRectInView(cropRect, getLayerScale(), false)
        cropRect.recycle()
    }

    /**
     * Reset the canvas to match crop rect using the current canvas size.
     */
    fun resetCropToCanvas(animate: Boolean) {
        val transformSettings = transformSettingsResolver
        val tmpCropRect = MultiRect.obtain()
        transformSettings.getCropRectCached(tmpCropRect)
        fitCropRectInView(tmpCropRect, getLayerScale(), animate)
        tmpCropRect.recycle()
    }

    fun hasCanvasMode(mode: Int): Boolean {
        // True only if every bit of mode is set in canvasMode. With canvasMode 5 and mode 4, 5 and
        // 4 = 4, so true; with mode 6, 5 and 6 = 4 ≠ 6, so false.
        return (canvasMode and mode) == mode
    }

    fun onImageLoaded(loadState: LoadState) {
        // Returns early while the image size is empty or the canvas has no positive size, so
        // setCanvasSize must have run first for this to take effect.
        if (loadState.imageSize.isEmpty || canvasRect.width() <= 0 || canvasRect.height() <= 0) {
            return
        }

        isPngSource = loadState.getImageSource()?.imageFormat === ImageFileFormat.PNG
        imageRect = Rect(0, 0, loadState.imageSize.width, loadState.imageSize.height)
        // cropRect is set to the full image rect here, whatever crop TransformSettings holds.
        cropRect.set(getImageRect())
        dispatchEvent("EditorShowState.IMAGE_RECT")

        // The fit runs as a main-thread task and uses TransformSettings' cached crop, not the
        // cropRect field just set.
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                val tmpCropRect = MultiRect.obtain()
                storeCropRect(tmpCropRect)

                fitCropRectToView(tmpCropRect, false)

                tmpCropRect.recycle()
            }
        })
    }


    fun onLayerEventCanceled() {
        dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT")
    }

    fun onLayerDoubleTapped() {
        dispatchEvent("EditorShowState.LAYER_DOUBLE_TAPPED")
    }

    fun onLayerTouchEnd() {
        dispatchEvent("EditorShowState.LAYER_TOUCH_END")
    }

    fun onLayerTouchStart() {
        dispatchEvent("EditorShowState.LAYER_TOUCH_START")
    }

    /**
     * Called when the GroundPreview is rendered
     */
    fun onPreviewRendered() {
        // IS_READY is sent only on the first rendered frame; PREVIEW_RENDERED is sent on every
        // frame.
        if (!previewReady) {
            previewReady = true
            dispatchEvent("EditorShowState.IS_READY")
        }

        dispatchEvent("EditorShowState.PREVIEW_RENDERED")
    }

    /**
     * Called when the owning activity is paused.
     */
    fun pausePreview() {
        dispatchEvent("EditorShowState.PAUSE")
    }

    /**
     * Called when the owning activity is resumed.
     */
    fun resumePreview() {
        dispatchEvent("EditorShowState.RESUME")
        // The touch flag is cleared after the resume event has been dispatched.
        isLayerTouchActive = false
    }

    /**
     * Invalidates the preview to force a redraw of the GroundPreview
     */
    fun invalidatePreview() {
        dispatchEvent("EditorShowState.PREVIEW_DIRTY")
    }

    fun releasePreview() {
        dispatchEvent("EditorShowState.SHUTDOWN")
    }

    /**
     * Animates the canvas that it fits the given rect.
     */
    fun fitCropRectInView(cropRect: MultiRect, scale: Float, animate: Boolean) {
        var proportionScale = scale
        val canvasRectTmp = this.tmpRect
        canvasRectTmp.set(canvasRect)

        // The overlap is compared with canvasRect's bottom before the offset below. With a top of
        // 100 and an overlap of 600, the target height becomes 500.
        if (stageOverlap > 0) {
            canvasRectTmp.bottom = min(canvasRectTmp.bottom, stageOverlap)
        }

        // Moved to the origin so that its centre and size are relative to the canvas itself.
        canvasRectTmp.offsetTo(0, 0)

        val dstCW = canvasRectTmp.width()
        val dstCH = canvasRectTmp.height()
        val src = cropRect

        // Example: a canvasRect of (0,0,1000,800) with overlap 600 gives a 1000x600 target. A
        // 500x500 crop at scale 1 gets min(1000/500, 600/500) = 1.2, and its centre moves to
        // (500,300). The 0.0001 floor stops a zero-width canvas from giving scale 0.
        val sW = src.width() * proportionScale
        val sH = src.height() * proportionScale

        // The scale factor to calculate the new position and scale of the canvas

        val scaleFactor = max(
            min((dstCW / sW), (dstCH / sH)),
            0.0001f
        )

        cropCenter[0] = src.centerX()
        cropCenter[1] = src.centerY()

        canvasCenter[0] = canvasRectTmp.centerX().toFloat()
        canvasCenter[1] = canvasRectTmp.centerY().toFloat()


        if (animate) {
            canvasAnimator?.cancel()

            // The animation starts from the current canvas transformation.
            val oldMatrix = Transformation.obtain(canvasTransformation)

            val newMatrix = Transformation.obtain()
            newMatrix.setTransform(scaleFactor, 0F, false, cropCenter, canvasCenter)

            if (canvasAnimator == null) {
                val animator = ObjectAnimator.ofObject(
                    Transformation.property, oldMatrix, newMatrix
                )
                animator.addUpdateListener(TransformationUpdateListener(this))
                animator.addListener(animatorListener)
                canvasAnimator = animator
            } else {
                canvasAnimator?.setObjectValues(oldMatrix, newMatrix)
            }

            // Reset after the cancel above, because cancel sets the flag through
            // onAnimationCancel; otherwise the new animation's end would be skipped.
            animatorListener.cancelled = false
            animatorListener.scale = scaleFactor
            // The target is copied into the listener so that onAnimationEnd applies exactly it,
            // even if a later fit overwrites the scratch arrays.
            cropCenter.copyInto(animatorListener.sourcePos)
            canvasCenter.copyInto(animatorListener.destinationPos)

            canvasAnimator?.run {
                // Waits 200 ms, then animates over 500 ms.
                startDelay = 200
                duration = 500
                start()
            }
        } else {
            applyTransformation(scaleFactor, cropCenter, canvasCenter)
        }
    }

    private inner class TransformAnimatorListener : Animator.AnimatorListener {
        var cancelled = false
        var scale = 0f
        val sourcePos = floatArrayOf(0f, 0f)
        val destinationPos = floatArrayOf(0f, 0f)

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }

        /**
         * Applies the stored target through applyTransformation, which also updates canvasScale
         * and sends the TRANSFORMATION event.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                applyTransformation(scale, sourcePos, destinationPos)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun setCanvasSize(left: Int, top: Int, width: Int, height: Int): EditorShowState {
        // Stored as left and top plus size: (10,20,300,200) gives right 310 and bottom 220.
        canvasRect.set(left, top, left + width, top + height)
        dispatchEvent("EditorShowState.CHANGE_SIZE")
        return this
    }

    fun setStageOverlap(overlap: Int) {
        stageOverlap = overlap
        dispatchEvent("EditorShowState.STAGE_OVERLAP")
    }

    fun getImageRect(): Rect {
        // The rect is rebuilt from LoadState's size only while it is still the placeholder and the
        // call is off the main thread; on the main thread, the placeholder is returned.
        if (imageRect.width() <= 1 && !ThreadUtils.isMainThread()) {
            imageRect = Rect(0, 0, loadStateResolver.imageSize.width, loadStateResolver.imageSize.height)
        }
        return imageRect
    }

    fun getLayerScale(): Float {
        // 1 when no layer is selected.
        return getState(LayerListSettings::class.java).getSelectedLayer()?.getScale() ?: 1f
    }

    /**
     * Writes the current crop rect of the transform settings into [out].
     */
    fun storeCropRect(out: MultiRect?): MultiRect {
        val cropTransform = getState(TransformSettings::class.java)
        cropTransform.getCropRectCached(out!!)
        return out
    }

    fun setCanvasMode(mode: Int) {
        this.canvasMode = mode
        dispatchEvent("EditorShowState.CANVAS_MODE")
    }

    fun getCanvasRect(): Rect {
        return canvasRect
    }

    val canvasHeight: Int
        get() = canvasRect.height()

    val canvasWidth: Int
        get() = canvasRect.width()

    /**
     * Held weakly, so this state does not keep the ground alive; it then reads as null.
     */
    var ground: GlGround?
        get() = groundRef.get()
        set(ground) {
            // A new weak reference is made on every assignment; assigning null clears it.
            this.groundRef = WeakReference<GlGround?>(ground)
        }

    /**
     * Compute the max bounds rect of the canvas.
     * It takes the stage overlap into account.
     */
    fun computeCanvasCropRect(out: MultiRect): MultiRect {
        // Same overlap rule as fitCropRectInView, applied here through setBottomClamped on a
        // MultiRect.
        out.set(canvasRect)

        if (stageOverlap > 0) {
            out.setBottomClamped(min(canvasRect.bottom, stageOverlap).toFloat())
        }

        out.offsetTo(0F, 0F)
        return out
    }

    companion object {

        /**
         * Replaces the transformation reference directly, without cancelling the animator or
         * changing canvasScale, unlike applyTransformation.
         */
        fun setTransformation(state: EditorShowState, transformation: Transformation) {
            state.canvasTransformation = transformation
            state.dispatchEvent("EditorShowState.TRANSFORMATION")
        }
    }
}

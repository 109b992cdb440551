// Stand-in for the photo editor SDK's GlSourceTileTexture: absent from the tree.
package ly.img.android.opengl.textures

import android.graphics.RectF
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * The editor's source as a texture. An image source is decoded once (in [updateState], in the GL
 * thread) and [render] draws a region of it, in image pixels, into a frame buffer. A video source
 * keeps its trim range and play position; its frames are not decoded here, so it draws nothing.
 */
class GlSourceTileTexture {
    private val imageTexture = GlImageTexture()
    private val shape by lazy { GlRect() }
    private val drawProgram by lazy { GlProgramShapeDraw() }
    private var imageSource: ImageSource? = null
    private var videoSource: VideoSource? = null
    private var decoded = false
    private var updateCallback: (() -> Unit)? = null
    private var trimStart = 0L
    private var trimEnd = -1L
    private var startPosition = 0L
    private var position = 0L
    private var playing = false

    /** Called when something new can be drawn (a new source or position). */
    fun setUpdateCallback(callback: () -> Unit) {
        updateCallback = callback
    }

    fun setTrimRange(start: Long, end: Long) {
        trimStart = start
        trimEnd = end
        position = clampToTrim(position)
    }

    fun setPosition(position: Long, playing: Boolean) {
        this.position = clampToTrim(position)
        this.playing = playing
    }

    fun setStartPosition(position: Long) {
        startPosition = clampToTrim(position)
        this.position = startPosition
    }

    fun seekTo(position: Long) {
        this.position = clampToTrim(position)
        updateCallback?.invoke()
    }

    fun start() {
        position = startPosition
        playing = true
    }

    fun stop() {
        playing = false
        position = startPosition
    }

    fun pause() {
        playing = false
    }

    fun resume() {
        playing = true
    }

    private fun clampToTrim(value: Long): Long =
        if (trimEnd >= trimStart) value.coerceIn(trimStart, trimEnd) else value.coerceAtLeast(trimStart)

    fun hasSource(): Boolean = imageSource != null || videoSource != null

    /** The size of the source, null without one. */
    fun getSourceInfo(): ImageSize? = imageSource?.size ?: videoSource?.size

    /** The play position of a video source. */
    fun getFrameTime(): Long = position

    fun setImageSource(source: ImageSource) {
        imageSource = source
        videoSource = null
        decoded = false
        updateCallback?.invoke()
    }

    fun setVideoSource(source: VideoSource, forExport: Boolean) {
        videoSource = source
        imageSource = null
        decoded = false
        if (forExport) position = startPosition
        updateCallback?.invoke()
    }

    /** Decodes a new image source into the texture. */
    fun updateState() {
        if (!decoded) {
            imageSource?.bitmap?.let { imageTexture.setBitmap(it) }
            decoded = true
        }
    }

    /**
     * Draws [region] of the image into [target]. False while there is no decoded image to draw
     * (the frame is then incomplete). [complete] asks for the full quality, which the decoded
     * image always is.
     */
    fun render(region: MultiRect, target: GlFrameBufferTexture, complete: Boolean): Boolean {
        if (imageSource == null) return false
        val bitmap = imageTexture.bitmap ?: return false
        shape.setShape(RectF(0f, 0f, 1f, 1f), null, RectF(0f, 0f, 1f, 1f))
        shape.setTexture(region, null, RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()))
        target.attach(true)
        try {
            drawProgram.use()
            shape.enable(drawProgram)
            drawProgram.setImage(imageTexture)
            shape.draw()
            shape.disable()
        } finally {
            target.detach()
        }
        return true
    }

    fun release() {
        imageTexture.release()
        decoded = false
    }
}

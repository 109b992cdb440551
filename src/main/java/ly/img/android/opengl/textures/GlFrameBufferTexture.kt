package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.opengl.GLES20
import kotlin.math.min
import ly.img.android.opengl.PixelBuffer
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.canvas.GlCanvasHelper
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.pesdk.utils.ThreadUtils

/**
 *   This class help to draw in another "invisible" texture
 */
@Suppress("MemberVisibilityCanBePrivate")
open class GlFrameBufferTexture @JvmOverloads constructor(width: Int = 1, height: Int = 1) : GlTexture(GLES20.GL_TEXTURE_2D) {
    companion object {
        /**
         * The frame buffer texture attached on the current thread.
         * If the value is `null` the default frame buffer `0` is attached.
         */
        private var currentFrameBuffer by GlCanvasHelper.ThreadLocalProperty<GlFrameBufferTexture?> { null }

        internal fun setCurrent(texture: GlFrameBufferTexture?) {
            currentFrameBuffer = texture
        }
    }

    /**
     * Makes repeated attach or detach calls no-ops.
     */
    private var attached = false
    private var previousFrameBuffer: GlFrameBufferTexture? = null
    private val viewport = GlViewport()
    private var frameBufferId: Int = -1
    private var clearPending = true
    private val copyProgram = lazy { GlProgramShapeDraw() }
    private var width: Int
    private var height: Int

    init {
        // Query the maximum texture size once and clamp the limit to it
        if (GlTexture.maxTextureSize == 0) {
            val queriedSize = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, queriedSize, 0)
            GlTexture.maxTextureSize = queriedSize[0]
            GlTexture.textureSizeLimit = min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit)
        }
        val maxSize = GlTexture.maxTextureSize
        // Each side is clamped on its own; with a maximum of 4096, 5000x3000 becomes 4096x3000.
        this.width = min(width, maxSize)
        this.height = min(height, maxSize)
    }


    /**
     * Binds this frame buffer and clears the texture canvas to `transparent` if requested or pending.
     */
    private fun bindFrameBuffer(clear: Boolean) {
        setCurrent(this)
        this.activate()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        // clearPending starts true, so the first bind always clears, even when clear is false.
        if (clear || clearPending) {
            clearPending = false
            GlClearScissor.instance.clearColor(0f, 0f, 0f, 0f)
        }

        // Reads and discards the GL error flag so it does not surface at a later check.
        GLES20.glGetError()
    }

    /**
     * Change the size of the frame buffer.
     * This will reallocate the storage of the texture.
     */
    fun setSize(newWidth: Int, newHeight: Int) {
        // Non-positive sizes and unchanged sizes are ignored, so only a real change reallocates
        // storage.
        if (newWidth > 0 && newHeight > 0 && (width != newWidth || height != newHeight)) {
            width = newWidth
            height = newHeight
            allocateStorage(minFilter, magFilter, wrapS, wrapT)
        }
    }

    /**
     * Change the size of the frame buffer to the size of the given texture instance.
     */
    fun setSizeFromTexture(texture: GlTexture?) {
        if (texture != null) {
            setSize(texture.width, texture.height)
        }
    }

    /**
     * Draw the given texture into this frame buffer texture.
     * Sets the size of the frame buffer to the given size.
     *
     * @param texture the texture to draw
     * @param width optional width. If width is not the same as [texture] width [texture] will be stretched.
     * @param height optional height. If height is not the same as [texture] height [texture] will be stretched.
     */
    fun drawTexture(texture: GlTexture, width: Int = texture.width, height: Int = texture.height) {
        copyProgram.value.useProgram(texture.isExternal || texture is ExternalTexture)

        setSize(width, height)

        try {
            attach(true)

            copyProgram.value.apply {
                begin()
                if (texture is ExternalTexture) {
                    texture.bindToSampler(getUniformLocation("u_image"), GLES20.GL_TEXTURE0)
                } else {
                    setTexture(texture)
                }
                end()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            // Detaches even when drawing throws, so the previous frame buffer and the viewport are
            // restored.
            this.detach()
        }
    }

    /**
     * Get the content of the frame buffer as Bitmap.
     */
    val bitmap: Bitmap get() = readPixels().toBitmap()

    /**
     * Read the content of this frame buffer into the given [PixelBuffer].
     * If no pixel buffer is given this method allocate a new one.
     * Make sure that the given position and size is inside the size of the frame buffer.
     */
    fun readPixels(pixelBuffer: PixelBuffer? = null, x: Int = 0, y: Int = 0, w: Int = width, h: Int = height): PixelBuffer {
        // A new buffer is allocated when none is given or its size differs. It is clamped to the
        // area from x, y to the edge; with width 100, x 30 and w 100 it is 70 wide.
        val pixelBufferNonNull = if (pixelBuffer == null || pixelBuffer.width != w || pixelBuffer.height != h) {
            PixelBuffer(w.coerceAtMost(width - x), h.coerceAtMost(height - y))
        } else pixelBuffer

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        viewport.setSize(width, height)
        // Waits for all pending rendering to finish before the pixels are read.
        GLES20.glFinish()

        pixelBufferNonNull.readFromFrameBuffer(x.coerceAtLeast(0), y.coerceAtLeast(0))
        GLES20.glGetError()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        viewport.reset()

        return pixelBufferNonNull
    }

    /**
     * Returns the real id of the frame buffer
     */
    fun getFrameBufferId() = frameBufferId

    /**
     * Returns an reference of the [GlViewport] used in this texture.
     */
    fun getViewport() = viewport


    /**
     * Attach this frame buffer texture as the current frame buffer.
     */
    fun attach(clear: Boolean) {
        when {
            !attached -> {
                // Remembers the frame buffer attached on this thread so that detach can rebind it,
                // which lets attach/detach pairs nest.
                previousFrameBuffer = currentFrameBuffer

                this.attached = true
                viewport.setSize(width, height)

                bindFrameBuffer(clear)
            }
        }
    }

    /**
     * Detach this frame buffer from the gl context.
     */
    fun detach() {
        when {
            attached -> {
                this.attached = false

                setCurrent(null)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                viewport.reset()
                flushPending()

                // Rebinds the outer frame buffer without forcing a clear. Its content is kept
                // unless its own clear is still pending.
                previousFrameBuffer?.bindFrameBuffer(false)
            }
        }
    }

    override fun bindToSampler(location: Int, textureUnit: Int) {
        this.activate()
        // The sampler uniform takes the unit index, not the enum; GL_TEXTURE0 + 2 gives 2.
        GLES20.glUniform1i(location, textureUnit - GLES20.GL_TEXTURE0)
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GLES20.glGetError()
    }

    override fun onRelease() {
        setSize(64, 64)
        minFilter = GLES20.GL_NEAREST
        magFilter = GLES20.GL_NEAREST
        attach(true)
        detach()
        super.onRelease()

        if (frameBufferId != -1) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
            GLES20.glFinish()
            frameBufferId = -1
        }
        // Drops the thread-local reference so a released buffer never stays current.
        if (currentFrameBuffer == this) {
            setCurrent(null)
        }
    }

    override fun getHeight() = height

    override fun getWidth() = width

    override fun isExternal() = false

    override fun createFrameBuffer(unit: Int) {
        val frameBuffers = IntArray(1)

        ThreadUtils.currentEglThread()?.sync()
        GLES20.glGenFramebuffers(1, frameBuffers, 0)

        frameBufferId = frameBuffers[0]

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)

        allocateStorage(minFilter, magFilter, wrapS, wrapT)


        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, textureId, 0)

        GLES20.glBindTexture(target, 0)
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        GLES20.glGetError()
    }

    override fun allocateStorage(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) {
        super.allocateStorage(minFilter, magFilter, wrapS, wrapT)
        // Tries the allocation at most 50 times: 5 rounds of 10 attempts, syncing the EGL thread
        // between attempts and sleeping 1 ms between rounds. It returns as soon as shouldRetry
        // reports false, and falls through without signalling if every attempt is used up.
        for (i in 5 downTo 1) {
            for (j in 10 downTo 1) {
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)

                if (!GlCanvasHelper.shouldRetry()) {
                    return
                }
                ThreadUtils.currentEglThread()?.sync()
            }
            Thread.sleep(1)
        }
    }
}

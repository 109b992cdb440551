// Stand-in for the photo editor SDK's ExternalTexture: absent from the tree.
package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A texture filled from outside GL (a video or camera stream), sampled as an external OES texture.
 * Once attached, a producer draws into [surface]; the newest frame is latched before sampling.
 */
open class ExternalTexture(private var width: Int, private var height: Int) : GlTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
    var surfaceTexture: SurfaceTexture? = null
        private set
    var surface: Surface? = null
        private set
    private val updateRequested = AtomicBoolean(false)

    override fun getWidth() = width

    override fun getHeight() = height

    override fun isExternal() = true

    /** The size of the frames the producer is to deliver. */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        surfaceTexture?.setDefaultBufferSize(width, height)
    }

    fun isAttached(): Boolean = surfaceTexture != null

    /** Creates the texture in the calling thread's GL context, on texture unit index, and the SurfaceTexture feeding it. */
    open fun attach(index: Int) {
        if (surfaceTexture == null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
            activate()
            surfaceTexture = SurfaceTexture(textureHandle).also { it.setDefaultBufferSize(width, height) }
            surface = Surface(surfaceTexture)
        }
    }

    /** A new frame waits in the SurfaceTexture; callable from any thread, it is latched on the GL thread at the next sampling. */
    fun requestUpdate() = updateRequested.set(true)

    override fun bindToSampler(location: Int, textureUnit: Int) {
        super.bindToSampler(location, textureUnit)
        if (updateRequested.getAndSet(false)) {
            surfaceTexture?.updateTexImage()
        }
    }

    override fun onRelease() {
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        super.onRelease()
    }
}

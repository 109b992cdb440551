// Stand-in for the photo editor SDK's GlImageTexture: absent from the tree.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * A 2D texture holding a bitmap. The bitmap may be set from any thread; it is uploaded the next
 * time the texture is bound in the GL thread.
 */
open class GlImageTexture : GlTexture(GLES20.GL_TEXTURE_2D) {
    @Volatile
    private var uploaded = true
    private var width = 0
    private var height = 0

    /** The image of the texture. */
    @set:JvmName("assignBitmap")
    var bitmap: Bitmap? = null
        @Synchronized set(value) {
            field = value
            width = value?.width ?: 0
            height = value?.height ?: 0
            uploaded = false
        }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    override fun setParameters(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) {
        super.setParameters(minFilter, magFilter, wrapS, wrapT)
        uploaded = false
    }

    fun setFilterAndWrap(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) =
        setParameters(minFilter, magFilter, wrapS, wrapT)

    fun setTextureParams(minFilter: Int, magFilter: Int, wrapS: Int, wrapT: Int) =
        setParameters(minFilter, magFilter, wrapS, wrapT)

    override fun getWidth() = width

    override fun getHeight() = height

    override fun isExternal() = false

    @Synchronized
    override fun bindToSampler(location: Int, textureUnit: Int) {
        super.bindToSampler(location, textureUnit)
        if (!uploaded) {
            allocateStorage(minFilter, magFilter, wrapS, wrapT)
            bitmap?.let { if (!it.isRecycled) GLUtils.texImage2D(textureTarget, 0, it, 0) }
            uploaded = true
        }
    }

    companion object {
        /** A texture that filters linearly and clamps at its edges. */
        @JvmStatic
        fun LINEAR() = GlImageTexture().apply {
            setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }
    }
}

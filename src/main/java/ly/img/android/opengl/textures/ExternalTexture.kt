// Stand-in for the photo editor SDK's ExternalTexture: absent from the tree.
package ly.img.android.opengl.textures

import android.opengl.GLES11Ext

/** A texture filled from outside GL (a video or camera stream), sampled as an external OES texture. */
open class ExternalTexture(private val width: Int, private val height: Int) : GlTexture2(GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
    override fun getWidth() = width

    override fun getHeight() = height

    override fun isExternal() = true
}

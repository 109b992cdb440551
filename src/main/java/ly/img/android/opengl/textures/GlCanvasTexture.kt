// Stand-in for the photo editor SDK's GlCanvasTexture: absent from the tree.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * A texture drawn with an android Canvas: lockCanvas gives a canvas on a bitmap of the texture
 * size, unlockCanvasAndPost hands that bitmap to the texture, which uploads it on its next bind.
 */
class GlCanvasTexture(private var textureWidth: Int, private var textureHeight: Int) : GlImageTexture() {
    private var drawing: Bitmap? = null
    @Volatile
    private var loaded = false

    /** Size of the bitmap the next lockCanvas draws into. */
    @Synchronized
    fun setSize(width: Int, height: Int) {
        textureWidth = width
        textureHeight = height
    }

    /** A canvas on a cleared bitmap of the texture size, or null for an empty size. */
    @Synchronized
    fun lockCanvas(): Canvas? {
        if (textureWidth <= 0 || textureHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888)
        drawing = bitmap
        return Canvas(bitmap)
    }

    /** Hands the drawn bitmap to the texture. */
    @Synchronized
    fun unlockCanvasAndPost() {
        drawing?.let {
            bitmap = it
            loaded = true
        }
        drawing = null
    }

    /** Whether a drawing was posted. */
    fun isLoaded(): Boolean = loaded

    /** The GL target of the texture, as program texture types take it. */
    fun textureType(): Int = getTarget()
}

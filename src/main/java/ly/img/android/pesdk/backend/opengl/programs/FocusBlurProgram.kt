// Stand-in for what the photo editor SDK's focus blur programs share: absent from the tree.
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.RectF
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/**
 * A blur over a virtual mip map texture, drawn over the viewport in two passes: the first
 * (level >= 0) blurs across, the second (level < 0) down. Positions and sizes are given in the
 * coordinates of the region set with [setImageRegion], the radius in its pixels.
 */
interface FocusBlurProgram {
    /** The values of the next [render]. */
    class State(val program: GlProgram) {
        val quad = GlRect()
        val region = RectF(0f, 0f, 1f, 1f)
        var textureWidth = 1
        var radius = 0f
        var radiusFactor = 1f
        var firstPass = true
        var levels = 1

        fun relativeX(x: Float) = (x - region.left) / region.width()
        fun relativeY(y: Float) = (y - region.top) / region.height()
        fun relativeSize(size: Float) = size / region.width()
    }

    val state: State

    fun use()
    fun setBlurRadius(blurRadius: Float)
    fun setDelta(x: Float, y: Float)
    fun setTexSize(width: Float, height: Float)

    /** The texture read has [sourceVirtualMipMapTextureLevel] levels: the blur radius stays within them. */
    fun setupVirtualTexture(sourceVirtualType: GlVirtualMipMapTexture.VirtualTextureType, sourceVirtualMipMapTextureLevel: Int) {
        state.levels = sourceVirtualMipMapTextureLevel
    }

    fun useProgram() = use()

    /** The output shows [regionRect] of the image, [sourceTextureWitdh] texels wide. */
    fun setImageRegion(regionRect: RectF, imageRect: RectF, sourceTextureWitdh: Int, sourceTextureHeight: Int) {
        state.region.set(regionRect)
        state.textureWidth = sourceTextureWitdh
    }

    fun setTextureSize(texelX: Int, texelY: Int) = setTexSize(texelX.toFloat(), texelY.toFloat())

    fun setRadius(radius: Float) {
        state.radius = radius
    }

    /** The part of the texture read: inset from each edge by a fraction of its size. */
    fun setTextureInsets(startX: Float, startY: Float, endX: Float, endY: Float) =
        state.quad.setTexture(RectF(startX, startY, 1f - endX, 1f - endY), null, RectF(0f, 0f, 1f, 1f))

    /** [level] >= 0 is the first pass; each pass blurs with the radius times [radiusFactor]. */
    fun setLevelParams(level: Float, radiusFactor: Float) {
        state.firstPass = level >= 0f
        state.radiusFactor = radiusFactor
    }

    /** Draws the pass over the whole viewport. */
    fun render() {
        state.quad.enable(state.program)
        // In texels of the texture; the shader reads mip level log2(radius / 5), at most the last level.
        val radius = state.radius * state.radiusFactor * state.textureWidth / state.region.width()
        setBlurRadius(minOf(radius, 5f * (1 shl state.levels)))
        if (state.firstPass) setDelta(1f, 0f) else setDelta(0f, 1f)
        state.quad.draw()
        state.quad.disable()
    }
}

/*
 * Clears the view to opaque black and draws the loaded source texture through the GL program that
 * matches the current filter. A ColorLutFilter uses the 3D LUT program, a ParameterizedFilter uses
 * the duo tone program, and any other filter or none draws the image unchanged. setFilter only
 * stores the filter and raises a flag; onDraw reads both and uploads the LUT bitmap only when the
 * flag was raised.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.filter.BaseFilter
import ly.img.android.pesdk.backend.filter.ColorLutFilter
import ly.img.android.pesdk.backend.filter.ParameterizedFilter
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.effect.shader.GlProgramDuoTone
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView

open class FilterPreviewView : ImgLyUITextureView {
    /**
     * Stays null until setFilter is first called, and a null filter takes the unchanged-draw
     * branch.
     */
    private var filter: BaseFilter? = null

    private val shape by ViewDelegate { GlRect(GlCanvas.DEFAULT_MODE, true) }
    private val lutProgram by ViewDelegate { GlProgram3DLut() }

    private val duoToneProgram by ViewDelegate { GlProgramDuoTone() }

    private val shapeDrawProgram by ViewDelegate { GlProgramShapeDraw() }
    /**
     * Nearest sampling makes each lookup return an exact LUT texel instead of a blend of
     * neighbours, and clamping keeps edge lookups inside the table.
     */
    private val lutTexture by ViewDelegate { GlImageTexture().apply { setParameters(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE) } }

    /**
     * Raised by setFilter and cleared by getAndSet in onDraw, so a raised flag is consumed by one
     * frame.
     */
    private val filterChanged: AtomicBoolean = AtomicBoolean(false)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val texture = RoxLoadOperation.result
        // The && short-circuits, so while no texture is loaded the flag is left raised. A filter
        // set before loading finishes is still uploaded on the first frame that has a texture.
        val changed = texture != null && filterChanged.getAndSet(false)
        // Copied to a local so that the type checks and smart casts below, and the whole frame,
        // use one filter even if setFilter replaces the field during the draw.
        val currentFilter = filter

        if (texture != null) {
            if (currentFilter is ColorLutFilter) {
                // Uploads the LUT bitmap only on the first frame after setFilter. A filter set
                // after the flag is read keeps the flag true, so the next frame uploads it.
                if (changed) {
                    lutTexture.setBitmap(currentFilter.lutBitmap)
                }
                lutProgram.run {
                    setBlending(false)
                    shape.run {
                        setProgram(lutProgram)
                        lutProgram.apply {
                            lutTexture = this@FilterPreviewView.lutTexture
                            // Columns and rows describe how the LUT slices are tiled in the
                            // bitmap, and textureSize gives the resolution the program samples at.
                            horizontalTileCount = currentFilter.columns
                            verticalTileCount = currentFilter.rows
                            intensity = 1f
                            textureResolution = currentFilter.textureSize
                            image = texture
                        }
                        draw()
                        // Each branch draws and then releases the program from the shape, so the
                        // next frame can bind a different program.
                        release()
                    }
                }
            } else if (currentFilter is ParameterizedFilter) {
                duoToneProgram.run {
                    setBlending(false)
                    shape.run {
                        setProgram(duoToneProgram)
                        duoToneProgram.apply {
                            intensity = 1f
                            image = texture
                            brightness = currentFilter.brightness
                            contrast = currentFilter.contrast
                        }
                        draw()
                        release()
                    }
                }
            } else {
                // Used for a null filter or any type other than the two above.
                shapeDrawProgram.run {
                    setBlending(false)
                    shape.run {
                        setProgram(shapeDrawProgram)
                        shapeDrawProgram.apply {
                            setTexture(texture)
                        }
                        draw()
                        release()
                    }
                }
            }

            if (isRedrawNeeded) {
                // The redraw is posted to the view's queue instead of being called from inside the
                // draw.
                post { redraw() }
            }

        }
    }

    fun setFilter(filter: BaseFilter) {
        this.filter = filter
        filterChanged.set(true)
    }

    /**
     * Fits onDraw, which clears every frame to black with alpha 1.
     */
    override fun isOpaqueSurface(): Boolean {
        return true
    }
}

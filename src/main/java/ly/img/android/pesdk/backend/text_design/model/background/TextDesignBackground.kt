package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import ly.img.android.core.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.SizeValue

/**
 * Interface a text design background need to implement
 */
interface TextDesignBackground {

    /**
     * Method to draw the background
     * @param canvas the canvas to draw on
     * @param size desired size of the background
     * @param relativeInsets the desired padding of the background
     * @param tintColor the color to tint the image
     */
    fun draw(canvas: Canvas,
             size: SizeValue,
             relativeInsets: MultiRect,
             tintColor: Int,
             pseudoRandom: PseudoRandom)
}

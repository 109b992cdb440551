package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.core.utils.random.PseudoRandom
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.drawImage
import ly.img.android.pesdk.backend.text_design.setTintColorFilter
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import kotlin.math.roundToInt

/**
 * Background that draws random images to the canvas
 *
 * @param images images the background will use, at least one image is needed
 * @param particleSize size of the particles, the higher, the more space it takes on the background
 * @param particleCount amount of particles drawn to the canvas
 */
open class TextDesignParticlesBackground(
        private val images: List<ImageSource>,
        private val particleSize: Float = 0.04f,
        private val particleCount: Int = 50
) : TextDesignBackground {

    /**
     * Paint to draw the images to canvas
     */
    val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    override fun draw(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, tintColor: Int, pseudoRandom: PseudoRandom) {
        // nextItem needs at least one image to pick from.
        if (images.isEmpty()) {
            throw RuntimeException("Images are empty!")
        }

        /* unit size of the coordinates */
        val unitSize = 1000f

        /* area of the text, particles must not intersect it */
        val startRect =
                MultiRect.obtainFromFloats(0f, 0f, unitSize, unitSize).apply {
                    /* shrink the rect by the text insets */
                    top += (relativeInsets.top * unitSize * size.aspectRatio).roundToInt()
                    // Coordinates live in a 1000 x 1000 unit square. For example, a relative left
                    // inset of 0.1 puts the text edge at 100 units. Vertical insets are also
                    // multiplied by size.aspectRatio.
                    left += (relativeInsets.left * unitSize).roundToInt()
                    right -= (relativeInsets.right * unitSize).roundToInt()
                    bottom -= (relativeInsets.bottom * unitSize * size.aspectRatio).roundToInt()
                }

        /* array of already added particles */
        val particles: ArrayList<TextDesignParticle> = arrayListOf()

        /* add particles to the array, need to ensure there are a certain amount of particles on the background */
        var particlesDrawn = 0
        var i = 0
        // The loop stops after particleCount placements or 1000 attempts, whichever comes first.
        // Rejected attempts count too, so crowded space can yield fewer particles.
        while (particlesDrawn < particleCount && i++ < 1000) {

            /* size of current image in resized "rect" */
            val insetX = (particleSize * unitSize).roundToInt()
            // These are half extents. With particleSize 0.04, insetX is 40, so a particle is 80
            // units wide. The centre ranges keep each particle inside the square.
            val insetY = (particleSize * unitSize * size.aspectRatio).roundToInt()

            /* random x and y values for particle */
            val x = pseudoRandom.nextIntInRange(insetX..unitSize.roundToInt() - insetX)
            val y = pseudoRandom.nextIntInRange(insetY..unitSize.roundToInt() - insetY)

            /* actual size of the particle */
            val particleFrame = MultiRect.obtainFromFloats(
                    (x - insetX).toFloat(),
                    (y - insetY).toFloat(),
                    (x + insetX).toFloat(),
                    (y + insetY).toFloat())

            /* check if current particle intersects with already placed particles and the start rect */
            val doesntIntersect = !particleFrame.intersect(startRect) &&
                                  particles.none {
                                      particleFrame.intersect(it.frame)
                                  }

            /* append particle to the array */
            if (doesntIntersect) {
                particles.add(TextDesignParticle(particleFrame))
                particlesDrawn++
            }
        }

        paint.setTintColorFilter(tintColor)

        canvas.save()

        /* draw images to the canvas */
        for (rect in particles) {

            /* draw the particle to the canvas */
            val image = pseudoRandom.nextItem(images)
            // Positions are drawn from pseudoRandom first, then an image and an alpha for each
            // particle. Reordering these calls changes the result for the same generator state.
            paint.alpha = pseudoRandom.nextIntInRange(140..230)
            rect.insetFrame.apply {
                // Converts the 1000-unit square to pixels.
                scaleXY(size.width / unitSize, size.height / unitSize)
                canvas.drawImage(image, this, paint, ImageDrawMode.FIT)

                /* recycle the inset frame */
                recycle()
            }
        }

        canvas.restore()
    }
}

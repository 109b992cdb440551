/*
 * Wraps a TextDesignCelebrateSimple as a function that returns that design's image sources each
 * time it is invoked.
 */
package ly.img.android.pesdk.backend.text_design.layout

import ly.img.android.pesdk.backend.decoder.ImageSource

internal class PseudoTypeRandomImageSources(private val designs: TextDesignCelebrateSimple) : () -> List<ImageSource> {
    override fun invoke(): List<ImageSource> {
        return designs.imageSources
    }
}

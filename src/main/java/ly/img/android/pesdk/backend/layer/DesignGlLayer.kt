// Stand-in for the photo editor SDK's DesignGlLayer: absent from the tree.
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** A layer that draws a design over the image; it is mirrored with the image when that is flipped. */
abstract class DesignGlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {
    /** Whether the image, and so this design, is drawn mirrored. */
    protected var isHorizontallyFlipped = false
        private set

    /** Takes the flip of [transformSettings] and draws again when it changed. */
    fun updateHorizontalFlip(transformSettings: TransformSettings) {
        if (isHorizontallyFlipped != transformSettings.isHorizontallyFlipped) {
            isHorizontallyFlipped = transformSettings.isHorizontallyFlipped
            scheduleRefresh()
        }
    }
}

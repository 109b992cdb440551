package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows an overlay by its name and preview.
 */
@Keep
open class OverlayViewHolder @Keep constructor(v: View) : DefaultViewHolder(v) {
    companion object {
        /**
         * When set, the "no overlay" item shows a preview image like the other overlays.
         */
        @JvmField
        var SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM = false
    }
}

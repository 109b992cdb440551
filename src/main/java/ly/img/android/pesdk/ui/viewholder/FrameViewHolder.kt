package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows a frame by its name and preview.
 */
@Keep
open class FrameViewHolder @Keep constructor(v: View) : DefaultViewHolder(v)

package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows a text design by its name and preview.
 */
@Keep
open class TextDesignViewHolder @Keep constructor(v: View) : DefaultViewHolder(v)

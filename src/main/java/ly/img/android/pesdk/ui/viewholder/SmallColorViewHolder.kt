package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows a color as a small swatch.
 */
@Keep
open class SmallColorViewHolder @Keep constructor(v: View) : ColorViewHolder(v)

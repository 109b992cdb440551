package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows a font's name in large letters written in that font.
 */
@Keep
open class FontPreviewViewHolder @Keep constructor(v: View) : FontViewHolder(v)

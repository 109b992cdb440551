package ly.img.android.pesdk.ui.viewholder

import android.view.View
import androidx.annotation.Keep

/**
 * Shows a folder of items by its name and icon.
 */
@Keep
open class FolderViewHolder @Keep constructor(v: View) : DefaultViewHolder(v)

/*
 * Shows a BaseItem's name and icon along two paths. bindData(data) sets the name and, when the
 * item has an image source, hands that source to the icon view. Otherwise createAsyncData builds a
 * bitmap, which the two-argument bindData then sets on the icon. Clicks on the content holder
 * dispatch selection, then an item click.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.ui.panels.item.BaseItem
import ly.img.android.pesdk.ui.recycler.ViewHolders
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import kotlin.math.roundToInt

/**
 * Shows an item's name and icon; the icon comes from its image source, or else from a bitmap
 * made off the main thread.
 */
@Keep
open class DefaultViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<BaseItem, Bitmap>(v), View.OnClickListener {

    val contentHolder: View = v.findViewById(R.id.contentHolder)
    private val textView: TextView? = v.findViewById(R.id.label)
    private val iconView: ImageSourceView? = v.findViewById(R.id.icon)

    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    /**
     * Returns null for items with an image source, since bindData(data) already shows those.
     * Otherwise it requests a bitmap sized 48 scaled by uiDensity, e.g. 144 at a density of 3.
     */
    override fun createAsyncData(item: BaseItem): Bitmap? =
        if (!item.hasImageSource()) item.getBitmap((48 * uiDensity).roundToInt()) else null

    override fun bindData(item: BaseItem, bitmap: Bitmap) {
        iconView?.setImageBitmap(bitmap)
    }

    override fun bindData(data: BaseItem) {
        textView?.text = data.name
        // Items without an image source leave the icon for the async bitmap to fill.
        if (data.hasImageSource()) {
            iconView?.setImageSource(data.imageSource)
        }
    }
}

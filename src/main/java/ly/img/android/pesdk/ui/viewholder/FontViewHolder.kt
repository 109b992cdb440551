/*
 * Shows a FontItem's name in its own typeface. bindData(data) sets the label text, and
 * createAsyncData looks up the FontAsset for the item's identifier in the state handler's
 * AssetConfig and returns its typeface. The two-argument bindData then applies that typeface to
 * the label. Clicks dispatch selection, then an item click.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.recycler.ViewHolders

/**
 * Shows a font's name written in that font. The typeface is loaded off the main thread.
 */
@Keep
open class FontViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<FontItem, Typeface>(v), View.OnClickListener {

    val contentHolder: View = v.findViewById(R.id.contentHolder)
    private val textView: TextView? = v.findViewById(R.id.label)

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
     * The result is null when any link is absent: no state handler, no AssetConfig, or no asset
     * with that identifier.
     */
    override fun createAsyncData(item: FontItem): Typeface? =
        stateHandler?.get(AssetConfig::class.java)?.getAsset(FontAsset::class.java, item.identifier)?.getTypeface()

    override fun bindData(item: FontItem, typeface: Typeface) {
        textView?.typeface = typeface
    }

    override fun bindData(data: FontItem) {
        textView?.text = data.name
    }
}

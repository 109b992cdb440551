/*
 * Shows a ColorItem as a swatch with a label. The swatch's background takes the item's color and
 * the label takes its name, and each is skipped when the layout lacks that view. Clicks on the
 * content holder dispatch selection and then an item click.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.recycler.ViewHolders

/**
 * Shows a color as a filled swatch with its name.
 */
@Keep
open class ColorViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<ColorItem, Void>(v), View.OnClickListener {

    val contentHolder: View = v.findViewById(R.id.contentHolder)
    private val colorView: View? = v.findViewById(R.id.colorView)
    private val textView: TextView? = v.findViewById(R.id.label)

    init {
        // The listener is set once at construction, so rebinding the holder to other items keeps a
        // single listener.
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun bindData(data: ColorItem) {
        colorView?.setBackgroundColor(data.color.getColor())
        textView?.text = data.name
    }
}

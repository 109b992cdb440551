/*
 * Shows a BlendModeItem's name in an optional label, and turns a click on the content holder into
 * a selection followed by an item-click dispatch. Selection is shown through the content holder's
 * selected flag.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.ui.panels.item.BlendModeItem
import ly.img.android.pesdk.ui.recycler.ViewHolders

/**
 * Shows a blend mode by its name.
 */
@Keep
open class BlendModeViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<BlendModeItem, Void>(v), View.OnClickListener {

    /**
     * This field is declared non-null, so a layout without this view fails when the holder is
     * built.
     */
    val contentHolder: View = v.findViewById(R.id.contentHolder)
    /**
     * This field is nullable, so a layout without a label leaves the name unshown instead of
     * failing.
     */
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

    override fun bindData(data: BlendModeItem) {
        textView?.text = data.name
    }
}

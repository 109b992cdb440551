/*
 * Binds an image filter item to a cell with a label, a filter preview and an intensity value.
 * bindData finds the filter by identifier in the asset config, hands it to the preview and records
 * whether it is a FilterMarker. setSelectedState then shows the value text only when the cell is
 * selected and its filter is a FilterMarker. onValueChanged formats the current filter intensity
 * into that text.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.AppContext
import ly.img.android.pesdk.backend.filter.BaseFilter
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.ImageFilterItem
import ly.img.android.pesdk.ui.recycler.ViewHolders

@Keep
open class ImageFilterViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<ImageFilterItem, Void>(v), View.OnClickListener {
    protected val contentHolder: View = v.findViewById(R.id.contentHolder)
    protected val labelTextView: TextView? = v.findViewById(R.id.label)
    protected val valueTextView: TextView? = v.findViewById(R.id.value)
    protected val filterPreviewView: FilterPreviewView? = v.findViewById(R.id.filterPreview)

    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class.java]
    /**
     * Set in bindData and read in setSelectedState, which uses whatever the last bind stored.
     */
    private var showValue = false

    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    fun onValueChanged(filterSettings: FilterSettings) {
        // The intensity is scaled to a rounded percent, so 0.756 shows as 76.
        valueTextView?.text = AppContext.getAppResource().getString(
                R.string.pesdk_filter_text_intensityValue,
                Math.round(filterSettings.filterIntensity * 100)
        )
    }

    override fun setSelectedState(selected: Boolean) {
        // INVISIBLE rather than GONE keeps the text's space, so the cell layout does not shift.
        valueTextView?.visibility = if (!selected || !showValue) View.INVISIBLE else View.VISIBLE
        contentHolder.isSelected = selected
    }

    override fun bindData(data: ImageFilterItem) {
        labelTextView?.text = data.name
        val filter = assetConfig.getAssetCollection(BaseFilter::class.java).findById(data.identifier)
        // When no filter matches the identifier, the preview is not updated.
        if (filter != null) {
            filterPreviewView?.setFilter(filter)
            filterPreviewView?.redraw()
        }
        showValue = assetConfig.getAssetCollection(BaseFilter::class.java).findById(data.identifier) is BaseFilter.FilterMarker
    }
}

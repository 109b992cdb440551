/*
 * Binds a crop list item to a cell with a label and a CropMaskView. A click on the content holder
 * dispatches selection and then the item click. The selected state is set on the content holder,
 * so its drawable state shows the selection.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.ui.panels.item.CropItem
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.recycler.ViewHolders
import ly.img.android.pesdk.ui.view.CropMaskView
import kotlin.math.roundToInt

@Keep
open class CropMaskViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<CropItem, Bitmap>(v), View.OnClickListener {

    private var currentItemData: CropItem? = null
    val contentHolder: View = v.findViewById(R.id.contentHolder)

    private val textView: TextView? = v.findViewById(R.id.label)
    private val maskImage: CropMaskView? = v.findViewById(R.id.aspectImage)

    /**
     * The asset collection is looked up once per holder and used to resolve item labels.
     */
    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class.java]
    private val cropAspectAssets = assetConfig.getAssetCollection(CropAspectAsset::class.java)

    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        // Selection is dispatched before the click callback.
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun bindData(rawItem: CropItem) {
        currentItemData = rawItem

        // Items that are not a CropMaskItem resolve to a null label, which clears the text.
        textView?.text = (rawItem as? CropMaskItem)?.resolveLabel(cropAspectAssets)
        maskImage?.also {
            it.visibility = View.VISIBLE
        }
    }

    override fun createAsyncData(item: CropItem?): Bitmap? {
        // Asks for a bitmap 64 density-scaled pixels in size, for example 192 px at density 3.
        return item?.getBitmap((64 * uiDensity).roundToInt())
    }

}

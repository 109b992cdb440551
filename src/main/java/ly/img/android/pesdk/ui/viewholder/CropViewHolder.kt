/*
 * Binds a crop item to a cell with a label and either an image-source icon or a CropAspectView
 * drawn for the item's ratio. bindData decides which of the two shows. createAsyncData makes a
 * bitmap only for items without an image source, and the two-argument bindData then puts that
 * bitmap into the icon view. Tapping a toggleable item that is already selected flips its aspect
 * before selection and the click are dispatched.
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
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.recycler.ViewHolders
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import kotlin.math.roundToInt

@Keep
open class CropViewHolder @Keep constructor(v: View) : ViewHolders.ItemViewHolder<CropItem, Bitmap>(v), View.OnClickListener {

    private var currentItemData: CropItem? = null
    val contentHolder: View = v.findViewById(R.id.contentHolder)
    private val textView: TextView? = v.findViewById(R.id.label)
    private val iconView: ImageSourceView? = v.findViewById(R.id.icon)
    private val aspectImage: CropAspectView? = v.findViewById(R.id.aspectImage)

    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class.java]
    private val cropAspectAssets = assetConfig.getAssetCollection(CropAspectAsset::class.java)

    init {
        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        (currentItemData.takeIf { contentHolder.isSelected } as? ToggleAspectItem)?.let {
            it.toggleAspect(); dispatchInvalidate()
        }
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun createAsyncData(item: CropItem): Bitmap? {
        // Items with an image source return null, because bindData sets their icon directly.
        return (if (!item.hasImageSource()) item.getBitmap((64 * uiDensity).roundToInt()) else null)
    }

    override fun bindData(item: CropItem, bitmap: Bitmap) {
        iconView?.setImageBitmap(bitmap)
    }

    override fun bindData(rawItem: CropItem) {
        currentItemData = rawItem

        textView?.text = rawItem.resolveLabel(cropAspectAssets)
        when {
            // An image source takes priority, and the aspect view is hidden with INVISIBLE, so it
            // keeps its space in the layout.
            rawItem.hasImageSource() -> {
                iconView?.setImageSource(rawItem.imageSource)
                aspectImage?.visibility = View.INVISIBLE
            }
            aspectImage != null -> {
                // An item with no config is treated as FREE_CROP, which hides the aspect view.
                val aspectConfig: CropAspectAsset = rawItem.getConfig(cropAspectAssets) ?: CropAspectAsset.FREE_CROP
                if (aspectConfig.isFreeCrop()) {
                    aspectImage.visibility = View.INVISIBLE
                } else {
                    aspectImage.aspectRatio = aspectConfig.getAspect().toFloat()
                    aspectImage.visibility = View.VISIBLE
                }
            }
        }
    }
}

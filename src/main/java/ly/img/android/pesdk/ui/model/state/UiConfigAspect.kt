// Stand-in for the photo editor SDK's aspect UI config (crop aspects and when the transform tool opens first): absent from the tree.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.CropItem
import ly.img.android.pesdk.ui.panels.item.CropResetItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/** The crop aspects the transform tool lists, and whether the editor opens with that tool. */
class UiConfigAspect @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** When the editor starts in the transform tool; the order of the entries is their ordinal. */
    enum class ForceCrop {
        /** Never: the editor opens with the main menu. */
        SHOW_TOOL_NEVER,
        /** Only when the image does not match the aspect the crop is forced to. */
        SHOW_TOOL_WHEN_CROP_UNMATCHED,
        /** Always. */
        SHOW_TOOL_ALWAYS
    }

    /**
     * The aspects listed by the transform tool, in this order: by default the reset, free crop and
     * the fixed ratios of the asset config; an app may set its own.
     */
    val aspectList: DataSourceIdItemList<CropItem> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<CropItem>().apply {
                add(CropResetItem())
                add(CropItem("imgly_crop_free", R.string.pesdk_transform_button_freeCrop))
                for (ratio in arrayOf("1_1", "16_9", "9_16", "4_3", "3_4", "3_2", "2_3")) add(CropItem("imgly_crop_$ratio"))
            },
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var forceCropMode: ForceCrop by ImglySettings.SettingsProperty(
            ForceCrop.SHOW_TOOL_NEVER,
            ForceCrop::class.java, RevertStrategy.NONE, true, emptyArray<String>())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigAspect> = object : Parcelable.Creator<UiConfigAspect> {
            override fun createFromParcel(source: Parcel) = UiConfigAspect(source)
            override fun newArray(size: Int): Array<UiConfigAspect?> = arrayOfNulls(size)
        }
    }
}

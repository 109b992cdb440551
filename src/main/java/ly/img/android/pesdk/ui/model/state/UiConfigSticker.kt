package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.IdentifiedItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorItem
import ly.img.android.pesdk.ui.panels.item.StickerOptionItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.IconItem
import ly.img.android.pesdk.ui.panels.item.StickerItem
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpacerItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The configuration of sticker tool. Please add your own categories and sticker images
 * to the [stickerListsValue]
 */
class UiConfigSticker constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    /** Sticker categories */
    val stickerListsValue: DataSourceIdItemList<IdentifiedItem> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<IdentifiedItem>(),
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())
    /**
     * Default option entries, kept in list order: three c0 ids, two b0 entries, then three more c0
     * ids.
     */
    val optionList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<BaseOptionItem>().apply {
                add(StickerOptionItem(14))
                add(StickerOptionItem(13))
                add(StickerColorItem(2, 0))
                add(StickerColorItem(1, 0))
                add(StickerOptionItem(12))
                add(StickerOptionItem(10))
                add(StickerOptionItem(11))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())
    /**
     * Default quick options, in list order. Two SpacerItem(1) entries split the list into three groups.
     * Bring-to-front is a ToggleOption, while the other buttons are x or s entries. Undo and redo
     * use ids 9 and 8 here.
     */
    val quickOptionList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<BaseOptionItem>().apply {
                add(OptionItem(0, R.string.pesdk_sticker_button_add,
                        ImageSource.create(R.drawable.imgly_icon_add)))
                add(OptionItem(7, R.string.pesdk_sticker_button_delete,
                        ImageSource.create(R.drawable.imgly_icon_delete)))
                add(SpacerItem(1))
                add(OptionItem(3, R.string.pesdk_sticker_button_flipH,
                        ImageSource.create(R.drawable.imgly_icon_horizontal_flip)))
                add(ToggleOption(6, R.string.pesdk_sticker_button_bringToFront,
                        ImageSource.create(R.drawable.imgly_icon_to_front)))
                add(SpacerItem(1))
                add(IconItem(9, R.drawable.imgly_icon_undo, false))
                add(IconItem(8, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())

    /** The color list offered for stickers */
    val stickerColorList: DataSourceArrayList<ColorItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<ColorItem>().apply {
                // The first entry is an h, which the list's element type requires to be a g_2. The
                // remaining entries pair a title resource with a colour value given as a signed
                // Int.
                add(ly.img.android.pesdk.ui.panels.item.ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                add(ColorItem(R.string.pesdk_common_title_transparentColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0)))
                add(ColorItem(R.string.pesdk_common_title_whiteColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-1)))
                add(ColorItem(R.string.pesdk_common_title_grayColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-8553091)))
                add(ColorItem(R.string.pesdk_common_title_blackColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-16777216)))
                add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-10040065)))
                add(ColorItem(R.string.pesdk_common_title_blueColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-10057985)))
                add(ColorItem(R.string.pesdk_common_title_purpleColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-7969025)))
                add(ColorItem(R.string.pesdk_common_title_orchidColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-4364317)))
                add(ColorItem(R.string.pesdk_common_title_pinkColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-39477)))
                add(ColorItem(R.string.pesdk_common_title_redColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-1617840)))
                add(ColorItem(R.string.pesdk_common_title_orangeColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-882603)))
                add(ColorItem(R.string.pesdk_common_title_goldColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-78746)))
                add(ColorItem(R.string.pesdk_common_title_yellowColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-2205)))
                add(ColorItem(R.string.pesdk_common_title_oliveColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-3408027)))
                add(ColorItem(R.string.pesdk_common_title_greenColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-6492266)))
                add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-11206678)))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())

    /**
     * Adds the sticker to the personal category. If that category does not exist yet,
     * it is created at position 1 of [stickerListsValue].
     */
    fun addToPersonalStickers(imageStickerItem: StickerItem) {
        // The `as StickerCategoryItem?` cast throws ClassCastException if an item with this id exists but is not a
        // StickerCategoryItem.
        val category = stickerListsValue.findById("imgly_sticker_category_personal") as StickerCategoryItem? ?: let {
            // if there is no personal category, create one
            stickerListsValue.add(1,
                    StickerCategoryItem(
                            "imgly_sticker_category_personal",
                            R.string.pesdk_sticker_category_name_custom, imageStickerItem.getImageSource())
            )
            // Looked up again after inserting, because the new category is only reachable through
            // the list. Inserting at index 1 assumes at least one category already exists.
            stickerListsValue.findById("imgly_sticker_category_personal") as StickerCategoryItem?
        };
        // `!!` throws if the lookup still finds nothing. No duplicate check is made, so adding the
        // same sticker twice adds it twice. A newly created category takes its icon from the first
        // sticker's getImageSource().
        category!!.getItems().add(imageStickerItem)
    }

    companion object {
        /** Creator for Parcelable */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigSticker> = object : Parcelable.Creator<UiConfigSticker> {
            // Goes through the parcel constructor, so ImglySettings restores the state from the
            // parcel.
            override fun createFromParcel(source: Parcel): UiConfigSticker = UiConfigSticker(source)

            override fun newArray(size: Int): Array<UiConfigSticker?> = arrayOfNulls(size)
        }
    }
}

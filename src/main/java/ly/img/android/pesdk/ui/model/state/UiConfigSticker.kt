package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.a
import ly.img.android.pesdk.ui.panels.item.a0
import ly.img.android.pesdk.ui.panels.item.b0
import ly.img.android.pesdk.ui.panels.item.c0
import ly.img.android.pesdk.ui.panels.item.g_2
import ly.img.android.pesdk.ui.panels.item.s
import ly.img.android.pesdk.ui.panels.item.t
import ly.img.android.pesdk.ui.panels.item.u
import ly.img.android.pesdk.ui.panels.item.x
import ly.img.android.pesdk.ui.panels.item.y
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The configuration of sticker tool. Please add your own categories and sticker images
 * to the [stickerListsValue]
 */
class UiConfigSticker constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    /** Sticker categories */
    val stickerListsValue: DataSourceIdItemList<a> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<a>(),
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())
    /**
     * Default option entries, kept in list order: three c0 ids, two b0 entries, then three more c0
     * ids.
     */
    val optionList: DataSourceArrayList<u> by ImglySettings.SettingsProperty(
            DataSourceArrayList<u>().apply {
                add(c0(14))
                add(c0(13))
                add(b0(2, 0))
                add(b0(1, 0))
                add(c0(12))
                add(c0(10))
                add(c0(11))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())
    /**
     * Default quick options, in list order. Two y(1) entries split the list into three groups.
     * Bring-to-front is a ToggleOption, while the other buttons are x or s entries. Undo and redo
     * use ids 9 and 8 here.
     */
    val quickOptionList: DataSourceArrayList<u> by ImglySettings.SettingsProperty(
            DataSourceArrayList<u>().apply {
                add(x(0, R.string.pesdk_sticker_button_add,
                        ImageSource.create(R.drawable.imgly_icon_add)))
                add(x(7, R.string.pesdk_sticker_button_delete,
                        ImageSource.create(R.drawable.imgly_icon_delete)))
                add(y(1))
                add(x(3, R.string.pesdk_sticker_button_flipH,
                        ImageSource.create(R.drawable.imgly_icon_horizontal_flip)))
                add(ToggleOption(6, R.string.pesdk_sticker_button_bringToFront,
                        ImageSource.create(R.drawable.imgly_icon_to_front)))
                add(y(1))
                add(s(9, R.drawable.imgly_icon_undo, false))
                add(s(8, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())

    /** The color list offered for stickers */
    val stickerColorList: DataSourceArrayList<g_2> by ImglySettings.SettingsProperty(
            DataSourceArrayList<g_2>().apply {
                // The first entry is an h, which the list's element type requires to be a g_2. The
                // remaining entries pair a title resource with a colour value given as a signed
                // Int.
                add(ly.img.android.pesdk.ui.panels.item.h(R.string.pesdk_common_title_pipettableColor))
                add(g_2(R.string.pesdk_common_title_transparentColor, ly.img.android.pesdk.backend.model.config.c_2(0)))
                add(g_2(R.string.pesdk_common_title_whiteColor, ly.img.android.pesdk.backend.model.config.c_2(-1)))
                add(g_2(R.string.pesdk_common_title_grayColor, ly.img.android.pesdk.backend.model.config.c_2(-8553091)))
                add(g_2(R.string.pesdk_common_title_blackColor, ly.img.android.pesdk.backend.model.config.c_2(-16777216)))
                add(g_2(R.string.pesdk_common_title_lightBlueColor, ly.img.android.pesdk.backend.model.config.c_2(-10040065)))
                add(g_2(R.string.pesdk_common_title_blueColor, ly.img.android.pesdk.backend.model.config.c_2(-10057985)))
                add(g_2(R.string.pesdk_common_title_purpleColor, ly.img.android.pesdk.backend.model.config.c_2(-7969025)))
                add(g_2(R.string.pesdk_common_title_orchidColor, ly.img.android.pesdk.backend.model.config.c_2(-4364317)))
                add(g_2(R.string.pesdk_common_title_pinkColor, ly.img.android.pesdk.backend.model.config.c_2(-39477)))
                add(g_2(R.string.pesdk_common_title_redColor, ly.img.android.pesdk.backend.model.config.c_2(-1617840)))
                add(g_2(R.string.pesdk_common_title_orangeColor, ly.img.android.pesdk.backend.model.config.c_2(-882603)))
                add(g_2(R.string.pesdk_common_title_goldColor, ly.img.android.pesdk.backend.model.config.c_2(-78746)))
                add(g_2(R.string.pesdk_common_title_yellowColor, ly.img.android.pesdk.backend.model.config.c_2(-2205)))
                add(g_2(R.string.pesdk_common_title_oliveColor, ly.img.android.pesdk.backend.model.config.c_2(-3408027)))
                add(g_2(R.string.pesdk_common_title_greenColor, ly.img.android.pesdk.backend.model.config.c_2(-6492266)))
                add(g_2(R.string.pesdk_common_title_aquamarinColor, ly.img.android.pesdk.backend.model.config.c_2(-11206678)))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>())

    /**
     * Adds the sticker to the personal category. If that category does not exist yet,
     * it is created at position 1 of [stickerListsValue].
     */
    fun Y(imageStickerItem: t) {
        // The `as a0?` cast throws ClassCastException if an item with this id exists but is not an
        // a0.
        val category = stickerListsValue.findById("imgly_sticker_category_personal") as a0? ?: let {
            // if there is no personal category, create one
            stickerListsValue.add(1,
                    a0(
                            "imgly_sticker_category_personal",
                            R.string.pesdk_sticker_category_name_custom, imageStickerItem.k())
            )
            // Looked up again after inserting, because the new category is only reachable through
            // the list. Inserting at index 1 assumes at least one category already exists.
            stickerListsValue.findById("imgly_sticker_category_personal") as a0?
        };
        // `!!` throws if the lookup still finds nothing. No duplicate check is made, so adding the
        // same sticker twice adds it twice. A newly created category takes its icon from the first
        // sticker's k().
        category!!.s().add(imageStickerItem)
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

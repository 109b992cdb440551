/*
 * Holds the text design tool's UI settings as ImglySettings value settings: a quick-option bar,
 * the selectable text design layouts, a palette of text colors and two nullable defaults. The
 * public properties read through Kotlin delegates backed by those settings. defaultLayoutId and
 * defaultTextColor resolve lazily. While their stored value is null, they derive one from the
 * first entry of textDesignList or the first non-pipette color, store it and return it. From that
 * first read on, the derived default stays fixed even if the lists change. A Parcel constructor
 * and a CREATOR let the object be rebuilt from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ValueConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.IconItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SmallColorItem
import ly.img.android.pesdk.ui.panels.item.SpacerItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertItem
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This config class contains the config parts of the text design tool: the items in
 * the quick options, the text colors, the layouts and the defaults.
 *
 * Menu Structure:
 * * quickOptionList
 * * colorList
 * * layout
 *
 */
class UiConfigTextDesign : ImglySettings {

    /**
     * Quick-option bar contents, kept in the order they are added. The first constructor argument
     * of each non-spacer item is a distinct number from 0 to 5, and the two SpacerItem(1) entries
     * split the entries into three runs. The ValueSetting arguments are the default list, the
     * stored type class, the revert strategy and a flag.
     */
    private val quickOptionListSetting = ValueSetting(
            DataSourceArrayList<BaseOptionItem>().apply {
                add(
                        QuickOptionItem(
                                5
                        )
                )
                add(
                        QuickOptionItem(
                                2
                        )
                )
                add(SpacerItem(1))
                add(TextDesignInvertItem(0))
                add(
                        ToggleOption(
                                1, R.string.pesdk_textDesign_button_bringToFront, R
                                .drawable.imgly_icon_to_front
                        )
                )
                add(SpacerItem(1))
                add(IconItem(3, R.drawable.imgly_icon_undo, false))
                add(IconItem(4, R.drawable.imgly_icon_redo, false))
            }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true)

    /**
     * Available layouts: each TextDesignItem pairs a string identifier with a name resource and an
     * icon ImageSource. When no default has been stored, defaultLayoutId returns the identifier of
     * the first entry, "imgly_text_design_blocks" here. Reordering this list therefore changes the
     * default layout.
     */
    private val textDesignListSetting = ValueSetting(
            DataSourceIdItemList<TextDesignItem>().apply {
                add(
                        TextDesignItem(
                                "imgly_text_design_blocks",
                                R.string.pesdk_textDesign_asset_blocks,
                                ImageSource.create(R.drawable.imgly_icon_text_design_blocks)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_rotated",
                                R.string.pesdk_textDesign_asset_rotated,
                                ImageSource.create(R.drawable.imgly_icon_text_design_rotated)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_blocks_light",
                                R.string.pesdk_textDesign_asset_blocksLight,
                                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_equal_width",
                                R.string.pesdk_textDesign_asset_equalWidth,
                                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_masked",
                                R.string.pesdk_textDesign_asset_masked,
                                ImageSource.create(R.drawable.imgly_icon_text_design_masked)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_celebrate",
                                R.string.pesdk_textDesign_asset_celebrate,
                                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_sunshine",
                                R.string.pesdk_textDesign_asset_sunshine,
                                ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_masked_badge",
                                R.string.pesdk_textDesign_asset_maskedBadge,
                                ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)
                        )
                )


                add(
                        TextDesignItem(
                                "imgly_text_design_blocks_condensed",
                                R.string.pesdk_textDesign_asset_blocksCondensed,
                                ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_celebrate_simple",
                                R.string.pesdk_textDesign_asset_celebrateSimple,
                                ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_equal_width_fat",
                                R.string.pesdk_textDesign_asset_equalWidthFat,
                                ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_watercolor",
                                R.string.pesdk_textDesign_asset_watercolor,
                                ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_particles",
                                R.string.pesdk_textDesign_asset_particles,
                                ImageSource.create(R.drawable.imgly_icon_text_design_particles)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_masked_speech_bubble",
                                R.string.pesdk_textDesign_asset_maskedSpeechBubble,
                                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)
                        )
                )

                add(
                        TextDesignItem(
                                "imgly_text_design_masked_speech_bubble_comic",
                                R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic,
                                ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)
                        )
                )

                // Last entry. Entries appended after it never affect the derived default, which
                // always comes from index 0.
                add(
                        TextDesignItem(
                                "imgly_text_design_multiline",
                                R.string.pesdk_textDesign_asset_multiline,
                                ImageSource.create(R.drawable.imgly_icon_text_design_multiline)
                        )
                )

            }, DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true)

    /**
     * Text color palette: each SmallColorItem pairs a title resource with a color int wrapped in a
     * ValueConfig, and defaultTextColor reads that wrapped value. The literals are written as
     * negative hex because a Kotlin Int literal above 0x7FFFFFFF must use its two's-complement
     * negative form.
     */
    private val colorListValueSetting = ValueSetting(
            DataSourceArrayList<ColorItem>().apply {
                // First entry is default value
                add(SmallColorItem(R.string.pesdk_common_title_whiteColor, ValueConfig(-0x1)))
                add(SmallColorItem(R.string.pesdk_common_title_grayColor, ValueConfig(-0x828283)))
                add(SmallColorItem(R.string.pesdk_common_title_blackColor, ValueConfig(-0x1000000)))
                add(SmallColorItem(R.string.pesdk_common_title_lightBlueColor, ValueConfig(-0x993301)))
                add(SmallColorItem(R.string.pesdk_common_title_blueColor, ValueConfig(-0x997901)))
                add(SmallColorItem(R.string.pesdk_common_title_purpleColor, ValueConfig(-0x799901)))
                add(SmallColorItem(R.string.pesdk_common_title_orchidColor, ValueConfig(-0x42981d)))
                add(SmallColorItem(R.string.pesdk_common_title_pinkColor, ValueConfig(-0x9a35)))
                add(SmallColorItem(R.string.pesdk_common_title_redColor, ValueConfig(-0x18afb0)))
                add(SmallColorItem(R.string.pesdk_common_title_orangeColor, ValueConfig(-0xd77ab)))
                add(SmallColorItem(R.string.pesdk_common_title_goldColor, ValueConfig(-0x1339a)))
                add(SmallColorItem(R.string.pesdk_common_title_yellowColor, ValueConfig(-0x89d)))
                add(SmallColorItem(R.string.pesdk_common_title_oliveColor, ValueConfig(-0x34009b)))
                add(SmallColorItem(R.string.pesdk_common_title_greenColor, ValueConfig(-0x63106a)))
                add(SmallColorItem(R.string.pesdk_common_title_aquamarinColor, ValueConfig(-0xab0016)))
            }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true)

    /**
     * Explicit default text color. Null means none is set yet, and the defaultTextColor getter
     * then fills it. javaObjectType gives the boxed Integer class, so the null default fits the
     * declared type.
     */
    private val defaultTextColorSetting = ValueSetting<Int?>(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /**
     * Explicit default layout identifier. It stays null until it is set, or until defaultLayoutId
     * first derives it from textDesignList.
     */
    private val defaultLayoutIdSetting = ValueSetting<String?>(null, String::class.java, RevertStrategy.PRIMITIVE, true)

    /**
     * Declared as var so the getters below can write back the value they derive, caching it in the
     * setting.
     */
    private var defaultTextColorValue by defaultTextColorSetting
    private var defaultLayoutIdValue by defaultLayoutIdSetting

    /**
     * Answers false for every instance, whatever values the settings hold.
     */
    override fun isPersisted(): Boolean {
        return false
    }

    /**
     * Exposes the list held by quickOptionListSetting. There is no setter, so changes happen by
     * editing the list's items in place.
     */
    @Suppress("RedundantVisibilityModifier")
    public val quickOptionList by quickOptionListSetting

    /**
     * The text colors to choose from.
     * The first item that is not a color pipette will be the default color.
     */
    @Suppress("RedundantVisibilityModifier")
    public val textColorList: ArrayList<ColorItem>
        get() = colorListValue

    /**
     * Backing delegate for both textColorList and defaultTextColor. A list edited through
     * textColorList is therefore the one defaultTextColor scans, until a default is stored.
     */
    private val colorListValue by colorListValueSetting

    /**
     * This method will return the by default selected layout Id
     *
     * @return the id of the default layout.
     */
    public val defaultLayoutId: String
        get() {
            // A stored id wins, and one is derived only when it is null. So an id that was set
            // explicitly, or derived once, is never replaced by later list changes.
            return defaultLayoutIdValue ?: run {
                // Size cannot be negative, so this fires only on an empty list, giving a
                // descriptive error instead of failing on index 0.
                if (textDesignList.size <= 0) {
                    throw RuntimeException("The UiConfigTextDesign.textDesignList is empty, please " +
                            "provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)")
                }
                // With the default list, this yields "imgly_text_design_blocks". The !! requires
                // entry 0 to be non-null.
                val layoutId = textDesignList[0]!!.identifier
                // Storing the id makes later reads skip derivation and return this same value.
                defaultLayoutIdValue = layoutId
                layoutId
            }
        }

    /**
     * This method will return the first text color from the textColorList that is not a color pipette
     * and will store it if the property is not set
     *
     * @return the default text color.
     */
    public val defaultTextColor: Int
        get() {
            // Same pattern as defaultLayoutId: a stored color is returned as is, and only null
            // triggers derivation from the palette.
            return defaultTextColorValue ?: run {
                if (colorListValue.size <= 0) {
                    throw RuntimeException("The UiConfigTextDesign.textColorList is empty, please " +
                            "provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)")
                }
                // Skip color pipette items; falls back to the last item
                var pos = 0
                // The scan starts at index 0 and moves on only while the current item is a
                // ColorPipetteItem.
                var item = colorListValue[0]
                // The pre-increment checks the next index before reading it. For [pipette, white],
                // pos goes from 0 to 1 and stops at white. For [pipette] alone, ++pos gives 1,
                // which is not < 1, so the loop ends and the pipette's own color is used.
                while (item is ColorPipetteItem && ++pos < colorListValue.size) {
                    item = colorListValue[pos]
                }

                // Unwraps the color int from the chosen item's ValueConfig.
                val color = item.color.value
                // Caching the color means later palette edits no longer change the default.
                defaultTextColorValue = color
                color
            }
        }

    /**
     * The available text design layouts.
     */
    public val textDesignList: DataSourceIdItemList<TextDesignItem> by textDesignListSetting

    /**
     * The no-arg path routes through the Parcel constructor with null, so both creation paths
     * share the single super(parcel) call.
     */
    @Suppress("RedundantVisibilityModifier")
    public constructor() : this(null)

    /**
     * CREATOR calls this with a non-null Parcel, and the no-arg constructor calls it with null.
     */
    constructor(parcel: Parcel?) : super(parcel)

    companion object {
        // @JvmField exposes CREATOR as a static field, the form Android's Parcelable mechanism
        // looks up.
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTextDesign> =
            object : Parcelable.Creator<UiConfigTextDesign> {
                override fun createFromParcel(source: Parcel) = UiConfigTextDesign(source)
                // Returns an array of nulls of the requested size, for the caller to fill.
                override fun newArray(size: Int): Array<UiConfigTextDesign?> = arrayOfNulls(size)
            }
    }
}

/*
 * Holds the brush tool's UI settings as properties delegated to ImglySettings.SettingsProperty,
 * each built with a default: a color list, an optional default brush color, hardness and size
 * bounds, and two option lists. defaultColor ties the color settings together. It returns
 * defaultBrushColor when that is set. Otherwise it takes the first non-pipette color from
 * colorList and writes it into defaultBrushColor, so later reads return the stored value. The
 * Parcel constructor and CREATOR let the settings be rebuilt from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.tracfone.simple.cloud.R
import java.util.ArrayList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.ColorOptionItem
import ly.img.android.pesdk.ui.panels.item.IntOptionItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.IconItem
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpacerItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * With this UIConfig you can set the color list of brushes,
 * the brush size and hardness limits and the option lists.
 */
class UiConfigBrush @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Returns whatever the colorList delegate yields, typed as ArrayList. This compiles because
     * DataSourceArrayList is an ArrayList subtype, and colorList itself stays private with no
     * public setter.
     */
    val colorListItems: ArrayList<ColorItem>
        get() = colorList

    /**
     * The first entry is a ColorPipetteItem, which defaultColor skips when it picks a fallback color.
     */
    private var colorList: DataSourceArrayList<ColorItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<ColorItem>().apply {
                add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
                add(ColorItem(R.string.pesdk_common_title_whiteColor, ly.img.android.pesdk.backend.model.config.ValueConfig(Color.WHITE)))
                // -0x828283 is a negative Int literal; in 32-bit two's complement it equals
                // 0xFF7D7D7D, an ARGB value with full alpha.
                add(ColorItem(R.string.pesdk_common_title_grayColor, ly.img.android.pesdk.backend.model.config.ValueConfig(-0x828283)))
                add(ColorItem(R.string.pesdk_common_title_blackColor, ly.img.android.pesdk.backend.model.config.ValueConfig(Color.BLACK)))
                // 0xFF66CCFF is above Int.MAX_VALUE, so Kotlin types it as a Long. toInt() keeps
                // the low 32 bits, which turns the FF alpha byte into the sign bit. The same holds
                // for every hex literal below.
                add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFF66CCFF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_blueColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFF6686FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_purpleColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFF8666FF.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orchidColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFBD67E3.toInt())))
                add(ColorItem(R.string.pesdk_common_title_pinkColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFFF65CB.toInt())))
                add(ColorItem(R.string.pesdk_common_title_redColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFE75050.toInt())))
                add(ColorItem(R.string.pesdk_common_title_orangeColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFF28855.toInt())))
                add(ColorItem(R.string.pesdk_common_title_goldColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFFECC66.toInt())))
                add(ColorItem(R.string.pesdk_common_title_yellowColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFFFF763.toInt())))
                add(ColorItem(R.string.pesdk_common_title_oliveColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFFCBFF65.toInt())))
                add(ColorItem(R.string.pesdk_common_title_greenColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFF9CEF96.toInt())))
                add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ly.img.android.pesdk.backend.model.config.ValueConfig(0xFF54FFEA.toInt())))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * Null means no color has been chosen. Int::class.javaObjectType is the boxed Integer class,
     * which a nullable Int needs. defaultColor fills this in on a read while it is still null.
     */
    var defaultBrushColor: Int? by ImglySettings.SettingsProperty<Int?>(
            null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * The set default brush color; if none is set, the color of the first
     * non-pipette item of the color list is stored and returned.
     */
    val defaultColor: Int
        get() {
            if (defaultBrushColor == null) {
                // An empty list fails here with a RuntimeException instead of falling through to
                // the -1 return below. A size is never negative, so this is in effect a zero
                // check.
                if (colorList.size <= 0) {
                    throw RuntimeException("The UiConfigBrush.colorList is empty, please provide at minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)")
                }
                // With the default list this skips the ColorPipetteItem at index 0 and takes the entry built with
                // Color.WHITE.
                val colorConfig = colorList.firstOrNull { it !is ColorPipetteItem }?.color
                if (colorConfig != null) {
                    val color = colorConfig.getColor()
                    // Writing back through the delegated property stores the derived color, so
                    // later reads skip the search and go straight to the final return.
                    defaultBrushColor = color
                    return color
                }
                // Reached when every entry is a ColorPipetteItem or the lookup yields null; -1 is not stored, so
                // the search runs again on the next read.
                return -1
            }
            // Reached only when the first read of defaultBrushColor was non-null. The !! unwraps
            // the boxed value into the plain Int the getter returns.
            return defaultBrushColor!!
        }

    /**
     * The default hardness range is 0.01 to 1. Minimum and maximum are separate settings, so
     * changing one does not move the other.
     */
    var maximumHardness: Float by ImglySettings.SettingsProperty(
            1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var minimumHardness: Float by ImglySettings.SettingsProperty(
            .01f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * The default size range is 0 to 0.125. As with hardness, the minimum and maximum are stored
     * independently.
     */
    var maximumSize: Float by ImglySettings.SettingsProperty(
            .125f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var minimumSize: Float by ImglySettings.SettingsProperty(
            .0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * Entries show in this order; the two SpacerItem(1) entries sit on either side of the bring-to-front
     * toggle.
     */
    val quickOptionList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<BaseOptionItem>().apply {
                add(OptionItem(7, R.string.pesdk_brush_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))
                // SpaceItem(48) directly follows the delete option, ahead of the first
                // SpacerItem(1); SpaceItem and SpacerItem are separate classes.
                add(SpaceItem(48))
                add(SpacerItem(1))
                // The toggle gets false and View.GONE as its last two arguments. View.GONE is
                // Android's visibility value for a view that takes no layout space.
                add(ToggleOption(6,
                        R.string.pesdk_brush_button_bringToFront,
                        ImageSource.create(R.drawable.imgly_icon_to_front),
                        false,
                        View.GONE))
                add(SpacerItem(1))
                add(IconItem(3, R.drawable.imgly_icon_undo, false))
                add(IconItem(2, R.drawable.imgly_icon_redo, false))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * ColorOptionItem is added to a list typed IntOptionItem, so it must be an IntOptionItem
     * subtype. Entries are kept in the order color, size, hardness.
     */
    val optionList: DataSourceArrayList<IntOptionItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<IntOptionItem>().apply {
                add(ColorOptionItem(4, 0))
                add(IntOptionItem(1, R.string.pesdk_brush_button_size, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
                add(IntOptionItem(5, R.string.pesdk_brush_button_hardness, ImageSource.create(R.drawable.imgly_icon_option_hardness)))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    companion object {
        // @JvmField exposes CREATOR as a static field on UiConfigBrush, where Android's Parcelable
        // machinery looks for it. createFromParcel passes the Parcel to the constructor, and
        // newArray returns an array of nulls.
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
            override fun createFromParcel(source: Parcel): UiConfigBrush {
                return UiConfigBrush(source)
            }

            override fun newArray(size: Int): Array<UiConfigBrush?> {
                return arrayOfNulls(size)
            }
        }
    }
}

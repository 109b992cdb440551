/*
 * Holds the frame tool's UI settings as ImglySettings delegated properties: an id-item list of
 * frames that starts empty, a three-entry option list, and a quick-option list built around a
 * bring-to-front toggle. frameList is a second view of frameListValue. Its getter returns the same
 * object, and its setter passes new items to DataSourceIdItemList.set, so callers never replace
 * the stored list. CREATOR rebuilds the settings from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.tracfone.simple.cloud.R
import java.util.ArrayList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.BaseOptionItem
import ly.img.android.pesdk.ui.panels.item.SpacerItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Here in this UIConfig class you can set the following settings of the Frame tool:
 * the frame list and the option lists.
 */
@Suppress("MemberVisibilityCanPrivate")
class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Starts with no frames, so the list stays empty until items are supplied through frameList or
     * added to this list directly.
     */
    val frameListValue: DataSourceIdItemList<FrameItem> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<FrameItem>(),
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var frameList: ArrayList<FrameItem>
        get() = frameListValue
        set(frameList) = frameListValue.set(frameList)

    /**
     * Entries keep this order: replace, width, opacity, with leading Int arguments 5, 3 and 4.
     */
    var optionList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(DataSourceArrayList<BaseOptionItem>().apply {
        add(OptionItem(5, R.string.pesdk_frame_button_replace, ImageSource.create(R.drawable.imgly_icon_replace)))
        add(OptionItem(3, R.string.pesdk_frame_button_width, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
        add(OptionItem(4, R.string.pesdk_frame_button_opacity, ImageSource.create(R.drawable.imgly_icon_option_opacity)))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var quickOptionsList: DataSourceArrayList<BaseOptionItem> by ImglySettings.SettingsProperty(
        DataSourceArrayList<BaseOptionItem>().apply {
            // A SpacerItem(1) opens and closes the list, so by default the toggle is the middle of
            // its three entries.
            add(SpacerItem(1))
            // View.GONE means the toggle takes no layout space by default; the SpacerItem(1) entries on
            // either side frame it.
            add(
                    ToggleOption(
                            0,
                            R.string.pesdk_frame_button_bringToFront,
                            ImageSource.create(R.drawable.imgly_icon_to_front),
                            false,
                            View.GONE
                    )
            )
            add(SpacerItem(1))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    companion object {
        // @JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
        // createFromParcel calls the Parcel constructor, and newArray returns an array of nulls.
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame {
                return UiConfigFrame(source)
            }

            override fun newArray(size: Int): Array<UiConfigFrame?> {
                return arrayOfNulls(size)
            }
        }
    }
}

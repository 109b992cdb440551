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
import ly.img.android.pesdk.ui.panels.item.q
import ly.img.android.pesdk.ui.panels.item.r
import ly.img.android.pesdk.ui.panels.item.u
import ly.img.android.pesdk.ui.panels.item.y
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Here in this UIConfig class you can set the following settings of the Frame tool:
 * the frame list and the option lists.
 */
@Suppress("MemberVisibilityCanPrivate")
class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Starts empty, so no frames are listed until entries are added or frameList is assigned.
     */
    val frameListValue: DataSourceIdItemList<q> by ImglySettings.SettingsProperty(
            DataSourceIdItemList<q>(),
            DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    /**
     * frameListValue is a val, so the setter hands the new list to its set method instead of
     * swapping the instance.
     */
    var frameList: ArrayList<q>
        get() = frameListValue
        set(frameList) = frameListValue.set(frameList)

    /**
     * Options show in the order replace, width, opacity.
     */
    var optionList: DataSourceArrayList<u> by ImglySettings.SettingsProperty(DataSourceArrayList<u>().apply {
        add(r(5, R.string.pesdk_frame_button_replace, ImageSource.create(R.drawable.imgly_icon_replace)))
        add(r(3, R.string.pesdk_frame_button_width, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
        add(r(4, R.string.pesdk_frame_button_opacity, ImageSource.create(R.drawable.imgly_icon_option_opacity)))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    var quickOptionsList: DataSourceArrayList<u> by ImglySettings.SettingsProperty(
        DataSourceArrayList<u>().apply {
            add(y(1))
            // View.GONE means the toggle takes no layout space by default; the y(1) entries on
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
            add(y(1))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    companion object {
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

package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.m
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * parcel is null for a fresh instance; CREATOR passes the parcel being read.
 */
class UiConfigFocus @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Five m entries, 0 to 4, kept in this order; as a var the whole list can be replaced.
     */
    var optionList: DataSourceArrayList<m> by ImglySettings.SettingsProperty(
            DataSourceArrayList<m>().apply {
                add(m(0))
                add(m(1))
                add(m(2))
                add(m(3))
                add(m(4))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFocus> = object : Parcelable.Creator<UiConfigFocus> {
        override fun createFromParcel(source: Parcel): UiConfigFocus {
            return UiConfigFocus(source)
        }

        override fun newArray(size: Int): Array<UiConfigFocus?> {
            return arrayOfNulls(size)
        }
        }
    }
}

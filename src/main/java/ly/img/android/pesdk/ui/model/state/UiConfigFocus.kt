/*
 * Holds the focus tool's UI settings: a single optionList of FocusItem entries stored through
 * ImglySettings.SettingsProperty. A CREATOR lets the object be rebuilt from a Parcel through the
 * Parcel constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusItem
import ly.img.android.pesdk.utils.DataSourceArrayList

class UiConfigFocus @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Five FocusItem entries, 0 to 4, kept in this order; as a var the whole list can be replaced.
     */
    var optionList: DataSourceArrayList<FocusItem> by ImglySettings.SettingsProperty(
            DataSourceArrayList<FocusItem>().apply {
                add(FocusItem(0))
                add(FocusItem(1))
                add(FocusItem(2))
                add(FocusItem(3))
                add(FocusItem(4))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, emptyArray<String>())

    companion object {
        // @JvmField makes CREATOR a static field that Android can find when unparceling.
        // createFromParcel hands the Parcel to the constructor, and newArray returns nulls for the
        // caller to fill.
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

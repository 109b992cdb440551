// Stand-in for the photo editor SDK's panel data (a tool panel registered under its tool id): absent from the tree.
package ly.img.android.pesdk.ui.model.data

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.Asset
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/**
 * Pairs a tool id with the class of the panel that shows the tool; the editor creates the panel
 * from the class when the tool opens.
 */
open class PanelData : Asset {
    /** The panel class; it has a constructor taking the editor's StateHandler. */
    val panelClass: Class<out AbstractToolPanel>

    constructor(id: String, panelClass: Class<out AbstractToolPanel>) : super(id) {
        this.panelClass = panelClass
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        @Suppress("UNCHECKED_CAST")
        panelClass = parcel.readSerializable() as Class<out AbstractToolPanel>
    }

    /** The tool id, e.g. "imgly_tool_filter". */
    val identifier: String
        get() = assetId

    override fun getAssetType(): Class<out Asset> = PanelData::class.java

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(panelClass)
    }

    override fun equals(other: Any?): Boolean = other is PanelData && other.assetId == assetId && other.panelClass == panelClass

    override fun hashCode(): Int = assetId.hashCode() * 31 + panelClass.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PanelData> = object : Parcelable.Creator<PanelData> {
            override fun createFromParcel(source: Parcel) = PanelData(source)
            override fun newArray(size: Int): Array<PanelData?> = arrayOfNulls(size)
        }
    }
}

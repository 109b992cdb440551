// Stand-in for the photo editor SDK core: the title a tool panel shows, registered under the tool id.
package ly.img.android.pesdk.ui.model.data

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.Asset

/** The string resource of the title of the tool with this id. */
open class ToolTitle : Asset {
    val titleRes: Int

    constructor(id: String, titleRes: Int) : super(id) {
        this.titleRes = titleRes
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        titleRes = parcel.readInt()
    }

    override fun getAssetType(): Class<out Asset> = ToolTitle::class.java

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(titleRes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolTitle> = object : Parcelable.Creator<ToolTitle> {
            override fun createFromParcel(source: Parcel) = ToolTitle(source)
            override fun newArray(size: Int): Array<ToolTitle?> = arrayOfNulls(size)
        }
    }
}

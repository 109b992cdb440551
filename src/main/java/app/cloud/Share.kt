package app.cloud

import android.os.Parcel
import android.os.Parcelable

/** A share made of cloud content: each content token with the link it downloads from. */
class Share(val items: Map<String, ShareItem>) : Parcelable {

    /** Writes the entry count, then each token with its item's authorization and link. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        for ((token, item) in items) {
            dest.writeString(token)
            dest.writeString(item.authorization)
            dest.writeString(item.downloadUrl)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Share> {
            override fun createFromParcel(source: Parcel): Share {
                val items = LinkedHashMap<String, ShareItem>()
                repeat(source.readInt()) {
                    items[source.readString() ?: ""] =
                        ShareItem(source.readString() ?: "", source.readString() ?: "")
                }
                return Share(items)
            }

            override fun newArray(size: Int) = arrayOfNulls<Share>(size)
        }
    }
}

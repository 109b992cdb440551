/*
 * Wraps a string-to-string map so it can be passed through an Android Parcel. writeToParcel and
 * QueryMapCreator share one layout: an entry count, then alternating key and value strings.
 */
package app.querymap

import android.os.Parcel
import android.os.Parcelable

@Suppress("MagicNumber")
data class QueryMap(val map: Map<String, String>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, {a=1, b=2} writes 2, "a", "1", "b", "2", and createFromParcel reads them
        // back in that same order.
        parcel.writeInt(map.size)
        for ((key, value) in map) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    class QueryMapCreator : Parcelable.Creator<QueryMap> {
        override fun createFromParcel(parcel: Parcel): QueryMap {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val map = LinkedHashMap<String?, String?>(size)

            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readString()

                map[key] = value
            }

            @Suppress("UNCHECKED_CAST")
            return QueryMap(map as Map<String, String>)
        }

        @Suppress("ktlint:standard:function-signature")
        override fun newArray(size: Int): Array<QueryMap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("ktlint:standard:property-naming")
        val CREATOR: Parcelable.Creator<QueryMap> = QueryMapCreator()
    }
}

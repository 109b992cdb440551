/*
 * Parcelable description of a search request: provider id, query type code, query text, display
 * name and optional category ids. writeToParcel and Creator must handle the fields in the same
 * order. Categories are encoded as a presence flag, then a count, then each long. Equality and
 * hashing use only providerId, type and query, so queries that differ just in displayName or
 * categories compare equal.
 */
package com.minonia.android.search.api.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

open class SearchQuery(
        val providerId: Int,
        @SearchQueryType val type: Int,
        val query: String,
        val displayName: String,
        var categories: ArrayList<Long>? = null
) : Parcelable {

    @Retention(SOURCE)
    @IntDef(QUERY_TYPE_MOST_USED_PERSONS, QUERY_TYPE_FILES_BY_TAG, QUERY_TYPE_FILES_BY_PERSON, QUERY_TYPE_FILES_BY_CATEGORY, QUERY_TYPE_FILES_BY_CATEGORIES)
    @Target(FIELD, VALUE_PARAMETER)
    annotation class SearchQueryType

    companion object {
        const val QUERY_TYPE_MOST_USED_PERSONS = 0
        const val QUERY_TYPE_FILES_BY_TAG = 1
        const val QUERY_TYPE_FILES_BY_PERSON = 2
        const val QUERY_TYPE_FILES_BY_CATEGORY = 3
        const val QUERY_TYPE_FILES_BY_CATEGORIES = 4

        @JvmStatic
        fun toString(@SearchQueryType type: Int): String =
                when (type) {
                    QUERY_TYPE_MOST_USED_PERSONS -> "MOST_USED_PERSONS"
                    QUERY_TYPE_FILES_BY_TAG -> "FILES_BY_TAG"
                    QUERY_TYPE_FILES_BY_PERSON -> "FILES_BY_PERSON"
                    QUERY_TYPE_FILES_BY_CATEGORY -> "QUERY_TYPE_FILES_BY_CATEGORY"
                    QUERY_TYPE_FILES_BY_CATEGORIES -> "QUERY_TYPE_FILES_BY_CATEGORIES"
                    else -> ""
                }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchQuery> = Creator()
    }

    class Creator : Parcelable.Creator<SearchQuery> {
        /**
         * Always constructs a plain SearchQuery, so a subclass such as SearchPersonQuery comes
         * back as the base type without its person.
         */
        override fun createFromParcel(parcel: Parcel): SearchQuery {
            val providerId = parcel.readInt()
            val type = parcel.readInt()
            // The non-null assertion throws if the parcel holds a null string at this position.
            val query = parcel.readString()!!
            val displayName = parcel.readString()!!
            val list =
                    if (parcel.readInt() != 0) {
                        parcel.readInt().let { size ->
                            var count = size
                            val array = ArrayList<Long>(size)
                            // Example: flag 1, size 2, then 5 and 9 gives [5, 9], while size 0
                            // gives an empty list.
                            while (count != 0) {
                                array.add(parcel.readLong())
                                count--
                            }
                            array
                        }
                    }
                    else null

            return SearchQuery(providerId, type, query, displayName, list)
        }

        override fun newArray(size: Int): Array<SearchQuery?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matches on providerId, type and query; otherwise it falls back to Any.equals, which is
     * reference identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SearchQuery)
            if (this.providerId == other.providerId && this.type == other.type && this.query == other.query)
                return true

        return super.equals(other)
    }

    /**
     * Combines the same three fields that equals uses, so equal queries produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = providerId
        result = 31 * result + type
        result = 31 * result + query.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(providerId)
        parcel.writeInt(type)
        parcel.writeString(query)
        parcel.writeString(displayName)
        // Null categories write a single 0, while a list [5, 9] writes 1, 2, 5, 9 in that order.
        categories?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.count())
            it.forEach { parcel.writeLong(it) } }
            ?: parcel.writeInt(0)
    }


    /**
     * Omits categories and shows the type by its label from the companion toString.
     */
    override fun toString(): String =
            buildString {
                append("SearchQuery[providerId:").append(providerId)
                        .append(",type:").append(Companion.toString(type))
                        .append(",query:").append(query)
                        .append(",displayName:").append(displayName)
                        .append(']')
            }


}

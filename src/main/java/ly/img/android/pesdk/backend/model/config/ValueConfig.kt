/*
 * A parcelable int value read through getColor, which subclasses may override. The parcel holds
 * only that int, and equality needs the same runtime class and value, with the value serving as
 * hash.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A color value offered in an editor list (e.g. a text or brush color).
 */
open class ValueConfig : Parcelable {

    val value: Int

    constructor(value: Int) {
        this.value = value
    }

    protected constructor(parcel: Parcel) {
        value = parcel.readInt()
    }

    open fun getColor(): Int = value

    /**
     * Subclass instances with the same value are unequal, since the classes must match exactly.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as ValueConfig).value == value

    override fun hashCode() = value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValueConfig> {
            // Always builds a plain ValueConfig, so a subclass sent through this creator comes
            // back as the base class.
            override fun createFromParcel(source: Parcel) = ValueConfig(source)
            override fun newArray(size: Int) = arrayOfNulls<ValueConfig>(size)
        }
    }
}

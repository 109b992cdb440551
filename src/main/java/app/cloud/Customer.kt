/*
 * Parcels a customer id and name; writeToParcel and createFromParcel must keep the same order, id
 * first, then name.
 */
package app.cloud

import android.os.Parcel
import android.os.Parcelable

/** The signed-in customer of the cloud app, as the connection reports it. */
class Customer(var customerId: String = "", var customerName: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(customerName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Customer> {
            // A null string read back from the parcel becomes empty, like the constructor
            // defaults.
            override fun createFromParcel(source: Parcel) =
                Customer(source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<Customer>(size)
        }
    }
}

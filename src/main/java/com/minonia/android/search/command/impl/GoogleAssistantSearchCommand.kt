/*
 * A Parcelable search command that carries only its term and is bound to the Google Assistant
 * search method. The string writeToParcel writes is the one createFromParcel reads, so adding a
 * field means changing both.
 */
package com.minonia.android.search.command.impl

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.GoogleAssistantSearchMethod
import com.minonia.android.search.command.SearchCommand

data class GoogleAssistantSearchCommand(override val term: String) : SearchCommand {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(term)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each read creates a fresh method, which is never parcelled.
   */
  override val searchMethod: SearchMethod
    get() = GoogleAssistantSearchMethod()

  companion object CREATOR : Parcelable.Creator<GoogleAssistantSearchCommand?> {
    override fun createFromParcel(parcel: Parcel): GoogleAssistantSearchCommand? {
      return GoogleAssistantSearchCommand(parcel.readString())
    }

    override fun newArray(size: Int): Array<GoogleAssistantSearchCommand?> {
      return arrayOfNulls(size)
    }
  }

}

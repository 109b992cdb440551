/*
 * Parcelable result carried back from the puzzle screen, holding only a PostPuzzleAction.
 */
package com.minonia.android.photopuzzle.model

import android.os.Parcel
import android.os.Parcelable

data class PuzzleResponse(val action : PostPuzzleAction) : Parcelable {

  companion object {
      @JvmField final val CREATOR : Parcelable.Creator<PuzzleResponse> = PuzzleResponseCreator()
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only the enum name is written, so createFromParcel must read exactly one string back in the
    // same order.
    out.writeString(action.name)
  }
}

class PuzzleResponseCreator : Parcelable.Creator<PuzzleResponse> {

  override fun newArray(size: Int): Array<PuzzleResponse?> {
      return arrayOfNulls(size)
  }

  override fun createFromParcel(parcelIn: Parcel): PuzzleResponse {
       // valueOf maps the name back to its constant; a null string throws at !!, and an unknown
       // name throws IllegalArgumentException.
       return PuzzleResponse(PostPuzzleAction.valueOf(parcelIn.readString()!!))

  }

}

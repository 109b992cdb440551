/*
 * A parcelable search request made of the term plus its SearchMethod.
 */
package com.minonia.android.search.command

import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod

interface SearchCommand : Parcelable {

  val term: String

  val searchMethod: SearchMethod
}

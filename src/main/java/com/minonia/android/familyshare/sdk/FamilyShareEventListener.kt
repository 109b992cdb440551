/*
 * Single callback that receives a Serializable state and a Serializable result.
 */
package com.minonia.android.familyshare.sdk

import java.io.Serializable

interface FamilyShareEventListener {
   fun onEvent(state: Serializable, result: Serializable)
}

/*
 * Declares the dialogs of the family share flow, each shown against an Activity. The item lists
 * are untyped, and the shared list and its entries may be null.
 */
package com.minonia.android.features.familyshare

import android.app.Activity
import com.minonia.android.familyshare.sdk.SelectionSource

interface FamilyShareDialogs {
  fun showIntroDialog(activity: Activity)

  fun showEmptyDialog(activity: Activity)

  fun showDeleteConfirmation(activity: Activity, items: List<*>, sharedList: List<String?>?)
  fun showRemoveConfirmation(activity: Activity, items: List<*>, sharedList: List<String?>?)

  fun showAddConfirmation(
      activity: Activity,
      items: List<*>,
      sharedList: List<String?>?,
      isCameraRoll: Boolean,
      selectionSource: SelectionSource
  )

  fun showResultDialog(activity: Activity, items: List<*>, sharedList: List<String?>?, isCameraRoll: Boolean)

  fun showLimitDialog(activity: Activity)
}

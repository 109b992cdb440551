/*
 * Declares how the family share flow opens selection for items from a given source and shows error
 * dialogs.
 */
package com.minonia.android.features.familyshare

import android.app.Activity
import com.minonia.android.familyshare.sdk.SelectionSource

interface FamilyShareNavigator {
  fun openFamilyShareSelection(
      activity: Activity,
      cidItems: List<*>,
      selectionSource: SelectionSource
  )

  fun showErrorDialog(activity: Activity, title: String, description: String)
}

/*
 * Callbacks for a changed selection, with its source, and for changed members.
 */
package com.minonia.android.familyshare.sdk

interface FamilyShareSelectionListener {
   fun onSelectionChanged(list: List<*>, source: SelectionSource)
   fun onMembersChanged(list: List<*>)
}

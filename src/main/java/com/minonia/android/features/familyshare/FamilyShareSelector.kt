/*
 * Declares operations for showing a member selection, sharing items with it and loading members,
 * with load results and errors, as a nullable Long, delivered through callbacks.
 */
package com.minonia.android.features.familyshare

import android.app.Activity
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.userprofilesdk.model.UserProfileData

interface FamilyShareSelector {
    fun showSelection(activity: Activity)
    fun shareWithSelection(navigator: FamilyShareNavigator, items: List<*>, activity: Activity, selectionSource: SelectionSource)
    fun loadMembers(onMembersLoaded: (List<UserProfileData>) -> Unit, onError: (Long?) -> Unit)
    fun loadMembersByUid(uid: String, onMembersLoaded: (List<UserProfileData>) -> Unit, onError: (Long?) -> Unit)
}

/*
 * View contract for showing or hiding a contact list and showing selected users.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import com.minonia.android.userprofilesdk.model.UserProfileData

interface FamilyShareContactsView {
    fun showContacts(contacts: List<UserProfileData>)
    fun hideContacts()

    fun showSelectedUsers(contacts: List<UserProfileData>)
}

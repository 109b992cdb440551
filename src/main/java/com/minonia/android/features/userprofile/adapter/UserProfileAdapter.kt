/*
 * Shows a list of user profiles as initials avatars in a RecyclerView and tracks which profile is
 * selected by its userId in selectedLcid. onBindViewHolder colours each avatar from selectedLcid
 * and isSelectionMode, and attaches a click handler. The handler toggles selectedLcid, reports the
 * choice through listener and rebinds every row. Rows come only from onCreateViewHolder, which
 * always returns an AvatarViewHolder, so the cast in onBindViewHolder holds.
 */
package com.minonia.android.features.userprofile.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofileux.customview.UserProfile
import com.tracfone.simple.cloud.R

class UserProfileAdapter(private val layoutInflater: LayoutInflater,
                         private val listener: (String, String) -> Unit,
                         var selectedLcid: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row's colour and click behaviour depend on this flag, so changing it rebinds the whole
     * list.
     */
    var isSelectionMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * afterwards.
     */
    var userProfileList : List<UserProfileData?> = listOf()

    private fun getItem(position: Int): UserProfileData? {
        return userProfileList[position]
    }

    override fun getItemCount(): Int {
        return userProfileList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var firstName: String;
        var lastName: String;

        (holder as AvatarViewHolder).avatarImage.apply {
            val userProfileData = getItem(position)
            // A null entry skips all binding, which leaves the recycled view's earlier avatar and
            // click handler in place.
            userProfileData?.run {
                val selectedUserProfileId = userProfileData.userId
                firstName = userProfileData.firstName.orEmpty()
                lastName = userProfileData.lastName.orEmpty()

                val userProfile = UserProfile()
                userProfile.firstName = firstName
                userProfile.lastName = lastName

                // An avatar is black only when no selection mode is on and either nothing is
                // selected or this row is the selected one. For example, with selectedLcid "a",
                // row "a" is black and row "b" is gray, and in selection mode every row is gray.
                if (selectedLcid == null) {
                    if (isSelectionMode) {
                        userProfile.color = Color.GRAY
                    } else {
                        userProfile.color = Color.BLACK
                    }
                } else {
                    if (selectedUserProfileId == selectedLcid) {
                        if (isSelectionMode) {
                            userProfile.color = Color.GRAY
                        } else {
                            userProfile.color = Color.BLACK
                        }
                    } else {
                        userProfile.color = Color.GRAY
                    }
                }

                setUserProfile(userProfile)

                // Taps are ignored in selection mode. Otherwise a tap toggles the selection:
                // tapping the selected row clears selectedLcid, which turns all rows black, and
                // tapping another row selects it. The listener receives the id and "first last" in
                // either case, which is just " " when both names are empty.
                setOnClickListener {
                    if(!isSelectionMode) {
                        selectedLcid = if (selectedLcid == selectedUserProfileId) null else selectedUserProfileId
                        listener.invoke(selectedUserProfileId, "$firstName $lastName")
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same initials layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = layoutInflater.inflate(R.layout.user_profile_initials, parent, false)
        return AvatarViewHolder(v)
    }
}

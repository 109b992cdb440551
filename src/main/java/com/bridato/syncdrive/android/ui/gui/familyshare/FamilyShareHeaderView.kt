/*
 * Header frame for the family share screen, showing a horizontal strip of profile avatars and a
 * title naming the chosen content owner. The chosen owner lives in the shared
 * ContentOwnerSelection, which this view reads during setup and rewrites when an avatar is tapped.
 * Construction only inflates the layout and builds the adapter; init must follow to find the child
 * views, attach the adapter and store the callback that onProfileSelected notifies. Until then,
 * header text updates and the callback are skipped because their fields are still null.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentview.ContentCallback
import app.contentview.ContentFrame
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.minonia.android.features.userprofile.adapter.UserProfileAdapter
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.tracfone.simple.cloud.R
import java.util.HashMap

class FamilyShareHeaderView(
    private val activity: Activity,
    set: AttributeSet?,
    private val familyShareByContentOwnerFilterable: ContentOwnerSelection,
    private val log: Logger
) : ContentFrame(activity, null) {

    /**
     * Created on the first getContentGroup call and keyed by view id; a view that is not found is
     * stored as null, so the lookup is simply retried next time.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var profilesRecyclerView: RecyclerView? = null

    private lateinit var avatarAdapter: UserProfileAdapter

    private var headerText: FontTextView? = null
    private var refreshableView: ContentCallback? = null
    /**
     * With no owner selected (empty id), the text is left as the layout set it.
     */
    private fun updateHeaderText() {
        if (familyShareByContentOwnerFilterable.selectedLcid.isNotEmpty()) {
            headerText?.text = familyShareByContentOwnerFilterable.selectedDisplayName
        }
    }

    init {
        val layoutInflater = activity.layoutInflater
        val header = layoutInflater.inflate(R.layout.family_share_header, this, false)
        addView(header)
        // An empty selection reaches the adapter as null; the lambda routes avatar taps to
        // onProfileSelected.
        val lcid = familyShareByContentOwnerFilterable.selectedLcid.ifEmpty { null }
        avatarAdapter = UserProfileAdapter(
            layoutInflater,
            { lcid: String, name: String -> onProfileSelected(lcid, name) },
            lcid
        )
    }

    override fun getContentGroup(): ViewGroup {
        // Cached lookup of the empty data view
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache?.get(R.id.emptydataclassview)

        if (v == null) {
            v = findViewById(R.id.emptydataclassview)
            viewCache!![R.id.emptydataclassview] = v
        }

        // Throws if the view is absent or is not a LinearLayout.
        return v as LinearLayout
    }

    /**
     * Selection mode uses the inactive tab colour and normal mode the title colour. The adapter
     * flag is set even before the header text is found, and any failure while loading the colour
     * is logged and not rethrown.
     */
    fun applyHeaderTextTheme(isSelectionMode: Boolean) {
        avatarAdapter.isSelectionMode = isSelectionMode
        if (isSelectionMode) {
            try {
                if (headerText != null) {
                    headerText?.setTextColor(resources.getColor(R.color.actionbar_tab_inactive_text_color, activity.theme))
                }
            } catch (rte: Throwable) {
                log.error(
                    FamilyShareHeaderView::class.java.simpleName, "Something went wrong changing the header text theme.", rte
                )
            }
        } else {
            try {
                if (headerText != null) {
                    headerText?.setTextColor(resources.getColor(R.color.actionbar_title_color, activity.theme))
                }
            } catch (rte: Throwable) {
                log.error(
                    FamilyShareHeaderView::class.java.simpleName, "Something went wrong changing the header text theme.", rte
                )
            }
        }
    }

    fun onProfileSelected(lcid: String, displayName: String) {
        // Tapping the selected owner again clears the selection and restores the default title;
        // e.g. with "x" selected, tapping "x" empties both fields, while tapping "y" selects "y"
        // and shows its name.
        if (familyShareByContentOwnerFilterable.selectedLcid == lcid) {
            familyShareByContentOwnerFilterable.selectedLcid = ""
            familyShareByContentOwnerFilterable.selectedDisplayName = ""
            headerText?.text = activity.getString(R.string.family_share)
        } else {
            familyShareByContentOwnerFilterable.selectedLcid = lcid
            familyShareByContentOwnerFilterable.selectedDisplayName = displayName
            headerText?.text = displayName
        }

        // Fires after both toggle branches, but only once init has stored a callback.
        refreshableView?.onContentReady()
    }

    fun init(refreshableView: ContentCallback) {
        this.refreshableView = refreshableView
        profilesRecyclerView = findViewById(R.id.profile_recyclerView)
        headerText = findViewById(R.id.shared_folder_header_text)
        updateHeaderText()
        profilesRecyclerView?.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        profilesRecyclerView?.setHasFixedSize(true)
        // Stable ids can only be switched on while the adapter has no registered observers, so a
        // repeated init skips this step.
        if (!avatarAdapter.hasObservers()) avatarAdapter.setHasStableIds(true)
        // The first init attaches the adapter; later calls only ask it to rebind.
        if (profilesRecyclerView?.adapter == null) {
            profilesRecyclerView?.adapter = avatarAdapter
        } else {
            avatarAdapter.notifyDataSetChanged()
        }
    }

    fun setProfiles(profiles: List<UserProfileData>) {
        avatarAdapter.userProfileList = profiles
        avatarAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike setProfiles, also reapplies the selected owner's name, picking up a display name
     * changed in the shared selection.
     */
    fun setProfilesAndRefresh(profiles: List<UserProfileData>) {
        avatarAdapter.userProfileList = profiles
        avatarAdapter.notifyDataSetChanged()
        updateHeaderText()
    }
}

/*
 * Fragment for creating or editing a profile's first and last name, with the mode chosen by
 * boolean arguments read in onViewCreated. Edit mode binds the fields and asks the injected
 * presenter for the profile, which arrives in applyProfile, while failures go to onSaveResult;
 * create mode binds the fields blank. ProfileTextWatcher sets saveEnabled or continueEnabled as
 * the user types, and onPrepareOptionsMenu turns those flags into a visible, enabled Save or
 * Continue item. Choosing an item runs validateFields and, if no error is shown, passes the
 * trimmed names to the presenter, whose callbacks reach the ProfileView overrides that show
 * dialogs or finish the activity.
 */
package com.minonia.android.userprofileux.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import com.minonia.android.userprofilesdk.view.ProfileView
import com.minonia.android.userprofileux.customview.CircleImageView
import com.minonia.android.userprofileux.customview.UserProfile
import com.minonia.android.dialog.DialogFactory
import com.minonia.android.dialog.TextListener
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class UserProfileView : ProfileBaseFragment(), ProfileView {

    @Inject
    lateinit var userProfilePresentable: UserProfilePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    lateinit var firstName: EditText
    lateinit var lastName: EditText

    /**
     * Read by onPrepareOptionsMenu to enable Save and Continue; written by ProfileTextWatcher and
     * reset in applyProfile and onSaveResult.
     */
    private var saveEnabled = false
    private var continueEnabled = false
    private var createProfile = false
    private var editProfile = false
    /**
     * Filled from the loaded profile's hashCode in applyProfile and sent with updateProfile; stays
     * empty in create mode.
     */
    private var profileId = ""
    private lateinit var userProfileViewAction: String
    lateinit var profileImage: CircleImageView
    lateinit var errorText: TextView
    private lateinit var enrollText: TextView
    /**
     * Holds the dialog built by showError so updateName and dismissProgressDialog can dismiss it
     * later.
     */
    var dialog: Dialog? = null
        private set

    /**
     * Replaces any open dialog with one whose OK button triggers the activity's back press through
     * BackPressOnClickListener.
     */
    override fun updateName(title: String, message: String) {
        activity?.runOnUiThread {
            dialog?.dismiss()
            val listener = BackPressOnClickListener(requireActivity())
            dialogFactory.showDialog(requireContext(), title, message, getString(R.string.ok),
                    listener)
        }
    }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    override fun showError() {
        dialog = dialogFactory.createDialog(requireActivity(),true, "", null)
        dialog?.show()
    }

    /**
     * Requires the host activity to implement TextListener and the user_profile_view_action
     * argument to have been set, since the lateinit field is read here.
     */
    override fun hideLoading() {
        (activity as TextListener).showText(userProfileViewAction)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.prifile_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            getString("user_profile_view_action")?.let { userProfileViewAction = it }
            createProfile = getBoolean("create_profile", false)
            editProfile = getBoolean("edit_profile", false)
        }
        // Edit mode wins if both flags are set; with neither flag no views are bound and no
        // options menu is shown.
        if (editProfile) {
            bindViews(view)
            userProfilePresentable.getProfile(::applyProfile, ::onSaveResult)

        } else if (createProfile) {
            bindViews(view)
            enrollText = view.findViewById(R.id.id_profile_enroll_text)
            enrollText.setText(R.string.create_profile_enroll_info)
            // Inside this apply, firstName and lastName resolve to UserProfile's properties, so
            // the image starts with empty names and a 42F text size.
            profileImage.setUserProfile(UserProfile().apply {
                this.textSize = 42F
                firstName = ""
                lastName = ""
            })
        }
    }

    override fun dismissProgressDialog() {
        activity?.runOnUiThread {
            dialog?.dismiss()
        }
    }

    /**
     * Sets RESULT_OK and finishes the host activity rather than showing any progress UI.
     */
    override fun showProgressDialog() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun getFirstName(): String = firstName.text.toString()

    private fun getLastName(): String = lastName.text.toString()

    private fun hasLastName() = getLastName().trim().isNotEmpty()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.id_menu_save -> {
                // validateFields returns true when the error text is shown, so the presenter is
                // only called for names that pass the pattern.
                if (!validateFields()) {
                    userProfilePresentable.updateProfile(firstName.text.toString().trim(),
                            lastName.text.toString().trim(), profileId)
                }
            }
            R.id.id_menu_continue -> {
                if (!validateFields()) {
                    userProfilePresentable.createProfile(firstName.text.toString().trim(),
                            lastName.text.toString().trim())
                }
            }
        }
        // Hide the soft keyboard after handling the menu action
        val hostActivity = requireActivity()
        val imm = hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With no focused view, a fresh View stands in so windowToken can be read without a null
        // check.
        var view = hostActivity.currentFocus
        if (view == null) {
            view = View(hostActivity)
        }
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveItem = menu.findItem(R.id.id_menu_save)
        saveItem?.apply {
            isVisible = editProfile
            isEnabled = saveEnabled
        }
        val continueItem = menu.findItem(R.id.id_menu_continue)
        continueItem?.apply {
            isVisible = createProfile
            isEnabled = continueEnabled
        }
        super.onPrepareOptionsMenu(menu)
    }

    fun bindViews(view: View) {
        setHasOptionsMenu(true)
        profileImage = view.findViewById(R.id.id_profile_image)
        firstName = view.findViewById(R.id.id_first_name_edit)
        lastName = view.findViewById(R.id.id_last_name_edit)
        errorText = view.findViewById(R.id.error_text)
        firstName.addTextChangedListener(ProfileTextWatcher(this))
        lastName.addTextChangedListener(ProfileTextWatcher(this))
    }

    private fun hasFirstName() = getFirstName().trim().isNotEmpty()

    fun isInputValid() = hasFirstName() && hasLastName()

    fun isCreateProfile() = createProfile

    fun isEditProfile() = editProfile

    fun validateFields(): Boolean {
        // Allows only ASCII letters and spaces; for example "Ann-Marie" fails on the hyphen, shows
        // the error and makes this return true. Blank names are not checked here.
        val p = "[ a-zA-Z ]+"
        if ((hasFirstName() && !getFirstName().matches(p.toRegex()))
                || (hasLastName() && !getLastName().matches(p.toRegex()))) {
            errorText.visibility = View.VISIBLE
        } else {
            errorText.visibility = View.GONE
        }
        // isShown is also false if an ancestor is hidden, so the result reflects actual on-screen
        // visibility.
        return errorText.isShown
    }

    fun applyProfile(profile: UserProfileData?) {
        profile?.apply {
            this@UserProfileView.firstName.setText(firstName)
            this@UserProfileView.lastName.setText(lastName)
            // Copied first because inside the nested UserProfile apply below, firstName and
            // lastName would refer to UserProfile's own properties.
            val f = firstName.orEmpty()
            val l = lastName.orEmpty()
            profileImage.setUserProfile(UserProfile().apply {
                textSize = 42F
                firstName = f
                lastName = l
            })
            profileId = hashCode.orEmpty()
        }
        dismissProgressDialog()
        // setText above fires ProfileTextWatcher, which can enable Save; resetting afterwards
        // keeps Save disabled until the user edits the loaded names.
        saveEnabled = false
        activity?.invalidateOptionsMenu()
    }

    /**
     * Error callback for getProfile: disables Save and lets the presenter present the error code,
     * which may be null.
     */
    fun onSaveResult(error: Long?) {
        saveEnabled = false
        activity?.invalidateOptionsMenu()
        userProfilePresentable.showError(error)
    }


    fun setContinueEnabled(continueEnabled: Boolean) {
        this.continueEnabled = continueEnabled
    }

    fun setSaveEnabled(saveEnabled: Boolean) {
        this.saveEnabled = saveEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

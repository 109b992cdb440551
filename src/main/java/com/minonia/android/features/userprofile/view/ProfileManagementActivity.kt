/*
 * Hosts the profile create and edit screens. onCreate inflates the layout and asks the presenter
 * to initialize, and the presenter calls back showCreateProfile or showEditProfile. Each of those
 * fills the injected bundle and hands it to the fragment launcher. Later, the text callback routes
 * the chosen profile action through the presenter or closes the screen.
 */
package com.minonia.android.features.userprofile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.minonia.android.dialog.TextListener
import com.minonia.android.features.userprofile.presenter.ProfileManagementPresentable
import com.minonia.android.fragment.FragmentLauncher
import com.tracfone.simple.cloud.R
import app.options.Options
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class ProfileManagementActivity : BaseActivity(), ProfileManagementView, HasAndroidInjector, TextListener {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var profileNavigator: FragmentLauncher

    @Inject
    lateinit var bundle: Bundle

    @Inject
    lateinit var intentFactory: Options

    @Inject
    lateinit var profileManagementPresentable: ProfileManagementPresentable

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_management)
        profileManagementPresentable.initialize()
    }

    override fun showCreateProfile() {
        setActionBarTitle(R.string.shared_folder)
        setHomeActionBar()
        enableNavigationDrawer(R.string.shared_folder)
        bundle.putBoolean("create_profile", true)
        // Forwards the caller's view action, which may be null, in the same bundle the launcher
        // receives.
        bundle.putString("user_profile_view_action", intent.getStringExtra("user_profile_view_action"))
        profileNavigator.launch(bundle)
    }

    override fun showEditProfile() {
        setActionBarTitle(R.string.edit_profile)
        val ab = supportActionBar
        // The support action bar can be absent depending on the theme, so the home-as-up setup is
        // skipped rather than failing.
        if (ab != null) {
            ab.show()
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_CUSTOM)
            ab.setHomeButtonEnabled(true)
        }
        bundle.putBoolean("edit_profile", true)
        profileNavigator.launch(bundle)
    }

    override fun showText(userProfileViewAction: String) {
        // The notifier is registered on every call, before the action is checked; any action other
        // than the two below only registers it.
        profileManagementPresentable.prepare()
        when (userProfileViewAction) {
            "create_profile_from_family_share" -> {
                // Handle Family Share UX
                profileManagementPresentable.handleFamilyShareCreate()
            }
            "create_profile_from_add_to_family_share" -> {
                // Reports success to the activity that started this one for a result, then closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // When the screen was opened from family share and is the only activity in its task, a
        // plain back would end the task, so the main menu is started first and this screen is
        // finished.
        if ("create_profile_from_family_share" == intent.getStringExtra("user_profile_view_action") && isTaskRoot) {
            startActivity(Intent(this, MainMenuActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Shows the support screen by placing a fragment from the injected provider into the fragment
 * container of the all-files layout. The action bar title and the navigation drawer are set to the
 * support entry.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class SupportActivity : AbstractLauncherActivity() {
    @Inject
    lateinit var fragmentScreenProvider: javax.inject.Provider<Fragment>

    /**
     * Identifies this screen by the intent activity manager's support action.
     */
    override fun getActionTag(): String {
        return intentActivityManager.actionSupport
    }

    override fun setUpViews(previousStage: AuthResponseStage, leaveInAuthenticatedState: Boolean) {}
    override fun refreshViews(cancelRegistration: Boolean) {}

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_files_activity)
        setActionBarTitle(R.string.home_btn_support)
        enableNavigationDrawer(R.string.home_btn_support)
        // The fragment is only added when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one on top.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val allFilesFragment = fragmentScreenProvider.get()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, allFilesFragment)
            transaction.commit()
        }
    }
}

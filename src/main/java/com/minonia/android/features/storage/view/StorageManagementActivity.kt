/*
 * Hosts the storage management screen. It styles the action bar, asks the injected contract to
 * load storage info, and swaps fragments in the content area through the StorageManagementViewable
 * methods. The info fragment is added only into an empty content area. The web fragment replaces
 * an existing one and goes on the back stack. Back presses, the home button and the load-fail
 * dialog all route through navigateBack. navigateBack either pops the web fragment, restarting the
 * meter task, or finishes the screen.
 */
package com.minonia.android.features.storage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.util.FontNames
import com.minonia.android.storage.management.StorageManagementContract
import com.tracfone.simple.cloud.R

import javax.inject.Inject

class StorageManagementActivity : BaseActivity(), StorageManagementViewable {

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.debug(TAG, "onCreate()")

        // When exited is set after the base onCreate, the action bar setup and the storage info
        // load are both skipped.
        if (exited) {
            return
        }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.back)
            setHomeAsUpIndicator(R.drawable.asset_empty)

            val actionTitle = SpannableString(resources.getString(R.string.screen_title_upgrade))
            val actionTitleLength = actionTitle.length
            mCustomTypefaceSpan.loadTypeface(fontNames.titleFont())
            // The span covers index 0 up to the full length, so the title font applies to every
            // character.
            actionTitle.setSpan(mCustomTypefaceSpan, 0, actionTitleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            title = actionTitle
        }

        storageManagementPresentable.loadStorageInfoView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (android.R.id.home == item.itemId) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun showStorageInfo() {
        supportFragmentManager.let {
            // Adds the info fragment only when the content area is empty. Repeated calls, or a
            // call after recreation has restored a fragment, therefore never stack a second copy.
            if (null == it.findFragmentById(android.R.id.content)) {

                StorageInfoFragment().let { fragment ->
                    it.beginTransaction().run {
                        replace(android.R.id.content, fragment, null)
                        commit()
                    }
                }
            }
        }
    }

    override fun showLoadFailDialog() {
        // Skipped once the activity is destroyed, since a dialog cannot be shown for a destroyed
        // activity.
        if (!isDestroyed) {

            dialogFactory.createOkDialog(
                this,
                getString(R.string.warning),
                getString(R.string.warning_list_fail_head),
                ListFailDialogListener(this)
            ).run {
                dialogFactory.showDialog(this.ownerActivity, this)
            }
        }
    }

    override fun showUpgradeFragment(updateStorageUrl: String) {
        supportFragmentManager.let {

            // Acts only when a fragment already fills the content area; with it empty, the call
            // does nothing. The URL travels in the fragment arguments under the "upgradeUrl" key.
            if (null != it.findFragmentById(android.R.id.content)) {

                StorageManagementWebFragment().let { fragment ->
                    fragment.arguments = Bundle().apply {
                        putString("upgradeUrl", updateStorageUrl)
                    }

                    it.beginTransaction().run {
                        replace(android.R.id.content, fragment, null)
                        // The back-stack entry lets navigateBack return to the info fragment
                        // instead of closing the screen.
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
    }

    override fun navigateBack() {
        supportFragmentManager.let {
            // With a back-stack entry, the web fragment is popped and the meter task restarted.
            // Otherwise the screen finishes, first launching settings when this activity is the
            // root of its task.
            if (it.backStackEntryCount > 0) {
                storageManagementPresentable.startMeterTask()
                // Calls the base implementation directly, because this class's own onBackPressed
                // calls navigateBack and would loop.
                super.onBackPressed()
            } else {
                if (isTaskRoot) {
                    mActivityLauncher.launchSettings(this)
                }
                finish()
            }
        }
    }

    companion object {
        private val TAG: String = StorageManagementActivity::class.java.simpleName
    }

    @Inject
    lateinit var storageManagementPresentable: StorageManagementContract

    @Inject
    lateinit var fontNames: FontNames
}

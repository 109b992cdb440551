/*
 * Shows the tagging settings screen. It injects its logger and presenter, attaches to the
 * presenter, and sets a custom action bar title. On first creation it adds the settings fragment
 * under the "main.fragment" tag. The switch helpers find that fragment by tag and change its
 * switch, and showProgressDialog hands back the dialog it opened so that TaggingSettingCallback
 * can later pass it to the presenter to dismiss.
 */
package com.minonia.android.tagging.spm.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.logging.Logger
import com.minonia.android.tagging.optin.dialog.TaggingProgressDialog
import com.minonia.android.tagging.spm.presenters.SettingTaggingViewPresenter
import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class SettingTaggingActivity : AppCompatActivity() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var presenter: SettingTaggingViewPresenter

    /**
     * If no fragment has that tag, it is another type, or its view is not yet created, the call
     * silently does nothing.
     */
    fun setTaggingSwitchEnabled(enabled: Boolean) {
        (supportFragmentManager.findFragmentByTag("main.fragment") as? TaggingSettingsFragment)?.view?.findViewById<Switch>(
            R.id.tagging_switch)?.apply { isEnabled = enabled }
    }

    /**
     * Changes only the checked state; TaggingSettingCallback calls it with false when enrollment
     * fails.
     */
    fun setTaggingSwitchChecked(enabled: Boolean) {
        (supportFragmentManager.findFragmentByTag("main.fragment") as? TaggingSettingsFragment)?.view?.findViewById<Switch>(
            R.id.tagging_switch)?.apply { isChecked = enabled }
    }

    /**
     * Returned so the caller can keep the dialog and dismiss this same instance later.
     */
    fun showProgressDialog(): TaggingProgressDialog {
        val progressDialog = TaggingProgressDialog()
        progressDialog.show(supportFragmentManager, "main.progress")
        return progressDialog
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        log.info("SettingTaggingActivity", "onCreate() %s", this)
        // Attached before the fragment is added, so the fragment can reach a presenter that
        // already has its view.
        presenter.attachView(this)
        val title = getString(R.string.tagging_spm_settings_title)
        val spannableTitle = SpannableString(title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // show home, home-as-up and the custom view
            displayOptions = 22
            setHomeActionContentDescription(getString(R.string.tagging_spm_back_btn_content_description))
            setCustomView(R.layout.action_bar_custom_layout)
            // Requires the root of action_bar_custom_layout to be a TextView; otherwise this cast
            // throws ClassCastException.
            val view = (customView as TextView)
            view.text = spannableTitle
        }
        setContentView(R.layout.tagging_spm_setting_tagging_activity)
        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container,
                    TaggingSettingsFragment(),
                    "main.fragment")
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Hosts the opt-in flow. After injection it attaches itself to the presenter and adds the opt-in
 * fragment on first creation. The action bar starts hidden; the presenter shows it when the
 * description opens, and a back-stack listener hides it once the stack is empty again. The two
 * dialog helpers are called by the presenter, one for description failures and one for enrollment
 * failures.
 */
package com.minonia.android.tagging.spm.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.minonia.android.logging.Logger
import com.minonia.android.tagging.optin.dialog.ErrorDialog
import com.minonia.android.tagging.optin.dialog.OptInErrorDialog
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenterContract
import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class EnableTaggingActivity : AppCompatActivity() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var presenter: EnableTaggingPresenterContract

    fun showDescriptionErrorDialog(): ErrorDialog {
        val errorDialog = ErrorDialog()
        // Retry pops the back stack, leaving the description fragment and returning to the opt-in
        // fragment.
        errorDialog.onRetry = {
            supportFragmentManager.popBackStack()
        }
        errorDialog.show(supportFragmentManager,
            "DescriptionErrorDialogTag")
        return errorDialog
    }

    fun showOptInErrorDialog(): OptInErrorDialog {
        val errorDialog = OptInErrorDialog()
        // Here retry just closes the screen rather than trying to enroll again.
        errorDialog.onRetry = {
            finish()
        }
        errorDialog.show(supportFragmentManager,
            "OptInErrorDialogTag")
        return errorDialog
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads log or presenter, since both are lateinit and filled in
        // here.
        AndroidInjection.inject(this)
        log.info("EnableTaggingActivity", "onCreate() %s", this)
        supportActionBar?.hide()
        setContentView(R.layout.tagging_spm_enable_tagging_activity)
        // Attached before any fragment is added, so fragment actions reaching the presenter find a
        // view.
        presenter.attachView(this)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container,
                TaggingOptInFragment(),
                "main.fragment")
            commit()
        }
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
           override fun onBackStackChanged() {
               // Zero entries means the opt-in fragment is showing again, which has no up
               // navigation.
               if (supportFragmentManager.backStackEntryCount == 0) {
                   supportActionBar?.hide()
               }
           }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            log.info("EnableTaggingActivity", "onOptionsItemSelected() %s - count = %d", item, supportFragmentManager.backStackEntryCount)
            // Pops only when there is an entry; super is still called in every case.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

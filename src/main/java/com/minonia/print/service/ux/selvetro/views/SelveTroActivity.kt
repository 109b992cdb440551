package com.minonia.print.service.ux.selvetro.views

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.selvetro.di.providers.SelveTroHeaderProvider
import selvetro.empty.SelveTroEmptyStateController
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 *
 * This class implements the type SelveTroView.
 * It represents the "print folder" sub-screen.
 *
 */
internal class SelveTroActivity : AppCompatActivity(), SelveTroView {
    /**
     * The [Logger] receives log output.
     */
    @Inject lateinit var log: Logger

    /**
     * The [SelveTroHeaderProvider] of this [SelveTroActivity].
     */
    @Inject lateinit var selveTroAlbumHeader: SelveTroHeaderProvider

    /**
     * The [MediaActionsHandler] of this [SelveTroActivity].
     */
    @Inject lateinit var selveTroLauncher: MediaActionsHandler

    /**
     * Updates the [SelveTroView] depending on the [showEmptyState] parameter.
     */
    override fun updateFragment(showEmptyState: Boolean) {
        // Only true changes the screen. False leaves whatever is in fragment_container as it is.
        if (showEmptyState) {
            // Every call with true creates a new fragment instance.
            val fragment = SelveTroEmptyStateFragment()
            log.debug("SelveTroActivity", "updateFragment with SelveTroEmptyStateFragment")
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.fragment_container, fragment, "main.fragment")
            ft.commit()
        }
    }

    /**
     *
     * Launches the content view through the [MediaActionsHandler] when it is ready,
     * then closes this activity.
     *
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 7 is the only one handled here. If the handler is not ready, nothing is
        // launched and the activity stays open.
        if (7 == requestCode) {
            log.debug("SelveTroActivity", "in onActivityResult() launch content view")
            if (selveTroLauncher.hasData()) {
                selveTroLauncher.launchAlbum(this, R.string.print_folder_title)
                finish()
            }
        }
    }

    /**
     * activity creation.
     * Dependency injection is applied with the [AndroidInjection].
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected fields are unset until this line, so nothing before it may use log or the
        // handlers.
        AndroidInjection.inject(this)
        setContentView(R.layout.print_folder_activity)
        // The controller is created but this activity keeps no reference to it.
        SelveTroEmptyStateController(this)
    }

    /**
     * @see AppCompatActivity.onOptionsItemSelected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the count is above zero, the home press also falls through to super. When it is
        // zero, the activity finishes and the press is consumed.
        if (android.R.id.home == item.itemId) {
            log.debug("SelveTroActivity", "onOptionsItemSelected() %s - count = %d", item, supportFragmentManager.getBackStackEntryCount())
            if (supportFragmentManager.getBackStackEntryCount() > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The value begins with a dot, so it is not a full action name on its own.
         */
        val intentAction = ".intent.action.PRINT_FOLDER"
    }
}

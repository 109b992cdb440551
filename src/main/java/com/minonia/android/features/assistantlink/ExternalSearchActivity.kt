/*
 * Handles an external search request. It logs the query when the intent carries the assistant
 * search action, then launches the app through ActivityLauncher whatever the action was, so the
 * term is never used beyond the log.
 */
package com.minonia.android.features.assistantlink

import android.app.SearchManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.logging.Logger
import dagger.android.AndroidInjection
import javax.inject.Inject

class ExternalSearchActivity : AppCompatActivity() {

	@Inject
	lateinit var log: Logger
	@Inject
	lateinit var activityLauncher: ActivityLauncher

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This has to run before log or activityLauncher is touched, because both are lateinit and
		// would throw if unset.
		AndroidInjection.inject(this)
		var searchTerm: String? = null

		if ("com.google.android.gms.actions.SEARCH_ACTION" == intent.action) {
			searchTerm = intent.getStringExtra(SearchManager.QUERY)
		}
		log.info(TAG, "onCreate, search term: $searchTerm")
		activityLauncher.launchApp(this)
	}

	companion object {

		private val TAG: String = ExternalSearchActivity::class.java.simpleName
	}
}

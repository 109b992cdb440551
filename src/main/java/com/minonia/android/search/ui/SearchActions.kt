/*
 * Declares the work a search screen delegates. This covers state checks such as readiness,
 * loading, connectivity, casting and selection mode, and actions on lists of SearchFile, most of
 * which take the hosting FragmentActivity. It also covers hooks for permission and activity
 * results. Long operations such as copy, download and load report integer values through a
 * Callback instead of returning them, while requestPermission answers through a Boolean lambda.
 */
package com.minonia.android.search.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.minonia.android.callback.Callback
import com.minonia.android.search.api.provider.SearchFile

interface SearchActions {

  fun isReady(): Boolean

  fun isEmpty(): Boolean

  fun hasResults(): Boolean

  fun isLoading(): Boolean

  fun isConnected(): Boolean

  fun isCastEnabled(): Boolean

  fun canRetry(): Boolean

  fun isVisible(): Boolean

  /** Looks for TVs on the network, so that isVisible() reports one once seen. */
  fun startCasting(activity: FragmentActivity)

  fun isEnabled(): Boolean

  fun isFavorite(): Boolean

  fun isSelectionMode(): Boolean

  /**
   * Unlike the other list actions, this takes no activity, only the files and one selected flag.
   */
  fun setSelected(files: List<SearchFile>, selected: Boolean)

  fun countSelected(activity: FragmentActivity, files: List<SearchFile>): Int

  fun countFiles(activity: FragmentActivity, files: List<SearchFile>): Int

  fun selectAll(activity: FragmentActivity, files: List<SearchFile>)

  fun clearFiles(activity: FragmentActivity, files: List<SearchFile>)

  fun removeFiles(activity: FragmentActivity, files: List<SearchFile>)

  fun addFiles(activity: FragmentActivity, files: List<SearchFile>)

  fun shareFiles(activity: FragmentActivity, files: List<SearchFile>)

  /**
   * copyFiles and downloadFiles report integer state through Callback rather than returning it.
   */
  fun copyFiles(activity: FragmentActivity, files: List<SearchFile>, includePreviews: Boolean,
                reportState: Callback<Int>)

  /**
   * progress is a plain Int here, whereas loadFiles takes a Callback<Int>.
   */
  fun moveFiles(activity: FragmentActivity, files: List<SearchFile>, progress: Int)

  fun downloadFiles(activity: FragmentActivity, files: List<SearchFile>, reportState: Callback<Int>)

  fun lockFiles(activity: FragmentActivity, files: List<SearchFile>)

  fun setPosition(activity: FragmentActivity, files: List<SearchFile>, position: Int)

  fun sizeOf(activity: FragmentActivity, files: List<SearchFile>): Int

  fun updateFile(activity: FragmentActivity, file: SearchFile, position: Int)

  fun setRating(activity: FragmentActivity, file: SearchFile, rating: Int)

  /**
   * Matches by name rather than by SearchFile, and returns an Int index.
   */
  fun findIndex(activity: FragmentActivity, name: String, ascending: Boolean): Int

  fun loadFiles(activity: FragmentActivity, files: List<SearchFile>, progress: Callback<Int>)

  /**
   * Like setSelected, this takes no activity.
   */
  fun addToFavorites(files: List<SearchFile>)

  /**
   * The only removal action that returns an Int rather than Unit.
   */
  fun deleteFiles(activity: FragmentActivity, files: List<SearchFile>): Int

  fun openFile(activity: FragmentActivity, files: List<SearchFile>)

  fun onResume(activity: FragmentActivity)

  fun showMenu(activity: FragmentActivity)

  fun openDetails(activity: FragmentActivity, file: SearchFile)

  fun showDetails(activity: FragmentActivity)

  fun handleIntent(activity: FragmentActivity, files: List<SearchFile>, properties: Intent)

  /**
   * The lambda receives the granted flag, while hasPermission reads the current state without a
   * callback.
   */
  fun requestPermission(activity: FragmentActivity, request: (granted: Boolean) -> Unit)

  fun hasPermission(): Boolean

  /**
   * Gets the request code and optional Intent but, unlike onResult and onActivityResult, no result
   * code.
   */
  fun onPermissionResult(activity: FragmentActivity, requestCode: Int, data: Intent?)

  fun onResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?)

  fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?)

  fun restoreFiles(activity: FragmentActivity, files: List<SearchFile>)
}

/*
 * Shows a full-screen gallery of search results for a person query, built on GalleryViewActivity.
 * onCreate reads result IDs from the intent and asks pictureDescriptionRetriever to build
 * description items; handleDescriptionItems then stores them in searchItems and initializes the
 * views. Moving forward past the last loaded item asks pagingModel for the next page, and
 * searchResultsCallback turns that page into more description items that are appended and
 * broadcast. Each retrieval job is recorded in runningJobs, and a handler applies its results only
 * while its own job is still listed.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.Intent
import android.os.Bundle
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever
import com.minonia.android.di.ViewInjector as CustomComponentsInjector
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.models.PersonFilesSource
import com.minonia.android.search.ui.listener.SearchResultsCallback
import com.tracfone.simple.cloud.R
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchGalleryViewActivity : GalleryViewActivity<DescriptionItem<*>>() {
  private lateinit var searchItemsIds: List<String>

  lateinit var searchItems: MutableList<DescriptionItem<*>>

  lateinit var searchPersonQuery: String

  lateinit var searchPersonName: String

  /**
   * Paging token for pagingModel. readIntentExtras sets it to "" when the extra is missing, and
   * handleNewDescriptionItems replaces it with the token of each loaded page.
   */
  var nextPage: String? = null

  /**
   * Holds jobs returned by constructDescriptionItems until their handler removes them; onDestroy
   * cancels every job still listed.
   */
  lateinit var runningJobs: MutableList<Job>

  @Inject lateinit var pictureDescriptionRetriever: PictureDescriptionRetriever

  @Inject lateinit var pagingModel: PersonFilesSource

  @Inject lateinit var contextPool: DispatcherProvider

  override fun hasNextItem(): Boolean {
    // Counts only loaded items. With 5 items, position 3 gives true and position 4 gives false,
    // even if another page could still be fetched.
    return position < searchItems.size - 1
  }

  override fun openDetailIntent(item: DescriptionItem<*>) {
    // Intentionally empty.
  }

  override fun moveToPreviousItem() {
    val lastPosition = position
    if (lastPosition > 0) {
      position = lastPosition - 1
      val currentDescriptionItem = searchItems[position]
      when (currentDescriptionItem) {
        is NotSupportedDescriptionItem -> {
          // Recursion skips unsupported items. If index 0 is itself unsupported, the recursive
          // call returns at once, leaving position on that item with nothing shown.
          moveToPreviousItem()
        }
        else -> {
          // Kotlin's % keeps the sign of the dividend, so the size is added first to keep the index
          // non-negative: with 3 image views, from 0 this gives (0 - 1 + 3) % 3 = 2.
          flipperIndex = (flipperIndex - 1 + this.imageViews.size) % this.imageViews.size
          isFavorite = currentDescriptionItem.isFavorite
          isGalleryContent()
          delayedRefresh(300)
          showPreviousItem(currentDescriptionItem)
          val pos = position
          // Broadcasts the new position so local listeners can follow the gallery.
          val repositionIntent = Intent("repositioningAction")
          repositionIntent.putExtra("positionExtra", pos)
          localBroadcastManager.get().sendBroadcast(repositionIntent)
        }
      }
    }
  }

  override fun moveToNextItem() {
    // Incremented before the bounds check. When the next page must be loaded, position stays one
    // past the end until handleNewDescriptionItems or onEmpty adjusts it.
    position++

    when {
      position < searchItems.size -> {
        val currentDescriptionItem = searchItems[position]
        when (currentDescriptionItem) {
          is NotSupportedDescriptionItem -> {
            moveToNextItem()
          }
          else -> {
            val pos = position
            val repositionIntent = Intent("repositioningAction")
            repositionIntent.putExtra("positionExtra", pos)
            localBroadcastManager.get().sendBroadcast(repositionIntent)
            // Wraps forward through the image views: with 3 views, index 2 becomes (2 + 1) % 3 =
            // 0.
            flipperIndex = abs((flipperIndex + 1) % this.imageViews.size)
            isFavorite = currentDescriptionItem.isFavorite
            isGalleryContent()
            delayedRefresh(300)
            showNextItem(currentDescriptionItem)
          }
        }
      }
      else -> {
        // Past the loaded items: request the next page.
        pagingModel.loadFiles(
            this, nextPage, searchPersonQuery, searchPersonName, searchResultsCallback)
      }
    }
  }

  override fun inject() {
    ((applicationContext) as CustomComponentsInjector).injectSearchGalleryViewActivity(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ((applicationContext) as CustomComponentsInjector).injectSearchGalleryViewActivity(this)
    // Created before the retrieval job is added to it below.
    runningJobs = java.util.ArrayList()
    superOnCreate(savedInstanceState)
    log.d(TAG, "onCreate()")

    // If the base setup has set exited, the rest of the screen setup is skipped.
    if (exited) {
      return
    }
    setContentView(R.layout.gallery_view_activity)
    val intent = intent
    readIntentExtras(intent)
    timestampStore.putLong("detail_screen_last_visited_time", -1L)
    readQueryDto()
    // The job is added so that the membership check in handleDescriptionItems lets its results
    // through.
    runningJobs.add(
        pictureDescriptionRetriever.constructDescriptionItems(
            searchItemsIds, { it, scope -> handleDescriptionItems(it.toMutableList(), savedInstanceState, scope) }) {
                it: Throwable ->
              handleOnFailure(it)
            })
  }

  override fun onDestroy() {
    super.onDestroy()
    runningJobs.forEach { it.cancel() }
  }

  private fun handleDescriptionItems(
      descriptionItems: MutableList<DescriptionItem<*>>,
      savedInstanceState: Bundle?,
      scope: CoroutineScope
  ) {
    // Identifies which retrieval produced these items, to compare against runningJobs.
    val job = scope.coroutineContext[Job]
    GlobalScope.launch(contextPool.backgroundContext) {
      // Only apply results of jobs that were not cancelled meanwhile.
      if (runningJobs.contains(job)) {
        runningJobs.remove(job)
        // A single result turns full-screen mode off.
        if (descriptionItems.size == 1) {
          isFullScreenModeEnabled = false
        }
        searchItems = descriptionItems
        initViews(savedInstanceState)
      }
    }
  }

  private fun handleNewDescriptionItems(
      descriptionItems: List<DescriptionItem<*>>,
      nextPage: String?,
      searchFiles: ArrayList<SearchFile>,
      scope: CoroutineScope
  ) {
    val job = scope.coroutineContext[Job]
    GlobalScope.launch(contextPool.backgroundContext) {
      if (runningJobs.contains(job)) {
        runningJobs.remove(job)
        searchItems.addAll(descriptionItems)
        this@SearchGalleryViewActivity.nextPage = nextPage
        sendNewDataBroadcast(searchFiles)
        // Undoes the increment left by moveToNextItem, so the call below lands on the first new
        // item and still skips unsupported ones.
        position--
        moveToNextItem()
        // Dismisses the progress dialog once the new page is shown.
        dialogFactory.dismissDialog(this@SearchGalleryViewActivity, progressDialog)
      }
    }
  }

  private fun handleOnFailure(throwable: Throwable) {
    log.e(TAG, "retrieveSearchItems error: ", throwable)
    dialogFactory.dismissDialog(this, progressDialog)
  }

  private val searchResultsCallback: SearchResultsCallback =
      object : SearchResultsCallback {
        override fun onResults(fileList: ArrayList<SearchFile>, nextPage: String?) {
          val searchFilesIds = java.util.ArrayList<String>()
          fileList.forEach { searchFile -> searchFilesIds.add(searchFile.id) }
          // Tracked like the first retrieval, so handleNewDescriptionItems applies the page only
          // while this job is listed.
          runningJobs.add(
              pictureDescriptionRetriever.constructDescriptionItems(
                  searchFilesIds, { it, scope ->
                    handleNewDescriptionItems(it, nextPage, fileList, scope)
                  }) { throwable: Throwable -> handleOnFailure(throwable) })
        }

        override fun onEmpty() {
          dialogFactory.dismissDialog(this@SearchGalleryViewActivity, progressDialog)
          // No more results: this undoes the increment from moveToNextItem so position points at
          // the last loaded item again.
          position--
        }
      }

  private fun sendNewDataBroadcast(searchFiles: ArrayList<SearchFile>) {
    val lIntent = Intent("newDataAction")
    lIntent.putParcelableArrayListExtra("newItemsExtra", searchFiles)
    // Sends the nextPage field, which handleNewDescriptionItems has already updated for the new
    // page.
    lIntent.putExtra("nextPageExtra", nextPage)
    localBroadcastManager.get().sendBroadcast(lIntent)
  }

  override fun readIntentExtras(intent: Intent) {
    super.readIntentExtras(this.intent)
    searchPersonQuery = intent.extras?.getString("search_person_query") ?: ""
    searchPersonName = intent.extras?.getString("search_person_name") ?: ""
    nextPage = intent.extras?.getString("search_next_page") ?: ""
    searchItemsIds = intent.extras?.getStringArrayList("search_items_ids") ?: emptyList()
    // Used by getCurrentDescriptionItem until searchItems has been filled.
    lastItem = intent.extras?.getSerializable("search_item") as DescriptionItem<*>?
  }

  override fun getCurrentDescriptionItem(): DescriptionItem<*> {
    return when {
      // searchItems is only assigned once the asynchronous handler has run, so before that the
      // item passed in the intent is returned.
      this::searchItems.isInitialized -> searchItems[position]
      else -> lastItem
    }
  }

  companion object {
    private val TAG = SearchGalleryViewActivity::class.java.simpleName
  }
}

/*
 * Opens the slideshow screen inside a coroutine. The items are first stored in the data source,
 * and the rest of SlideShowData is then parceled into the Intent that starts SlideShowActivity for
 * a result.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.cache.singletons.DispatcherProvider
import com.minonia.android.slideshows.database.SlideShowDataSource
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SlideshowLauncherImpl(private val slideshowDataHolder: SlideShowDataSource,
                            private val contextPool: DispatcherProvider) : SlideshowLauncher ,CoroutineScope{
  override val coroutineContext: CoroutineContext
    get() = contextPool.defaultContext

  override fun openScreen(slideShowData: SlideShowData, activity: Activity?, requestCode: Int) {
    // If the activity is null, nothing happens: no data is stored and no screen starts.
    activity?.let {
      launch(contextPool.defaultContext) {
        // This store has to come before the list is cleared, or the data source would receive
        // null. Clearing the list also changes the caller's object and keeps the list out of the
        // parceled extra.
        slideshowDataHolder.replaceSlideShows(slideShowData.slideShowItemList)
        slideShowData.slideShowItemList = null
        withContext(contextPool.ioContext){
          val intent = Intent(activity, SlideShowActivity::class.java)
          // This cast throws ClassCastException if the SlideShowData instance is not Parcelable.
          intent.putExtra(
              "SlideShow_Items", slideShowData as Parcelable)
          activity.startActivityForResult(
              intent, requestCode)
        }

      }
    }



  }

}

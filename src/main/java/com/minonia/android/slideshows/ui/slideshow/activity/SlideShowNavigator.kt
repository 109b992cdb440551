/*
 * Carries out slideshow navigation on the SlideShowActivity it wraps. It can finish the activity,
 * start ChangeMusicActivity for a result, or send a result back to the caller before finishing.
 */
package com.minonia.android.slideshows.ui.slideshow.activity

import android.content.Intent
import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity

class SlideShowNavigator(private val activity: SlideShowActivity)
  : SlideShowNavigation {

  override fun finish() = activity.finish()

  override fun openChangeMusic() {
    val launchIntent = Intent(activity, ChangeMusicActivity::class.java)
    // The answer comes back in the activity's onActivityResult under this request code.
    activity.startActivityForResult(launchIntent, 119)
  }

  override fun finishWithResult(isSlideShowModified: Boolean, slideShowUpdatedName: String) {
    val intent = Intent().apply {
      putExtra("slideshow_updated_name", slideShowUpdatedName)
      putExtra("isSlideshowModified", isSlideShowModified)
    }
    // The result has to be set before finish() so that the launching activity receives it.
    activity.setResult(8, intent)
    finish()
  }
}

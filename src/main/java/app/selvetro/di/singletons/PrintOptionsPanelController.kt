/*
 * Opens the floating print options panel for an anchor view and keeps track of it. attachToView
 * stores the activity and the anchor's screen x, adds a PrintOptionsFragment with that x as its
 * argument, and listens for the anchor's layout changes. While the panel is shown, a further call
 * only moves that layout listener to a new anchor. Anchor moves are passed on to the fragment's
 * arrow. onDismiss is called back by the fragment when its popup closes; it removes the listener
 * and the fragment and clears panelShown. showForResult is separate and replaces a container's
 * content.
 */
package app.selvetro.di.singletons

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.selvetro.di.singletons.PrintOptionsFragment.FloatingPanelListener
import com.minonia.android.hints.ui.ActivityHelper
import com.minonia.print.service.ux.selvetro.views.SelveTroPrintOptionsFragment

class PrintOptionsPanelController : ActivityHelper, FloatingPanelListener, View.OnLayoutChangeListener {
  private lateinit var activity: Activity
  private var anchorX: Int = 0
  /**
   * True from the first attachToView until onDismiss; this is also what isAvailable reports.
   */
  private var panelShown: Boolean = false
  private lateinit var printOptionsFragment: PrintOptionsFragment
  lateinit var view: View

  // Navigation bar height when the display is rotated by 270 degrees and the device has neither a menu nor a back key
  private val navigationBarHeight: Int
    get() {
      val hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey()
      val hasDeviceKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
      if (hasMenuKey || hasDeviceKey) {
        return 0
      }

      val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val display = windowManager.defaultDisplay
      var navigationBarHeight = 0
      // getIdentifier returns 0 when no such resource exists, which is why the check below
      // requires > 0.
      val resourceId = activity.resources
          .getIdentifier("navigation_bar_height", "dimen", "android")
      if (display.rotation == Surface.ROTATION_270 && resourceId > 0) {
        navigationBarHeight = activity.resources.getDimensionPixelSize(resourceId)
      }
      return navigationBarHeight
    }

  override fun attachToView(activity: Activity, view: View) {
    // The stored activity, anchorX and fragment are kept unchanged here.
    if (panelShown) { // move the layout listener to the new anchor
      this.view.removeOnLayoutChangeListener(this)
      this.view = view
      view.addOnLayoutChangeListener(this)
    } else {
      this.activity = activity
      this.view = view
      val location = IntArray(2)
      view.getLocationOnScreen(location)
      // Example: an anchor at screen x 300 with a 126 px navigation bar gives an anchorX of 174.
      this.anchorX = location[0] - navigationBarHeight
      // Create data bundle
      val data = Bundle()
      data.putInt("menuItemPosition", anchorX)
      // Create the print options fragment and add it to the activity
      printOptionsFragment = PrintOptionsFragment()
      printOptionsFragment.setFloatingPanelListener(this)
      printOptionsFragment.arguments = data
      val transaction = (activity as FragmentActivity).supportFragmentManager.beginTransaction()
      // Added without a container view, so the fragment's view is shown only through its popup.
      transaction.add(printOptionsFragment, "printOptionsPanel")
      // commit() runs later, so the fragment's view may not exist yet; onLayoutChange checks for
      // it.
      transaction.commit()
      this.view.addOnLayoutChangeListener(this)
      panelShown = true
    }
  }

  override fun isAvailable(): Boolean {
    return panelShown
  }

  override fun showForResult(activity: Activity, container: Int) {
    // Does not touch the floating panel or its state.
    val printOptionsFragment = SelveTroPrintOptionsFragment()
    val transaction = (activity as FragmentActivity).supportFragmentManager.beginTransaction()
    transaction.replace(container, printOptionsFragment)
    transaction.commit()
  }

  override fun onDismiss() {
    view.removeOnLayoutChangeListener(this)
    (activity as FragmentActivity).supportFragmentManager.beginTransaction()
        .remove(printOptionsFragment)
        .commitAllowingStateLoss()
    panelShown = false
  }

  override fun onLayoutChange(
      v: View?,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
    val location = IntArray(2)
    // When v is null, the location stays 0, 0, so x is 0.
    v?.getLocationOnScreen(location)
    val x = location[0]
    if (x != anchorX) {
      anchorX = x - navigationBarHeight
      // The view is null until the fragment's views exist, and again after they are destroyed.
      if (printOptionsFragment.view != null) {
        printOptionsFragment.updateArrowX(anchorX)
      }
    }
  }
}

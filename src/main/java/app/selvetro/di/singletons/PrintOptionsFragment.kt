/*
 * Shows print options in a full-screen popup window placed under the action bar, with an arrow
 * that points at the menu item the panel belongs to. A controller must call
 * setFloatingPanelListener and put the anchor x in the "menuItemPosition" argument before the view
 * is created. onViewCreated then moves the fragment's own view into the popup layout, shows the
 * popup and fills a horizontal RecyclerView with the adapter built in onCreate. Closing the popup,
 * by touch or through dismiss(), reports to the listener, and later anchor moves arrive through
 * updateArrowX.
 */
package app.selvetro.di.singletons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selvetro.di.context.PrintOptionsAdapter
import app.selvetro.di.context.PrintOptionsFactory
import com.minonia.android.hints.ui.model.HintEventTracker
import com.minonia.android.logging.Logger
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PrintOptionsFragment : Fragment(), DismissablePanel {
  @Inject lateinit var log: Logger
  @Inject lateinit var printOptionsListener: HintEventTracker
  @Inject lateinit var printOptionsFactory: PrintOptionsFactory
  @Inject lateinit var imageManager: ImageLoader

  private lateinit var printOptionsAdapter: PrintOptionsAdapter
  lateinit var arrowView: ImageView
    private set
  /**
   * Horizontal position in pixels for the arrow, read from the arguments; it is 0 when the key is
   * absent.
   */
  private var menuItemPosition: Int = 0
  /**
   * Set by setFloatingPanelListener before the view is created, and notified each time the popup
   * closes.
   */
  private lateinit var listener: FloatingPanelListener
  private lateinit var popupWindow: PopupWindow

  interface FloatingPanelListener {
    fun onDismiss()
  }

  companion object {
    private val TAG = PrintOptionsFragment::class.java.simpleName
  }

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to come before the adapter is built, because the adapter takes four injected
    // fields, and reading an uninitialized lateinit throws.
    AndroidSupportInjection.inject(this)
    printOptionsAdapter =
        PrintOptionsAdapter(
            log,
            printOptionsListener,
            this,
            imageManager,
            PrintCampaignType.FLOATING,
            printOptionsFactory)
    log.debug(TAG, "onCreate")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.print_options_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val args = arguments
    // dismiss() and updateArrowX() depend on this branch having run. Without arguments, or without
    // a listener (a panel the fragment manager restores with a new activity, which no controller
    // knows), popupWindow and arrowView stay uninitialized and no panel is shown.
    if (args != null && ::listener.isInitialized) {
      menuItemPosition = args.getInt("menuItemPosition")

      log.debug(TAG, "onViewCreated() - Showing the floating panel of print options")

      log.debug(TAG, "Showing the floating panel of print options")
      val popUpView = View.inflate(activity, R.layout.print_options_layout, null)
      val popUpMainLayout = popUpView.findViewById<View>(R.id.pop_up_main_layout) as LinearLayout
      (getView()?.parent as? ViewGroup)?.removeView(getView())
      popUpMainLayout.addView(getView())
      popupWindow =
          PopupWindow(
              popUpView,
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT,
              true)

      // The host must be an AppCompatActivity, or this cast throws ClassCastException.
      val actionBar = (activity as AppCompatActivity).supportActionBar
      val actionBarHeight = actionBar?.getHeight()
      // The top offset is the action bar height less 30 pixels, so a bar 168 px tall gives a y
      // offset of 138; it is null when there is no action bar.
      val adjustedActionBarHeight = actionBarHeight?.minus(30)
      popupWindow.apply {
        setOverlapAnchor(true)
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
        // shown at the top, offset by the action bar height; not shown without an action bar
        adjustedActionBarHeight?.let { showAtLocation(getView(), Gravity.TOP, 0, it) }
      }
      // The listener may remove this fragment; onDestroyView then calls dismiss() again, which
      // does nothing because the popup is no longer showing.
      popupWindow.setOnDismissListener { listener.onDismiss() }
      popUpView.setOnTouchListener { _, _ -> // any touch on the panel dismisses it
        if (popupWindow.isShowing) {
          popupWindow.dismiss()
        }
        // Returning true consumes the touch, so the touch is not passed on to anything else.
        return@setOnTouchListener true
      }
      arrowView =
          popupWindow.contentView.findViewById<ImageView>(R.id.arrow_up)
              as ImageView

      arrowView.viewTreeObserver.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() { // moves the arrow to the menu item position once laid out
              val v = arrowView
              // Removed on the first call so the arrow is placed only once; later moves go through
              // updateArrowX.
              arrowView.viewTreeObserver.removeOnGlobalLayoutListener(this)
              // The new params keep only the arrow's size and its top margin. The left margin
              // becomes the argument x, so 240 places the arrow 240 px from the parent's padding
              // edge.
              val layoutParam = RelativeLayout.LayoutParams(v.width, v.height)
              val param = v.layoutParams as RelativeLayout.LayoutParams
              layoutParam.setMargins(menuItemPosition, param.topMargin, 0, 0)
              log.debug(TAG, "Positioning arrow view, x = $menuItemPosition")
              v.layoutParams = layoutParam
            }
          })

      val recyclerView: RecyclerView = popUpMainLayout.findViewById(R.id.print_options_recycler_view)
      // Index -1 appends the decoration after any already added.
      recyclerView.addItemDecoration(
          SkipLastItemDecoration(this, context, LinearLayout.HORIZONTAL), -1)
      recyclerView.layoutManager =
          LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
      recyclerView.adapter = printOptionsAdapter
    }
  }

  /** The popup goes with the fragment's view: it is closed here, which tells the listener. */
  override fun onDestroyView() {
    // Without this check, dismiss() would read popupWindow when no panel was ever shown.
    if (::popupWindow.isInitialized) {
      dismiss()
    }
    super.onDestroyView()
  }

  fun setFloatingPanelListener(floatingPanelListener: FloatingPanelListener) {
    listener = floatingPanelListener
  }

  /**
   * Needs onViewCreated's branch to have run. Adds the parent RelativeLayout's left padding so
   * that x matches the margin-based placement: x 240 with padding 16 sets the arrow's x to 256,
   * which is also returned.
   */
  fun updateArrowX(x: Int): Float {
    log.debug(TAG, "Updating floating panel arrow X to $x")
    val arrow = arrowView
    val newX = x.toFloat() + (arrow.parent as RelativeLayout).paddingLeft
    arrow.x = newX
    log.debug(TAG, "Updating floating panel arrow X to $newX")
    return newX
  }

  override fun dismiss() {
    if (popupWindow.isShowing) {
      popupWindow.dismiss()
    }
  }
}

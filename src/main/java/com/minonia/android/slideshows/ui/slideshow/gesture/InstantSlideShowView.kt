/*
 * Inflates the instant slideshow screen and acts as the view a SlideShowPresenter drives: it turns
 * slideshow items into a Smartshow and plays it through the player fragment's controller, and
 * hosts a tools pager whose pages stay in step with a bottom navigation menu. setPresentable,
 * setSlideShowPlayerFragment and the three public tool fragments must all be set before initViews
 * or loadSlideShow read them. Taps arrive through onSingleTap and are throttled with lastTapTime
 * and slideShowViewActivated. showDoneButton and hideDoneButton switch a covering overlay and the
 * save action in opposite directions.
 */
package com.minonia.android.slideshows.ui.slideshow.gesture

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdavio.smartshow.data.Audio
import com.evdavio.smartshow.data.Credits
import com.evdavio.smartshow.data.Smartshow
import com.evdavio.smartshow.data.StreamingMediaSource
import com.evdavio.smartshow.data.VisualItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideshowItem
import com.minonia.android.cache.injection.pages.CacheEntryFactory
import com.minonia.android.cache.injection.entries.SlideShowThemesFragment
import com.minonia.android.cache.singletons.SlideShowEmptyHolder
import com.minonia.android.cache.singletons.SlideShowMessageMapper
import com.minonia.android.logging.Logger
import com.minonia.android.slideshows.ui.changemusic.factory.SlideShowMusicFragment
import com.minonia.android.slideshows.ui.slideshow.SaveSlideShowDialogFragment
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.SlideShowFragment
import com.minonia.android.slideshows.ui.slideshow.SlideShowToolsFragmentAdapter
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.tracfone.simple.cloud.R
import app.toast.ToastMaker
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class InstantSlideShowView(
  private val activity: AppCompatActivity,
  log: Logger,
  toastFactory: ToastMaker,
  slideShowUtil: SlideShowMessageMapper,
  urlUtilWrapper: SlideShowEmptyHolder
): LinearLayout(activity),
        SlideShowViewContract,
        ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        SingleTapListener {

  /**
   * Time in milliseconds of the last activation change or accepted tap; onSingleTap ignores taps
   * that come within 500 ms of it.
   */
  private var lastTapTime = 0L
  /**
   * Only while this is true do taps reach presentable.releaseMusic.
   */
  private var slideShowViewActivated = false

  private lateinit var slideShowPlayerFragment: SlideShowFragment
  /**
   * These three fragments must be assigned from outside before initViews, which puts them into the
   * tools pager; creditsFragment is also used by the credits done button.
   */
  lateinit var themesFragment: SlideShowThemesFragment
  lateinit var musicFragment: SlideShowMusicFragment
  lateinit var creditsFragment: CacheEntryFactory
  private lateinit var presentable: SlideShowPresenter
  private lateinit var toolsViewPager: ViewPager
  private lateinit var toolsNavigationMenu: BottomNavigationView
  private lateinit var toolsPagerAdapter: SlideShowToolsFragmentAdapter
  /**
   * Constructor parameters are not properties, so init copies them into these fields.
   */
  private lateinit var log: Logger
  private lateinit var toastFactory: ToastMaker
  private lateinit var urlUtilWrapper: SlideShowEmptyHolder

  init {
    // The layout is inflated into this view first, so the findViewById calls in later methods can
    // find its children.
    inflate(context, R.layout.slideshows_instant_slideshow_view, this)
    this.log = log
    this.toastFactory = toastFactory
    this.urlUtilWrapper = urlUtilWrapper
  }
  
  /**
   * Percent-encodes as UTF-8, then undoes form-style rules: '+' becomes %20 and ! ' ( ) / ~ stay
   * literal, so path slashes survive. Example: "my photo (1).jpg" encodes to
   * "my+photo+%281%29.jpg" and ends as "my%20photo%20(1).jpg". If UTF-8 is unsupported, the input
   * comes back unchanged.
   */
  private fun encodeUri(uri: String): String {
    val result = try {
      URLEncoder.encode(uri, "UTF-8")
        .replace("+", "%20")
        .replace("%21", "!")
        .replace("%27", "'")
        .replace("%28", "(")
        .replace("%29", ")")
        .replace("%2F", "/")
        .replace("%7E", "~")
    } catch (ex: UnsupportedEncodingException) {
      uri
    }
    log.d(TAG, "encodeUri " + uri + " result = " + result)
    return result
  }

  override fun showDoneButton() {
    // Playback is paused before the done overlay is shown; the casts below throw
    // ClassCastException unless the activity is a SlideShowActivity.
    slideShowPlayerFragment.controller?.pause()
    (activity as SlideShowActivity).menu?.findItem(R.id.slideshow_action_save)?.isEnabled = false
    (activity as SlideShowActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear_disabled)
    toolsNavigationMenu.visibility = View.INVISIBLE
    findViewById<RelativeLayout>(R.id.slideshowDoneButtonLayout)?.visibility = View.VISIBLE
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.visibility = View.VISIBLE
    // Making the overlay focusable and clickable lets it consume touches while done mode is on.
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.isFocusable = true
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.isClickable = true
  }

  /**
   * Lays content out behind the system bars without hiding them; the bars are only hidden, in
   * sticky immersive mode, when animateTools hides the tools.
   */
  private fun hideSystemUi() {
    val decorView = activity.window.decorView
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
  }
  
  override fun getSlideShowView(): View = this
  
  override fun showTools() {
    animateTools(View.VISIBLE)
  }
  
  override fun showProgress() {
    findViewById<RelativeLayout>(R.id.slideshow_progressview)?.visibility = View.VISIBLE
  }
  
  override fun hideTools() {
    animateTools(View.GONE)
  }
  
  override fun setTheme(themeKey: String) {
    slideShowPlayerFragment.controller?.setTheme(themeKey)
  }
  
  override fun setSlideShowViewActivated(activated: Boolean) {
    // Stamping the time here means a tap within 500 ms after activation is ignored.
    lastTapTime = System.currentTimeMillis()
    slideShowViewActivated = activated
  }
  
  override fun showToast(msg: String) {
    toastFactory
      .makeToastText(msg, Toast.LENGTH_SHORT)
      .show()
  }
  
  override fun hideProgress() {
    findViewById<RelativeLayout>(R.id.slideshow_progressview)?.visibility = View.GONE
  }
  
  override fun setPresentable(presentable: SlideShowPresenter) {
    this.presentable = presentable
  }
  
  /**
   * Adds the save dialog under tag "slideshow", passing the presenter's title under
   * "SlideShowTitle"; commitAllowingStateLoss lets this run after state is saved, but the
   * transaction can then be lost on restore.
   */
  override fun showSlideShowFragment() {
    activity.supportFragmentManager
      .beginTransaction()
      .apply {
        val fragment: Fragment = SaveSlideShowDialogFragment()
        val bundle = Bundle()
        bundle.putString("SlideShowTitle", presentable.title)
        fragment.arguments = bundle
        add(fragment, "slideshow")
      }
      .commitAllowingStateLoss()
  }
  
  /**
   * Reverses showDoneButton: save is enabled again, the normal clear icon returns, and the overlay
   * stops taking touches.
   */
  override fun hideDoneButton() {
    (activity as SlideShowActivity).menu?.findItem(R.id.slideshow_action_save)?.isEnabled = true
    (activity as SlideShowActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear)
    toolsNavigationMenu.visibility = View.VISIBLE
    findViewById<RelativeLayout>(R.id.slideshowDoneButtonLayout)?.visibility = View.GONE
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.visibility = View.GONE
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.isFocusable = false
    findViewById<FrameLayout>(R.id.slideshows_smartshowFragmentOverlay)?.isClickable = false
  }

  override fun loadSlideShow(items: List<SlideshowItem>, slideShowData: SlideShowData) {
    // An 8-digit hex string includes the alpha byte, which is dropped to leave RRGGBB; for example
    // 0xFF2196F3 gives "ff2196f3", then "2196f3", then "#2196f3".
    var progressColorStr = Integer.toHexString(ContextCompat.getColor(activity, R.color.slideshows_progressbar_color))
    if (progressColorStr.length == 8) {
      progressColorStr = progressColorStr.substring(2)
    }
    progressColorStr = "#$progressColorStr"
    // The slideshow title is what becomes the Smartshow theme key.
    val theme = slideShowData.title
    val music = slideShowData.musicItem
    val text = slideShowData.musicSettings
    slideShowPlayerFragment.resumePlayback()
    val smartshow = Smartshow()
    smartshow.theme = theme
    smartshow.setAdditionalProperty("speedMultTop", 3)
    smartshow.setAdditionalProperty("speedMultBottom", 6)
    val media = ArrayList<VisualItem>()
    val itemsLength = items.size
    for (i in 0 until itemsLength) {
      val visualItem = VisualItem()
      var uri = items[i].uri

      // For file URLs only the last path segment (File.name) is encoded, and String.replace swaps
      // every occurrence of that name in the URI.
      if (URLUtil.isFileUrl(uri)) {
        val file = File(uri)
        val filePath = file.name
        uri = uri.replace(filePath, encodeUri(filePath))
      }

      val slideshowItemUri = encodeUri(uri.replace("file://localhost", ""))
      log.d(TAG, "items[" + i + "].thumbnailUri: %s", uri)
      log.d(TAG, "URLEncoder.encode(items[" + i + "].thumbnailUri): %s", slideshowItemUri)
      visualItem.id = uri
      visualItem.setSources(arrayOf(slideshowItemUri))
      visualItem.sdIndex = 0
      visualItem.assetType = items[i].caption
      media.add(visualItem)
    }
    // Music is optional; it is encoded with plain URLEncoder, so unlike encodeUri, spaces become
    // '+' and slashes become %2F.
    if (music != null) {
      val audio = Audio()
      // URL encode the uri
      val encodedUri = URLEncoder.encode(music.uri, "UTF-8")
      audio.setSources(arrayOf(
          StreamingMediaSource(encodedUri, "audio/mpeg")))
      audio.fileName = music.title
      smartshow.song = audio
    }
    if (text != null) {
      // Start credits are skipped when empty or the literal text "null"; end credits are only
      // skipped when empty.
      if (text.startCredits.isNotEmpty() && "null" != text.startCredits) {
        smartshow.startCredits = Credits(text.startCredits)
      }
      if (text.endCredits.isNotEmpty()) {
        smartshow.endCredits = Credits(text.endCredits)
      }
    }
    smartshow.media = media
    // The loader colour is set before loading; if the controller is null, both calls are skipped
    // and nothing plays.
    slideShowPlayerFragment.controller?.setLoader(progressColorStr, true)
    slideShowPlayerFragment.controller?.loadSmartshowAndPlay(smartshow)
  }
  
  /**
   * Throws UninitializedPropertyAccessException unless setPresentable and all three tool fragments
   * were set first.
   */
  override fun initViews() {
    activity
      .supportActionBar?.setTitle(activity.getString(R.string.slideshows_instantSlideshow_actionBarTitle))
    activity
      .supportActionBar?.setDisplayHomeAsUpEnabled(true)
    activity
      .supportActionBar?.setHomeAsUpIndicator(R.drawable.slideshows_asset_action_clear)
    toolsNavigationMenu = findViewById(R.id.slideshow_navigation_tools_view)
    toolsNavigationMenu.setOnNavigationItemSelectedListener(this)
    toolsViewPager = findViewById(R.id.slideshow_tools_view_pager)
    val fragments = ArrayList<Fragment>()
    // Fragments are added in menu order for the three known ids, so page index equals menu index,
    // which onPageSelected relies on; any other menu id adds no page and would shift the
    // positions.
    for (i in 0 until toolsNavigationMenu.menu.size()) {
      val item = toolsNavigationMenu.menu.getItem(i)
      if (item.itemId == R.id.slideshow_navigation_menu_item_music) {
        fragments.add(musicFragment)
      } else if (item.itemId == R.id.slideshow_navigation_menu_item_themes) {
        fragments.add(themesFragment)
      } else if (item.itemId == R.id.slideshow_navigation_menu_item_text) {
        fragments.add(creditsFragment)
      }
    }
    toolsPagerAdapter = SlideShowToolsFragmentAdapter(
      log,
      activity.supportFragmentManager,
      fragments)
    toolsViewPager.adapter = toolsPagerAdapter
    toolsViewPager.addOnPageChangeListener(this)
    // Opens on the presenter's saved page, with animation.
    toolsViewPager.setCurrentItem(presentable.currentPosition, true)
    val creditsDoneButton = findViewById<TextView>(R.id.slideshowCreditsDoneButton)
    creditsDoneButton?.setOnClickListener {
      creditsFragment.handleDone()
    }
    hideSystemUi()
  }
  
  /**
   * Slides the tools layout using translationY over 500 ms: down by its own height for GONE, back
   * to 0 otherwise. The view's visibility property is never changed, and the system bars are
   * hidden only while the tools are hidden.
   */
  private fun animateTools(visibility: Int) {
    val destY = if (visibility == View.GONE) {
      findViewById<RelativeLayout>(R.id.slideshows_tools_layout).height.toFloat()
    } else 0f
    ObjectAnimator
      .ofFloat(
        findViewById<RelativeLayout>(R.id.slideshows_tools_layout),
        "translationY",
        destY)
      .apply {
        duration = 500
        interpolator = androidx.interpolator.view.animation.LinearOutSlowInInterpolator()
      }
      .start()
    if (visibility == View.VISIBLE) {
      hideSystemUi()
    } else {
      val decorView = activity.window.decorView
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
      View.SYSTEM_UI_FLAG_FULLSCREEN or
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
  }
  
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // item.order is used as both the pager index and the presenter's position, so menu order
    // values must match page positions; returning true shows the item as selected.
    item.isChecked = true
    // The tools pager only exists once the views have been initialised
    if (this::toolsViewPager.isInitialized) {
      toolsViewPager.setCurrentItem(item.order)
      presentable.setTheme(item.order)
    }
    return true
  }
  
  override fun onPageScrollStateChanged(state: Int) {}
  
  override fun onSingleTap() {
    log.d(TAG, "onViewSingleTap")
    val timeElapsed = System.currentTimeMillis() - lastTapTime
    log.d(
      TAG,
      "shouldReportSlideShowViewTap timeElapsed is " +
          timeElapsed + " and isSlideShowViewActivated " + slideShowViewActivated)
    // Example: activation at 0 ms, then a tap at 300 ms is ignored and one at 600 ms is accepted
    // and resets the clock, so a further tap at 900 ms is ignored.
    if (slideShowViewActivated && timeElapsed > 500L) {
      lastTapTime = System.currentTimeMillis()
      presentable.releaseMusic()
    }
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
  
  /**
   * Keeps the bottom menu in sync with swipes and gives the presenter the same position a menu
   * selection would.
   */
  override fun onPageSelected(position: Int) {
    toolsNavigationMenu
      .menu
      .getItem(position)
      .isChecked = true
    presentable.setTheme(position)
  }
  
  /**
   * Also makes this view the fragment's listener; must run before showDoneButton, setTheme or
   * loadSlideShow, which read this field.
   */
  override fun setSlideShowPlayerFragment(slideShowPlayerFragment: SlideShowFragment) {
    this.slideShowPlayerFragment = slideShowPlayerFragment
    this.slideShowPlayerFragment.setListener(this)
  }

  companion object {
    private val TAG = InstantSlideShowView::class.java.simpleName
  }
}

/*
 * Holds the state behind a slideshow screen: the loaded slideshow, its items and a fixed list of
 * themes. The selected theme, music item, credits and a loaded flag are kept as extras on the
 * hosting activity's intent, and several getters read them back from there. Lifecycle events from
 * the default EventBus set a state code, start or stop analytics time tracking, and drive a
 * delayed task on a Handler that switches to full-screen mode after 5 seconds when nothing blocks
 * it. Saving and loading run as coroutines on the DispatcherProvider contexts and report back to
 * the presenter. setMusicListener must be called before any method or event that reaches the
 * presenter.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.evdavio.smartshow.events.LifecycleEvent
import com.evdavio.smartshow.servlet.HTTPService
import com.minonia.android.logging.Logger
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideshowItem
import com.minonia.android.cache.singletons.DispatcherProvider
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshowcore.settings.credits.model.Credits
import com.minonia.android.slideshowcore.settings.credits.model.CreditsManager
import com.minonia.android.slideshowcore.settings.credits.model.CreditsManagerImpl
import com.minonia.android.slideshows.ui.themes.model.Theme
import com.minonia.android.slideshows.ui.themes.model.ThemeManager
import com.minonia.android.slideshows.ui.themes.model.ThemeManagerImpl
import com.minonia.android.slideshows.database.SlideShowDataSource
import com.minonia.android.slideshows.ui.slideshow.analytics.SlideShowAnalytics
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.tracfone.simple.cloud.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own CoroutineScope on contextPool.defaultContext, so every launch here runs there
 * unless given another context.
 */
class DefaultSlideShowModel(
    private val log: Logger,
    private val activity: AppCompatActivity,
    private val typeRecognized: TypeRecognizer,
    private val saveSlideshowHelper: SlideShowRepository,
    private val slideshowDataHolder: SlideShowDataSource,
    private val sharedPreferences: SharedPreferences,
    private val slideShowAnalytics: SlideShowAnalytics,
    private val contextPool: DispatcherProvider
) : SlideShowModel, CoroutineScope {


    companion object {
        private val TAG = DefaultSlideShowModel::class.java.simpleName
    }

    /**
     * Starts as an empty SlideShowData; stop() replaces it with the intent's slideshow, and
     * saveOrUpdate replaces it after a save returning status 1 or 3.
     */
    private var slideShow: SlideShowData = SlideShowData(emptyList())
    private var itemList: List<SlideshowItem> = emptyList()
    private var themeList = emptyList<Theme>()
    override val themeManager: ThemeManager = ThemeManagerImpl()
    private val creditsManager: CreditsManager = CreditsManagerImpl()
    private val handler = Handler()
    /**
     * The same instance is posted and removed, so handler.removeCallbacks(fullScreenTask) cancels
     * every pending full-screen check.
     */
    private val fullScreenTask = FullScreenTask(this)
    /**
     * Set on events 1 and 2; requestFullScreen measures its 5000 ms wait from this time.
     */
    private var fullScreenTimestamp: Long = 0
    private var isPlayingInFullScreen = false
    /**
     * Once true, requestFullScreen neither enters full screen nor reposts itself until a theme,
     * music or credits change sets it back to false.
     */
    private var isFullScreenActivatedOnce = false
    private var loopEnabled = false
    private var musicEnabled = false
    /**
     * Assigned only by setMusicListener; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presentable: SlideShowPresenter
    // Follows the LifecycleEvent codes: 3 pauses, 4 stops the slideshow
    private var slideShowState = 4
    /**
     * Set by every theme, music or credits change and never cleared here; it is passed to
     * onSlideShowEnded.
     */
    private var hasChanges = false
    /**
     * Set by event 4 and cleared by event 1; while true, the currentPosition setter skips its
     * analytics call.
     */
    private var isClosed = false
    /**
     * Guards register and unregister, since EventBus throws when the same subscriber is registered
     * twice.
     */
    private var registered = false

    init {

        themeManager.attach(this)
        creditsManager.attach(this)

        val resources = activity.resources
        val classicTitle = resources.getString(
            R.string.slideshows_classic_theme_label
        )
        val wavyTitle = resources.getString(R.string.slideshows_wavy_theme_label)
        val zoomTitle = resources.getString(R.string.slideshows_zoom_theme_label)
        val classicDynamicTitle = resources.getString(
            R.string.slideshows_classic_dynamic_theme_label
        )
        val flipTitle = resources.getString(R.string.slideshows_flip_theme_label)
        val fourPointTitle = resources.getString(
            R.string.slideshows_four_point_theme_label
        )
        val slideTitle = resources.getString(
            R.string.slideshows_slide_theme_label
        )
        val boyTitle = resources.getString(R.string.slideshows_it_is_a_boy_theme_label)
        val girlTitle = resources.getString(R.string.slideshows_it_is_a_girl_theme_label)
        val heartsTitle = resources.getString(
            R.string.slideshows_lovely_hearts_theme_label
        )
        val scaryTitle = resources.getString(R.string.slideshows_scary_theme_label)

        // List order defines the index used by setMusicIndex, currentPosition and
        // putSelectionExtras, and the first argument is the id matched against slideShow.title.
        themeList = listOf(
            Theme("gsapClassic", R.drawable.slideshows_graphic_theme_classic, classicTitle),
            Theme("slideWave", R.drawable.slideshows_graphic_theme_wavy, wavyTitle),
            Theme("zoom2", R.drawable.slideshows_graphic_theme_zoom, zoomTitle),
            Theme(
                "gsapClassicDynamic", R.drawable.slideshows_graphic_theme_classic_dynamic,
                classicDynamicTitle
            ),
            Theme("simpleCrossFade", R.drawable.slideshows_graphic_theme_flip, flipTitle),
            Theme(
                "slideInOutRandom", R.drawable.slideshows_graphic_theme_four_point,
                fourPointTitle
            ),
            Theme("slideInOut", R.drawable.slideshows_graphic_theme_slide, slideTitle),
            Theme("paperBabyBlue", R.drawable.slideshows_graphic_theme_boy, boyTitle),
            Theme("paperBabyPink", R.drawable.slideshows_graphic_theme_girl, girlTitle),
            Theme(
                "lovelyHearts", R.drawable.slideshows_graphic_theme_lovely_hearts,
                heartsTitle
            ),
            Theme("happyHalloween", R.drawable.slideshows_graphic_theme_scary, scaryTitle)
        )


        // registered is still false at this point, so registration always happens on construction;
        // nothing in this class registers again after pause().
        if (!registered) {
            EventBus.getDefault().register(this)
            registered = true
        }

    }

    override val slideShowName: String?
        get() = slideShow.slideShowId

    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultContext

    /**
     * Backed by SharedPreferences with a default of 1; apply() writes the new value
     * asynchronously.
     */
    override var transitionIndex: Int
        get() = sharedPreferences.getInt("selected_navigation_tool_position", 1)
        set(value) {
            sharedPreferences.edit().putInt("selected_navigation_tool_position", value).apply()
        }

    /**
     * Reads the theme index stored in the intent, defaulting to 0; the setter stores nothing and
     * only reports the value to analytics while not closed.
     */
    override var currentPosition: Int
        get() = activity.intent.getIntExtra("selected_theme_position_key", 0)
        set(value) {
            if (!isClosed) {
                slideShowAnalytics.onSlideShowEnded(value, hasChanges)
            }

        }

    override val totalPages: Int
        get() = slideShow.itemCount

    override fun setMusicEnabled(musicEnabled: Boolean) {
        this.musicEnabled = musicEnabled
    }

    /**
     * Enabling pauses the presenter and disabling resumes it; either flag being true also blocks
     * full screen in canSwitchToFullScreen.
     */
    override fun setLoopEnabled(loopEnabled: Boolean) {
        this.loopEnabled = loopEnabled
        if (loopEnabled) presentable.pauseSlideShow()
        else presentable.resumeSlideShow()
    }

    /**
     * Yields null when no credits have been put on the intent yet.
     */
    override val musicTrack: Credits?
        get() = activity.intent?.getParcelableExtra("selected_credits_text_key")

    override val isPlaying: Boolean
        get() = activity.intent.getBooleanExtra("is_slideshow_loaded_key", false)

    override val items: List<SlideshowItem>
        get() = itemList

    override val slideShowData: SlideShowData
        get() = slideShow

    override val musicSelection: CreditsManager
        get() = creditsManager

    override val themes: List<Theme>
        get() = themeList


    override fun setMusicListener(presentable: SlideShowPresenter) {
        this.presentable = presentable
    }

    /**
     * index must lie within themeList or this throws IndexOutOfBoundsException; for example, index
     * 2 sets the title to "zoom2" and stores 2 as the theme position. Clearing
     * isFullScreenActivatedOnce lets a later scheduled check enter full screen again.
     */
    override fun setMusicIndex(index: Int) {
        hasChanges = true
        isFullScreenActivatedOnce = false
        val theme = themeList[index]
        val title = theme.themeId
        presentable.onThemeSelected(title)
        slideShow.title = title
        activity.intent.putExtra("selected_theme_position_key", index)
        slideShowAnalytics.logThemeChange(theme.name)
    }

    /**
     * Saves on the default context, then passes the title and saveOrUpdate's status code to
     * showMessage on the ioContext.
     */
    override fun setName(title: String) {
        launch(contextPool.defaultContext) {
            val result = saveOrUpdate(title)
            withContext(contextPool.ioContext) {
                presentable.showMessage(title, result)
            }
        }
    }

    /**
     * Only sets the loaded flag; after this isPlaying returns true and putSelectionExtras no
     * longer overwrites the user's selections.
     */
    override fun saveSlideShow() {
        activity.intent.putExtra("is_slideshow_loaded_key", true)
    }

    /**
     * Toggles full-screen mode: it leaves it when active, otherwise enters only if
     * canSwitchToFullScreen allows.
     */
    override fun loadItems() {
        log.debug(TAG, "toggleFullScreenMode, isPlayingInFullScreen $isPlayingInFullScreen")
        if (isPlayingInFullScreen) {
            disableFullScreen()
        } else if (canSwitchToFullScreen()) {
            enableFullScreen()
        }
    }

    /**
     * Called by EventBus only while registered; codes other than 1 to 4 are ignored.
     */
    @Subscribe
    fun onEvent(lifecycleEvent: LifecycleEvent) {
        val event = lifecycleEvent.event
        when (event) {

            1 -> {
                slideShowState = 1
                fullScreenTimestamp = System.currentTimeMillis()
                log.debug(TAG, "requestFullScreenAndSetTimeStamp $fullScreenTimestamp")
                // Starts the 5-second cycle; requestFullScreen reposts the task in 5000 ms steps
                // until full screen is entered or activated once.
                handler.postDelayed(fullScreenTask, 5000L)
                presentable.setProgressVisible(true)
                isClosed = false
                slideShowAnalytics.startTimeTracking()
            }

            // Posts no task, but resetting the timestamp pushes back any check already pending.
            2 -> {
                slideShowState = 2
                fullScreenTimestamp = System.currentTimeMillis()
                presentable.setProgressVisible(true)
                slideShowAnalytics.startTimeTracking()
            }

            3 -> {
                log.debug(TAG, "onEvent Pause")
                slideShowState = 3
                presentable.setProgressVisible(false)
                slideShowAnalytics.stopTimeTracking()
            }

            4 -> {
                slideShowState = 4

                if (isPlayingInFullScreen) {
                    disableFullScreen()
                }

                // Cancels pending checks so the task cannot reopen full screen after the slideshow
                // stopped.
                handler.removeCallbacks(fullScreenTask)
                presentable.setProgressVisible(false)

                // Stop tracking time and log event
                slideShowAnalytics.stopTimeTracking()
                slideShowAnalytics.
                        onSlideShowEnded(2, hasChanges)
                isClosed = true
            }
        }
    }

    /**
     * Stores the item both on the slideshow and in the intent, where saveOrUpdate reads it back.
     */
    override fun setTheme(item: MusicItem) {
        hasChanges = true
        slideShow.musicItem = item
        activity.intent.putExtra("selected_audio_item_key", item)
        isFullScreenActivatedOnce = false
        slideShowAnalytics.logMusicChange(item.musicProviderType)
    }

    /**
     * Each text change is logged only when the new value is non-blank and differs from the current
     * settings; with no current settings, any non-blank value counts. The intro check also skips
     * the literal string "null".
     */
    override fun setMusicTrack(credits: Credits) {
        hasChanges = true
        val musicSettings = slideShow.musicSettings
        if (!credits.startCredits.isBlank() && "null" != credits.startCredits &&
            credits.startCredits != musicSettings?.startCredits
        ) {
            slideShowAnalytics.logTextChange("Intro")
        }
        if (!credits.endCredits.isBlank() && credits.endCredits != musicSettings?.endCredits) {
            slideShowAnalytics.logTextChange("Credits")
        }
        activity.intent.putExtra("selected_credits_text_key", credits)
        slideShow.musicSettings = credits
        isFullScreenActivatedOnce = false
        presentable.refreshView()
    }

    /**
     * Cancels the full-screen task and unregisters from EventBus, so no further lifecycle events
     * arrive, then stops HTTPService.
     */
    override fun pause() {
        slideShowAnalytics.stopTimeTracking()
        handler.removeCallbacks(fullScreenTask)
        if (registered) {
            EventBus.getDefault().unregister(this)
            registered = false
        }
        activity.stopService(Intent(activity, HTTPService::class.java))
    }

    override fun play() {
        // Stopping before starting makes the service go through a fresh start.
        activity.stopService(Intent(activity, HTTPService::class.java))
        activity.startService(Intent(activity, HTTPService::class.java))
    }

    /**
     * Without a "SlideShow_Items" extra only the menu is shown. Otherwise the extra is cast to
     * SlideShowData, which throws ClassCastException for any other Parcelable type. The stored
     * slideshows are captioned and kept as items, the selections are copied to the intent, and
     * playback starts on the ioContext.
     */
    override fun stop() {
        if (activity.intent.getParcelableExtra<Parcelable>("SlideShow_Items") == null) {
            presentable.showMenu()
        } else {
            launch(contextPool.defaultContext) {
                val slideshows = slideshowDataHolder.getSlideShows()
                val extra = activity.intent.getParcelableExtra<Parcelable>("SlideShow_Items")
                slideShow = extra as SlideShowData
                setItemCaptions(slideshows)
                itemList = slideshows
                putSelectionExtras()
                withContext(contextPool.ioContext) {
                    presentable.startPlayback()
                }
            }
        }
    }

    /**
     * Returns 6 for an empty title and 5 when the rebuilt slideshow matches the current one by
     * content. Otherwise it returns the repository's status code, using createSlideShowDraft when
     * the current slideshow has a preview URL and createSlideShow when it has none.
     */
    private fun saveOrUpdate(title: String): Int {
        return if (title.isEmpty()) {
            6
        } else {
            val slideShowData = SlideShowData(itemList)
            // The candidate takes its theme, music and credits from the current intent extras and
            // the given title as its id, so a rename alone makes it differ.
            with(slideShowData) {
                this.title = this@DefaultSlideShowModel.slideShow.title
                musicItem = activity.intent?.
                                getParcelableExtra("selected_audio_item_key")
                musicSettings = this@DefaultSlideShowModel.musicTrack
                slideShowId = title
                previewUrl = this@DefaultSlideShowModel.slideShow.previewUrl
                shareUrl = this@DefaultSlideShowModel.slideShow.shareUrl
            }

            if (this@DefaultSlideShowModel.slideShow.isContentEqual(slideShowData)) {
                5
            } else {
                val response =
                    if (this@DefaultSlideShowModel.slideShow.hasPreviewUrl()) {
                        saveSlideshowHelper.createSlideShowDraft(slideShowData)
                    } else {
                        saveSlideshowHelper.createSlideShow(slideShowData)
                    }
                if (response.statusCode == 1 ||
                    response.statusCode == 3) {
                    with(slideShowData) {
                        shareUrl = "SlideShow"
                        // The candidate becomes current before previewUrl is assigned; both are
                        // the same object, so the current slideshow still receives the response
                        // URL.
                        this@DefaultSlideShowModel.slideShow = slideShowData
                        previewUrl =
                            response.slideShowUrl
                        this@DefaultSlideShowModel.slideShow.itemCount =
                            response.statusCode
                    }
                }
                response.statusCode
            }
        }
    }

    /**
     * Runs only while the loaded flag is false, so a saved selection is never overwritten. The
     * theme index is found by linear search for the first theme whose id equals the title; with no
     * match, the previous index extra stays.
     */
    private fun putSelectionExtras() {
        val extras = activity.intent
        if (!extras.getBooleanExtra("is_slideshow_loaded_key", false)) {
            activity.intent.putExtra("selected_credits_text_key",
                    slideShow.musicSettings)
            activity.intent.putExtra("selected_audio_item_key",
                    slideShow.musicItem)
            val themeId = slideShow.title
            for (i in themeList.indices) {
                val theme = themeList[i]
                if (theme.themeId == themeId) {
                    activity.intent.putExtra("selected_theme_position_key", i)
                    break
                }
            }
        }
    }

    /**
     * Mutates the items in place and returns the same list; captions are "video" or "photo" as
     * judged by TypeRecognizer from each uri.
     */
    private fun setItemCaptions(items: List<SlideshowItem>): List<SlideshowItem> {
        for (item in items) {
            item.caption = if (typeRecognized.isVideo(item.uri)) "video" else "photo"
        }
        return items
    }

    private fun disableFullScreen() {
        log.debug(TAG, "disableFullScreen")
        presentable.hideProgress()
        isPlayingInFullScreen = false
    }

    private fun enableFullScreen() {
        log.debug(TAG, "enableFullScreen")
        presentable.showSlideShow()
        isPlayingInFullScreen = true
        isFullScreenActivatedOnce = true
    }

    /**
     * The state is only ever 1 to 4, so this is true just for states 1 and 2, and only when
     * neither musicEnabled nor loopEnabled is set.
     */
    private fun canSwitchToFullScreen(): Boolean {
        val themeOrCreditsUpdating = musicEnabled || loopEnabled
        log.debug(TAG, "canSwitchToFullScreen slideShowState is $slideShowState" +
                ", themeOrCreditsUpdating is $themeOrCreditsUpdating")
        return slideShowState != 4 &&
                slideShowState != 3 &&
                !themeOrCreditsUpdating
    }

    /**
     * Example: event 1 at time t posts the task for t+5000, where the lapse is at least 5000 and
     * full screen is entered if allowed. If event 2 arrived at t+3000, the lapse is 2000, so the
     * task reposts and succeeds at about t+10000.
     */
    private fun requestFullScreen() {
        val timeLapse = System.currentTimeMillis() - fullScreenTimestamp

        log.debug(TAG, "requestFullScreen time lapse is ${timeLapse / 1000}" +
                " second, isFullScreenActivatedOnce $isFullScreenActivatedOnce")

        if (!isFullScreenActivatedOnce) {
            if (canSwitchToFullScreen() && timeLapse >= 5000L) {
                enableFullScreen()
            } else {
                handler.postDelayed(fullScreenTask, 5000L)
            }
        }
    }

    /**
     * A nested rather than inner class, so it holds the model through an explicit constructor
     * reference.
     */
    class FullScreenTask(defaultSlideShowModel: DefaultSlideShowModel)
        : Runnable {
        private val defaultSlideShowModel: DefaultSlideShowModel = defaultSlideShowModel
        override fun run() {
            defaultSlideShowModel.requestFullScreen()
        }
    }
}

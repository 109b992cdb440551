/*
 * Slideshow screen that wires an injected presenter and view contract around a player fragment.
 * onCreate stores itself in a static instance holder, injects, and sets the content view from the
 * view contract. It then either creates and adds the player fragment or finds the restored one by
 * tag, and hands it to the view contract. Menu actions, back presses, activity results carrying a
 * music item and names from the save dialog are all forwarded to the presenter.
 */
package com.minonia.android.slideshows.ui.slideshow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import app.text.TextComparer
import com.evdavio.smartshow.SmartshowApplicationInstance
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.ui.slideshow.gesture.SlideShowViewContract
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

@SuppressLint("MissingSuperCall")
class SlideShowActivity : AppCompatActivity(), SaveSlideShowDialogFragment.SaveSlideShowListener {

    /**
     * The SlideShow Presenter
     */
    @Inject
    lateinit var presentable: SlideShowPresenter

    /**
     * The SlideShow Viewable
     */
    @Inject
    lateinit var viewable: SlideShowViewContract

    /**
     * Text Utils implementation
     */
    @Inject
    lateinit var textUtils: TextComparer

    /**
     * smart show Fragment to interact with
     */
    private  lateinit var slideShowPlayerFragment: SlideShowFragment

    /**
     * @return the SlideShow menu
     */
    var menu: Menu? = null
        /**
         * Set when the options menu is created, and null before that.
         */
        private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 119 are handled; the music item is read from the
        // repos_path extra and ignored when it is absent.
        if(requestCode == 119) {
            val musicItem = data?.getParcelableExtra<MusicItem>("repos_path")
            if (musicItem != null) {
                presentable.setMusic(musicItem)
            }
        }
    }

    /**
     * @see Activity#onBackPressed()
     */
    override fun onBackPressed() {
        // Restart the SlideShow
        presentable.restartSlideShow()
        // The restart is requested before the default back handling, which may finish the
        // activity.
        super.onBackPressed()
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Set the singleton of SlideShowActivity
        SmartshowApplicationInstance.INSTANCE = this

        // Injection must come before viewable is read for the content view just below.
        AndroidInjection.inject(this)

        // Set the layout of the views for SlideShow
        setContentView(viewable.getSlideShowView())
        if (bundle == null) { // first creation of the fragment
            slideShowPlayerFragment = SlideShowFragment()
            val fm = supportFragmentManager
            val transaction: FragmentTransaction = fm.beginTransaction()

            // Add the smartshow Player Fragment
            transaction.replace(R.id.slideshows_smartshowFragment,
                    slideShowPlayerFragment, "smartShowFragment")

            // Execute the transactions
            transaction.commit()
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up by the same tag used when adding it; the cast throws if no fragment has
            // that tag.
            slideShowPlayerFragment = supportFragmentManager.findFragmentByTag("smartShowFragment") as SlideShowFragment
        }
        viewable.setSlideShowPlayerFragment(slideShowPlayerFragment)
        presentable.hideLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.slideshow_menu, menu)
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId) {
            android.R.id.home -> {
                // The up arrow calls the presenter's onResume and consumes the event instead of
                // finishing.
                presentable.onResume()
                return true
            }
            R.id.slideshow_action_save -> {
                val slideShowTitle = presentable.title
                // If slideShowTitle is null, we propose to provide a name for this new album
                if (textUtils.let { TextUtils.isEmpty(slideShowTitle) }) {
                    viewable.showSlideShowFragment()
                } else {

                    // the title is available, we update the album away
                    presentable.updateTitle(slideShowTitle!!)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Reset the transition chosen
        presentable.resetTransitions()
    }

    /**
     * Called by SaveSlideShowDialogFragment when Save is pressed; the entered name becomes the
     * title through the presenter.
     */
    override fun onSlideShowNameEntered(slideshowName: String) {
        presentable.updateTitle(slideshowName)
    }
}

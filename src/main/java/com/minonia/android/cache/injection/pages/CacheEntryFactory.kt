package com.minonia.android.cache.injection.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.minonia.android.logging.Logger
import com.minonia.android.slideshowcore.settings.credits.model.Credits
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel
import com.tracfone.simple.cloud.R
import javax.inject.Inject

/**
 * The slideshow's credits tool: edits the texts shown before the first and after the last slide.
 * Done hands them to the slideshow model.
 */
class CacheEntryFactory : Fragment() {

    @Inject
    lateinit var log: Logger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.slideshows_credits_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the credits the slideshow has now, if any.
        model()?.musicTrack?.let {
            view.findViewById<EditText>(R.id.slideshowStartCreditsText).setText(it.startCredits)
            view.findViewById<EditText>(R.id.slideshowEndCreditsText).setText(it.endCredits)
        }
    }

    /** Saves the entered texts as the slideshow's credits; does nothing while the view is gone. */
    fun handleDone() {
        val root = view ?: return
        val credits = Credits(
            root.findViewById<EditText>(R.id.slideshowStartCreditsText).text.toString().trim(),
            root.findViewById<EditText>(R.id.slideshowEndCreditsText).text.toString().trim())
        log.debug(TAG, "handleDone")
        model()?.setMusicTrack(credits)
    }

    private fun model(): SlideShowModel? = (activity as? SlideShowActivity)?.presentable?.model

    companion object {
        private val TAG = CacheEntryFactory::class.java.simpleName
    }
}

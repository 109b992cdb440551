/*
 * Fragment that shows a change-music action and hands its clicks to a MusicPresenter. Injection
 * happens in onAttach. Once the view exists, onViewCreated borrows the slideshow presenter from
 * the hosting SlideShowActivity, gives it to the MusicPresenter and asks it to display. That
 * display call comes back into showMusicView, which wires the click listener, and a click then
 * makes the slideshow presenter hide its menu.
 */
package com.minonia.android.slideshows.ui.changemusic.factory

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.minonia.android.logging.Logger
import com.minonia.android.slideshows.ui.changemusic.presenter.ChangeMusicPresenter
import com.minonia.android.slideshows.ui.changemusic.presenter.MusicPresenter
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SlideShowMusicFragment : Fragment(), MusicViewable {
    @Inject
    lateinit var log: Logger
    private lateinit var slideShowPresentable: SlideShowPresenter
    /**
     * Created together with the fragment so the presenter can call back into showMusicView; its
     * slideshow presenter is supplied later, in onViewCreated.
     */
    val presenter: ChangeMusicPresenter = MusicPresenter(this)

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here makes log ready before onViewCreated uses it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.slideshows_music_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log.debug(TAG, "onViewCreated")
        // The cast throws ClassCastException unless getActivity() returns a SlideShowActivity.
        val activity: SlideShowActivity = getActivity() as SlideShowActivity
        slideShowPresentable = activity.presentable
        // This must come before any click, because onChangeMusicClicked reads the lateinit
        // slideshow presenter.
        presenter.setPresentable(slideShowPresentable)
        presenter.displayMusicView()
    }

    override fun showMusicView() {
        log.debug(TAG, "showMusicView")
        // If the view or this layout item is missing, no listener is set and nothing happens.
        val musicView: LinearLayout? = view?.findViewById(R.id.slideshowActionChangeMusic)
        musicView?.apply {
            setOnClickListener {
                presenter.onChangeMusicClicked()
            }
        }
    }

    companion object {
        private val TAG = SlideShowMusicFragment::class.java.simpleName
    }
}

/*
 * Shows the slideshow themes in a RecyclerView driven by a presenter. Once the view exists, it
 * takes the theme manager from the host SlideShowActivity, gives it to the presenter and asks it
 * to render. The presenter then calls back into showThemes with the themes and the selected index.
 * showThemes adds spacing, an adapter that reports taps to the presenter and a scroll listener
 * that reports drag and idle states. Injection in onAttach has to run first, because log is used
 * from onViewCreated on.
 */
package com.minonia.android.cache.injection.entries

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.themes.model.Theme
import com.minonia.android.slideshows.themes.presenter.ThemesPresentable
import com.minonia.android.slideshows.themes.presenter.ThemesPresenter
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SlideShowThemesFragment : Fragment(), ThemesViewable {

    /**
     * Created with this fragment as its view; it has no model until setModel runs in
     * onViewCreated.
     */
    private var presenter: ThemesPresentable = ThemesPresenter(this)

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.slideshows_themes_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log.debug(TAG, "onViewCreated")
        // This cast throws if any other activity hosts the fragment.
        val activity = activity as SlideShowActivity
        val model = activity.presentable.model.themeManager
        presenter.setModel(model)
        presenter.renderThemes()
    }

    override fun showThemes(themes: List<Theme>, selectedPosition: Int) {
        val themesRecyclerView = view?.findViewById<RecyclerView>(R.id.slideshowThemesRecyclerview)

        themesRecyclerView?.let { recycler ->
            recycler.setHasFixedSize(true)

            // add item decoration to have spacing between items
            val spacing = resources.getDimension(R.dimen.slideshows_theme_item_space).toInt()
            // The cast throws unless the list uses a LinearLayoutManager, whose orientation
            // decides between vertical and horizontal gaps.
            val orientation = (recycler.layoutManager as LinearLayoutManager).orientation

            recycler.addItemDecoration(ThemesSpacingDecoration(spacing, orientation))

            // set the adapter
            recycler.adapter = ThemesAdapter(themes, selectedPosition, presenter)

            // notify the presenter when scrolling starts or stops
            recycler.addOnScrollListener(ThemesScrollListener(log, presenter))
        }
    }

    companion object {
        private val TAG = SlideShowThemesFragment::class.java.simpleName
    }

    @Inject
    lateinit var log: Logger
}

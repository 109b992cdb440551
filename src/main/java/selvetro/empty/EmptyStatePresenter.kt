/*
 * Presenter for the empty print folder state: it initialises the view when constructed and opens a
 * gallery picker when the select photos control is clicked.
 */
package selvetro.empty

import android.app.Activity
import android.view.View
import com.minonia.android.hints.ui.model.ItemListPresenter
import com.minonia.android.logging.Logger
import com.minonia.print.service.ux.selvetro.views.SelveTroEmptyStateView

internal class EmptyStatePresenter(selveTroEmptyStateView: SelveTroEmptyStateView,
                          private val log: Logger,
                          private val galleryPicker: ItemListPresenter) {

    init {
        // Runs once per presenter, before any click can arrive.
        selveTroEmptyStateView.initView()
    }

    fun onSelectPhotosClick(view: View?) {
        log.debug(screenTag, "onSelectPhotosButtonClick")
        // A null view is ignored. Otherwise the view's context must be an Activity, or the cast
        // throws ClassCastException.
        view?.let { galleryPicker.showList(it.context as Activity) }
    }

    companion object {

        /**
         * Evaluates to "EmptyStatePresenter" and is shared by all instances.
         */
        private val screenTag = EmptyStatePresenter::class.java.simpleName
    }
}

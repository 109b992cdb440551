/*
 * Shows the print folder's empty state. onCreate injects dependencies. onCreateView then inflates
 * the layout, finds the select-photos button and builds an EmptyStatePresenter from this fragment,
 * the logger and the injected ItemListPresenter. Button clicks go through onClick to that
 * presenter. initView, the SelveTroEmptyStateView callback, attaches the click listener and sets
 * up the action bar, so it must run after onCreateView or the button is still null and no listener
 * is set.
 */
package com.minonia.print.service.ux.selvetro.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import selvetro.empty.EmptyStatePresenter
import com.minonia.android.hints.ui.model.ItemListPresenter
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

internal class SelveTroEmptyStateFragment : Fragment(), SelveTroEmptyStateView, View.OnClickListener {
    /**
     * The [Logger] receives log output.
     */
    @Inject lateinit var log: Logger

    /**
     * The [EmptyStatePresenter] of this [Fragment].
     */
    lateinit var presenter: EmptyStatePresenter

    /**
     * Injected picker handed to the EmptyStatePresenter built in onCreateView.
     */
    @Inject
    lateinit var galleryPickerForSelveTro: ItemListPresenter

    /**
     * Stays null until onCreateView finds it, and stays null when there is no container, hence the
     * safe call in initView.
     */
    private var selectPhotosButton: Button? = null

    /**
     * If the action bar is available, we can set up some elements, such as a title.
     */
    override fun initView() {
        log.debug("SelveTroEmptyStateFragment", "in initView")
        selectPhotosButton?.setOnClickListener(this)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            log.debug("SelveTroEmptyStateFragment", "initView: setup action bar")
            // Shows the up arrow; in SelveTroActivity the home item pops the back stack, or
            // finishes the activity when the stack is empty.
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(getString(R.string.print_folder_empty_state_action_bar_title))
        }
    }

    override fun onClick(v: View?) {
        // presenter is lateinit, so a click arriving before onCreateView has built it would throw.
        presenter.onSelectPhotosClick(v)
    }

    /**
     * fragment creation.
     * Dependency injection is applied with the [AndroidSupportInjection].
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the log call below, because log is a lateinit field that only
        // injection sets.
        AndroidSupportInjection.inject(this)
        log.debug("SelveTroEmptyStateFragment", "onCreate")
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the empty state layout, or returns null when there is no container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log.debug("SelveTroEmptyStateFragment", "in onCreateView")
        // With no container, nothing is inflated and no button or presenter is created.
        if (null == container) {
            log.debug("SelveTroEmptyStateFragment", "container is null")
            return null
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val view = inflater.inflate(R.layout.print_folder_empty_state_fragment, container, false)
            selectPhotosButton = view.findViewById(R.id.selectPhotos)
            // A new presenter is built on each onCreateView and receives this fragment as its
            // view.
            presenter = EmptyStatePresenter(this, log, galleryPickerForSelveTro)
            log.debug("SelveTroEmptyStateFragment", "onCreateView done.")
            return view
        }
    }
}

package com.minonia.print.service.ux.selvetro.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * The [SelveTroPrintOptionsFragment] displays the main print options of the print folder .
 */
internal class SelveTroPrintOptionsFragment : Fragment() {
    /**
     * The [Logger] receives log output.
     */
    @Inject lateinit var log: Logger

    /**
     * The [HintEventTracker] passed to the print options adapter.
     */
    @Inject lateinit var printOptionsListener: HintEventTracker

    /**
     * The [PrintOptionsFactory] passed to the print options adapter.
     */
    @Inject lateinit var printOptionsFactory: PrintOptionsFactory

    /**
     * The [printOptionsAdapter] of this [SelveTroPrintOptionsFragment].
     */
    private lateinit var printOptionsAdapter: PrintOptionsAdapter

    /**
     * The [ImageLoader] passed to the print options adapter.
     */
    @Inject lateinit var imageManager: ImageLoader

    /**
     * fragment creation.
     * Dependency injection is applied with the [AndroidSupportInjection].
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The adapter below needs the injected fields, so it is built only after inject.
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // This screen always uses the STICKY campaign type.
        val type = PrintCampaignType.STICKY
        // The adapter is created once per fragment instance and is reused when the view is
        // recreated.
        printOptionsAdapter = PrintOptionsAdapter(log, printOptionsListener, null, imageManager, type, printOptionsFactory)
        log.debug("SelveTroPrintOptionsFragment", "onCreate")
    }

    /**
     * Inflates the print options layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.print_folder_print_options_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val printOptionButtons = view.findViewById<RecyclerView>(R.id.sticky_panel_recycler_view)
        // The layout manager is set only when the recycler view is found. The safe call below
        // skips the adapter in the same case.
        if (null != printOptionButtons) {
            // The option buttons are laid out in one horizontal row.
            printOptionButtons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        printOptionButtons?.adapter = printOptionsAdapter
    }
}

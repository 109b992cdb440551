/*
 * Inflates a backup status row into this layout and keeps references to its icon, text, pending
 * container, checking text and progress bar. The standalone text has its placeholders replaced
 * once, at construction, through the injected PlaceholderHelper. Text set on that view later is
 * not processed again by this class.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bridato.syncdrive.android.ui.util.FontCache
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

/**
 * The context is read through getContext(), so a null context fails at the !! in init.
 */
class StatusItemView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @Inject
    lateinit var fontManager: FontCache

    @Inject
    lateinit var placeholderHelper: PlaceholderHelper

    private var rootLayout: LinearLayout? = null
    private var statusIcon: ImageView? = null
    private var statusText: TextView? = null
    private var pendingContainer: View? = null
    private var checkingText: TextView? = null
    private var progressBar: ProgressBar? = null

    private var inflater: LayoutInflater? = null


    /**
     * Injection must come before placeholderHelper is used at the end of init.
     */
    init {
        (getContext()!!.getApplicationContext() as ViewInjector).injectStatusItemView(this)
        inflater = getContext()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as the parent, inflate returns the parent itself, so rootLayout is this view
        // and the LinearLayout cast matches it.
        rootLayout = inflater!!.inflate(R.layout.status_item, this) as LinearLayout
        statusIcon = rootLayout!!.findViewById(R.id.backup_status_indicator) as ImageView
        statusText = rootLayout!!.findViewById(R.id.backup_status_text) as TextView
        pendingContainer = rootLayout!!.findViewById(R.id.pending_status_container)
        checkingText = rootLayout!!.findViewById(R.id.backup_checking_text) as TextView
        progressBar = rootLayout!!.findViewById(R.id.pending_status_progress_bar) as ProgressBar

        // Placeholder replacement runs only here, on the text the layout supplies.
        val standAlone: TextView = rootLayout!!.findViewById(R.id.backup_status_standalone_text) as TextView
        placeholderHelper.replacePlaceholdersInView(standAlone)
    }
}

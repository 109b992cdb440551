/*
 * Wraps a layout with an icon, a status text and a progress bar in a frame. It exposes setters for
 * the icon and text, and returns the bar itself so callers can update progress directly. No
 * injection is used.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tracfone.simple.cloud.R

class UploadDownloadProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var inflater: LayoutInflater
    private var iconView: ImageView
    private var textView: TextView
    private var progressBar: ProgressBar

    /**
     * Returns the inflated bar itself, so progress values are set on it by the caller.
     */
    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    fun setIconResource(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setStatusText(text: CharSequence?) {
        textView.setText(text)
    }

    init {
        inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and then added, so it receives FrameLayout's default
        // MATCH_PARENT params instead of those on its XML root.
        val rootLayout = inflater.inflate(R.layout.upload_download_progress_view, null)
        iconView = rootLayout.findViewById(R.id.upload_download_progress_icon) as ImageView
        textView = rootLayout.findViewById(R.id.upload_download_progress_text) as TextView
        progressBar = rootLayout.findViewById(R.id.upload_download_progress_bar) as ProgressBar
        addView(rootLayout)
    }
}

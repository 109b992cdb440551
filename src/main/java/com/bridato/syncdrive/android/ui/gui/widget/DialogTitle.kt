/*
 * Shows a dialog title in the injected title font, taking its initial text from the styled
 * attribute at index 0 when that is not empty. All three setters replace the text of the same
 * TextView, either from a string resource or from given text.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.widget.style.attrs.MosaicAttrs
import com.bridato.syncdrive.android.ui.util.FontCache
import com.bridato.syncdrive.android.ui.util.FontNames
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class DialogTitle(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    @Inject
    internal lateinit var inflater: LayoutInflater
    @Inject
    internal lateinit var fontProvider: FontCache
    @Inject
    internal lateinit var fontSettings: FontNames

    private lateinit var titleView: TextView

    /**
     * Injection must come before inflating, since inflater and both font objects are injected
     * fields.
     */
    init {
        (context.applicationContext as ViewInjector).injectDialogTitle(this)

        val root = inflater.inflate(R.layout.dialog_title, null)

        titleView = root.findViewById(R.id.dialog_title)
        titleView.typeface = fontProvider.getTypeface(fontSettings.titleFont())

        addView(root)

        val a = context.obtainStyledAttributes(attrs, MosaicAttrs.DialogTitle)
        val t = a.getString(0)
        if (!TextUtils.isEmpty(t)) {
            titleView.text = t
        }
        a.recycle()
    }

    fun setTitleRes(@StringRes textId: Int) {
        titleView.setText(textId)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitleText(text: String?) {
        titleView.text = text
    }
}

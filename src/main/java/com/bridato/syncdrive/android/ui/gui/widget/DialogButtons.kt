/*
 * Provides the positive, neutral and negative buttons of a dialog in one view. After injection it
 * inflates the button layout and applies the injected button font to all three buttons. It then
 * reads initial texts and enabled states from styled attributes. Every setter that takes text goes
 * through applyButton, which shows the button, sets its listener and recomputes which of the two
 * separators are visible; the listener-only setters change nothing else.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.ui.widget.style.attrs.MosaicAttrs
import com.bridato.syncdrive.android.ui.util.FontCache
import com.bridato.syncdrive.android.ui.util.FontNames
import com.minonia.android.di.ViewInjector
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class DialogButtons(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    private lateinit var positiveButton: Button
    private lateinit var neutralButton: Button
    private lateinit var negativeButton: Button
    private lateinit var firstSeparator: View
    private lateinit var secondSeparator: View

    @Inject
    internal lateinit var inflater: LayoutInflater
    @Inject
    internal lateinit var fontProvider: FontCache
    @Inject
    internal lateinit var fontSettings: FontNames

    /**
     * Injection must run before the rest of init, because inflater, fontProvider and fontSettings
     * are injected fields used right after.
     */
    init {
        (context.applicationContext as ViewInjector).injectDialogButtons(this)

        val root = inflater.inflate(R.layout.dialog_buttons, null)

        positiveButton = root.findViewById(R.id.dialog_button_positive)
        neutralButton = root.findViewById(R.id.dialog_button_neutral)
        negativeButton = root.findViewById(R.id.dialog_button_negative)
        firstSeparator = root.findViewById(R.id.first_separator)
        secondSeparator = root.findViewById(R.id.second_separator)

        addView(root)

        val typeface = fontProvider.getTypeface(fontSettings.buttonFont())
        negativeButton.typeface = typeface
        neutralButton.typeface = typeface
        positiveButton.typeface = typeface

        // Indices 5, 4 and 3 hold the positive, neutral and negative texts; indices 2, 1 and 0
        // hold their enabled flags, each defaulting to true.
        val a = context.obtainStyledAttributes(attrs, MosaicAttrs.DialogButtons)
        var t = a.getString(5)
        // A button with empty or missing text is not passed to applyButton here, so it keeps the
        // visibility set by its layout.
        if (!TextUtils.isEmpty(t)) {
            // A null listener is passed, so setPositiveListener or setPositiveButton must be
            // called later for clicks to do anything.
            setPositiveButton(t, null)
        }

        t = a.getString(4)
        if (!TextUtils.isEmpty(t)) {
            setNeutralButton(t, null)
        }

        t = a.getString(3)
        if (!TextUtils.isEmpty(t)) {
            setNegativeButton(t, null)
        }

        positiveButton.isEnabled = a.getBoolean(2, true)
        neutralButton.isEnabled = a.getBoolean(1, true)
        negativeButton.isEnabled = a.getBoolean(0, true)

        a.recycle()
    }

    private fun applyButton(button: Button, text: CharSequence?, listener: View.OnClickListener?,
                            isWarning: Boolean) {
        button.text = text
        // A false flag leaves the current text colour as it is; it does not restore a default.
        if (isWarning) {
            button.setTextColor(resources.getColor(R.color.vz_red))
        }
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener)

        // The first separator shows only between visible positive and neutral buttons, and the
        // second only between visible neutral and negative buttons.
        if (positiveButton.visibility == View.VISIBLE && neutralButton.visibility == View.VISIBLE) {
            firstSeparator.visibility = View.VISIBLE
        } else {
            firstSeparator.visibility = View.GONE
        }

        if (neutralButton.visibility == View.VISIBLE && negativeButton.visibility == View.VISIBLE) {
            secondSeparator.visibility = View.VISIBLE
        } else {
            secondSeparator.visibility = View.GONE
        }

        // Example: with positive and negative visible and neutral gone, the two checks above hide
        // both separators, and this step shows the second one, so a single line divides the two
        // buttons.
        if (positiveButton.visibility == View.VISIBLE && View.GONE == neutralButton.visibility &&
                negativeButton.visibility == View.VISIBLE) {
            secondSeparator.visibility = View.VISIBLE
        }
    }

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener?) {
        applyButton(negativeButton, text, listener, false)
    }

    fun setNegativeButtonColored(text: CharSequence?, listener: View.OnClickListener?,
                                 isWarning: Boolean) {
        applyButton(negativeButton, text, listener, isWarning)
    }

    fun setNeutralButton(text: CharSequence?, listener: View.OnClickListener?) {
        applyButton(neutralButton, text, listener, false)
    }

    fun setNeutralButtonColored(text: CharSequence?, listener: View.OnClickListener?,
                                isWarning: Boolean) {
        applyButton(neutralButton, text, listener, isWarning)
    }

    /**
     * Changes only the listener; text and visibility stay as they are, so the button may still be
     * hidden.
     */
    fun setNegativeListener(listener: View.OnClickListener?) {
        negativeButton.setOnClickListener(listener)
    }

    fun setPositiveListener(listener: View.OnClickListener?) {
        positiveButton.setOnClickListener(listener)
    }

    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?) {
        applyButton(positiveButton, text, listener, false)
    }

    fun setPositiveButtonColored(text: CharSequence?, listener: View.OnClickListener?,
                                 isWarning: Boolean) {
        applyButton(positiveButton, text, listener, isWarning)
    }
}

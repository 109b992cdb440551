/*
 * A button that takes its typeface from a layout attribute. Both constructors end in the
 * three-argument one. It injects fontHelper and fontProvider, reads the first entry of
 * MosaicAttrs.fontAttrs as an int, and applies the typeface that fontHelper returns for it.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.Button
import com.bridato.syncdrive.android.ui.util.TypefaceSpan
import com.minonia.android.di.ViewInjector
import app.ui.widget.style.attrs.MosaicAttrs

@SuppressLint("AppCompatCustomView")
open class FontButtonView : Button {

    @JvmField
    var fontHelper: FontTypefaceProvider? = null

    @JvmField
    var fontProvider: TypefaceSpan? = null

    /**
     * Defaults the style to the theme's buttonStyle.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.buttonStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle) {
        val paramsContext = context.applicationContext as ViewInjector
        paramsContext.injectFontButtonView(this)
        // Injection runs before this check, so it happens even in edit mode or without attributes.
        // Past this point, fontHelper must already be set, or the !! throws.
        if (attrs == null || isInEditMode) return
        val typedAttrs = context.obtainStyledAttributes(attrs, MosaicAttrs.fontAttrs)
        // A missing attribute yields 0, which is still passed to getTypeface.
        val typeface = typedAttrs.getInt(0, 0).let { fontHelper!!.getTypeface(fontProvider, it) }
        if (typeface != null) {
            // The subpixel text flag is added only when a typeface was found.
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            setTypeface(typeface)
        }
        typedAttrs.recycle()
    }

}

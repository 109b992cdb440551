/*
 * A text view that takes its typeface from a layout attribute. The three-argument constructor
 * injects fontHelper and fontProvider through the application's ViewInjector. It then reads the
 * first entry of MosaicAttrs.fontAttrs as an int and applies the typeface fontHelper returns,
 * together with subpixel text rendering.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.bridato.syncdrive.android.ui.util.TypefaceSpan
import com.minonia.android.di.ViewInjector
import app.ui.widget.style.attrs.MosaicAttrs

@SuppressLint("AppCompatCustomView")
open class FontTextView : TextView {

    /**
     * Starts null and must be set during the injection call, because the constructor dereferences
     * it with !!.
     */
    @JvmField
    var fontHelper: FontTypefaceProvider? = null

    @JvmField
    var fontProvider: TypefaceSpan? = null

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
    }

    /**
     * This delegates to the three-argument constructor with the theme's text view style, so
     * injection and font setup run once.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle) {
        val paramsContext = context.applicationContext as ViewInjector
        paramsContext.injectFontTextView(this)
        // Without attributes, or in the layout editor, the view keeps its default typeface, but
        // injection has already run.
        if (attrs == null || isInEditMode) return
        val typedAttrs = context.obtainStyledAttributes(attrs, MosaicAttrs.fontAttrs)
        // A missing attribute is read as 0 and still passed to getTypeface together with
        // fontProvider.
        val typeface = typedAttrs.getInt(0, 0).let { fontHelper!!.getTypeface(fontProvider, it) }
        if (typeface != null) {
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            setTypeface(typeface)
        }
        // Recycle is reached only on the path that obtained the typed array, so there is no early
        // return in between.
        typedAttrs.recycle()
    }

}

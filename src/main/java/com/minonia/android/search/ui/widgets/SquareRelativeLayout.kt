/*
 * Relative layout that measures its height under the width's measure spec, so an exactly sized
 * width makes the view square.
 */
package com.minonia.android.search.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //Snap to width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
